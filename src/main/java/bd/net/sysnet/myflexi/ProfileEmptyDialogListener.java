/*
 * Dialog button handler with an empty body, so a click runs no app code beyond what the dialog
 * does on its own.
 */
package bd.net.sysnet.myflexi;

import android.content.DialogInterface;

class ProfileEmptyDialogListener
        implements DialogInterface.OnClickListener {

    final ProfileActivity activity;

    ProfileEmptyDialogListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
