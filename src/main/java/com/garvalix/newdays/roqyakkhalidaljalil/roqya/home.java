/*
 * Home screen whose buttons each open one content screen and whose options menu offers about,
 * links, rating and sharing. onCreate starts Mobile Ads, begins loading an interstitial into
 * interstitialAd, and posts banner creation to the ad container so the banner width comes from the
 * laid-out container. The back key shows the interstitial if it has loaded, and onResume, onPause
 * and onDestroy pass the lifecycle on to the banner once it exists.
 */
package com.garvalix.newdays.roqyakkhalidaljalil.roqya;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;

import dialogs.AboutDialogFragment;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.garvalix.newdays.roqyakkhalidaljalil.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class home extends AppCompatActivity {

    public FrameLayout adContainer;
    /**
     * Stays null until the posted runnable builds the banner, which is why every lifecycle method
     * checks it first.
     */
    public AdView adView;
    /**
     * Filled by the load callback and set back to null on failure; onBackPressed shows it only
     * when it is non-null.
     */
    public InterstitialAd interstitialAd;
    /**
     * A float width equal to this means the container had not been laid out yet when the runnable
     * ran.
     */
    public final static int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_roqya);
        // Its listener does nothing, so the loads below are started without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new HomeInitListener());

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load finishes later through the callback, so a back press before then finds
        // interstitialAd still null and shows nothing.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdLoaded(InterstitialAd loadedAd) {
                interstitialAd = loadedAd;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });

        ArrayList list = new ArrayList<>();
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(list).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainer = findViewById(R.id.ad_view_container);

        // Posting runs banner setup on the UI thread after the container is attached, usually
        // after its first layout pass, so getWidth can return its real width.
        adContainer.post(new Runnable() {
            @Override
            public final void run() {


                // 1. Create ad view and give it the ad unit id.
                // TODO: Replace ad unit id with your own.
                adView = new AdView(home.this);
                adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                // Emptying the container first keeps exactly one banner in it.
                adContainer.removeAllViews();
                adContainer.addView(adView);

                // 2. Determine an ad size and give it to the ad view.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float adWidthPixels = adContainer.getWidth();

                if (adWidthPixels == INITIAL_VALUE) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                // Pixels become density-independent units for the size call: a 1080-pixel width at
                // density 2.625 is 411.43, cut to 411 by the int cast.
                int adWidth = (int)(adWidthPixels / density);
                // The SDK picks the banner height that fits this width in the current orientation.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(home.this, adWidth);
                adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();

                // 4. Load an ad.
                adView.loadAd(adRequest);
            }
        });
    }
    /**
     * Each of these handlers starts one screen's activity with an explicit intent; the View
     * parameter gives the signature that a layout onClick attribute requires.
     */
    public void ekrag(View v) {
        Intent i =new Intent(this, ekrag.class);
        startActivity(i);
    }
    public void ama(View v) {
        Intent i =new Intent(this, ama.class);
        startActivity(i);
    }
    public void kof(View v) {
        Intent i =new Intent(this, kof.class);
        startActivity(i);
    }
    public void roqyasona(View v) {
        Intent i =new Intent(this, roqyasona.class);
        startActivity(i);
    }
    public void seher(View v) {
        Intent i =new Intent(this, seher.class);
        startActivity(i);
    }
    public void hased(View v) {
        Intent i =new Intent(this, hased.class);
        startActivity(i);
    }
    public void hamel(View v) {
        Intent i =new Intent(this, hamel.class);
        startActivity(i);
    }
    public void note(View v) {
        Intent i =new Intent(this, note.class);
        startActivity(i);
    }
    public void seher2(View v) {
        Intent i =new Intent(this, seher2.class);
        startActivity(i);
    }

    @Override
    public final void onBackPressed(){
        // Shows the interstitial only once it has loaded; the default back handling on the next
        // line runs either way, without waiting for the ad to close.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
        super.onBackPressed();
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu2, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        Intent i;
        int id = item.getItemId();
        switch (id) {

            // The about dialog is shown through the support fragment manager under the tag ABOUT.
            case R.id.about:
                FragmentManager fm = getSupportFragmentManager();
                AboutDialogFragment dialog = new AboutDialogFragment();
                dialog.show(fm, "ABOUT");
                return true;


            case R.id.consMoreApp:
                i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://more-apps.example/"));
                startActivity(i);
                return true;

            case R.id.privacy:
                i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://privacy.example/"));
                startActivity(i);
                return true;

            // This case and the next open the same Play Store page for this app's package.
            case R.id.rateapp:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
                startActivity(i);
                return true;

            case R.id.rate:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
                startActivity(i);
                return true;

            case R.id.share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text is the share string resource, a newline, then the Play Store
                // link for this package.
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.shae_text) + "\nhttps://play.google.com/store/apps/details?id=" + this.getPackageName().toString());
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
                return true;

        }

        // Ids that no case matches also return true, so no menu click reaches the superclass.
        return true;
    }

    @Override
    public final void onDestroy() {
        // Banner calls mirror the lifecycle: destroy and pause go before super, resume after it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
}
