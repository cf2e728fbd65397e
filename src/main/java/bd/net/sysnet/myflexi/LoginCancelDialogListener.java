/*
 * Cancel button of the login PIN dialog: it cancels the dialog on MainActivity and forces the soft
 * keyboard hidden so it does not linger afterwards.
 */
package bd.net.sysnet.myflexi;

import android.content.DialogInterface;
import android.view.WindowManager;

class LoginCancelDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    LoginCancelDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pinDialog.cancel();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
