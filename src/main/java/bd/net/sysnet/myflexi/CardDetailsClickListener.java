/*
 * Opens a modal dialog showing one purchased card's details when a list item is clicked. It fills
 * seven text views from parallel arrays on historyListener.activity, all read at the clicked
 * position. Cancelling is turned off, so the close button, wired to DialogCloseListener, is how
 * the dialog goes away.
 */
package bd.net.sysnet.myflexi;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

class CardDetailsClickListener implements OnItemClickCallback {

    final CardHistoryResponseListener historyListener;
    CardDetailsClickListener(CardHistoryResponseListener historyListener){
        super();
        this.historyListener = historyListener;
    }

    @Override
    public void onItemClick(View view, int position) {

        // The dialog is built on the history activity, so it appears over that screen.
        final Dialog dialog = new Dialog(historyListener.activity);

        // Must run before setContentView below, because Android rejects window feature requests
        // once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_details_card);

        historyListener.activity.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // With cancelling off, back presses and taps outside leave the dialog open.
        dialog.setCancelable(false);

        dialog.show();



        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes first keeps every window setting except the size assigned
        // below.
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height follows the layout's content instead of filling the screen.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView tv_info_operator = (TextView) dialog.findViewById(R.id.tv_card_operator);
        TextView tv_info_amount = (TextView) dialog.findViewById(R.id.tv_card_amount);
        TextView tv_info_serial = (TextView) dialog.findViewById(R.id.tv_card_serial);
        TextView tv_info_pin = (TextView) dialog.findViewById(R.id.tv_card_pin);
        TextView tv_info_bDate = (TextView) dialog.findViewById(R.id.tv_card_buy_date);
        TextView tv_info_eDate = (TextView) dialog.findViewById(R.id.tv_card_ex_date);
        TextView tv_info_ip = (TextView) dialog.findViewById(R.id.tv_card_ip);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_card_close);

        // position indexes the arrays filled in CardHistoryResponseListener; a stale position past
        // their length throws.
        tv_info_operator.setText(historyListener.activity.titles[position]);
        tv_info_amount.setText(historyListener.activity.amounts[position]);
        tv_info_serial.setText(historyListener.activity.serials[position]);
        tv_info_pin.setText(historyListener.activity.pins[position]);
        tv_info_bDate.setText(historyListener.activity.dateUpdates[position]);
        tv_info_eDate.setText(historyListener.activity.expDates[position]);
        tv_info_ip.setText(historyListener.activity.ips[position]);

        // The close listener gets this dialog so it can dismiss exactly the one just shown.
        dialogButton.setOnClickListener(new DialogCloseListener(this,dialog));

    }
}
