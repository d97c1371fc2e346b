/*
 * Displays a theme's preview image with a native ad slot and a download button that opens the
 * theme's download URL through AppUtils.openUrl. onCreate takes the CustomThemeItem from the
 * intent and finishes immediately when it is missing, so every later step can assume it exists.
 * Each time the screen returns to the front, onResume centres the single lazily built
 * AnimateLoadingView, kept in topAdView, in the ad container.
 */
package keyboard.theme.input.gif.emoji.com.mythemes;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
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
import keyboard.theme.input.gif.emoji.com.mythemes.utils.AppUtils;

public class ThemeDetailActivity extends Activity {
    private Button        download;
    private SimpleDraweeView previewImage;
    private CustomThemeItem customThemeItem;
    private RelativeLayout  adcomtainer;
    private AnimateLoadingView topAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both keys must match what the sender used: a Bundle under "bundle_data_name" holding the
        // parcelable under "theme_download_url".
        customThemeItem = getIntent().getBundleExtra("bundle_data_name").getParcelable("theme_download_url");

        if(customThemeItem ==null){
            // Leaving before setContentView means initView never touches a null item. Android then
            // calls onDestroy without onResume, so initAd is skipped too.
            finish();
            return;
        }
        setContentView(R.layout.theme_detail_activity);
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
        // The view is built only on the first resume; later resumes move the same instance back
        // into the container.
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

        adcomtainer.removeAllViews();
        // A View can belong to only one parent, so it is detached first to avoid the
        // IllegalStateException that addView would throw.
        if(topAdView.getParent()!=null){
            ((ViewGroup)topAdView.getParent()).removeView(topAdView);
        }

        adcomtainer.addView(topAdView);
        // Read after addView, since only then are the params sure to be
        // RelativeLayout.LayoutParams for the CENTER_IN_PARENT rule.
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
                // A null URL makes the tap do nothing.
                if(customThemeItem.getDownloadUrl() !=null){
                    AppUtils.openUrl(ThemeDetailActivity.this,customThemeItem.getDownloadUrl());
                }
            }
        });
    }


}
