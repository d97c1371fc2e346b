/*
 * Test fixture that fakes the keyboard app in Robolectric's package and activity managers and
 * reads back the broadcasts sent to it. install must run before the screen under test checks for
 * the keyboard. themesSent narrows all recorded broadcasts to the ones addressed to the keyboard
 * package.
 */
package keyboard.theme.input.gif.emoji.com.mythemes;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The keyboard app as a device would have it: installed with a launcher screen, running or not.
 */
final class KeyboardApp {
    /**
     * Must equal the package AppUtils checks, or installed would stay false.
     */
    static final String PACKAGE = "com.emojis.emoticons.input.gifs.theme.keyboard";

    static void install(boolean running) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        // Makes getPackageInfo succeed, so AppUtils.installed returns true.
        packageManager.installPackage(info);
        ComponentName launcher = new ComponentName(PACKAGE, PACKAGE + ".MainActivity");
        packageManager.addActivityIfNotPresent(launcher);
        // A MAIN and LAUNCHER filter lets getLaunchIntentForPackage find this activity, so the app
        // can start the keyboard.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);
        // When not running, the process list is left alone, so isRunning finds no keyboard
        // process.
        if (running) {
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
            process.processName = PACKAGE;
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                    .setProcesses(Collections.singletonList(process));
        }
    }

    /** The theme broadcasts sent to the keyboard app so far. */
    static List<Intent> themesSent() {
        List<Intent> sent = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Matches the setPackage that ThemeReadyState applies.
            if (PACKAGE.equals(intent.getPackage())) {
                sent.add(intent);
            }
        }
        return sent;
    }
}
