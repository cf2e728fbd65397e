/*
 * Item click handler for a SecondActivity list in which only the first row reacts. When the
 * activity is online, that row opens HistoryFlexiActivity with the user key; otherwise a toast
 * says there is no connection.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class FlexiHistoryClickListener implements AdapterView.OnItemClickListener {

    final SecondActivity activity;

    FlexiHistoryClickListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id) {

        // Taps on any other position do nothing.
        if(position == 0) {
            if (activity.isOnline) {
                Intent historyIntent = new Intent(activity, HistoryFlexiActivity.class);
                historyIntent.putExtra("KEY_userKey", activity.userKey);
                activity.startActivity(historyIntent);
            } else {
                Toast.makeText(activity.getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
