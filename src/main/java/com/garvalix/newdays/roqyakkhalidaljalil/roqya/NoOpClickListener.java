package com.garvalix.newdays.roqyakkhalidaljalil.roqya;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Item taps reach here and are ignored; the adapter gets a listener that does nothing.
     */
    @Override
    public final void onClick(View view) {
        // No-op
    }
}
