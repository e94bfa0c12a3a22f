/*
 * Keeps the online activity's timerEnabled string as "yes" or "no" to match the checkbox, for
 * OnlineConfirmListener to test when the dialog is confirmed.
 */
package app.timer;

import android.widget.CompoundButton;

import com.garvalix.newdays.roqyakkhalidaljalil.ListOnlineActivity;

public final class OnlineCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ListOnlineActivity activity;

    public OnlineCheckListener(ListOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.timerEnabled = buttonView.isChecked() ? "yes" : "no";
    }
}
