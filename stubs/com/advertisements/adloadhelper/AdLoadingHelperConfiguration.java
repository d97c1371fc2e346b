/*
 * Stand-in for the ad loading SDK's configuration, which no registry serves here. The stand-in
 * loads no ad config, so the builder takes the app's values and keeps none.
 */
package com.advertisements.adloadhelper;

import android.content.Context;

public class AdLoadingHelperConfiguration {

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setShowAdMode(String showAdMode) {
            return this;
        }

        public Builder setLocalAdConfigFileName(String localAdConfigFileName) {
            return this;
        }

        public Builder setOnlineAdConfigUrl(String onlineAdConfigUrl) {
            return this;
        }

        public AdLoadingHelperConfiguration build() {
            return new AdLoadingHelperConfiguration();
        }
    }
}
