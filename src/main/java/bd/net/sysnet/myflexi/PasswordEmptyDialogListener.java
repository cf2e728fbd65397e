package bd.net.sysnet.myflexi;

import android.content.DialogInterface;

/**
 * Dialog button that does nothing; pressing it just lets the dialog close.
 */
class PasswordEmptyDialogListener implements DialogInterface.OnClickListener {
    final PasswordActivity activity;

    PasswordEmptyDialogListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


    }
}
