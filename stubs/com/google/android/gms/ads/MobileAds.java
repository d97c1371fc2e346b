/*
 * Stand-in for the mobile ads SDK, which no registry serves here. It loads no ad and only logs
 * the app id it was started with.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
        // Google's version also starts the SDK.
        Log.i("MobileAds", "initialized: " + applicationId);
    }
}
