/*
 * Stand-in for the ad SDK's ad view callback, which no registry serves here.
 */
package com.advertisements.adloadhelper.ads;

import com.advertisements.adloadhelper.ads.bean.AdBaseView;

public interface IAdViewCallBackListener {
    void adviewLoad(AdBaseView adBaseView);

    void adviewClick(AdBaseView adBaseView);

    void adviewLoadError(AdBaseView adBaseView);
}
