/*
 * Static helpers for the screens: reading and parsing the bundled theme catalogue, checking for
 * and starting the keyboard app, opening store pages and links, and screen measures. The catalogue
 * path runs from readFileData, which gives text or null, to json2GroupThemeItemList, which turns
 * that text into groups. Both methods swallow errors, so a bad asset gives an empty or shorter
 * list instead of a crash. installed and isRunning ask the package manager and the activity
 * manager separately, so the keyboard can be installed but not running. Apart from the keyboard
 * package constant, no state is kept.
 */
package keyboard.theme.input.gif.emoji.com.mythemes.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import keyboard.theme.input.gif.emoji.com.mythemes.MyApplication;
import keyboard.theme.input.gif.emoji.com.mythemes.bean.CustomThemeItem;
import keyboard.theme.input.gif.emoji.com.mythemes.bean.GroupThemeItem;

public class AppUtils {
    /**
     * The keyboard app that applies the themes, offered for download by DownloadActivity.
     */
    private static final String KEYBOARD_PACKAGE = "com.emojis.emoticons.input.gifs.theme.keyboard";

    /**
     * The asset's text, or null when it can't be read.
     */
    public static String readFileData(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the asset into memory in 4096-byte chunks until read returns -1. For example,
            // a 10000-byte asset takes reads of 4096, 4096 and 1808 bytes.
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decoding happens only after all the bytes are collected, so a multibyte UTF-8
            // character split across two chunks stays intact.
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Groups in the file's order: [{"title": ..., "themes": [{"preview": ..., "download": ...}]}].
     * A missing or broken file gives no groups, and a group without its fields ends the list, so
     * the screens still open.
     */
    public static ArrayList<GroupThemeItem> json2GroupThemeItemList(String json) {
        ArrayList<GroupThemeItem> groups = new ArrayList<>();
        try {
            // A null or unparseable string fails here, before any group is built. Any later
            // missing field jumps to the empty catch and keeps the groups already added.
            JSONArray groupArray = new JSONArray(json);
            for (int i = 0; i < groupArray.length(); i++) {
                JSONObject group = groupArray.getJSONObject(i);
                // Read before the title, so a group without themes is never added. Because the
                // title is read last, a group missing its title is also dropped and ends the list.
                JSONArray themeArray = group.getJSONArray("themes");
                ArrayList<CustomThemeItem> themes = new ArrayList<>();
                for (int j = 0; j < themeArray.length(); j++) {
                    JSONObject theme = themeArray.getJSONObject(j);
                    // The preview is required and the download is optional: the null default
                    // leaves the URL null, and ThemeDetailActivity then starts nothing for that
                    // theme.
                    themes.add(new CustomThemeItem(theme.getString("preview"), theme.optString("download", null)));
                }
                groups.add(new GroupThemeItem(group.getString("title"), themes));
            }
        } catch (Exception e) {
        }
        return groups;
    }

    public static int getDrawableId(Context context, String name) {
        // Looks the name up at run time and returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static boolean installed(Context context) {
        try {
            // Only the NameNotFoundException thrown for an unknown package gives false.
            context.getPackageManager().getPackageInfo(getPackage(context), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getPackage(Context context) {
        // The context is never consulted; the result is always the constant.
        return KEYBOARD_PACKAGE;
    }

    public static boolean isRunning(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses may return null, which counts as not running. Names must match
        // exactly, so a process named after the package plus ":remote" does not count.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (packageName.equals(process.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void startActivityFromPackage(String packageName, Context context) {
        // Null when the package is missing or has no launcher activity, and then nothing is
        // started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * The package's page in the store app, or on the web when no app takes the store's link.
     */
    public static void downloadApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // When nothing handles market: links, only the data is replaced by the web page, and the
        // same VIEW intent is started.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        // If nothing can handle the URL, startActivity throws ActivityNotFoundException to the
        // caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // False both when there is no active network and when one exists but is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static DisplayMetrics getDeviceDisplayMetrics() {
        // Reads the system Resources, so no context is needed.
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * dp in pixels at the density that MyApplication read at start: 10 dp at density 3 is 30 px.
     */
    public static int dpToPx(int dp) {
        // Math.round rounds halves up: 3 dp at density 1.5 is 4.5, which gives 5 px.
        return Math.round(dp * MyApplication.getInstance().getScaleDensity());
    }
}
