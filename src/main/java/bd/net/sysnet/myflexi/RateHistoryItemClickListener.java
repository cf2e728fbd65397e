/*
 * Sends a tap on the rate screen's history list to one of four history screens, chosen by row
 * position. Positions 0 to 3 open the flexi, SMS, card and bill histories in that order, and any
 * other position does nothing. Each screen receives the user key as KEY_userKey. With isOnline
 * false, only a toast is shown.
 */
package bd.net.sysnet.myflexi;

class RateHistoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final bd.net.sysnet.myflexi.RateActivity activity;

    RateHistoryItemClickListener(bd.net.sysnet.myflexi.RateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView parent, android.view.View view, int position, long id) {
        // isOnline is read as already set; nothing here checks the network again.
        if (activity.isOnline) {
            // No flags are set and the activity is not finished. The history screen is pushed on
            // top, so Back returns here.
            if (position == 0) {
                android.content.Intent intent = new android.content.Intent(activity, bd.net.sysnet.myflexi.HistoryFlexiActivity.class);
                intent.putExtra("KEY_userKey", activity.userKey);
                activity.startActivity(intent);
            } else if (position == 1) {
                android.content.Intent intent = new android.content.Intent(activity, bd.net.sysnet.myflexi.HistorySMSActivity.class);
                intent.putExtra("KEY_userKey", activity.userKey);
                activity.startActivity(intent);
            } else if (position == 2) {
                android.content.Intent intent = new android.content.Intent(activity, bd.net.sysnet.myflexi.HistoryCardActivity.class);
                intent.putExtra("KEY_userKey", activity.userKey);
                activity.startActivity(intent);
            } else if (position == 3) {
                android.content.Intent intent = new android.content.Intent(activity, bd.net.sysnet.myflexi.HistoryBillActivity.class);
                intent.putExtra("KEY_userKey", activity.userKey);
                activity.startActivity(intent);
            }
        } else {
            // Shown for every position while offline, even for positions with no target screen.
            android.widget.Toast.makeText(activity.getApplicationContext(), "No Internet Connection.", android.widget.Toast.LENGTH_LONG).show();
        }
    }
}
