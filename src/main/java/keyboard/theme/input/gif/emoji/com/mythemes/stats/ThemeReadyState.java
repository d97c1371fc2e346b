/*
 * Each call to action builds and sends one new broadcast intent.
 */
package keyboard.theme.input.gif.emoji.com.mythemes.stats;

import android.content.Context;
import android.content.Intent;

/**
 * Hands this theme to the keyboard app: a broadcast to that package alone, with the action
 * "<keyboard package>.THEME_READY" and this app's package name in the extra "theme_package".
 */
public class ThemeReadyState {
    private String keyboardPackage;

    public ThemeReadyState(String keyboardPackage) {
        this.keyboardPackage = keyboardPackage;
    }

    public void action(Context context) {
        Intent intent = new Intent(keyboardPackage + ".THEME_READY");
        // Limiting delivery to the keyboard's package keeps other apps from receiving it, and the
        // tests find these broadcasts by this package.
        intent.setPackage(keyboardPackage);
        // The keyboard learns from this extra which theme app is ready.
        intent.putExtra("theme_package", context.getPackageName());
        context.sendBroadcast(intent);
    }
}
