// Stand-in for the Google Mobile Ads SDK (not served): the error reported when no ad is served.
package com.google.android.gms.ads;

/**
 * This stub keeps only a message and has no getters, unlike the SDK class, which reports a code,
 * message and domain.
 */
public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }
}
