/*
 * Routes taps on the history menu of NewRequestSmsActivity to one of four history screens, each
 * given the user key under "KEY_userKey". While the activity's isOnline flag is false, no screen
 * opens and a toast reports the missing connection.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class SmsHistoryMenuItemListener implements AdapterView.OnItemClickListener
{
    final NewRequestSmsActivity activity;

    SmsHistoryMenuItemListener(NewRequestSmsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The flag is read at tap time; this listener does not check the network itself.
        if(activity.isOnline) {
            // Positions 0 to 3 open HistoryFlexiActivity, HistorySMSActivity, HistoryCardActivity
            // and HistoryBillActivity in that order; other positions do nothing.
            if (position == 0) {
                Intent intent = new Intent(activity, HistoryFlexiActivity.class);
                intent.putExtra("KEY_userKey", activity.userKey);
                // Started without flags and without finishing, so Back returns to the SMS screen.
                activity.startActivity(intent);
            } else if (position == 1) {
                Intent intent = new Intent(activity, HistorySMSActivity.class);
                intent.putExtra("KEY_userKey", activity.userKey);
                activity.startActivity(intent);
            } else if (position == 2) {
                Intent intent = new Intent(activity, HistoryCardActivity.class);
                intent.putExtra("KEY_userKey", activity.userKey);
                activity.startActivity(intent);
            } else if (position == 3) {
                Intent intent = new Intent(activity, HistoryBillActivity.class);
                intent.putExtra("KEY_userKey", activity.userKey);
                activity.startActivity(intent);
            }
        }
        else {
            Toast.makeText(activity.getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
        }
    }
}
