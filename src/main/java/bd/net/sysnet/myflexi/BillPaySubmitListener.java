/*
 * Submit handler for the bill-pay PIN dialog: once validatePin passes it stores the typed PIN on
 * the activity, closes the dialog, hides the keyboard and only then calls submitBillPayRequest.
 */
package bd.net.sysnet.myflexi;

import android.view.View;
import android.view.WindowManager;

class BillPaySubmitListener implements View.OnClickListener {

    final NewRequestBillPayActivity activity;

    BillPaySubmitListener(NewRequestBillPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validatePin()) {
            activity.pin = activity.pinInput.getText().toString();
            activity.pinDialog.cancel();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            activity.submitBillPayRequest();
        }
    }
}
