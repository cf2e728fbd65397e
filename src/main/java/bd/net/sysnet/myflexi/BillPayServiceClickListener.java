/*
 * Switches to another service screen when an item in the activity's service list is tapped,
 * reading the index-aligned arrays types, ids and names at the tapped position. An enabled item
 * starts the request screen for its id with the user key, service id and service name as extras,
 * then finishes this activity.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class BillPayServiceClickListener
    implements OnItemClickCallback {
final NewRequestBillPayActivity activity;

BillPayServiceClickListener(NewRequestBillPayActivity paramNewRequestBillPayActivity) {
this.activity = paramNewRequestBillPayActivity;
}

@Override
public void onItemClick(View view, int position)
{
// A type of zero or less marks the service disabled, so only a toast with its name is shown.
if (activity.types[position] > 0)
{
int serviceId = activity.ids[position];
String serviceName = activity.names[position];
// Ids 1, 2 and 4 pick NewRequestSmsActivity, NewRequestCardActivity and NewRequestBillPayActivity;
// every other id, 3 included, goes to NewRequestFlActivity.
if (serviceId == 1)
{
Intent intent = new Intent(activity, NewRequestSmsActivity.class);
intent.putExtra("KEY_userKey", activity.userKey);
intent.putExtra("KEY_serviceId", serviceId);
intent.putExtra("KEY_serviceName", serviceName);
activity.startActivity(intent);
activity.finish();
}
else if (serviceId == 2)
{
Intent intent = new Intent(activity, NewRequestCardActivity.class);
intent.putExtra("KEY_userKey", activity.userKey);
intent.putExtra("KEY_serviceId", serviceId);
intent.putExtra("KEY_serviceName", serviceName);
activity.startActivity(intent);
activity.finish();
}
else if (serviceId == 4)
{
Intent intent = new Intent(activity, NewRequestBillPayActivity.class);
intent.putExtra("KEY_userKey", activity.userKey);
intent.putExtra("KEY_serviceId", serviceId);
intent.putExtra("KEY_serviceName", serviceName);
activity.startActivity(intent);
activity.finish();
}
else
{
Intent intent = new Intent(activity, NewRequestFlActivity.class);
intent.putExtra("KEY_userKey", activity.userKey);
intent.putExtra("KEY_serviceId", serviceId);
intent.putExtra("KEY_serviceName", serviceName);
activity.startActivity(intent);
activity.finish();
}
}
else
{
Toast.makeText(activity.getApplicationContext(), activity.names[position] + " is disabled.", Toast.LENGTH_SHORT).show();
}
}

}
