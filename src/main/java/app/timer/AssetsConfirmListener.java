/*
 * Saves the timer dialog's choice when its button is clicked: the checked radio button decides
 * whether timerValue goes to the timer setting or the track setting, and the jenis setting records
 * which mode was picked. The activity's timerStatus string, set by AssetsCheckListener, then
 * decides between dismissing the dialog and calling showTimerDialog.
 */
package app.timer;

import android.content.DialogInterface;
import android.widget.RadioButton;

import com.garvalix.newdays.roqyakkhalidaljalil.ListAssetsActivity;

import app.prefs.AppSettings;

public final class AssetsConfirmListener implements DialogInterface.OnClickListener {
    public final ListAssetsActivity activity;
    public final RadioButton minutesButton;
    public final RadioButton trackButton;

    public AssetsConfirmListener(ListAssetsActivity activity, RadioButton minutesButton, RadioButton trackButton) {
        this.activity = activity;
        this.minutesButton = minutesButton;
        this.trackButton = trackButton;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (minutesButton.isChecked()) {
            // A zero from the seek bar is raised to 1 before saving, so sliding the bar to 0
            // stores "1".
            if (activity.timerValue == 0) {
                activity.timerValue = 1;
            }
            
            AppSettings.setTimerSetting(activity.self, String.valueOf(activity.timerValue));
            AppSettings.setJenisSetting(activity.self, "timer");
            
            // timerStatus must be non-null here; any value other than exactly "yes" takes the "no"
            // path.
            if (activity.timerStatus.equals("yes")) {
                AppSettings.setSstSetting(activity.self, "yes");
                dialog.dismiss();
            } else {
                AppSettings.setSstSetting(activity.self, "no");
                ListAssetsActivity.showTimerDialog(activity);
            }
        }
        
        // This is a separate if rather than an else, so each checked button gets its own save
        // pass.
        if (trackButton.isChecked()) {
            if (activity.timerValue == 0) {
                activity.timerValue = 1;
            }
            
            AppSettings.setTrackSetting(activity.self, String.valueOf(activity.timerValue));
            AppSettings.setJenisSetting(activity.self, "track");
            
            if (activity.timerStatus.equals("yes")) {
                AppSettings.setSstSetting(activity.self, "yes");
                dialog.dismiss();
            } else {
                AppSettings.setSstSetting(activity.self, "no");
                ListAssetsActivity.showTimerDialog(activity);
            }
        }
    }
}
