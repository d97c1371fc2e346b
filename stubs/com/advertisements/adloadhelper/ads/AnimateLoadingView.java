/*
 * Stand-in for the ad SDK's native ad view, which no registry serves here. It holds the given
 * container, loads and shows no ad, and logs one line naming its placement.
 */
package com.advertisements.adloadhelper.ads;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

public class AnimateLoadingView extends RelativeLayout {
    public AnimateLoadingView(Context context, BaseContainerView containerView, String placementId,
                              IAdViewCallBackListener listener) {
        super(context);
        addView(containerView);
        Log.i("AnimateLoadingView", "native ad requested: " + placementId);
    }
}
