/*
 * Shows a details dialog for a tapped bill history row. The row position indexes parallel arrays
 * held by the HistoryResponseListener's activity, filling provider, area, account, amount, cost,
 * reference, date and IP fields, then mapping a numeric status to a label and color. The dialog
 * cannot be cancelled by the user, and its close button is wired to a DialogCloseClickListener
 * that dismisses it.
 */
package bd.net.sysnet.myflexi;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

class HistoryItemClickListener implements  OnItemClickCallback{
    /**
     * Gives access to the activity that holds the history arrays; only its activity field is read
     * here.
     */
    final HistoryResponseListener historyListener;

    HistoryItemClickListener(HistoryResponseListener hl) {
        historyListener = hl;
    }

    @Override
    public void onItemClick(View view, int position) {
        Dialog dialog = new Dialog(historyListener.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_details_bill);

        historyListener.activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Back presses and outside taps do not close the dialog, leaving the close button wired
        // below as the way to dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        // The window attributes are copied after show() and only width and height are changed, so
        // the dialog spans the screen width and sizes its height to its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView tv_provider = (TextView) dialog.findViewById(R.id.tv_provider);
        TextView tv_area = (TextView) dialog.findViewById(R.id.tv_area);
        TextView tv_acc_name = (TextView) dialog.findViewById(R.id.tv_acc_name);
        TextView tv_acc_id = (TextView) dialog.findViewById(R.id.tv_acc_id);

        TextView tv_bill_amount = (TextView) dialog.findViewById(R.id.tv_bill_amount);
        TextView tv_bill_cost = (TextView) dialog.findViewById(R.id.tv_bill_cost);
        TextView tv_bill_status = (TextView) dialog.findViewById(R.id.tv_bill_status);
        TextView tv_bill_tid = (TextView) dialog.findViewById(R.id.tv_bill_tid);
        TextView tv_bill_no = (TextView) dialog.findViewById(R.id.tv_bill_no);
        TextView tv_bill_date = (TextView) dialog.findViewById(R.id.tv_bill_date);
        TextView tv_bill_ip = (TextView) dialog.findViewById(R.id.tv_bill_ip);

        Button btnOk = (Button) dialog.findViewById(R.id.btn_bill_close);

        // Every array is read at the same index, so they must be parallel and longer than
        // position; for example, position 2 reads titles[2], amounts[2] and ips[2], and a shorter
        // array throws ArrayIndexOutOfBoundsException.
        tv_provider.setText(historyListener.activity.titles[position]);
        tv_area.setText(historyListener.activity.acAreas[position]);
        tv_acc_name.setText(historyListener.activity.acTitles[position]);
        tv_acc_id.setText(historyListener.activity.receivers[position]);
        tv_bill_amount.setText(historyListener.activity.amounts[position]);
        tv_bill_cost.setText(historyListener.activity.costs[position]);
        tv_bill_tid.setText(historyListener.activity.refIds[position]);
        tv_bill_no.setText(historyListener.activity.refNumbers[position]);
        tv_bill_date.setText(historyListener.activity.lastUpdates[position]);
        tv_bill_ip.setText(historyListener.activity.ips[position]);
        // Codes run 0 Pending, 1 Process, 2 Failed, 3 Cancel, 4 Complete, each with its own color;
        // since the values differ, at most one branch runs, and any other code leaves the layout's
        // default status text and color. For example, statuses[position] equal to 3 shows Cancel
        // in canceled_color.
        if (historyListener.activity.statuses[position] == 0) {
            tv_bill_status.setText("Pending");
            tv_bill_status.setTextColor(ContextCompat.getColor(historyListener.activity, R.color.pending_color));
        }
        if (historyListener.activity.statuses[position] == 1) {
            tv_bill_status.setText("Process");
            tv_bill_status.setTextColor(ContextCompat.getColor(historyListener.activity, R.color.processed_color));
        }
        if (historyListener.activity.statuses[position] == 2) {
            tv_bill_status.setText("Failed");
            tv_bill_status.setTextColor(ContextCompat.getColor(historyListener.activity, R.color.failed_color));
        }
        if (historyListener.activity.statuses[position] == 3) {
            tv_bill_status.setText("Cancel");
            tv_bill_status.setTextColor(ContextCompat.getColor(historyListener.activity, R.color.canceled_color));
        }
        if (historyListener.activity.statuses[position] == 4) {
            tv_bill_status.setText("Complete");
            tv_bill_status.setTextColor(ContextCompat.getColor(historyListener.activity, R.color.completed_color));
        }


        // A new close listener is made per dialog, so each one dismisses only its own dialog.
        btnOk.setOnClickListener(new DialogCloseClickListener(this, dialog));

    }
}
