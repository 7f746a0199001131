/*
 * Three policies whose declaration order fixes their ordinals: WIFI_ONLY is 0, WIFI_OR_CELLULAR is
 * 1 and NONE is 2.
 */
package app.data;

public enum DownloadNetworkPolicy {
    WIFI_ONLY,
    WIFI_OR_CELLULAR,
    NONE;

    private DownloadNetworkPolicy() {
    }
}
