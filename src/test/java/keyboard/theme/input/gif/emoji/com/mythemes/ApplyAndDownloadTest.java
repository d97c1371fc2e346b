/*
 * Robolectric tests of what a user does with a theme. Applying needs the keyboard app and ends in
 * the theme-ready broadcast. Downloading leads to the keyboard's store page or to a theme's own
 * link. Each test sets up the fake keyboard through KeyboardApp, drives real screens by clicking
 * views, then reads the started intents and recorded broadcasts from Robolectric's shadows. Delays
 * are checked against the main looper's clock, which the test moves forward with idleFor.
 */
package keyboard.theme.input.gif.emoji.com.mythemes;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import keyboard.theme.input.gif.emoji.com.mythemes.bean.CustomThemeItem;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyAndDownloadTest {
    /**
     * The web fallback page. It is expected because the test device has nothing that resolves
     * market: links until a test registers one.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=" + KeyboardApp.PACKAGE;

    /**
     * Shared check that exactly one theme-ready broadcast reached the keyboard package, carrying
     * this app's package name, as ThemeReadyState builds it.
     */
    static void assertOneThemeSent() {
        assertEquals(1, KeyboardApp.themesSent().size());
        Intent sent = KeyboardApp.themesSent().get(0);
        assertEquals(KeyboardApp.PACKAGE + ".THEME_READY", sent.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sent.getStringExtra("theme_package"));
    }

    @Test
    public void applyWithKeyboardRunningSendsThemeAtOnce() throws Exception {
        // Installed and running, so the theme goes out without starting the keyboard or waiting.
        KeyboardApp.install(true);
        Robolectric.buildActivity(NewMainActivity.class).setup().get().findViewById(R.id.download).performClick();
        assertOneThemeSent();
    }

    @Test
    public void applyWithKeyboardStoppedLaunchesItThenSendsAfter500ms() throws Exception {
        // Installed but not running, so the app must start the keyboard first.
        KeyboardApp.install(false);
        Activity detail = Robolectric.buildActivity(ActiveThemeDetailActivity.class,
                CatalogueTest.tapFirstTheme(NewMainActivity.class, R.id.recyclerview)).setup().get();
        detail.findViewById(R.id.download).performClick();
        // The launcher activity that install registered is what gets started.
        assertEquals(KeyboardApp.PACKAGE, shadowOf(detail).getNextStartedActivity().getComponent().getPackageName());
        // Moving the clock 499 ms and then 1 ms more pins the delay at exactly 500 ms: a broadcast
        // at 499 ms, or none at 500 ms, fails the test.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(KeyboardApp.themesSent().isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertOneThemeSent();
    }

    @Test
    public void applyWithoutKeyboardLeadsToItsDownload() {
        // No install call, so the keyboard package is absent in this fresh Robolectric
        // environment.
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.active).performClick();
        assertTrue(main.isFinishing());
        // The apply attempt sends the user back to LoadingActivity, which routes to the download
        // screen just as a cold start would.
        Intent loading = shadowOf(main).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        // The captured intent builds the next screen, as the system would.
        Activity next = Robolectric.buildActivity(LoadingActivity.class, loading).setup().get();
        assertEquals(DownloadActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(KeyboardApp.themesSent().isEmpty());
    }

    @Test
    public void downloadViewsOpenKeyboardPageInStoreAppOrOnWeb() {
        Activity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // All three views must open the same web page.
        for (int id : new int[]{R.id.download, R.id.rv_download, R.id.lldownload}) {
            activity.findViewById(id).performClick();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(STORE_PAGE, store.getDataString());
        }
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + KeyboardApp.PACKAGE));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new android.content.pm.ActivityInfo();
        storeApp.activityInfo.packageName = "store.app";
        storeApp.activityInfo.name = "store.app.Details";
        // Registers a handler for exactly the market intent downloadApp builds first, so
        // resolveActivity now finds one and the market URI is kept.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, storeApp);
        activity.findViewById(R.id.download).performClick();
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void themeDetailButtonOpensThemeUrlWhenItHasOne() {
        // Reaches the download detail screen through the download list, with the catalogue's first
        // theme, which has a link.
        Activity detail = Robolectric.buildActivity(ThemeDetailActivity.class,
                CatalogueTest.tapFirstTheme(DownloadActivity.class, R.id.recommend)).setup().get();
        detail.findViewById(R.id.download).performClick();
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/themes/red", view.getDataString());

        Bundle bundle = new Bundle();
        // The same screen with a theme whose download URL is null; the click must start nothing.
        bundle.putParcelable("theme_download_url", new CustomThemeItem("theme_red", null));
        detail = Robolectric.buildActivity(ThemeDetailActivity.class,
                new Intent().putExtra("bundle_data_name", bundle)).setup().get();
        detail.findViewById(R.id.download).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
