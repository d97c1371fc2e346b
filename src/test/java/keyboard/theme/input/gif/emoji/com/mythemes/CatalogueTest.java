/*
 * Robolectric tests of the theme catalogue. They check that the bundled asset parses into the
 * expected groups and that both list screens lay it out as a sectioned two-column grid. They also
 * check that a tap carries the theme to the right detail screen, which then shows its preview. The
 * helpers tapFirstTheme and assertPreview are also used by ApplyAndDownloadTest. The error cases
 * cover missing or broken input to the parser and detail screens started with no theme.
 */
package keyboard.theme.input.gif.emoji.com.mythemes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import keyboard.theme.input.gif.emoji.com.mythemes.bean.CustomThemeItem;
import keyboard.theme.input.gif.emoji.com.mythemes.bean.GroupThemeItem;
import keyboard.theme.input.gif.emoji.com.mythemes.utils.AppUtils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /** Opens a list screen, checks its grid, taps its first theme and gives the intent it starts. */
    static Intent tapFirstTheme(Class<? extends Activity> screen, int listId) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Runs posted main-thread work so the RecyclerView has laid out its children before they
        // are read.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // The adapter makes one row per group title plus one per theme, so 2 + 7 means the asset
        // holds two groups with seven themes in all.
        assertEquals(2 + 7, list.getAdapter().getItemCount());
        // The list starts unscrolled, so the first four attached children are the first four rows.
        View header = list.getChildAt(0), first = list.getChildAt(1), second = list.getChildAt(2), third = list.getChildAt(3);
        assertEquals("Warm", ((TextView) header).getText().toString());
        // The header spans every column, so it is as wide as the list.
        assertEquals(list.getWidth(), header.getWidth());
        // The first two themes share a row side by side and the third starts a new row, which
        // means the grid has two columns.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(first.getRight() <= second.getLeft() && third.getTop() > first.getTop());
        first.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertPreview(Activity detail, String uri) {
        SimpleDraweeView preview = (SimpleDraweeView) detail.findViewById(R.id.preview_image);
        // Compares image requests, not pixels: the shown controller must ask for the same image as
        // one built for the expected URI.
        assertTrue(((PipelineDraweeController) preview.getController())
                .isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(Uri.parse(uri)).build()));
    }

    @Test
    public void mainListOpensThemeToApply() {
        Intent detail = tapFirstTheme(NewMainActivity.class, R.id.recyclerview);
        assertEquals(ActiveThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertPreview(Robolectric.buildActivity(ActiveThemeDetailActivity.class, detail).setup().get(),
                "res:///" + R.drawable.theme_red);
    }

    @Test
    public void downloadListOpensThemeToDownload() {
        Intent detail = tapFirstTheme(DownloadActivity.class, R.id.recommend);
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertPreview(Robolectric.buildActivity(ThemeDetailActivity.class, detail).setup().get(),
                "res:///" + R.drawable.theme_red);
    }

    @Test
    public void httpPreviewGoesToTheDraweeAsItIs() {
        ArrayList<GroupThemeItem> groups = AppUtils.json2GroupThemeItemList(
                AppUtils.readFileData(RuntimeEnvironment.getApplication(), "keyboard_theme_config"));
        CustomThemeItem night = groups.get(1).getCustomThemeItems().get(3);
        Bundle bundle = new Bundle();
        bundle.putParcelable("theme_download_url", night);
        Intent intent = new Intent().putExtra("bundle_data_name", bundle);
        assertPreview(Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get(),
                "http://example.com/themes/night.png");
    }

    @Test
    public void detailScreensWithoutThemeCloseThemselves() {
        // The Bundle lacks the theme key, so both detail screens must finish during create.
        Intent intent = new Intent().putExtra("bundle_data_name", new Bundle());
        assertTrue(Robolectric.buildActivity(ActiveThemeDetailActivity.class, intent).create().get().isFinishing());
        assertTrue(Robolectric.buildActivity(ThemeDetailActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void missingOrBrokenCatalogueGivesNoCrash() {
        // A missing asset makes readFileData return null, and the parser must turn that null into
        // an empty list.
        assertNull(AppUtils.readFileData(RuntimeEnvironment.getApplication(), "no_such_file"));
        assertTrue(AppUtils.json2GroupThemeItemList(null).isEmpty());
        // Truncated JSON fails before any group is built.
        assertTrue(AppUtils.json2GroupThemeItemList("[{\"title\":").isEmpty());
        ArrayList<GroupThemeItem> groups = AppUtils.json2GroupThemeItemList(
                "[{\"title\":\"A\",\"themes\":[{\"preview\":\"theme_red\"}]},{\"title\":\"B\"}]");
        assertEquals(1, groups.size());
        assertNull(groups.get(0).getCustomThemeItems().get(0).getDownloadUrl());
    }
}
