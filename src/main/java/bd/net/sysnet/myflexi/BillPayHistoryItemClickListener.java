/*
 * Opens one of four history screens from a list on the bill-pay screen, passing the user key as
 * KEY_userKey. While the activity's online flag is false, a no-connection toast is shown instead.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class BillPayHistoryItemClickListener
    implements AdapterView.OnItemClickListener {
final NewRequestBillPayActivity activity;

BillPayHistoryItemClickListener(NewRequestBillPayActivity paramNewRequestBillPayActivity) {
this.activity = paramNewRequestBillPayActivity;
}

@Override
public void onItemClick(AdapterView parent, View view, int position, long id)
{
// The flag is read at tap time, not when the listener is built.
if (activity.online)
{
// Position 0 opens HistoryFlexiActivity, 1 HistorySMSActivity, 2 HistoryCardActivity and 3
// HistoryBillActivity; any higher position does nothing.
if (position == 0)
{
Intent intent = new Intent(activity, HistoryFlexiActivity.class);
intent.putExtra("KEY_userKey", activity.userKey);
activity.startActivity(intent);
return;
}
if (position == 1)
{
Intent intent = new Intent(activity, HistorySMSActivity.class);
intent.putExtra("KEY_userKey", activity.userKey);
activity.startActivity(intent);
return;
}
if (position == 2)
{
Intent intent = new Intent(activity, HistoryCardActivity.class);
intent.putExtra("KEY_userKey", activity.userKey);
activity.startActivity(intent);
return;
}
if (position == 3)
{
Intent intent = new Intent(activity, HistoryBillActivity.class);
intent.putExtra("KEY_userKey", activity.userKey);
activity.startActivity(intent);
}
}
else
{
Toast.makeText(activity.getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
}
}

}
