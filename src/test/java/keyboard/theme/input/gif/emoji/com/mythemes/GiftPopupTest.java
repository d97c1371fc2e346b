/*
 * Robolectric tests of the gift popup on both list screens. A tap on the gift view must show a
 * popup placed from that view, with a loading ad view and four store links. Closing the popup must
 * request one interstitial ad, which is checked through the ad helper's log. Other tests check
 * that a second tap replaces the popup but keeps the same ad view, that the backdrop closes it
 * only after two seconds, and that an offline tap shows a toast instead. The xxhdpi qualifier
 * fixes the density, so pixel offsets are the same on every run.
 */
package keyboard.theme.input.gif.emoji.com.mythemes;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.advertisements.adloadhelper.ads.AnimateLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dorrario.utils.AdConfigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class GiftPopupTest {
    private static final List<Class<? extends Activity>> LIST_SCREENS =
            Arrays.<Class<? extends Activity>>asList(NewMainActivity.class, DownloadActivity.class);

    static PopupWindow tapGift(Activity activity) {
        // The application shadow tracks popups, so the latest one is the popup this click opened,
        // or an older one if none opened.
        activity.findViewById(R.id.foto_gift_ad).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void assertClosingAsksForInterstitial(PopupWindow popup, View close) {
        // Clears earlier log lines so that only the close's own entry is counted.
        ShadowLog.clear();
        close.performClick();
        assertFalse(popup.isShowing());
        // Exactly one AdLoadingHelper line ending with the interstitial constant shows that an
        // interstitial was requested.
        assertEquals(1, ShadowLog.getLogsForTag("AdLoadingHelper").size());
        assertTrue(ShadowLog.getLogsForTag("AdLoadingHelper").get(0).msg.endsWith(AdConfigs.AD_INTERSTITIAL));
    }

    @Test
    public void giftOnBothListScreensShowsPopupWithAdAndLinks() {
        for (Class<? extends Activity> screen : LIST_SCREENS) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            PopupWindow popup = tapGift(activity);
            assertTrue(popup.isShowing());
            int[] anchor = new int[2];
            activity.findViewById(R.id.foto_gift_ad).getLocationOnScreen(anchor);
            // The root view's window layout params give the y at which the popup was placed, 30 px
            // above the gift view's top.
            WindowManager.LayoutParams position = (WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams();
            assertEquals(anchor[1] - 30, position.y);
            View content = popup.getContentView();
            assertTrue(((ViewGroup) content.findViewById(R.id.adcontainer)).getChildAt(0) instanceof AnimateLoadingView);

            // Four distinct pages in the set show that each link opens a different store page.
            Set<String> pages = new HashSet<>();
            for (int id : new int[]{R.id.ll_setting_ad_lucky, R.id.ll_setting_ad_pip_camera, R.id.ll_setting_ad_applock, R.id.ll_setting_ad_pip_lock}) {
                content.findViewById(id).performClick();
                String page = shadowOf(activity).getNextStartedActivity().getDataString();
                assertTrue(page.startsWith("https://play.google.com/store/apps/details?id="));
                pages.add(page);
            }
            assertEquals(4, pages.size());
            assertClosingAsksForInterstitial(popup, content.findViewById(R.id.ad_close_index));
        }
    }

    @Test
    public void secondTapReplacesPopupAndMovesTheSameAd() {
        Activity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        PopupWindow first = tapGift(activity);
        // Kept to check that the second popup holds this same view object.
        View ad = ((ViewGroup) first.getContentView().findViewById(R.id.adcontainer)).getChildAt(0);
        PopupWindow second = tapGift(activity);
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        // The ad view must be moved into the new popup's container, not recreated.
        assertSame(ad, ((ViewGroup) second.getContentView().findViewById(R.id.adcontainer)).getChildAt(0));
        second.getContentView().findViewById(R.id.ad_close_index).performClick();
    }

    @Test
    public void backdropClosesPopupOnlyAfterTwoSeconds() throws Exception {
        PopupWindow popup = tapGift(Robolectric.buildActivity(DownloadActivity.class).setup().get());
        // A click on the backdrop right away must leave the popup showing.
        popup.getContentView().performClick();
        assertTrue(popup.isShowing());
        // A real 2.2 s sleep, not a looper advance, passes the two-second mark.
        Thread.sleep(2200);
        assertClosingAsksForInterstitial(popup, popup.getContentView());
    }

    @Test
    public void offlineGiftShowsToastAndNoPopup() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : LIST_SCREENS) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            ShadowToast.reset();
            PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Getting back the same latest popup shows that the tap opened none.
            assertSame(before, tapGift(activity));
            assertEquals(activity.getString(R.string.notification_network_set), ShadowToast.getTextOfLatestToast());
        }
    }
}
