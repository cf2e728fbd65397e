/*
 * Opens a history screen from PinActivity's history menu and passes along the user key. This
 * happens only while the activity reports it is online; otherwise a toast is shown.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class PinHistoryMenuClickListener
        implements AdapterView.OnItemClickListener {

    final PinActivity activity;

    PinHistoryMenuClickListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        if (activity.online) {
            // Position maps to a screen: 0 opens HistoryFlexiActivity, 1 HistorySMSActivity, 2
            // HistoryCardActivity and 3 HistoryBillActivity. Any other position, such as 4, opens
            // nothing.
            if (position == 0) {

                Intent profileIntent = new Intent(activity, HistoryFlexiActivity.class);
                // Every target receives the user key under the extra KEY_userKey. PinActivity is
                // not finished, so back returns to it.
                profileIntent.putExtra("KEY_userKey", activity.userKey);
                activity.startActivity(profileIntent);

            } else if (position == 1) {

                Intent myIntent = new Intent(activity, HistorySMSActivity.class);
                myIntent.putExtra("KEY_userKey", activity.userKey);
                activity.startActivity(myIntent);

            } else if (position == 2) {

                Intent myIntent = new Intent(activity, HistoryCardActivity.class);
                myIntent.putExtra("KEY_userKey", activity.userKey);
                activity.startActivity(myIntent);

            }  else if (position == 3) {

                Intent myIntent = new Intent(activity, HistoryBillActivity.class);
                myIntent.putExtra("KEY_userKey", activity.userKey);
                activity.startActivity(myIntent);

            }

        } else {
            // When offline, a tap opens nothing, whatever its position.
            Toast.makeText(activity.getApplicationContext(),
                    "No Internet Connection.",
                    Toast.LENGTH_LONG).show();
        }
    }
}
