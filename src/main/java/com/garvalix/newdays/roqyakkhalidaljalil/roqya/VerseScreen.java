package com.garvalix.newdays.roqyakkhalidaljalil.roqya;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.garvalix.newdays.roqyakkhalidaljalil.R;

import verse.Verse;
import verse.VerseAdapter;

import java.util.ArrayList;

/**
 * hamel's form for the topic screens: a list of verses on activity_ama with a banner ad at the
 * bottom; an interstitial ad is shown when the user goes back. Each screen supplies its verses
 * and, where it has its own, its init and click listeners.
 */
abstract class VerseScreen extends AppCompatActivity {
    /**
     * Null until a load succeeds; a failed load sets it back to null.
     */
    public InterstitialAd interstitialAd;
    public ArrayList<Verse> verses;

    public AdView bannerAd;
    public FrameLayout adContainer;

    /**
     * Adds this screen's verses to the list, in the order they are shown.
     */
    abstract void addVerses(ArrayList<Verse> verses);

    OnInitializationCompleteListener initListener() {
        return new InitializationListener();
    }

    /**
     * Set on every item; taps are ignored unless a screen gives its own listener.
     */
    View.OnClickListener clickListener() {
        // Subclasses override this to react to taps.
        return new NoOpClickListener();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ama);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        RecyclerView rv = findViewById(R.id.rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        verses = new ArrayList<>();
        // Filled before the adapter is built, which takes the list as it is then.
        addVerses(verses);
        final VerseAdapter adapter = new VerseAdapter(verses);
        // Set before setAdapter, so the first bound items already get it.
        adapter.clickListener = clickListener();
        rv.setAdapter(adapter);
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        MobileAds.initialize(this, initListener());
        AdRequest adRequest = new AdRequest.Builder().build();
        // interstitialAd stays null until a load reports back, so back presses before then show
        // no ad.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });

        // An empty list, so no device is marked for test ads.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(new ArrayList<String>()).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainer = findViewById(R.id.ad_view_container);
        // Deferred until after layout so getAdSize can read the container's width; bannerAd
        // stays null until this runs.
        adContainer.post(new Runnable() {
            @Override
            public final void run() {
                bannerAd = new AdView(VerseScreen.this);
                bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                // The container holds only this banner, even if the runnable runs again.
                adContainer.removeAllViews();
                adContainer.addView(bannerAd);
                bannerAd.setAdSize(getAdSize());
                bannerAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    public final void onBackPressed() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Null when the posted runnable has not run yet.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float adWidthPixels = adContainer.getWidth();
        // 0 until the container is laid out; the full screen width is used then.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels to dp: 1080 px at density 2.625 gives 411.
        int adWidth = (int) (adWidthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
