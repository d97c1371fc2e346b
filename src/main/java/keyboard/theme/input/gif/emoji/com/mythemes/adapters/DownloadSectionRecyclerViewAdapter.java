/*
 * Reuses the sectioned theme grid and changes only the screen that a tapped theme opens. It does
 * this by passing ThemeDetailActivity to the protected constructor.
 */
package keyboard.theme.input.gif.emoji.com.mythemes.adapters;

import android.content.Context;

import java.util.ArrayList;

import keyboard.theme.input.gif.emoji.com.mythemes.ThemeDetailActivity;
import keyboard.theme.input.gif.emoji.com.mythemes.bean.GroupThemeItem;

/**
 * The same list as SectionRecyclerViewAdapter, whose taps open ThemeDetailActivity instead.
 */
public class DownloadSectionRecyclerViewAdapter extends SectionRecyclerViewAdapter {
    public DownloadSectionRecyclerViewAdapter(Context context, ArrayList<GroupThemeItem> groupThemeItems) {
        // The parent stores this class and uses it to build the intent for every tap.
        super(context, groupThemeItems, ThemeDetailActivity.class);
    }
}
