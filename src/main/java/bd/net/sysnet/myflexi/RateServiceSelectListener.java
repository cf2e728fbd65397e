/*
 * Handles taps in the rate screen's service list. It reads three parallel arrays on the activity
 * at the tapped position. A level above zero enables the service, and its id picks the request
 * screen to open. Every target gets KEY_userKey, KEY_serviceId and KEY_serviceName, and the rate
 * screen then finishes so Back does not return to it.
 */
package bd.net.sysnet.myflexi;

class RateServiceSelectListener implements bd.net.sysnet.myflexi.OnItemClickCallback {
    final bd.net.sysnet.myflexi.RateActivity activity;

    RateServiceSelectListener(bd.net.sysnet.myflexi.RateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.view.View view, int position) {
        // position must be a valid index into serviceLevels, serviceIds and serviceNames, which
        // must line up entry for entry. An index out of range throws here.
        if (activity.serviceLevels[position] > 0) {
            int serviceId = activity.serviceIds[position];
            String serviceName = activity.serviceNames[position];
            // Id 1 opens the SMS form, 2 the card form and 4 bill pay. Every other id, such as 3
            // or 8, falls through to the flexi form.
            if (serviceId == 1) {
                android.content.Intent intent = new android.content.Intent(activity, bd.net.sysnet.myflexi.NewRequestSmsActivity.class);
                intent.putExtra("KEY_userKey", activity.userKey);
                intent.putExtra("KEY_serviceId", serviceId);
                intent.putExtra("KEY_serviceName", serviceName);
                activity.startActivity(intent);
                activity.finish();
            } else if (serviceId == 2) {
                android.content.Intent intent = new android.content.Intent(activity, bd.net.sysnet.myflexi.NewRequestCardActivity.class);
                intent.putExtra("KEY_userKey", activity.userKey);
                intent.putExtra("KEY_serviceId", serviceId);
                intent.putExtra("KEY_serviceName", serviceName);
                activity.startActivity(intent);
                activity.finish();
            }
            else if (serviceId == 4) {
                android.content.Intent intent = new android.content.Intent(activity, bd.net.sysnet.myflexi.NewRequestBillPayActivity.class);
                intent.putExtra("KEY_userKey", activity.userKey);
                intent.putExtra("KEY_serviceId", serviceId);
                intent.putExtra("KEY_serviceName", serviceName);
                activity.startActivity(intent);
                activity.finish();
            } else {
                // This branch catches all ids not listed above, so a new service id lands here
                // unless it gets its own branch.
                android.content.Intent intent = new android.content.Intent(activity, bd.net.sysnet.myflexi.NewRequestFlActivity.class);
                intent.putExtra("KEY_userKey", activity.userKey);
                intent.putExtra("KEY_serviceId", serviceId);
                intent.putExtra("KEY_serviceName", serviceName);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            // A level of 0 or below shows a short toast such as "SMS is disabled." and stays on
            // this screen without finishing.
            android.widget.Toast.makeText(activity.getApplicationContext(), activity.serviceNames[position] + " is disabled.", android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
