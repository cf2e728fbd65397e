package bd.net.sysnet.myflexi;

import android.content.DialogInterface;
import android.view.WindowManager;

/**
 * Cancels the PIN dialog and hides the keyboard without sending anything.
 */
class PasswordDialogClickListener implements DialogInterface.OnClickListener {
    final PasswordActivity activity;

    PasswordDialogClickListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.pinDialog.cancel();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
