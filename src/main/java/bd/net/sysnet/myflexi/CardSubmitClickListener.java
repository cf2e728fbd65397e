/*
 * Click handler on the card PIN dialog: when validatePin passes, it stores the PIN text, cancels
 * the dialog and calls buyCardRequest. An invalid PIN leaves the dialog and the stored PIN as they
 * are.
 */
package bd.net.sysnet.myflexi;

import android.view.View;
import android.view.WindowManager;

class CardSubmitClickListener
    implements View.OnClickListener {
final NewRequestCardActivity activity;

CardSubmitClickListener(NewRequestCardActivity paramNewRequestCardActivity) {
this.activity = paramNewRequestCardActivity;
}

@Override
public void onClick(View paramView)
{
boolean bool = activity.validatePin();
if (bool)
{
// The PIN is stored before buyCardRequest runs.
activity.pin = activity.pinInput.getText().toString();
activity.pinDialog.cancel();
// keep the soft keyboard hidden
activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
activity.buyCardRequest();
}
}

}
