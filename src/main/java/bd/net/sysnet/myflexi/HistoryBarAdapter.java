/*
 * ArrayAdapter that inflates each row from the given layout and decorates only the row whose
 * TextValue reads "History" with its title, colour and icon. Rows are inflated with the Activity's
 * inflater, so the context passed in must be an Activity.
 */
package bd.net.sysnet.myflexi;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class HistoryBarAdapter extends ArrayAdapter {

    /**
     * These hold only the most recently bound row's views and are reassigned on every getView
     * call.
     */
    ImageView iconView;
    TextView titleText;
    private ArrayList items = new ArrayList();
    private int layoutId;
    private Context context;


    public HistoryBarAdapter(Context context, int layoutId, ArrayList items) {

        super(context, layoutId, items);

        this.layoutId = layoutId;
        this.context = context;
        this.items=items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            // The cast throws ClassCastException if the adapter was built with a context that is
            // not an Activity.
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            convertView = layoutInflater.inflate(layoutId, parent, false);

        }

            titleText = (TextView) convertView.findViewById(R.id.text1);

            iconView = (ImageView) convertView.findViewById(R.id.image1);

            // Items must be TextValue objects; the position indexes the same list that was passed
            // to the superclass.
            String titleStr = ((TextValue)items.get(position)).getValue();

            // Other titles get no text, colour or icon set here.
            if("History".equals(titleStr)) {

                titleText.setText(titleStr);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.history_color));
                iconView.setImageResource(R.drawable.history1);
                iconView.setBackgroundColor(ContextCompat.getColor(context, R.color.history_color));

            }

            return convertView;

    }

}
