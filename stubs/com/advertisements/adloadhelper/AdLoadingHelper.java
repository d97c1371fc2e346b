/*
 * Stand-in for the ad loading SDK, which no registry serves here. It loads and shows no ad:
 * each interstitial request only writes one log line naming its placement.
 */
package com.advertisements.adloadhelper;

import android.content.Context;
import android.util.Log;

public class AdLoadingHelper {
    private static final AdLoadingHelper INSTANCE = new AdLoadingHelper();

    public static AdLoadingHelper getInstance() {
        return INSTANCE;
    }

    public void init(AdLoadingHelperConfiguration configuration) {
    }

    public void initInterstitialAd(Context context, String placementId) {
        Log.i("AdLoadingHelper", "interstitial requested: " + placementId);
    }
}
