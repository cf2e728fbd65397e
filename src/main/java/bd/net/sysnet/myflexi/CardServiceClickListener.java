package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Switches to the form for the tapped service and finishes this screen.
 */
class CardServiceClickListener
    implements OnItemClickCallback {
final NewRequestCardActivity activity;

CardServiceClickListener(NewRequestCardActivity paramNewRequestCardActivity) {
this.activity = paramNewRequestCardActivity;
}

@Override
public void onItemClick(View paramView, int paramInt)
{
// A type of zero or less marks the service disabled; ids, names and types share one index order.
if (activity.types[paramInt] > 0)
{
int i = activity.ids[paramInt];
String str = activity.names[paramInt];
// Ids 1, 2 and 4 have their own screens; any other id opens the flexi form.
if (i == 1)
{
Intent localIntent3 = new Intent(activity, NewRequestSmsActivity.class);
localIntent3.putExtra("KEY_userKey", activity.userKey);
localIntent3.putExtra("KEY_serviceId", i);
localIntent3.putExtra("KEY_serviceName", str);
activity.startActivity(localIntent3);
activity.finish();
}
else if (i == 2)
{
Intent localIntent2 = new Intent(activity, NewRequestCardActivity.class);
localIntent2.putExtra("KEY_userKey", activity.userKey);
localIntent2.putExtra("KEY_serviceId", i);
localIntent2.putExtra("KEY_serviceName", str);
activity.startActivity(localIntent2);
activity.finish();
}
else if (i == 4)
{
Intent localIntent1 = new Intent(activity, NewRequestBillPayActivity.class);
localIntent1.putExtra("KEY_userKey", activity.userKey);
localIntent1.putExtra("KEY_serviceId", i);
localIntent1.putExtra("KEY_serviceName", str);
activity.startActivity(localIntent1);
activity.finish();
}
else
{
Intent localIntent4 = new Intent(activity, NewRequestFlActivity.class);
localIntent4.putExtra("KEY_userKey", activity.userKey);
localIntent4.putExtra("KEY_serviceId", i);
localIntent4.putExtra("KEY_serviceName", str);
activity.startActivity(localIntent4);
activity.finish();
}
}
else
{
Toast.makeText(activity.getApplicationContext(), activity.names[paramInt] + " is disabled.", Toast.LENGTH_SHORT).show();
}
}

}
