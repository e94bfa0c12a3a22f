// Stand-in for the Google Mobile Ads SDK (not served): serves no interstitials, so every load fails.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // This stub fails every load at once, before load returns, unlike the SDK, which loads in
        // the background and can succeed.
        callback.onAdFailedToLoad(new LoadAdError("No ads are served by this stand-in"));
    }

    public void show(Activity activity) {
    }
}
