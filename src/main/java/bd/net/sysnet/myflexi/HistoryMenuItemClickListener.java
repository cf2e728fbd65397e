package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class HistoryMenuItemClickListener implements AdapterView.OnItemClickListener {
    final PasswordActivity activity;

    HistoryMenuItemClickListener(PasswordActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        if (activity.isOnline) {


                // Positions 0 to 3 open the flexi, SMS, card and bill history screens in that
                // order, and any other position does nothing, so the list's item order must match
                // these branches.
                if (position == 0) {
                    Intent i = new Intent(activity, HistoryFlexiActivity.class);
                    i.putExtra("KEY_userKey", activity.userKey);
                    activity.startActivity(i);
                } else if (position == 1) {
                    Intent i = new Intent(activity, HistorySMSActivity.class);
                    i.putExtra("KEY_userKey", activity.userKey);
                    activity.startActivity(i);
                } else if (position == 2) {
                    Intent i = new Intent(activity, HistoryCardActivity.class);
                    i.putExtra("KEY_userKey", activity.userKey);
                    activity.startActivity(i);
                } else if (position == 3) {
                    Intent i = new Intent(activity, HistoryBillActivity.class);
                    i.putExtra("KEY_userKey", activity.userKey);
                    activity.startActivity(i);
                }


        } else {
            Toast.makeText(activity.getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
        }
    }
}
