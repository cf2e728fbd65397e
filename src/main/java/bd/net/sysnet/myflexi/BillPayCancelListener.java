/*
 * Dialog button handler that cancels the activity's PIN dialog and then forces the soft keyboard
 * hidden, so it does not stay open once the dialog is gone.
 */
package bd.net.sysnet.myflexi;

import android.content.DialogInterface;
import android.view.WindowManager;

class BillPayCancelListener implements DialogInterface.OnClickListener {

    final NewRequestBillPayActivity activity;

    BillPayCancelListener(NewRequestBillPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pinDialog.cancel();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
