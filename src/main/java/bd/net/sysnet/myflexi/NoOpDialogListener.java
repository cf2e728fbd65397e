/*
 * Dialog button handler for FakeActivity that does nothing itself; the dialog still closes through
 * the platform's default button handling.
 */
package bd.net.sysnet.myflexi;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

    final FakeActivity activity;

    NoOpDialogListener(FakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which) {
            // Do nothing, but close the dialog
    }
}
