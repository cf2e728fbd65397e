/*
 * Re-runs one bill-pay field check after each edit: the watched view's id picks
 * validateAccountNumber, validateAccountName, validateAreaName or validateAmount on the activity.
 */
package bd.net.sysnet.myflexi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class BillPayFieldTextWatcher
    implements TextWatcher {
final NewRequestBillPayActivity activity;
/**
 * The view this watcher was built for; its id, not the edited text, decides which check runs.
 */
private View view;

BillPayFieldTextWatcher(NewRequestBillPayActivity paramNewRequestBillPayActivity, View paramView) {
this.activity = paramNewRequestBillPayActivity;
this.view = paramView;
}

@Override
public void afterTextChanged(Editable paramEditable)
{
switch (view.getId())
{
case R.id.input_acc_no:
activity.validateAccountNumber();
return;
case R.id.input_acc_name:
activity.validateAccountName();
return;
case R.id.input_area_name:
activity.validateAreaName();
return;
case R.id.input_amount:
activity.validateAmount();
return;
// An id outside the four fields runs no check.
default:
return;
}
}

@Override
public void beforeTextChanged(CharSequence s, int start, int count, int after)
{
}

@Override
public void onTextChanged(CharSequence s, int start, int before, int count)
{
}

}
