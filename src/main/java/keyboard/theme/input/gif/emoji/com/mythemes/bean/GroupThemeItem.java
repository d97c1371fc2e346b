/*
 * Plain holder that json2GroupThemeItemList fills and the section adapter flattens into rows. It
 * keeps the list it is given by reference.
 */
package keyboard.theme.input.gif.emoji.com.mythemes.bean;

import java.util.ArrayList;

/**
 * A titled group of themes, shown as a header followed by its themes.
 */
public class GroupThemeItem {
    private String title;
    private ArrayList<CustomThemeItem> customThemeItems;

    public GroupThemeItem(String title, ArrayList<CustomThemeItem> customThemeItems) {
        this.title = title;
        this.customThemeItems = customThemeItems;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<CustomThemeItem> getCustomThemeItems() {
        // Returns the stored list itself, so changes made through it reach this group.
        return customThemeItems;
    }
}
