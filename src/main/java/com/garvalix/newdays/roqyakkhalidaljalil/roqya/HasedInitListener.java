/*
 * Completion callback for Mobile Ads initialization; it ignores the reported status, so nothing
 * runs when setup ends.
 */
package com.garvalix.newdays.roqyakkhalidaljalil.roqya;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class HasedInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
