/*
 * Click listener with an empty body; setting it makes a view take taps without acting on them.
 */
package com.garvalix.newdays.roqyakkhalidaljalil;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {}
}
