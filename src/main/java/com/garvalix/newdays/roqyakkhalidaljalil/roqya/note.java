package com.garvalix.newdays.roqyakkhalidaljalil.roqya;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import c3.e_2;
import c3.f_2;
import c3.h_2;
import c3.k_2;
import c3.o_2;

import com.google.android.gms.ads.MobileAds;
import com.garvalix.newdays.roqyakkhalidaljalil.R;

import g.g_2;

import java.util.ArrayList;

/**
 * Note screen that uses the same banner and interstitial setup as home.
 */
public class note extends g_2 {

    public h_2 adView;
    public FrameLayout adContainer;
    public m3.a_2 interstitialAd;
    public final static int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        // The action bar may be absent, so it is checked before the call.
        if (J() != null) {
            J().a();
        }
        MobileAds.a(this, new NoteInitListener());

        e_2 adRequest = new e_2(new e_2.a_2());

        // Until this load finishes, interstitialAd stays null and back skips the ad.
        m3.a_2.b(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new m3.b_2() {
            @Override
            public final void h(Object loadedAd) {
                interstitialAd = (m3.a_2) loadedAd;
            }

            @Override
            public final void g(k_2 loadAdError) {
                interstitialAd = null;
            }
        });

        ArrayList list = new ArrayList<>();
        o_2 requestConfiguration = new o_2(list);
        MobileAds.b(requestConfiguration);

        adContainer = findViewById(R.id.ad_view_container);

        // Sizing waits for layout so the container width is known.
        adContainer.post(new Runnable() {
            @Override
            public final void run() {


                // 1. Create ad view and give it the ad unit id.
                // TODO: Replace ad unit id with your own.
                adView = new h_2(note.this);
                adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                adContainer.removeAllViews();
                adContainer.addView(adView);

                // 2. Determine an ad size and give it to the ad view.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float adWidthPixels = adContainer.getWidth();

                // With no layout width yet, the screen width is used, and it is divided by density
                // into dp.
                if (adWidthPixels == INITIAL_VALUE) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                int adWidth = (int)(adWidthPixels / density);
                f_2 adSize = f_2.a(note.this, adWidth);
                adView.setAdSize(adSize);
                e_2 adRequest = new e_2(new e_2.a_2());

                // 4. Load an ad.
                adView.b(adRequest);
            }
        });
    }
    @Override
    public final void onBackPressed(){
        // The ad is shown and the screen is left in the same call.
        if (interstitialAd != null) {
            interstitialAd.e(this);
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            // The posted runnable may not have run, so adView can still be null.
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }
}
