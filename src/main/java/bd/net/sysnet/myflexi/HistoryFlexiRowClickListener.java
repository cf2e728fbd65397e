/*
 * Builds and shows a details dialog when a flexi history row is tapped. The row position indexes
 * the parallel arrays that HistoryFlexiResponseListener filled on the activity, reached through
 * the stored parent listener. The service title comes from the activity's database helper, the
 * type label from a fixed serviceId/type table, and the status text and colour from the status
 * code. The dialog is not cancelable, so it closes only through the DetailsCloseListener attached
 * to its close button.
 */
package bd.net.sysnet.myflexi;

import android.app.Dialog;
import android.database.Cursor;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

//**************************** Recyclerview Listener ********************************
class HistoryFlexiRowClickListener implements OnItemClickCallback {
    final HistoryFlexiResponseListener parent;

    HistoryFlexiRowClickListener(HistoryFlexiResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(View v, int position) {
        // position has to be within the arrays' length. The response loop stored these values at
        // the same index, so all fields describe one transaction.
        final int serviceId = this.parent.activity.historyServiceIds[position];
        // type arrives from JSON as a String and is parsed here. A non-numeric value throws
        // NumberFormatException out of the click handler.
        final int type = Integer.parseInt(this.parent.activity.historyTypes[position]);
        String title = "";

        // Only the first column is read. When several rows match, the loop overwrites title so the
        // last one wins, and with no rows title stays empty.
        final Cursor res = this.parent.activity.databaseHelper.queryServiceTitles(String.valueOf(serviceId));

        if (res.getCount() > 0) {
            while (res.moveToNext()) {
                title = res.getString(0);
            }
        }
        // The cursor is closed right after reading, so it is not held while the dialog is open.
        res.close();

        final Dialog dialog = new Dialog(this.parent.activity);

        // Without title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to come before setContentView, because Android throws if a
        // window feature is requested after content is added.
        dialog.setContentView(R.layout.dialog_details_flexi);
        this.parent.activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Back presses and outside taps do not close the dialog; only the close button wired below
        // does.
        dialog.setCancelable(false);

        // show dialog on screen
        dialog.show();

        // set layout width height
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The attributes are adjusted after show(), starting from the window's current values, so
        // the dialog spans the full screen width while its height wraps the content.
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        final TextView serviceTv = (TextView) dialog.findViewById(R.id.tv_service);
        final TextView numberTv = (TextView) dialog.findViewById(R.id.tv_number);
        final TextView amountTv = (TextView) dialog.findViewById(R.id.tv_amount);
        final TextView typeTv = (TextView) dialog.findViewById(R.id.tv_type);
        final TextView costTv = (TextView) dialog.findViewById(R.id.tv_cost);
        final TextView statusTv = (TextView) dialog.findViewById(R.id.tv_status);
        final TextView dateTv = (TextView) dialog.findViewById(R.id.tv_date);
        final TextView tidTv = (TextView) dialog.findViewById(R.id.tv_tid);
        final TextView ipTv = (TextView) dialog.findViewById(R.id.tv_ip);

        // The close button is looked up in the dialog's own layout and wired at the end of this
        // method.
        final Button close = (Button) dialog.findViewById(R.id.btn_close);

        // label of the request type, depending on the service
        final String typeName = (serviceId == 8 && type == 1) ? "Prepaid" :
                (serviceId == 8 && type == 2) ? "Postpaid" :
                        (serviceId == 32 && type == 1) ? "CashIn" :
                                (serviceId == 32 && type == 2) ? "CashOut" :
                                        (serviceId == 64 && type == 1) ? "CashIn" :
                                                (serviceId == 64 && type == 2) ? "CashOut" :
                                                        (serviceId == 128 && type == 1) ? "FSIBL" :
                                                                (serviceId == 128 && type == 2) ? "BCBL" :
                                                                        (serviceId == 128 && type == 3) ? "JBL" :
                                                                                (serviceId == 128 && type == 4) ? "RBL" :
                                                                                        (serviceId == 256 && type == 1) ? "DBBL" :
                                                                                                (serviceId == 256 && type == 2) ? "mCash" :
                                                                                                        (serviceId == 256 && type == 3) ? "UCash" :
                                                                                                                (serviceId == 256 && type == 4) ? "MYCash" :
                                                                                                                        (serviceId == 256 && type == 5) ? "IFIC" :
                                                                                                                                (serviceId == 256 && type == 6) ? "OK Banking" :
                                                                                                                                "";

        // When the database has no title for the service, the header reads just " Request
        // Details".
        serviceTv.setText(title + " Request Details");
        numberTv.setText(this.parent.activity.historyNumbers[position]);
        amountTv.setText(this.parent.activity.historyAmounts[position]);
        // typeName comes from the chain above, which must match both serviceId and type. For
        // example, serviceId 8 with type 2 gives "Postpaid", and serviceId 256 with type 5 gives
        // "IFIC". Any other pair, such as serviceId 8 with type 3, gives an empty label.
        typeTv.setText(typeName);
        costTv.setText(this.parent.activity.historyCosts[position]);
        dateTv.setText(this.parent.activity.historyLastUpdates[position]);
        tidTv.setText(this.parent.activity.historyTransactionIds[position]);
        ipTv.setText(this.parent.activity.historyIps[position]);

        // Status codes 0 to 4 each set their own text and colour. The checks are separate ifs, but
        // one code can match only one of them. Any other code leaves the TextView as the layout
        // defines it.
        if (this.parent.activity.historyStatuses[position] == 0) {
            statusTv.setText("Pending");
            statusTv.setTextColor(ContextCompat.getColor(this.parent.activity, R.color.pending_color));
        }

        if (this.parent.activity.historyStatuses[position] == 1) {
            statusTv.setText("Process");
            statusTv.setTextColor(ContextCompat.getColor(this.parent.activity, R.color.processed_color));
        }

        if (this.parent.activity.historyStatuses[position] == 2) {
            statusTv.setText("Failed");
            statusTv.setTextColor(ContextCompat.getColor(this.parent.activity, R.color.failed_color));
        }

        if (this.parent.activity.historyStatuses[position] == 3) {
            statusTv.setText("Cancel");
            statusTv.setTextColor(ContextCompat.getColor(this.parent.activity, R.color.canceled_color));
        }

        if (this.parent.activity.historyStatuses[position] == 4) {
            statusTv.setText("Complete");
            statusTv.setTextColor(ContextCompat.getColor(this.parent.activity, R.color.completed_color));
        }

        // The close listener holds this dialog instance, so the button dismisses exactly the
        // dialog opened by this tap.
        close.setOnClickListener(new DetailsCloseListener(this, dialog));
    }
}
