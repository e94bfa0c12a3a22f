/*
 * Provides a Mobile Ads initialization callback that ignores the reported status, so the SDK can
 * be started without reacting to its result.
 */
package com.garvalix.newdays.roqyakkhalidaljalil.roqya;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ads initialization listener that does nothing.
 */
public final class InitializationListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // No-op
    }
}
