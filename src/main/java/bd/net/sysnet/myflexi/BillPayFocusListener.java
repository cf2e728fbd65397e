/*
 * On any focus change, gained or lost, posts a BillPayShowKeyboardTask to the PIN field so the
 * keyboard request runs after the current event.
 */
package bd.net.sysnet.myflexi;

import android.view.View;

class BillPayFocusListener
    implements View.OnFocusChangeListener {
final NewRequestBillPayActivity activity;

BillPayFocusListener(NewRequestBillPayActivity paramNewRequestBillPayActivity) {
this.activity = paramNewRequestBillPayActivity;
}

@Override
public void onFocusChange(View paramView, boolean paramBoolean)
{
activity.pinInput.post(new BillPayShowKeyboardTask(this));
}

}
