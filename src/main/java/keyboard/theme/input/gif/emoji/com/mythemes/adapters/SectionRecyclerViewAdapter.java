/*
 * Flattens the theme groups into one row list when the adapter is built, then gives those rows to
 * a RecyclerView as two view types: group titles and theme previews. getItemViewType works out the
 * type from each row's runtime class. The span lookup, onCreateViewHolder and onBindViewHolder all
 * branch on that type, so headers fill a whole row and themes take single cells. Previews load
 * through Fresco, either from a web URL or from a drawable looked up by name. Headers span only if
 * the caller passes its GridLayoutManager to setLayoutManager, and no shown method changes the
 * rows after construction.
 */
package keyboard.theme.input.gif.emoji.com.mythemes.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import keyboard.theme.input.gif.emoji.com.mythemes.ActiveThemeDetailActivity;
import keyboard.theme.input.gif.emoji.com.mythemes.R;
import keyboard.theme.input.gif.emoji.com.mythemes.bean.CustomThemeItem;
import keyboard.theme.input.gif.emoji.com.mythemes.bean.GroupThemeItem;
import keyboard.theme.input.gif.emoji.com.mythemes.utils.AppUtils;

/**
 * Each group as a header row across the grid, then its themes one to a cell. A tap on a theme
 * opens the detail screen with it.
 */
public class SectionRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType and read back to choose the layout and the bind
     * branch.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_THEME = 1;

    private Context context;
    /**
     * The screen a tapped theme opens. The public constructor chooses ActiveThemeDetailActivity
     * and subclasses pass their own.
     */
    private Class<? extends Activity> detailActivity;
    /**
     * The rows in order: a group's title (String), then its themes (CustomThemeItem).
     */
    private ArrayList<Object> rows = new ArrayList<>();

    public SectionRecyclerViewAdapter(Context context, ArrayList<GroupThemeItem> groupThemeItems) {
        this(context, groupThemeItems, ActiveThemeDetailActivity.class);
    }

    protected SectionRecyclerViewAdapter(Context context, ArrayList<GroupThemeItem> groupThemeItems,
                                         Class<? extends Activity> detailActivity) {
        this.context = context;
        this.detailActivity = detailActivity;
        // Example: group A with two themes and group B with one give rows [A, t1, t2, B, t3].
        // getItemCount is then 5 and positions 0 and 3 are headers. An empty group still adds its
        // title row.
        for (GroupThemeItem group : groupThemeItems) {
            rows.add(group.getTitle());
            rows.addAll(group.getCustomThemeItems());
        }
    }

    /**
     * Headers span every column of the manager; themes take one.
     */
    public void setLayoutManager(final GridLayoutManager layoutManager) {
        // The lookup runs for each position at layout time, so it always agrees with the current
        // rows.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 2, a header takes both spans, a full row, and each theme
                // takes one, so the themes under it pair up two to a row.
                return getItemViewType(position) == TYPE_HEADER ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Titles are the only String rows, so the row's class alone separates headers from themes.
        return rows.get(position) instanceof String ? TYPE_HEADER : TYPE_THEME;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_group_title : R.layout.item_theme;
        // The anonymous subclass is needed only because ViewHolder is abstract. No child views are
        // cached, so binding casts itemView directly, and each layout's root must be a TextView or
        // a SimpleDraweeView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            ((TextView) holder.itemView).setText((String) rows.get(position));
            return;
        }
        final CustomThemeItem item = (CustomThemeItem) rows.get(position);
        SimpleDraweeView preview = (SimpleDraweeView) holder.itemView;
        if (item.getPreviewPhotoPath().startsWith("http://") || item.getPreviewPhotoPath().startsWith("https://")) {
            preview.setImageURI(Uri.parse(item.getPreviewPhotoPath()));
        } else {
            preview.setImageURI(Uri.parse("res:///" + AppUtils.getDrawableId(context, item.getPreviewPhotoPath())));
        }
        // The listener is set again on every bind, so a recycled view opens the item it now shows,
        // captured in the final local.
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole parcelled item goes under this key, not just its URL, and the detail
                // screens read it back from the Bundle.
                bundle.putParcelable("theme_download_url", item);
                Intent intent = new Intent(context, detailActivity);
                intent.putExtra("bundle_data_name", bundle);
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, which this intent does not set.
                context.startActivity(intent);
            }
        });
    }
}
