/*
 * Keeps the download activity's timerValue equal to the seek bar's progress so that
 * DownloadConfirmListener saves the latest position. The progress field holds that same value for
 * the label that timerStatusText receives when a drag ends.
 */
package app.timer;

import android.widget.RadioButton;
import android.widget.SeekBar;

import com.garvalix.newdays.roqyakkhalidaljalil.ListDownloadActivity;

/**
 * Mirrors the seek bar into timerValue and labels it by whichever mode button is checked.
 */
public final class DownloadSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ListDownloadActivity activity;
    public final RadioButton minutesButton;
    public final RadioButton trackButton;
    public int progress = 0;

    public DownloadSeekListener(ListDownloadActivity activity, RadioButton minutesButton, RadioButton trackButton) {
        this.activity = activity;
        this.minutesButton = minutesButton;
        this.trackButton = trackButton;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        // This runs for programmatic setProgress calls as well as drags, because fromUser is not
        // checked, so DownloadModeListener restoring a setting also resets timerValue.
        progress = progressValue;
        activity.timerValue = progressValue;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The label is left unchanged if neither button is checked.
        if (minutesButton.isChecked()) {
            activity.timerStatusText.setText(String.valueOf(progress) + " Minutes");
        }
        if (trackButton.isChecked()) {
            activity.timerStatusText.setText(String.valueOf(progress) + " Track");
        }
    }
}
