package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class NewRequestServiceClickListener implements OnItemClickCallback {
    final NewRequestSmsActivity activity;
    NewRequestServiceClickListener(NewRequestSmsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(View view, int position) {
        // A type of zero or below marks the service as disabled; for example, type 0 at position 2
        // shows "<name> is disabled." and the user stays on this screen.
        if (activity.serviceTypes[position] > 0) {
            int sId = activity.serviceIds[position];
            String sName = activity.serviceNames[position];
            if (sId == 1) {
                Intent i = new Intent(activity, NewRequestSmsActivity.class);
                i.putExtra("KEY_userKey", activity.userKey);
                i.putExtra("KEY_serviceId", sId);
                i.putExtra("KEY_serviceName", sName);
                activity.startActivity(i);
                activity.finish();
            } else if (sId == 2) {
                Intent i = new Intent(activity, NewRequestCardActivity.class);
                i.putExtra("KEY_userKey", activity.userKey);
                i.putExtra("KEY_serviceId", sId);
                i.putExtra("KEY_serviceName", sName);
                activity.startActivity(i);
                activity.finish();
            } else if (sId == 4) {
                Intent i = new Intent(activity, NewRequestBillPayActivity.class);
                i.putExtra("KEY_userKey", activity.userKey);
                i.putExtra("KEY_serviceId", sId);
                i.putExtra("KEY_serviceName", sName);
                activity.startActivity(i);
                activity.finish();
            } else {
                Intent i = new Intent(activity, NewRequestFlActivity.class);
                i.putExtra("KEY_userKey", activity.userKey);
                i.putExtra("KEY_serviceId", sId);
                i.putExtra("KEY_serviceName", sName);
                activity.startActivity(i);
                activity.finish();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.serviceNames[position] + " is disabled.", Toast.LENGTH_SHORT).show();

        }
    }
}
