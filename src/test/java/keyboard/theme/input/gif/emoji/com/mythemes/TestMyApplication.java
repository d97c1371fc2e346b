/*
 * A test application that fixes the native library path on the application info and then hands
 * start-up to MyApplication.
 */
package keyboard.theme.input.gif.emoji.com.mythemes;

/**
 * The host's part of the start: a device always sets nativeLibraryDir, which Fresco's SoLoader
 * reads, and Robolectric leaves it null. The app's own onCreate then runs as it is.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        // This is assigned ahead of super.onCreate so the value is already in place when the
        // parent's start-up runs.
        getApplicationInfo().nativeLibraryDir = getApplicationInfo().dataDir;
        super.onCreate();
    }
}
