/*
 * Opens a history screen from ProfileActivity's history menu and hands over the user key. This
 * happens only while the activity reports it is online; otherwise a toast explains why nothing
 * opened.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ProfileHistoryMenuClickListener
        implements AdapterView.OnItemClickListener {

    final ProfileActivity activity;

    ProfileHistoryMenuClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (activity.online) {
            // The mapping is 0 to HistoryFlexiActivity, 1 to HistorySMSActivity, 2 to
            // HistoryCardActivity and 3 to HistoryBillActivity. A position such as 4 matches no
            // branch and opens nothing.
            if (position == 0) {

                Intent profileIntent = new Intent(activity, HistoryFlexiActivity.class);
                // The key travels as the extra KEY_userKey. ProfileActivity is not finished, so
                // back from the history screen returns to it.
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
            // Offline taps never start a screen, whatever their position.
            Toast.makeText(activity.getApplicationContext(),
                    "No Internet Connection.",
                    Toast.LENGTH_LONG).show();
        }
    }
}
