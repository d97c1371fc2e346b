/*
 * Shows one theme's preview image with a native ad slot and a button that applies the theme
 * through the keyboard app. When AppUtils.installed reports false, the button opens
 * LoadingActivity instead. onCreate reads a CustomThemeItem from the launching intent and finishes
 * at once without one, so initView and the click path can dereference it. onResume rebuilds the ad
 * slot on every return and reuses the single AnimateLoadingView kept in topAdView. If the keyboard
 * app is installed but not running, it is started first and the theme action follows 500 ms later
 * through the activity's Handler.
 */
package keyboard.theme.input.gif.emoji.com.mythemes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.advertisements.adloadhelper.AdLoadingHelper;
import com.advertisements.adloadhelper.ads.AnimateLoadingView;
import com.advertisements.adloadhelper.ads.BaseContainerView;
import com.advertisements.adloadhelper.ads.IAdViewCallBackListener;
import com.advertisements.adloadhelper.ads.bean.AdBaseView;
import com.facebook.drawee.view.SimpleDraweeView;

import dorrario.utils.AdConfigs;

import keyboard.theme.input.gif.emoji.com.mythemes.bean.CustomThemeItem;
import keyboard.theme.input.gif.emoji.com.mythemes.stats.ThemeReadyState;
import keyboard.theme.input.gif.emoji.com.mythemes.utils.AppUtils;

public class ActiveThemeDetailActivity extends Activity {
    private Button        download;
    private SimpleDraweeView previewImage;
    private CustomThemeItem customThemeItem;
    private RelativeLayout  adcomtainer;
    private AnimateLoadingView topAdView;
    /**
     * Created on the main thread with the activity, so runnables posted to it run on the UI
     * thread.
     */
    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The sender must wrap the item in a Bundle stored under "bundle_data_name", with the
        // parcelable itself under "theme_download_url".
        customThemeItem = getIntent().getBundleExtra("bundle_data_name").getParcelable("theme_download_url");

        if(customThemeItem ==null){
            // Returning before setContentView keeps initView from running with a null item. The
            // framework then goes straight to onDestroy, so onResume and initAd do not run either.
            finish();
            return;
        }
        setContentView(R.layout.active_theme_detail_activity);
        initView();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdLoadingHelper.getInstance().initInterstitialAd(this, AdConfigs.AD_INTERSTITIAL);
    }

    private void initAd(){
        if(topAdView ==null){

            topAdView =    new AnimateLoadingView(getApplicationContext(),new BaseContainerView(getApplicationContext()),"YOUR_NATIVE_PLACEMENT_ID" ,new IAdViewCallBackListener() {
                @Override
                public void adviewLoad(AdBaseView nativeAdBase) {

                }

                @Override
                public void adviewClick(AdBaseView nativeAdBase) {

                }

                @Override
                public void adviewLoadError(AdBaseView nativeAdBase) {

                }
            });

        }

        // The container is cleared and topAdView is detached from any earlier parent because a
        // View may have only one parent, and addView throws IllegalStateException otherwise.
        adcomtainer.removeAllViews();
        if(topAdView.getParent()!=null){
            ((ViewGroup)topAdView.getParent()).removeView(topAdView);
        }

        adcomtainer.addView(topAdView);
        // The cast depends on addView having run first, because RelativeLayout substitutes its own
        // LayoutParams type when the child's params are missing or of another type.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)topAdView.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        topAdView.setLayoutParams(lp);

    }

    @Override
    protected void onResume() {
        super.onResume();
        initAd();
    }

    private void initView() {
        previewImage= findViewById(R.id.preview_image);
        if(customThemeItem.getPreviewPhotoPath().startsWith("http://")||customThemeItem.getPreviewPhotoPath().startsWith("https://")){
            previewImage.setImageURI(Uri.parse(customThemeItem.getPreviewPhotoPath()));
        }else {
            int drawableId = AppUtils.getDrawableId(this,customThemeItem.getPreviewPhotoPath());
            previewImage.setImageURI(Uri.parse("res:///"+drawableId));
        }
        adcomtainer = findViewById(R.id.adcomtainer);
        download = findViewById(R.id.download);
        download.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The URL only gates the action; active() never reads it.
                if(customThemeItem.getDownloadUrl() !=null){
                    active();
                }
            }
        });
    }



    private void active() {
        // There are three outcomes: a running keyboard app gets the theme at once, an installed
        // but stopped one is started and then given the theme, and without it the user goes to
        // LoadingActivity.
        if (AppUtils.installed(this)) {
            // packageName is final so the delayed runnable below can capture it.
            final String packageName = AppUtils.getPackage(this);
            if (AppUtils.isRunning(this, packageName)) {
                new ThemeReadyState(packageName).action(ActiveThemeDetailActivity.this);
            } else {
                AppUtils.startActivityFromPackage(packageName, this);

                // give the keyboard app time to start before applying the theme
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new ThemeReadyState(packageName).action(ActiveThemeDetailActivity.this);
                    }
                }, 500);
            }

        } else {
            Intent intent = new Intent(this, LoadingActivity.class);
            // finish removes this screen from the back stack once LoadingActivity is started.
            startActivity(intent);
            finish();
        }

    }

}
