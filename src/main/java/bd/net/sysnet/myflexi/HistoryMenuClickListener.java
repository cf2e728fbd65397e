/*
 * Routes taps on SecondActivity's history menu to a history screen by row: 0 flexi, 1 SMS, 2 card,
 * 3 bill. Each screen gets the user key. While the activity reports being offline nothing opens,
 * and a toast says there is no connection instead.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class HistoryMenuClickListener implements AdapterView.OnItemClickListener {

    final SecondActivity activity;

    HistoryMenuClickListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id) {

        // The connection check comes first, so when offline a tap on any row, even one past 3,
        // shows the toast.
        if(activity.isOnline) {

            if (position == 0) {
                // Each screen gets the user key under KEY_userKey, the same extra name that the
                // login flow uses when it opens SecondActivity.
                Intent historyIntent = new Intent(activity, HistoryFlexiActivity.class);
                historyIntent.putExtra("KEY_userKey", activity.userKey);
                activity.startActivity(historyIntent);

            } else if (position == 1) {
                Intent historyIntent = new Intent(activity, HistorySMSActivity.class);
                historyIntent.putExtra("KEY_userKey", activity.userKey);
                activity.startActivity(historyIntent);

            } else if (position == 2) {
                Intent historyIntent = new Intent(activity, HistoryCardActivity.class);
                historyIntent.putExtra("KEY_userKey", activity.userKey);
                activity.startActivity(historyIntent);

            } else if (position == 3) {
                Intent historyIntent = new Intent(activity, HistoryBillActivity.class);
                historyIntent.putExtra("KEY_userKey", activity.userKey);
                // When online, positions above 3 are ignored.
                activity.startActivity(historyIntent);
            }
        }else {
            Toast.makeText(activity.getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
        }
    }
}
