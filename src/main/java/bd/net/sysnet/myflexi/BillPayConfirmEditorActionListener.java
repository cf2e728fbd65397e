/*
 * Handles the keyboard action on the bill-pay PIN field: on the done action, a PIN that passes
 * validatePin is stored, the PIN dialog is cancelled and submitBillPayRequest is called.
 */
package bd.net.sysnet.myflexi;

import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

class BillPayConfirmEditorActionListener
    implements TextView.OnEditorActionListener {
final NewRequestBillPayActivity activity;

BillPayConfirmEditorActionListener(NewRequestBillPayActivity paramNewRequestBillPayActivity) {
this.activity = paramNewRequestBillPayActivity;
}

@Override
public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
{
boolean bool1 = false;
// 6 = IME action "done"
if (actionId == 6)
{
// An invalid PIN keeps the dialog open and the method returns false, leaving the action unhandled.
boolean bool2 = activity.validatePin();
if (bool2)
{
// The PIN is copied onto the activity before submitBillPayRequest runs.
activity.pin = activity.pinInput.getText().toString();
activity.pinDialog.cancel();
// keep the soft keyboard hidden
activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
activity.submitBillPayRequest();
bool1 = true;
}
}
return bool1;
}

}
