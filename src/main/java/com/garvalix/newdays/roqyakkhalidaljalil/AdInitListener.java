package com.garvalix.newdays.roqyakkhalidaljalil;

import h3.OnInitializationCompleteListener;

/**
 * Callback for the end of ads SDK initialization; it deliberately does nothing.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete() {
    }
}
