/*
 * Shows theme groups parsed from the local "keyboard_theme_config" file in a two-column grid.
 * Three separate views all start AppUtils.downloadApp for the package that AppUtils.getPackage
 * returns. A gift view opens GiftPopupWindow when the network is up and shows a toast otherwise.
 * The toolbar arrow and the system back key share one flow: they call the ad helper's interstitial
 * setup, then ask for confirmation, and only the positive button closes the screen. onCreate looks
 * up the views before initRecyclerview and the listener setup use them.
 */
package keyboard.theme.input.gif.emoji.com.mythemes;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.advertisements.adloadhelper.AdLoadingHelper;

import dorrario.utils.AdConfigs;

import java.util.ArrayList;

import keyboard.theme.input.gif.emoji.com.mythemes.adapters.DownloadSectionRecyclerViewAdapter;
import keyboard.theme.input.gif.emoji.com.mythemes.bean.GroupThemeItem;
import keyboard.theme.input.gif.emoji.com.mythemes.utils.AppUtils;
import keyboard.theme.input.gif.emoji.com.mythemes.utils.GiftPopupWindow;

public class DownloadActivity extends AppCompatActivity implements View.OnClickListener {
    private DownloadSectionRecyclerViewAdapter mDownloadSectionRecyclerViewAdapter;
    private ArrayList<GroupThemeItem> groupThemeItems;
    private RecyclerView recommend;
    private LinearLayout lldownload;
    private Button download;
    private RelativeLayout rv_download;
    private Toolbar mToolbar;
    private RelativeLayout foto_gift_ad;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        download = findViewById(R.id.download);
        lldownload = findViewById(R.id.lldownload);
        rv_download = findViewById(R.id.rv_download);
        // recommend must be found before initRecyclerview, which configures it.
        recommend = findViewById(R.id.recommend);

        initRecyclerview();

        // All three views share this activity's onClick, which picks the action by view id.
        download.setOnClickListener(this);
        rv_download.setOnClickListener(this);
        lldownload.setOnClickListener(this);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.gallery_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as onBackPressed: the ad helper first, then the confirmation
                // dialog.
                AdLoadingHelper.getInstance().initInterstitialAd(DownloadActivity.this, AdConfigs.AD_INTERSTITIAL);

                new AlertDialog.Builder(DownloadActivity.this)
                        .setIcon(R.drawable.prompt_icon)
                        .setTitle(DownloadActivity.this.getResources().getString(R.string.prompt_title))
                        .setMessage(DownloadActivity.this.getResources().getString(R.string.prompt_content))
                        .setNegativeButton(DownloadActivity.this.getResources().getString(R.string.prompt_cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling keeps the screen open but calls the ad helper again.
                                AdLoadingHelper.getInstance().initInterstitialAd(DownloadActivity.this, AdConfigs.AD_INTERSTITIAL);
                            }
                        })
                        .setPositiveButton(DownloadActivity.this.getResources().getString(R.string.prompt_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                DownloadActivity.this.finish();
                            }
                        })
                        .show();
            }
        });

        foto_gift_ad = findViewById(R.id.foto_gift_ad);
        foto_gift_ad.setOnClickListener(this);
        // Runs once at the end of setup, after every view and listener is in place.
        AdLoadingHelper.getInstance().initInterstitialAd(this, AdConfigs.AD_INTERSTITIAL);
    }

    private void initRecyclerview() {
        // The whole group list comes from this one file; AppUtils parses its text into
        // GroupThemeItem objects.
        String groupThemeString = AppUtils.readFileData(this, "keyboard_theme_config");
        groupThemeItems = AppUtils.json2GroupThemeItemList(groupThemeString);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recommend.setLayoutManager(layoutManager);
        mDownloadSectionRecyclerViewAdapter = new DownloadSectionRecyclerViewAdapter(this, groupThemeItems);
        recommend.setAdapter(mDownloadSectionRecyclerViewAdapter);
        // The adapter gets the same GridLayoutManager the RecyclerView uses, set after the adapter
        // is attached.
        mDownloadSectionRecyclerViewAdapter.setLayoutManager(layoutManager);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The three ids fall through to one shared download action.
            case R.id.download:
            case R.id.rv_download:
            case R.id.lldownload:
                AppUtils.downloadApp(this, AppUtils.getPackage(this));
                break;


            case R.id.foto_gift_ad:
                // The popup is tried only with a network connection; otherwise a long toast is
                // shown.
                if (AppUtils.isNetWorkAvailable(this)) {
                    try {
                        GiftPopupWindow.getInstance().showPopupWindowActivity(v, this);
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(this, R.string.notification_network_set, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * super.onBackPressed is never called, so the back key alone cannot close the screen; only the
     * dialog's positive button calls finish.
     */
    @Override
    public void onBackPressed() {
        AdLoadingHelper.getInstance().initInterstitialAd(this, AdConfigs.AD_INTERSTITIAL);

        new AlertDialog.Builder(this)
                .setIcon(R.drawable.prompt_icon)
                .setTitle(DownloadActivity.this.getResources().getString(R.string.prompt_title))
                .setMessage(DownloadActivity.this.getResources().getString(R.string.prompt_content))
                .setNegativeButton(DownloadActivity.this.getResources().getString(R.string.prompt_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing with the negative button leaves the screen open and calls the
                        // ad helper once more.
                        AdLoadingHelper.getInstance().initInterstitialAd(DownloadActivity.this, AdConfigs.AD_INTERSTITIAL);
                    }
                })
                .setPositiveButton(DownloadActivity.this.getResources().getString(R.string.prompt_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadActivity.this.finish();
                    }
                })
                .show();
    }
}
