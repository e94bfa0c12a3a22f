/*
 * Tracks the timer seek bar: every progress change is stored both in this listener's progress
 * field and in the activity's timerValue, which AssetsConfirmListener saves. The label is only
 * rewritten when the user lets go of the bar, with a suffix for the checked mode.
 */
package app.timer;

import android.widget.RadioButton;
import android.widget.SeekBar;

import com.garvalix.newdays.roqyakkhalidaljalil.ListAssetsActivity;

public final class AssetsSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ListAssetsActivity activity;
    public final RadioButton minutesButton;
    public final RadioButton trackButton;
    public int progress = 0;

    public AssetsSeekListener(ListAssetsActivity activity, RadioButton minutesButton, RadioButton trackButton) {
        this.activity = activity;
        this.minutesButton = minutesButton;
        this.trackButton = trackButton;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        // Changes made by setProgress calls arrive here as well as drags, because fromUser is
        // ignored, so AssetsModeListener restoring a stored setting also updates timerValue.
        progress = progressValue;
        activity.timerValue = progressValue;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (minutesButton.isChecked()) {
            activity.timerInfoText.setText(String.valueOf(progress) + " Minutes");
        }
        if (trackButton.isChecked()) {
            activity.timerInfoText.setText(String.valueOf(progress) + " Track");
        }
    }
}
