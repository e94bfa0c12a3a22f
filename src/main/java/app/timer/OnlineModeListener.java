/*
 * Updates the online activity's seek bar and timerText when the mode radio group changes, using
 * the saved timer or track setting for the checked minutes or track button. The minutes path caps
 * the bar at 100 in both cases; the track path caps it at 0 in the timer case and at 100 in the
 * track case.
 */
package app.timer;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvalix.newdays.roqyakkhalidaljalil.ListOnlineActivity;
import com.garvalix.newdays.roqyakkhalidaljalil.R;

import app.prefs.AppSettings;

public final class OnlineModeListener implements RadioGroup.OnCheckedChangeListener {
    public final ListOnlineActivity activity;
    public final RadioButton minutesButton;
    public final RadioButton trackButton;

    public OnlineModeListener(ListOnlineActivity activity, RadioButton minutesButton, RadioButton trackButton) {
        this.activity = activity;
        this.minutesButton = minutesButton;
        this.trackButton = trackButton;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.timer:
                // Overridden by whichever checked-button block follows; it only remains if neither
                // button is checked.
                activity.timerSeekBar.setMax(100);
                if (minutesButton.isChecked()) {
                    activity.timerSeekBar.setMax(100);
                    activity.timerText.setText(AppSettings.getTimerSetting(activity.self) + " Minutes");
                    // Integer.valueOf throws NumberFormatException if the saved setting does not
                    // parse as an integer.
                    activity.timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTimerSetting(activity.self)));
                }
                if (trackButton.isChecked()) {
                    activity.timerSeekBar.setMax(0);
                    activity.timerText.setText(AppSettings.getTrackSetting(activity.self) + " Track");
                    // Progress is clamped to the maximum of 0 set just above, so the bar sits at 0
                    // while timerText shows the saved count.
                    activity.timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTrackSetting(activity.self)));
                }
                break;
                
            case R.id.track:
                activity.timerSeekBar.setMax(0);
                if (minutesButton.isChecked()) {
                    activity.timerSeekBar.setMax(100);
                    activity.timerText.setText(AppSettings.getTimerSetting(activity.self) + " Minutes");
                    activity.timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTimerSetting(activity.self)));
                }
                if (trackButton.isChecked()) {
                    activity.timerSeekBar.setMax(100);
                    activity.timerText.setText(AppSettings.getTrackSetting(activity.self) + " Track");
                    activity.timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTrackSetting(activity.self)));
                }
                break;
        }
    }
}
