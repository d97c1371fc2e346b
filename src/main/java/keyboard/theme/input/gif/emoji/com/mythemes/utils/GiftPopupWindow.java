/*
 * A singleton that shows a full-screen popup at an anchor view's screen position. The popup holds
 * an ad view and four rows that open store pages, and it requests an interstitial ad when it
 * closes. showPopupWindowActivity dismisses any popup still showing, inflates a fresh layout,
 * wires its click handlers and moves the shared ad view in through addGiftAdView. It then shows a
 * new PopupWindow. The popupWindow field and waitingAdLoadFlag are shared between the UI thread
 * and a per-show timer thread.
 */
package keyboard.theme.input.gif.emoji.com.mythemes.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.advertisements.adloadhelper.AdLoadingHelper;
import com.advertisements.adloadhelper.ads.AnimateLoadingView;
import com.advertisements.adloadhelper.ads.BaseContainerView;
import com.advertisements.adloadhelper.ads.IAdViewCallBackListener;
import com.advertisements.adloadhelper.ads.bean.AdBaseView;

import java.util.Timer;
import java.util.TimerTask;

import keyboard.theme.input.gif.emoji.com.mythemes.R;
import dorrario.utils.AdConfigs;

public class GiftPopupWindow {
    /**
     * Created eagerly in the static block, and the private constructor leaves getInstance as the
     * only way to reach it.
     */
    private static final GiftPopupWindow giftPopupWindow;

    public static final long POP_AD_DELAY_TIME = 2000L;
    static {
        giftPopupWindow = new GiftPopupWindow();
    }

    private GiftPopupWindow() {
    }

    public static GiftPopupWindow getInstance() {
        return giftPopupWindow;
    }
    /**
     * Always the most recently created popup. Each show replaces it, and the timer thread compares
     * against it under the instance lock.
     */
    PopupWindow popupWindow = null;
    /**
     * While true, hidePopupWindowView and taps on the backdrop leave the popup open. The timer
     * clears it POP_AD_DELAY_TIME (2000 ms) after each show, unless a newer popup has replaced
     * that show's one. The close button ignores it.
     */
    private volatile boolean waitingAdLoadFlag=true;//广告是否在等待加载页面

    /**
     * Does nothing during the first 2000 ms after a show, and swallows anything that dismiss
     * throws.
     */
    public void  hidePopupWindowView(){
        try{
            if(!waitingAdLoadFlag&&popupWindow!=null&&popupWindow.isShowing()){
                popupWindow.dismiss();
            }
        }catch (Throwable e){
        }
    }
    //记得传入的时候要+y 轴偏移量
    public void showPopupWindowActivity(View anchorView, final Context context) {
        if (context != null) {

            // Dismissing the old popup fires its own dismiss listener, so replacing a popup also
            // requests an interstitial.
            if (popupWindow!=null&&popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.foto_gift_pop_view, null);

            ImageView close_imageview = contentView.findViewById(R.id.ad_close_index);
            close_imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the current field rather than the popup this button belongs to. A new
                    // show dismisses the old popup first, so the two normally match.
                    if (popupWindow != null&& popupWindow.isShowing()) {
                        popupWindow.dismiss();

                    }
                }
            });

            LinearLayout ll_setting_ad_lucky = contentView.findViewById(R.id.ll_setting_ad_lucky);
            ll_setting_ad_lucky.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openUrl(context, "https://play.google.com/store/apps/details?id=tusdkdemo.lasque.org.camera");
                }
            });
            LinearLayout ll_setting_ad_pip_camera = contentView.findViewById(R.id.ll_setting_ad_pip_camera);
            ll_setting_ad_pip_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openUrl(context, "https://play.google.com/store/apps/details?id=com.pip.puzzle.beauty.camera.photo");
                }
            });
            LinearLayout ll_setting_ad_applock = contentView.findViewById(R.id.ll_setting_ad_applock);
            ll_setting_ad_applock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openUrl(context, "https://play.google.com/store/apps/details?id=com.applock.protecteddata.security");
                }
            });
            LinearLayout ll_setting_ad_pip_lock = contentView.findViewById(R.id.ll_setting_ad_pip_lock);
            ll_setting_ad_pip_lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openUrl(context, "https://play.google.com/store/apps/details?id=com.beauty.pip.instamag.photo.camera");
                }
            });

            RelativeLayout adcontainer = contentView.findViewById(R.id.adcontainer);

            addGiftAdView(adcontainer,context);

            // Resetting the flag and replacing the field under one lock means the timer never sees
            // the new popup paired with a stale flag.
            synchronized (this) {
             waitingAdLoadFlag=true;
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // For example, show A at 0 s and show B at 1 s. A's timer fires at 2 s, sees B as the
            // current popup and leaves the flag set. B's timer clears the flag at 3 s.
            final PopupWindow shownPopupWindow = popupWindow;

            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // This runs on its own thread. It only flips the flag, if its popup is still the current
            // one, and stops itself, and never touches views.
            final Timer timer = new Timer();
            // Each show gets its own Timer. Cancelling it inside run ends that timer's thread
            // after one firing.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (GiftPopupWindow.this) {
                        if(popupWindow ==shownPopupWindow){
                            waitingAdLoadFlag=false;
                        }
                    }
                    timer.cancel();
                }
            }, POP_AD_DELAY_TIME);

            // Fires only for taps on the backdrop, because the close button and the rows consume
            // their own clicks.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //加载完成
                    if(!waitingAdLoadFlag&& popupWindow!=null&&popupWindow.isShowing()){
                        try {
                            popupWindow.dismiss();
                        }catch (Exception e){

                        }
                    }
                }
                });

            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            // The y position is raised by AppUtils.dpToPx(10) from the anchor's top edge on
            // screen.
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1]-AppUtils.dpToPx(10));
            // Set after showing, and it fires on every dismissal path: the close button, a
            // backdrop tap, hidePopupWindowView, or the next show.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //强制缓存键盘大窗弹窗广告
                    AdLoadingHelper.getInstance().initInterstitialAd(context, AdConfigs.AD_INTERSTITIAL);
                }
            });

        }

    }

    /**
     * Built once with the application context and reused across popups, so its ad load is not
     * restarted on each show.
     */
    private AnimateLoadingView giftAdView;
    private void addGiftAdView(RelativeLayout holder,Context mContext) {
        if (giftAdView == null) {
            giftAdView = new AnimateLoadingView(mContext.getApplicationContext(), new BaseContainerView(mContext.getApplicationContext()),AdConfigs.AD_THEME_CUSTOM,new IAdViewCallBackListener(){

                @Override
                public void adviewLoad(AdBaseView adBaseView) {

                }

                @Override
                public void adviewClick(AdBaseView adBaseView) {

                }

                @Override
                public void adviewLoadError(AdBaseView adBaseView) {
                }
            });
        }
        // A view can have only one parent. Without detaching it from the previous popup's
        // container, addView would throw IllegalStateException.
        holder.removeAllViews();
        if (giftAdView.getParent() != null) {
            ((ViewGroup) giftAdView.getParent()).removeView(giftAdView);
        }
        holder.addView(giftAdView);
        // The cast holds because addView into a RelativeLayout gives the child
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) giftAdView.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        giftAdView.setLayoutParams(lp);

    }

}
