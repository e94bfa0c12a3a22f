/*
 * Completion callback that home passes to MobileAds.initialize; it ignores the status, so home's
 * ad loads never wait on it.
 */
package com.garvalix.newdays.roqyakkhalidaljalil.roqya;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class HomeInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
