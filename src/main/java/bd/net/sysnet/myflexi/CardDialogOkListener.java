/*
 * OK button handler for the dialog that shows a bought card. It dismisses that dialog and returns
 * to SecondActivity with the user key, reaching the card activity through the CardResponseListener
 * that created it.
 */
package bd.net.sysnet.myflexi;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class CardDialogOkListener
    implements View.OnClickListener {
final CardResponseListener owner;
final Dialog dialog;

CardDialogOkListener(CardResponseListener paramCardResponseListener, Dialog paramDialog) {
this.owner = paramCardResponseListener;
this.dialog = paramDialog;
}

@Override
public void onClick(View paramView)
{
this.dialog.dismiss();
Intent localIntent = new Intent(owner.activity, SecondActivity.class);
localIntent.putExtra("KEY_userKey", owner.activity.userKey);
// new task, clearing the back stack
localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
owner.activity.startActivity(localIntent);
}

}
