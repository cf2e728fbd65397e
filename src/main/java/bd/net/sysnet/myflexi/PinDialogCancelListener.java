/*
 * Dialog button handler that cancels the activity's PIN dialog and keeps the soft keyboard hidden
 * for the window, without submitting anything.
 */
package bd.net.sysnet.myflexi;

import android.content.DialogInterface;
import android.view.WindowManager;

class PinDialogCancelListener
        implements DialogInterface.OnClickListener {

    final PinActivity activity;

    PinDialogCancelListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialog.cancel();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
