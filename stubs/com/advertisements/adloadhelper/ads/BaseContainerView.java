/*
 * Stand-in for the ad SDK's native ad container, which no registry serves here: an empty view
 * group that would hold the ad's views.
 */
package com.advertisements.adloadhelper.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseContainerView extends FrameLayout {
    public BaseContainerView(Context context) {
        super(context);
    }
}
