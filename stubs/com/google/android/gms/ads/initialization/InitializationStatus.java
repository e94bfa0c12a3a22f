// Stand-in for the Google Mobile Ads SDK (not served): an empty initialization status.
package com.google.android.gms.ads.initialization;

/**
 * This stub is an empty class, unlike the SDK, where this is an interface reporting adapter
 * statuses.
 */
public class InitializationStatus {
}
