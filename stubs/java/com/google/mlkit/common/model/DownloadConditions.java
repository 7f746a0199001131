/*
 * Stands in for ML Kit's com.google.mlkit.common.model.DownloadConditions (com.google.mlkit:common),
 * which no registry here serves.
 */
package com.google.mlkit.common.model;

/** When a model may be downloaded (on Wi-Fi only, while charging only). */
public class DownloadConditions {
    private final boolean wifiRequired;
    private final boolean chargingRequired;

    private DownloadConditions(boolean wifiRequired, boolean chargingRequired) {
        this.wifiRequired = wifiRequired;
        this.chargingRequired = chargingRequired;
    }

    public boolean isWifiRequired() {
        return wifiRequired;
    }

    public boolean isChargingRequired() {
        return chargingRequired;
    }

    public static class Builder {
        private boolean wifiRequired;
        private boolean chargingRequired;

        public Builder requireWifi() {
            wifiRequired = true;
            return this;
        }

        public Builder requireCharging() {
            chargingRequired = true;
            return this;
        }

        public DownloadConditions build() {
            return new DownloadConditions(wifiRequired, chargingRequired);
        }
    }
}
