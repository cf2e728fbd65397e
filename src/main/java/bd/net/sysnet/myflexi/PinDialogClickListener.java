package bd.net.sysnet.myflexi;

import android.content.DialogInterface;

/**
 * Dialog button that does nothing; the dialog simply closes.
 */
class PinDialogClickListener implements DialogInterface.OnClickListener {
    final PinActivity activity;

    PinDialogClickListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
