/*
 * Dialog button handler for MainActivity whose onClick is empty, so pressing it triggers nothing
 * beyond the dialog's default handling.
 */
package bd.net.sysnet.myflexi;

import android.content.DialogInterface;

class LoginNoOpDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    LoginNoOpDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
