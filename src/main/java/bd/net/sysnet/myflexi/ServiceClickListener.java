/*
 * Opens the request screen for the tapped service tile in SecondActivity, using three parallel
 * arrays on the activity indexed by tile position: levels, ids and names. A level above 0 means
 * the service is enabled. The service id picks the screen: 1 SMS, 2 card, 4 bill pay, and every
 * other id the flexi screen. Disabled tiles only show a short toast.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ServiceClickListener implements OnItemClickCallback {

    final SecondActivity activity;

    ServiceClickListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int p) {

        // p must be a valid index into all three arrays, e.g. tile 2 reads serviceLevels[2],
        // serviceIds[2] and serviceNames[2].
        if(activity.serviceLevels[p] > 0) {

            final int serviceId = activity.serviceIds[p];
            final String title = activity.serviceNames[p];

            if (serviceId == 1) {
                Intent serviceIntent = new Intent(activity, NewRequestSmsActivity.class);
                serviceIntent.putExtra("KEY_userKey", activity.userKey);
                serviceIntent.putExtra("KEY_serviceId", serviceId);
                serviceIntent.putExtra("KEY_serviceName", title);
                activity.startActivity(serviceIntent);
            } else if (serviceId == 2) {
                Intent serviceIntent = new Intent(activity, NewRequestCardActivity.class);
                serviceIntent.putExtra("KEY_userKey", activity.userKey);
                serviceIntent.putExtra("KEY_serviceId", serviceId);
                serviceIntent.putExtra("KEY_serviceName", title);
                activity.startActivity(serviceIntent);
            } else if (serviceId == 4) {
                Intent serviceIntent = new Intent(activity, NewRequestBillPayActivity.class);
                serviceIntent.putExtra("KEY_userKey", activity.userKey);
                serviceIntent.putExtra("KEY_serviceId", serviceId);
                serviceIntent.putExtra("KEY_serviceName", title);
                activity.startActivity(serviceIntent);
            } else {
                Intent serviceIntent = new Intent(activity, NewRequestFlActivity.class);
                serviceIntent.putExtra("KEY_userKey", activity.userKey);
                serviceIntent.putExtra("KEY_serviceId", serviceId);
                serviceIntent.putExtra("KEY_serviceName", title);
                activity.startActivity(serviceIntent);
            }

        }else {

            Toast.makeText(activity.getApplicationContext(),activity.serviceNames[p]+" is disabled.",Toast.LENGTH_SHORT).show();
        }
    }
}
