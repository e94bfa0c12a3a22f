/*
 * Records the checkbox state on the list activity as the string "yes" or "no", which
 * AssetsConfirmListener later reads to choose between dismissing and reopening the timer dialog.
 */
package app.timer;

import android.widget.CompoundButton;

import com.garvalix.newdays.roqyakkhalidaljalil.ListAssetsActivity;

public final class AssetsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ListAssetsActivity activity;

    public AssetsCheckListener(ListAssetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.timerStatus = buttonView.isChecked() ? "yes" : "no";
    }
}
