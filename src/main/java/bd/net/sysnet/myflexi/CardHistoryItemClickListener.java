package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Opens one history screen per position while online: 0 flexi, 1 SMS, 2 card, 3 bill; others do
 * nothing.
 */
class CardHistoryItemClickListener
    implements AdapterView.OnItemClickListener {
final NewRequestCardActivity activity;

CardHistoryItemClickListener(NewRequestCardActivity paramNewRequestCardActivity) {
this.activity = paramNewRequestCardActivity;
}

@Override
public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
{
// Offline taps open nothing and only show a toast.
if (activity.online)
{
if (paramInt == 0)
{
Intent localIntent1 = new Intent(activity, HistoryFlexiActivity.class);
localIntent1.putExtra("KEY_userKey", activity.userKey);
activity.startActivity(localIntent1);
return;
}
if (paramInt == 1)
{
Intent localIntent2 = new Intent(activity, HistorySMSActivity.class);
localIntent2.putExtra("KEY_userKey", activity.userKey);
activity.startActivity(localIntent2);
return;
}
if (paramInt == 2)
{
Intent localIntent3 = new Intent(activity, HistoryCardActivity.class);
localIntent3.putExtra("KEY_userKey", activity.userKey);
activity.startActivity(localIntent3);
return;
}
if (paramInt == 3)
{
Intent localIntent4 = new Intent(activity, HistoryBillActivity.class);
localIntent4.putExtra("KEY_userKey", activity.userKey);
activity.startActivity(localIntent4);
}
}
else
{
Toast.makeText(activity.getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
}
}

}
