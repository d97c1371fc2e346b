/*
 * Robolectric tests of starting the app and leaving its list screens. launch finds the launcher
 * activity from the app's own manifest, runs it and returns the screen it forwards to, so the
 * tests follow the path of a real launch. The exit tests check that both back and the toolbar's
 * arrow ask for confirmation, that cancel keeps the screen, and that OK finishes it.
 */
package keyboard.theme.input.gif.emoji.com.mythemes;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Starts the app as a tap on its launcher icon does, and gives the screen it moves on to. */
    static Intent launch() throws Exception {
        // Resolved from the manifest rather than named, so the test follows whichever activity is
        // marked as the launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity loading = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        // The launcher must finish itself after forwarding.
        assertTrue(loading.isFinishing());
        return shadowOf(loading).getNextStartedActivity();
    }

    @Test
    public void launcherOpensThemeListWhenKeyboardIsInstalled() throws Exception {
        // Being installed is enough; whether the keyboard is running plays no part in the choice.
        KeyboardApp.install(false);
        assertEquals(NewMainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void launcherOpensDownloadScreenWithoutKeyboard() throws Exception {
        // Nothing is installed in a fresh environment, so the download screen must open.
        assertEquals(DownloadActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void backAndToolbarArrowOnBothListScreensAskBeforeLeaving() {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(NewMainActivity.class, DownloadActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();

            activity.onBackPressed();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // AppCompat's AlertDialog keeps its title in the view with the support library's
            // alertTitle id.
            assertEquals(activity.getString(R.string.prompt_title), ((TextView) dialog.findViewById(
                    android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
            assertEquals(activity.getString(R.string.prompt_content),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals(activity.getString(R.string.prompt_cancel),
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Runs the dismissal that the button posts, so the check sees the settled state.
            shadowOf(getMainLooper()).idle();
            assertFalse(activity.isFinishing());

            Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
            // The navigation arrow has no id of its own, so every ImageButton child of the toolbar
            // is clicked to reach it.
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ImageButton) {
                    toolbar.getChildAt(i).performClick();
                }
            }
            Dialog confirmation = ShadowDialog.getLatestDialog();
            // The arrow must open a new dialog, not reuse the dismissed one.
            assertTrue(confirmation != dialog && confirmation.isShowing());
            assertEquals(activity.getString(R.string.prompt_ok),
                    ((AlertDialog) confirmation).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            ((AlertDialog) confirmation).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets the posted work from the positive button run, after which the screen must be
            // finishing.
            shadowOf(getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        }
    }
}
