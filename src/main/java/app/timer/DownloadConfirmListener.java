/*
 * On confirming the timer dialog, writes timerValue into the timer setting or the track setting,
 * depending on which mode button is checked, and records that mode in the jenis setting. The sst
 * setting then mirrors timerState: "yes" dismisses the dialog, and anything else stores "no" and
 * calls ListDownloadActivity.showTimerDialog.
 */
package app.timer;

import android.content.DialogInterface;
import android.widget.RadioButton;

import com.garvalix.newdays.roqyakkhalidaljalil.ListDownloadActivity;

import app.prefs.AppSettings;

public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    public final ListDownloadActivity activity;
    public final RadioButton minutesButton;
    public final RadioButton trackButton;

    public DownloadConfirmListener(ListDownloadActivity activity, RadioButton minutesButton, RadioButton trackButton) {
        this.activity = activity;
        this.minutesButton = minutesButton;
        this.trackButton = trackButton;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (minutesButton.isChecked()) {
            // Zero is never saved: a seek bar left at 0 is stored as "1".
            if (activity.timerValue == 0) {
                activity.timerValue = 1;
            }
            
            AppSettings.setTimerSetting(activity.self, String.valueOf(activity.timerValue));
            AppSettings.setJenisSetting(activity.self, "timer");
            
            // timerState has to be non-null; only the exact string "yes" counts as enabled.
            if (activity.timerState.equals("yes")) {
                AppSettings.setSstSetting(activity.self, "yes");
                dialog.dismiss();
            } else {
                AppSettings.setSstSetting(activity.self, "no");
                ListDownloadActivity.showTimerDialog(activity);
            }
        }
        
        // A separate if, not an else, so the track branch is checked regardless of the minutes
        // branch.
        if (trackButton.isChecked()) {
            if (activity.timerValue == 0) {
                activity.timerValue = 1;
            }
            
            AppSettings.setTrackSetting(activity.self, String.valueOf(activity.timerValue));
            AppSettings.setJenisSetting(activity.self, "track");
            
            if (activity.timerState.equals("yes")) {
                AppSettings.setSstSetting(activity.self, "yes");
                dialog.dismiss();
            } else {
                AppSettings.setSstSetting(activity.self, "no");
                ListDownloadActivity.showTimerDialog(activity);
            }
        }
    }
}
