/*
 * Turns the keyboard's done action on a bill-pay field into a click on payButton and returns true
 * to mark it handled; any other action returns false and passes through.
 */
package bd.net.sysnet.myflexi;

import android.view.KeyEvent;
import android.widget.TextView;

class BillPayEnterKeyListener
    implements TextView.OnEditorActionListener {
final NewRequestBillPayActivity activity;

BillPayEnterKeyListener(NewRequestBillPayActivity paramNewRequestBillPayActivity) {
this.activity = paramNewRequestBillPayActivity;
}

@Override
public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
{
boolean bool;
// 6 = IME action "done"
if (actionId == 6)
{
activity.payButton.performClick();
bool = true;
}
else
{
bool = false;
}
return bool;
}

}
