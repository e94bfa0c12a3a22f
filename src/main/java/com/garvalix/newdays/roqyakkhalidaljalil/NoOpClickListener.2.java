package com.garvalix.newdays.roqyakkhalidaljalil;

import android.view.View;

/**
 * Click listener that swallows taps and does nothing else.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
