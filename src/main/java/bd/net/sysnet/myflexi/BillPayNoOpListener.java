/*
 * Dialog button handler with an empty onClick, leaving only the dialog's own default handling of
 * the press.
 */
package bd.net.sysnet.myflexi;

import android.content.DialogInterface;

class BillPayNoOpListener implements DialogInterface.OnClickListener {

    final NewRequestBillPayActivity activity;

    BillPayNoOpListener(NewRequestBillPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
