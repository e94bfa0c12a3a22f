/*
 * Feeds each seek bar change into the online activity's timerValue, the number
 * OnlineConfirmListener later saves, and refreshes timerText only when the user releases the bar.
 */
package app.timer;

import android.widget.RadioButton;
import android.widget.SeekBar;

import com.garvalix.newdays.roqyakkhalidaljalil.ListOnlineActivity;

/**
 * Copies seek bar progress into timerValue and labels it by the checked mode.
 */
public final class OnlineSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ListOnlineActivity activity;
    public final RadioButton minutesButton;
    public final RadioButton trackButton;
    public int progress = 0;

    public OnlineSeekListener(ListOnlineActivity activity, RadioButton minutesButton, RadioButton trackButton) {
        this.activity = activity;
        this.minutesButton = minutesButton;
        this.trackButton = trackButton;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        // fromUser is ignored, so setProgress calls from OnlineModeListener also overwrite
        // timerValue, not only user drags.
        progress = progressValue;
        activity.timerValue = progressValue;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The label uses the progress stored by the last change: stopping at 15 in minutes mode
        // shows "15 Minutes".
        if (minutesButton.isChecked()) {
            activity.timerText.setText(String.valueOf(progress) + " Minutes");
        }
        if (trackButton.isChecked()) {
            activity.timerText.setText(String.valueOf(progress) + " Track");
        }
    }
}
