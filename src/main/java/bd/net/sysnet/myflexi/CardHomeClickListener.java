/*
 * Home button handler for the card screen: starts SecondActivity with the user key as KEY_userKey
 * in a fresh task, dropping the screens behind it.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;

class CardHomeClickListener
    implements View.OnClickListener {
final NewRequestCardActivity activity;

CardHomeClickListener(NewRequestCardActivity paramNewRequestCardActivity) {
this.activity = paramNewRequestCardActivity;
}

@Override
public void onClick(View paramView)
{
Intent localIntent = new Intent(activity, SecondActivity.class);
localIntent.putExtra("KEY_userKey", activity.userKey);
// new task, clearing the back stack
localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
activity.startActivity(localIntent);
}

}
