/*
 * Dialog click handler that only closes the dialog it is attached to and saves nothing.
 */
package app.timer;

import android.content.DialogInterface;

public final class AssetsDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
