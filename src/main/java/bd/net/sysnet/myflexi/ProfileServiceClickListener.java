/*
 * Routes a tap on a service tile in ProfileActivity to that service's request screen, reading the
 * parallel arrays levels2, ids2 and names2 at the tapped position. A level above zero opens the
 * screen chosen by the service id, passing the user key, id and name, and then finishes
 * ProfileActivity. Otherwise a short toast reports the service as disabled.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ProfileServiceClickListener
        implements OnItemClickCallback {

    final ProfileActivity activity;

    ProfileServiceClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {

        // The arrays must hold at least position + 1 entries each. A level of zero or less takes
        // the disabled branch.
        if (activity.levels2[position] > 0) {

            int serviceId = activity.ids2[position];
            String serviceName = activity.names2[position];

            // Id 1 leads to NewRequestSmsActivity, 2 to NewRequestCardActivity and 4 to
            // NewRequestBillPayActivity. Any other id, for example 3, goes to
            // NewRequestFlActivity.
            if (serviceId == 1) {

                Intent profileIntent = new Intent(activity, NewRequestSmsActivity.class);

                profileIntent.putExtra("KEY_userKey", activity.userKey);
                profileIntent.putExtra("KEY_serviceId", serviceId);
                profileIntent.putExtra("KEY_serviceName", serviceName);
                activity.startActivity(profileIntent);
                // Finishing ProfileActivity means pressing back on the new screen does not come
                // back here.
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
