/*
 * Note screen with its action bar hidden, carrying the same ad setup as home: an interstitial
 * loaded in the background and shown on back press once ready, and an adaptive banner built in a
 * runnable posted to the ad container. The banner then follows the activity through onResume,
 * onPause and onDestroy.
 */
package com.garvalix.newdays.roqyakkhalidaljalil.roqya;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.garvalix.newdays.roqyakkhalidaljalil.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class note extends AppCompatActivity {

    /**
     * Null until the posted runnable creates it, so each lifecycle method checks it.
     */
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Set when the load succeeds and null otherwise; a back press shows it only when present.
     */
    public InterstitialAd interstitialAd;
    public final static int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        // The theme may give no action bar, in which case there is nothing to hide.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The listener ignores completion, so the loads that follow do not wait for
        // initialization.
        MobileAds.initialize(this, new NoteInitListener());

        AdRequest adRequest = new AdRequest.Builder().build();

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

        // Deferred to the UI queue so the container has usually been laid out and reports its
        // width.
        adContainer.post(new Runnable() {
            @Override
            public final void run() {


                // 1. Create ad view and give it the ad unit id.
                // TODO: Replace ad unit id with your own.
                adView = new AdView(note.this);
                adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                adContainer.removeAllViews();
                adContainer.addView(adView);

                // 2. Determine an ad size and give it to the ad view.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float adWidthPixels = adContainer.getWidth();

                // A zero width means no layout yet, so the full screen width in pixels is used
                // instead.
                if (adWidthPixels == INITIAL_VALUE) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                // Converts to density-independent units: 720 pixels at density 2.0 gives 360, and
                // any fraction is cut by the int cast.
                int adWidth = (int)(adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(note.this, adWidth);
                adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();

                // 4. Load an ad.
                adView.loadAd(adRequest);
            }
        });
    }
    @Override
    public final void onBackPressed(){
        // The default back handling below runs straight after, without waiting for the ad to
        // close.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Destroy and pause reach the banner before super, resume after it.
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
