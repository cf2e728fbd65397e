/*
 * Card-screen counterpart of the bill-pay PIN editor listener: on the done action, a PIN that
 * passes validatePin is saved, the PIN dialog is cancelled and buyCardRequest is called.
 */
package bd.net.sysnet.myflexi;

import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

class CardEditorActionListener
    implements TextView.OnEditorActionListener {
final NewRequestCardActivity activity;

CardEditorActionListener(NewRequestCardActivity paramNewRequestCardActivity) {
this.activity = paramNewRequestCardActivity;
}

@Override
public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
{
boolean bool1 = false;
// 6 = IME action "done"
if (actionId == 6)
{
// An invalid PIN returns false and leaves the dialog open.
boolean bool2 = activity.validatePin();
if (bool2)
{
activity.pin = activity.pinInput.getText().toString();
activity.pinDialog.cancel();
// keep the soft keyboard hidden
activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
activity.buyCardRequest();
bool1 = true;
}
}
return bool1;
}

}
