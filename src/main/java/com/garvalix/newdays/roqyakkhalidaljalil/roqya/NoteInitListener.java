package com.garvalix.newdays.roqyakkhalidaljalil.roqya;

import h3.c_2;

/**
 * Ads-initialisation callback for the note screen that does nothing.
 */
public final class NoteInitListener implements c_2 {
    @Override
    public final void a() {

    }
}
