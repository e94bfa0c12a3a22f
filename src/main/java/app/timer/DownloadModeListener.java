/*
 * Resets the timer seek bar's range, label and progress when the mode radio group changes, reading
 * the saved timer or track setting for whichever of the minutes or track buttons is checked.
 * Minutes mode uses a maximum of 100; track mode ends with a maximum of 0 under the timer case and
 * 100 under the track case.
 */
package app.timer;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvalix.newdays.roqyakkhalidaljalil.ListDownloadActivity;
import com.garvalix.newdays.roqyakkhalidaljalil.R;

import app.prefs.AppSettings;

public final class DownloadModeListener implements RadioGroup.OnCheckedChangeListener {
    public final ListDownloadActivity activity;
    public final RadioButton minutesButton;
    public final RadioButton trackButton;

    public DownloadModeListener(ListDownloadActivity activity, RadioButton minutesButton, RadioButton trackButton) {
        this.activity = activity;
        this.minutesButton = minutesButton;
        this.trackButton = trackButton;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.timer:
                // Provisional maximum; the checked-button blocks below replace it.
                activity.timerSeekBar.setMax(100);
                
                if (minutesButton.isChecked()) {
                    activity.timerSeekBar.setMax(100);
                    activity.timerStatusText.setText(AppSettings.getTimerSetting(activity.self) + " Minutes");
                    // Integer.valueOf throws NumberFormatException on a stored value that is not a
                    // whole number.
                    activity.timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTimerSetting(activity.self)));
                }
                
                if (trackButton.isChecked()) {
                    activity.timerSeekBar.setMax(0);
                    activity.timerStatusText.setText(AppSettings.getTrackSetting(activity.self) + " Track");
                    // With the maximum just set to 0, the bar clamps this progress to 0 whatever
                    // the stored track setting is, while the label still shows the stored number.
                    activity.timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTrackSetting(activity.self)));
                }
                break;
                
            case R.id.track:
                activity.timerSeekBar.setMax(0);
                
                if (minutesButton.isChecked()) {
                    activity.timerSeekBar.setMax(100);
                    activity.timerStatusText.setText(AppSettings.getTimerSetting(activity.self) + " Minutes");
                    activity.timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTimerSetting(activity.self)));
                }
                
                if (trackButton.isChecked()) {
                    // Here the maximum is 100, so a stored track setting of 7 shows progress 7.
                    activity.timerSeekBar.setMax(100);
                    activity.timerStatusText.setText(AppSettings.getTrackSetting(activity.self) + " Track");
                    activity.timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTrackSetting(activity.self)));
                }
                break;
        }
    }
}
