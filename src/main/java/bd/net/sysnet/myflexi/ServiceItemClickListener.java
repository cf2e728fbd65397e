/*
 * Opens the request screen that matches a tapped service tile, but only when that service is
 * enabled. serviceFlags, serviceIds and serviceNames of NewRequestFlActivity are read at the same
 * position, so they must stay index-aligned. Each started screen gets the user key, service id and
 * service name, and the current activity finishes so it does not stay on the back stack.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ServiceItemClickListener implements OnItemClickCallback
{
    final NewRequestFlActivity activity;

    ServiceItemClickListener(NewRequestFlActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position)
    {
        // A flag of zero or below marks the service as disabled, and only a short toast with its
        // name is shown.
        if(activity.serviceFlags[position] > 0) {
            int serviceId = activity.serviceIds[position];
            String serviceName = activity.serviceNames[position];

            // Ids 1, 2 and 4 open the SMS, card and bill-pay screens; any other id, such as 3,
            // reopens NewRequestFlActivity with the new service id and name.
            if (serviceId == 1) {
                Intent intent = new Intent(activity, NewRequestSmsActivity.class);
                intent.putExtra("KEY_userKey", activity.userKey);
                intent.putExtra("KEY_serviceId", serviceId);
                intent.putExtra("KEY_serviceName", serviceName);
                activity.startActivity(intent);
                activity.finish();
            } else if (serviceId == 2) {
                Intent intent = new Intent(activity, NewRequestCardActivity.class);
                intent.putExtra("KEY_userKey", activity.userKey);
                intent.putExtra("KEY_serviceId", serviceId);
                intent.putExtra("KEY_serviceName", serviceName);
                activity.startActivity(intent);
                activity.finish();
            } else if (serviceId == 4) {
                Intent intent = new Intent(activity, NewRequestBillPayActivity.class);
                intent.putExtra("KEY_userKey", activity.userKey);
                intent.putExtra("KEY_serviceId", serviceId);
                intent.putExtra("KEY_serviceName", serviceName);
                activity.startActivity(intent);
                activity.finish();
            } else {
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
            Toast.makeText(activity.getApplicationContext(), activity.serviceNames[position]+" is disabled.", Toast.LENGTH_SHORT).show();
        }
    }
}
