/*
 * Commits the timer dialog for the online list: the checked mode button picks whether timerValue
 * lands in the timer setting or the track setting, with jenis set to "timer" or "track" to match.
 * When timerEnabled is "yes", the sst setting becomes "yes" and the dialog closes; otherwise sst
 * becomes "no" and the activity's own showTimerDialog is called.
 */
package app.timer;

import android.content.DialogInterface;
import android.widget.RadioButton;

import com.garvalix.newdays.roqyakkhalidaljalil.ListOnlineActivity;

import app.prefs.AppSettings;

public final class OnlineConfirmListener implements DialogInterface.OnClickListener {
    public final ListOnlineActivity activity;
    public final RadioButton minutesButton;
    public final RadioButton trackButton;

    public OnlineConfirmListener(ListOnlineActivity activity, RadioButton minutesButton, RadioButton trackButton) {
        this.activity = activity;
        this.minutesButton = minutesButton;
        this.trackButton = trackButton;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (minutesButton.isChecked()) {
            // A value of 0 is bumped to 1, so the saved setting is never "0".
            if (activity.timerValue == 0) {
                activity.timerValue = 1;
            }
            AppSettings.setTimerSetting(activity.self, String.valueOf(activity.timerValue));
            AppSettings.setJenisSetting(activity.self, "timer");
            // timerEnabled must not be null here; the comparison is exact and case-sensitive, so
            // "Yes" follows the "no" path.
            if (activity.timerEnabled.equals("yes")) {
                AppSettings.setSstSetting(activity.self, "yes");
                dialog.dismiss();
            } else {
                AppSettings.setSstSetting(activity.self, "no");
                activity.showTimerDialog();
            }
        }
        
        if (trackButton.isChecked()) {
            if (activity.timerValue == 0) {
                activity.timerValue = 1;
            }
            AppSettings.setTrackSetting(activity.self, String.valueOf(activity.timerValue));
            AppSettings.setJenisSetting(activity.self, "track");
            if (activity.timerEnabled.equals("yes")) {
                AppSettings.setSstSetting(activity.self, "yes");
                dialog.dismiss();
            } else {
                AppSettings.setSstSetting(activity.self, "no");
                activity.showTimerDialog();
            }
        }
    }
}
