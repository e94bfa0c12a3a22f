/*
 * Closes the dialog on click and does nothing else, leaving stored settings untouched.
 */
package app.timer;

import android.content.DialogInterface;

public final class OnlineDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
