/*
 * Network kinds, with ordinals 0 to 4 from ANY through WIFI.
 */
package app.data;

public enum NetworkType {

    ANY,

    BLUETOOTH,

    ETHERNET,

    CELLULAR,

    WIFI
}
