/*
 * Shows a two-column grid of theme groups read from the local "keyboard_theme_config" file, plus
 * two views that apply the theme through the keyboard app. active() sends the theme to that app at
 * once when it is running. If the app is installed but stopped, active() starts it and waits 500
 * ms; otherwise it opens LoadingActivity and finishes. A gift view opens GiftPopupWindow only with
 * a network connection. Back from the toolbar or the system key calls the ad helper's interstitial
 * setup, and the screen closes only on the confirmation dialog's positive button.
 */
package keyboard.theme.input.gif.emoji.com.mythemes;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import keyboard.theme.input.gif.emoji.com.mythemes.adapters.SectionRecyclerViewAdapter;
import keyboard.theme.input.gif.emoji.com.mythemes.bean.GroupThemeItem;
import keyboard.theme.input.gif.emoji.com.mythemes.stats.ThemeReadyState;
import keyboard.theme.input.gif.emoji.com.mythemes.utils.AppUtils;
import keyboard.theme.input.gif.emoji.com.mythemes.utils.GiftPopupWindow;

public class NewMainActivity extends AppCompatActivity implements View.OnClickListener {

    private SectionRecyclerViewAdapter mSectionRecyclerViewAdapter;
    private RecyclerView recyclerview;
    private Button download;
    private LinearLayout active;
    private ArrayList<GroupThemeItem> groupThemeItems;
    private Toolbar mToolbar;
    /**
     * Tied to the main thread, so the delayed theme action in active() runs on the UI thread.
     */
    private Handler handler = new Handler();
    private RelativeLayout foto_gift_ad;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newmain);


        foto_gift_ad = findViewById(R.id.foto_gift_ad);

        recyclerview = findViewById(R.id.recyclerview);
        // recyclerview has to be found before initRecyclerview configures it.
        initRecyclerview();
        active = findViewById(R.id.active);
        download = findViewById(R.id.download);

        // Both views go to this activity's onClick, which dispatches on view id.
        active.setOnClickListener(this);
        download.setOnClickListener(this);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.gallery_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed so the toolbar arrow and the back key behave alike.
                AdLoadingHelper.getInstance().initInterstitialAd(NewMainActivity.this, AdConfigs.AD_INTERSTITIAL);

                new AlertDialog.Builder(NewMainActivity.this)
                        .setIcon(R.drawable.prompt_icon)
                        .setTitle(NewMainActivity.this.getResources().getString(R.string.prompt_title))
                        .setMessage(NewMainActivity.this.getResources().getString(R.string.prompt_content))
                        .setNegativeButton(NewMainActivity.this.getResources().getString(R.string.prompt_cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                AdLoadingHelper.getInstance().initInterstitialAd(NewMainActivity.this, AdConfigs.AD_INTERSTITIAL);
                            }
                        })
                        .setPositiveButton(NewMainActivity.this.getResources().getString(R.string.prompt_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                NewMainActivity.this.finish();
                            }
                        })
                        .show();
            }
        });


        foto_gift_ad = findViewById(R.id.foto_gift_ad);
        foto_gift_ad.setOnClickListener(this);
        // Called once, after the views and listeners are set up.
        AdLoadingHelper.getInstance().initInterstitialAd(this, AdConfigs.AD_INTERSTITIAL);

    }

    private void initRecyclerview() {
        String groupThemeString = AppUtils.readFileData(this, "keyboard_theme_config");
        // AppUtils parses the file's text into the group list handed to the adapter.
        groupThemeItems = AppUtils.json2GroupThemeItemList(groupThemeString);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(layoutManager);
        mSectionRecyclerViewAdapter = new SectionRecyclerViewAdapter(this, groupThemeItems);
        recyclerview.setAdapter(mSectionRecyclerViewAdapter);
        // The adapter receives the same layout manager that the RecyclerView was given.
        mSectionRecyclerViewAdapter.setLayoutManager(layoutManager);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Either id starts the same apply flow.
            case R.id.download:
            case R.id.active:
                active();
                break;

            case R.id.foto_gift_ad:
                // Without a network, a long toast is shown instead of the popup.
                if (AppUtils.isNetWorkAvailable(this)) {
                    try {
                        GiftPopupWindow.getInstance().showPopupWindowActivity(v, this);
                    }catch (Exception e){

                    }
                } else {
                    Toast.makeText(this, R.string.notification_network_set, Toast.LENGTH_LONG).show();
                }

                break;
        }
    }
    private void active() {
        if (AppUtils.installed(this)) {
            // packageName is final so the delayed runnable can capture the same package that gets
            // launched.
            final String packageName = AppUtils.getPackage(this);
            // A running keyboard app can take the theme immediately.
            if (AppUtils.isRunning(this, packageName)) {
                new ThemeReadyState(packageName).action(NewMainActivity.this);
            } else {
                AppUtils.startActivityFromPackage(packageName, this);

                // give the keyboard app time to start before applying the theme
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread after the delay, applying the theme for the
                        // package that was started.
                        new ThemeReadyState(packageName).action(NewMainActivity.this);
                    }
                }, 500);
            }

        } else {
            // Without the keyboard app installed, the user goes to LoadingActivity and this screen
            // is finished.
            Intent intent = new Intent(this, LoadingActivity.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Without a super call, back only opens the dialog; finish happens solely from its positive
     * button.
     */
    @Override
    public void onBackPressed() {
        AdLoadingHelper.getInstance().initInterstitialAd(this, AdConfigs.AD_INTERSTITIAL);

        new AlertDialog.Builder(this)
                .setIcon(R.drawable.prompt_icon)
                .setTitle(NewMainActivity.this.getResources().getString(R.string.prompt_title))
                .setMessage(NewMainActivity.this.getResources().getString(R.string.prompt_content))
                .setNegativeButton(NewMainActivity.this.getResources().getString(R.string.prompt_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing the dialog keeps the screen open and calls the ad helper once
                        // more.
                        AdLoadingHelper.getInstance().initInterstitialAd(NewMainActivity.this, AdConfigs.AD_INTERSTITIAL);
                    }
                })
                .setPositiveButton(NewMainActivity.this.getResources().getString(R.string.prompt_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        NewMainActivity.this.finish();
                    }
                })
                .show();

    }
}
