package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class PasswordServiceClickListener implements OnItemClickCallback {
    final PasswordActivity activity;

    PasswordServiceClickListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only a positive type counts as enabled; a type of 0 or below leads to the "is disabled."
        // toast.
        if (activity.serviceTypes[position] > 0) {

            int sId = activity.serviceIds[position];
            String sName = activity.serviceNames[position];
            // Id 1 opens the SMS form, 2 the card form, 4 bill pay, and every other id, such as 3,
            // NewRequestFlActivity; each screen receives userKey, serviceId and serviceName.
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
