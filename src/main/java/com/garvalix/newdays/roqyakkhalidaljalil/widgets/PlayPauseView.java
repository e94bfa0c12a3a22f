/*
 * Shows the play or the pause drawable on request. The view stores no playing state, so callers
 * pick the icon that matches the player.
 */
package com.garvalix.newdays.roqyakkhalidaljalil.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garvalix.newdays.roqyakkhalidaljalil.R;

/**
 * The player bar's play/pause button.
 */
public class PlayPauseView extends ImageView {

    /**
     * The context-and-attributes constructor lets the view be inflated from a layout.
     */
    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showPlayIcon() {
        setImageResource(R.drawable.ic_action_play);
    }

    public void showPauseIcon() {
        setImageResource(R.drawable.ic_action_pause);
    }
}
