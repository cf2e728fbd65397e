/*
 * Dialog button handler that cancels the card screen's PIN dialog without buying anything, then
 * sets the window's soft input mode.
 */
package bd.net.sysnet.myflexi;

import android.content.DialogInterface;
import android.view.WindowManager;

class CardDialogCancelListener
    implements DialogInterface.OnClickListener {
final NewRequestCardActivity activity;

CardDialogCancelListener(NewRequestCardActivity paramNewRequestCardActivity) {
this.activity = paramNewRequestCardActivity;
}

@Override
public void onClick(DialogInterface dialog, int which)
{
activity.pinDialog.cancel();
// keep the soft keyboard hidden
activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
}

}
