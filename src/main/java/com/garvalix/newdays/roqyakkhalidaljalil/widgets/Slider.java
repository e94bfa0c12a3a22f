/*
 * Wraps SeekBar so code can set the position with setValue. It forwards only positions the user
 * drags or taps to through a single callback, which keeps programmatic updates from coming back as
 * seek requests.
 */
package com.garvalix.newdays.roqyakkhalidaljalil.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The player bar's progress slider, in ms; it reports the positions the user moves it to.
 */
public class Slider extends SeekBar {

    /**
     * Gets the new progress value, on the same scale as setValue, whenever the user moves the
     * thumb.
     */
    public interface OnValueChangedListener {
        void onSeekRequested(int value);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * SeekBar's setProgress clamps the value to its range, and because fromUser is false here, the
     * listener is not called.
     */
    public void setValue(int value) {
        setProgress(value);
    }

    /**
     * Installs a new SeekBar change listener, replacing any earlier one, so only the latest
     * OnValueChangedListener is told.
     */
    public void setOnValueChangedListener(final OnValueChangedListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The filter is what stops the player's own position updates from being sent back
                // as seeks.
                if (fromUser) {
                    listener.onSeekRequested(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
