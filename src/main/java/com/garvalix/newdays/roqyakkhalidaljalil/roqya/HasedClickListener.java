/*
 * Click handler that does nothing with the clicked view.
 */
package com.garvalix.newdays.roqyakkhalidaljalil.roqya;

import android.view.View;

public final class HasedClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
