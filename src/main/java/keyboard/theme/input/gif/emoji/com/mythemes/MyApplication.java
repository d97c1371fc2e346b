/*
 * Sets up process-wide services once: it stores itself in a static field for getInstance, starts
 * the Google Mobile Ads SDK, and configures the shared AdLoadingHelper with local and online ad
 * config names. It also starts Fresco and caches the display density.
 */
package keyboard.theme.input.gif.emoji.com.mythemes;

import android.app.Application;

import com.advertisements.adloadhelper.AdLoadingHelper;
import com.advertisements.adloadhelper.AdLoadingHelperConfiguration;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.MobileAds;

import dorrario.utils.AdConfigs;

import keyboard.theme.input.gif.emoji.com.mythemes.utils.AppUtils;

public class MyApplication extends Application{
    private float scaleDensity;
    private static MyApplication myApplication;

    public static MyApplication getInstance(){
        return myApplication;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Until this assignment runs, getInstance returns null.
        myApplication = this;
        try {
            MobileAds.initialize(getApplicationContext(), AdConfigs.YOUR_ADMOB_APP_ID);
        }catch (Exception e){

        }

        AdLoadingHelperConfiguration configuration = new AdLoadingHelperConfiguration
                .Builder(this)
                .setShowAdMode(null)
                .setLocalAdConfigFileName(AdConfigs.AD_LOCAL_CONFIG_NAME)
                .setOnlineAdConfigUrl(AdConfigs.AD_ONLINECONFIG_NAME)
                .build();
        AdLoadingHelper.getInstance().init(configuration);

        try {
            // Density falls back to 2.75 when no metrics come back or the lookup throws. In the
            // throwing case Fresco.initialize is skipped too, because it sits later in the same
            // try block.
            if(AppUtils.getDeviceDisplayMetrics() !=null){
                scaleDensity = AppUtils.getDeviceDisplayMetrics().density;
            }else {
                scaleDensity =2.75f;
            }
            Fresco.initialize(this);
        }catch (Exception e){
            scaleDensity=2.75f;
        }




    }


    public float getScaleDensity() {
        return scaleDensity;
    }
}
