/*
 * Refreshes the timer seek bar and its label when a radio button in the group changes. In either
 * case the checked minutes or track button decides the result: minutes mode caps the bar at 100
 * and shows the stored timer setting, while track mode caps it at the activity's trackCount and
 * shows the stored track setting.
 */
package app.timer;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvalix.newdays.roqyakkhalidaljalil.ListAssetsActivity;
import com.garvalix.newdays.roqyakkhalidaljalil.R;

import app.prefs.AppSettings;

public final class AssetsModeListener implements RadioGroup.OnCheckedChangeListener {
    public final ListAssetsActivity activity;
    public final RadioButton minutesButton;
    public final RadioButton trackButton;

    public AssetsModeListener(ListAssetsActivity activity, RadioButton minutesButton, RadioButton trackButton) {
        this.activity = activity;
        this.minutesButton = minutesButton;
        this.trackButton = trackButton;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.timer:
                // This first maximum is overwritten by whichever mode block below runs; it only
                // stands if neither button is checked.
                activity.timerSeekBar.setMax(100);
                
                if (minutesButton.isChecked()) {
                    activity.timerSeekBar.setMax(100);
                    activity.timerInfoText.setText(AppSettings.getTimerSetting(activity.self) + " Minutes");
                    // Integer.valueOf throws NumberFormatException if the stored setting is not a
                    // whole number.
                    activity.timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTimerSetting(activity.self)));
                }
                
                if (trackButton.isChecked()) {
                    activity.timerSeekBar.setMax(activity.trackCount);
                    activity.timerInfoText.setText(AppSettings.getTrackSetting(activity.self) + " Track");
                    // setMax runs before setProgress because the bar clamps progress to its
                    // maximum: a stored "8" with trackCount 5 sets progress 5, while the label
                    // still reads "8 Track".
                    activity.timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTrackSetting(activity.self)));
                }
                break;
                
            case R.id.track:
                // Apart from this initial maximum the body matches the timer case, so the outcome
                // depends on the checked button and not on checkedId.
                activity.timerSeekBar.setMax(activity.trackCount);
                
                if (minutesButton.isChecked()) {
                    activity.timerSeekBar.setMax(100);
                    activity.timerInfoText.setText(AppSettings.getTimerSetting(activity.self) + " Minutes");
                    activity.timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTimerSetting(activity.self)));
                }
                
                if (trackButton.isChecked()) {
                    activity.timerSeekBar.setMax(activity.trackCount);
                    activity.timerInfoText.setText(AppSettings.getTrackSetting(activity.self) + " Track");
                    activity.timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTrackSetting(activity.self)));
                }
                break;
        }
    }
}
