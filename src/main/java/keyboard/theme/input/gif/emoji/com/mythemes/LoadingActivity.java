/*
 * Sends the launch on to one of two screens, chosen by whether the keyboard app is installed, and
 * closes itself.
 */
package keyboard.theme.input.gif.emoji.com.mythemes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import keyboard.theme.input.gif.emoji.com.mythemes.utils.AppUtils;

/**
 * The launcher: the theme list when the keyboard app is installed, else its download screen.
 */
public class LoadingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, AppUtils.installed(this) ? NewMainActivity.class : DownloadActivity.class));
        // Finishing at once keeps this screen off the back stack, so back from the next screen
        // does not return here.
        finish();
    }
}
