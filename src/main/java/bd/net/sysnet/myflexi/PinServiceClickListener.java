/*
 * Routes a tap on a service item to that service's request screen. It uses the activity's parallel
 * arrays levels2, ids2 and names2, all indexed by position. An enabled item (level above zero)
 * opens the screen for its service id, passing the user key, id and name as extras, and then
 * finishes PinActivity. A disabled item only shows a short toast.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class PinServiceClickListener
        implements OnItemClickCallback {

    final PinActivity activity;

    PinServiceClickListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {

        // All three arrays must hold at least position + 1 entries. A level of 0 or below counts
        // as disabled.
        if (activity.levels2[position] > 0) {

            int serviceId = activity.ids2[position];
            String serviceName = activity.names2[position];

            // Id 1 opens NewRequestSmsActivity, 2 opens NewRequestCardActivity and 4 opens
            // NewRequestBillPayActivity. Every other id, such as 3 or 5, falls through to
            // NewRequestFlActivity.
            if (serviceId == 1) {

                Intent profileIntent = new Intent(activity, NewRequestSmsActivity.class);

                profileIntent.putExtra("KEY_userKey", activity.userKey);
                profileIntent.putExtra("KEY_serviceId", serviceId);
                profileIntent.putExtra("KEY_serviceName", serviceName);
                activity.startActivity(profileIntent);
                // Finishing removes PinActivity, so pressing back on the new screen does not
                // return here.
                activity.finish();

            } else if (serviceId == 2) {

                Intent profileIntent = new Intent(activity, NewRequestCardActivity.class);

                profileIntent.putExtra("KEY_userKey", activity.userKey);
                profileIntent.putExtra("KEY_serviceId", serviceId);
                profileIntent.putExtra("KEY_serviceName", serviceName);
                activity.startActivity(profileIntent);
                activity.finish();
            } else if (serviceId == 4) {

                Intent profileIntent = new Intent(activity, NewRequestBillPayActivity.class);

                profileIntent.putExtra("KEY_userKey", activity.userKey);
                profileIntent.putExtra("KEY_serviceId", serviceId);
                profileIntent.putExtra("KEY_serviceName", serviceName);
                activity.startActivity(profileIntent);
                activity.finish();
            } else {

                Intent profileIntent = new Intent(activity, NewRequestFlActivity.class);

                profileIntent.putExtra("KEY_userKey", activity.userKey);
                profileIntent.putExtra("KEY_serviceId", serviceId);
                profileIntent.putExtra("KEY_serviceName", serviceName);
                activity.startActivity(profileIntent);
                activity.finish();

            }

        } else {

            Toast.makeText(activity.getApplicationContext(),
                    activity.names2[position] + " is disabled.", Toast.LENGTH_SHORT).show();
        }
    }
}
