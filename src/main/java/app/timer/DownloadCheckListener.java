/*
 * Stores the checkbox state on the download list activity as "yes" or "no" in timerState, which
 * DownloadConfirmListener reads when the dialog is confirmed to pick between dismissing and
 * reopening.
 */
package app.timer;

import android.widget.CompoundButton;

import com.garvalix.newdays.roqyakkhalidaljalil.ListDownloadActivity;

public final class DownloadCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ListDownloadActivity activity;

    public DownloadCheckListener(ListDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.timerState = buttonView.isChecked() ? "yes" : "no";
    }
}
