/*
 * Array adapter for a grid menu that inflates or reuses a row per item, reads its LabelValue, and
 * styles the title text and icon background with a color and drawable chosen from the four menu
 * labels History, SMS, Prepaid and BillPay.
 */
package bd.net.sysnet.myflexi;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ReportGridAdapter extends ArrayAdapter {
    private Context context;
    /**
     * Replaced by the constructor argument, so this is the same list the base adapter holds.
     */
    private ArrayList items = new ArrayList();
    private int layoutId;
    /**
     * These hold the views of the last row bound; each getView call overwrites them, so they
     * reflect only the most recent row.
     */
    ImageView iconView;
    TextView titleView;

    public ReportGridAdapter(Context context, int layoutId, ArrayList items) {
        super(context, layoutId, items);
        // Constructor to initialise private members
        this.layoutId = layoutId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // initialise view
        View row = convertView;
        LabelValue item = null;
        // A recycled row is reused as is; inflation happens only when the list has no view to
        // recycle.
        if (row == null) {
            // The context must be an Activity to reach its inflater, otherwise the cast throws
            // ClassCastException.
            row = ((Activity) context).getLayoutInflater().inflate(layoutId, parent, false);
        }
        titleView = (TextView) row.findViewById(R.id.text1);
        iconView = (ImageView) row.findViewById(R.id.image1);
        // setup the view data
        item = (LabelValue) this.items.get(position);

        // labels are matched by reference against the literal menu names
        if (item.getValue() == "History") {
            titleView.setText(item.getValue());
            titleView.setTextColor(ContextCompat.getColor(context, R.color.history_color));
            iconView.setImageResource(R.drawable.history1);
            iconView.setBackgroundColor(ContextCompat.getColor(context, R.color.history_color));
        }else if (item.getValue() == "SMS") {
            titleView.setText(item.getValue());
            titleView.setTextColor(ContextCompat.getColor(context, R.color.sms_color));
            iconView.setImageResource(R.drawable.sms);
            iconView.setBackgroundColor(ContextCompat.getColor(context, R.color.sms_color));
        }else if (item.getValue() == "Prepaid") {
            titleView.setText(item.getValue());
            titleView.setTextColor(ContextCompat.getColor(context, R.color.prepaidcard_color));
            iconView.setImageResource(R.drawable.buycard);
            iconView.setBackgroundColor(ContextCompat.getColor(context, R.color.prepaidcard_color));
        }else if (item.getValue() == "BillPay") {
            titleView.setText(item.getValue());
            titleView.setTextColor(ContextCompat.getColor(context, R.color.billpay_color));
            iconView.setImageResource(R.drawable.billpay);
            iconView.setBackgroundColor(ContextCompat.getColor(context, R.color.billpay_color));
        }

        return row;
    }
}
