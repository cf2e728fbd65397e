/*
 * RecyclerView adapter that shows SMS history entries. Each HistoryItem's number, cost and message
 * are written into a holder, and its integer status picks the label, the colours, the text size
 * and whether the time is shown. Holders come from the item_row_sms_history layout and look up
 * their views once, so binding only sets values.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class SmsHistoryAdapter extends RecyclerView.Adapter<SmsHistoryViewHolder>{

    /**
     * The constructor replaces this with the caller's list, which is used directly, so later
     * changes to it show after a notify call.
     */
    private ArrayList items = new ArrayList();

    private Context context;

    public SmsHistoryAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return (null != items ? items.size() : 0);
    }

    @Override
    public SmsHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SmsHistoryViewHolder holder, int position) {
        bindItem( holder,position );
    }

    public void bindItem(SmsHistoryViewHolder viewHolder, int position) {

        // The list must hold HistoryItem objects; any other type throws ClassCastException when
        // the row is bound.
        HistoryItem item = (HistoryItem) items.get(position);

        final String number = item.getNumber();
        final String cost = item.getCost();
        final String message = item.getMessage();
        final int status = item.getStatus();
        final String time = item.getTime();

        // Icon and text are set on every bind because holders are reused for other rows.
        viewHolder.icon.setBackgroundResource(R.drawable.button_background_sms);
        viewHolder.icon.setImageResource(R.drawable.sms);
        viewHolder.numberText.setText( number );
        viewHolder.costText.setText( cost );
        viewHolder.messageText.setText( message );

        // The status checks are separate ifs, but each value matches at most one, and values
        // outside 0 to 4 leave the status and time views as they were. Statuses 0 and 1 hide the
        // time and use white text on a coloured background.
        if(status == 0 ){
            viewHolder.timeText.setVisibility(View.GONE);
            viewHolder.statusText.setText( "Pending" );
            viewHolder.statusText.setTextSize(10f);
            viewHolder.statusText.setTextColor( ContextCompat.getColor( context,R.color.white ) );
            viewHolder.statusText.setBackgroundResource(R.color.pending_color);

        }
        if(status == 1 ){
            viewHolder.timeText.setVisibility(View.GONE);
            viewHolder.statusText.setText( "Process" );
            viewHolder.statusText.setTextSize(10f);
            viewHolder.statusText.setTextColor( ContextCompat.getColor( context,R.color.white ) );
            viewHolder.statusText.setBackgroundResource(R.color.processed_color);

        }
        // Statuses 2 to 4 show the time and use coloured text on white; Complete uses a slightly
        // larger size of 11.
        if(status == 2 ){
            viewHolder.timeText.setVisibility(View.VISIBLE);
            viewHolder.timeText.setText( time );
            viewHolder.statusText.setText( "Failed" );
            viewHolder.statusText.setTextSize(10f);
            viewHolder.statusText.setTextColor( ContextCompat.getColor( context,R.color.failed_color ) );
            viewHolder.statusText.setBackgroundResource(R.color.white);
        }
        if(status == 3 ){
            viewHolder.timeText.setVisibility(View.VISIBLE);
            viewHolder.timeText.setText( time );
            viewHolder.statusText.setText( "Cancel" );
            viewHolder.statusText.setTextSize(10f);
            viewHolder.statusText.setTextColor( ContextCompat.getColor( context,R.color.canceled_color ) );
            viewHolder.statusText.setBackgroundResource(R.color.white);
        }
        if(status == 4 ){
            viewHolder.timeText.setVisibility(View.VISIBLE);
            viewHolder.timeText.setText( time );
            viewHolder.statusText.setText( "Complete" );
            viewHolder.statusText.setTextSize(11f);
            viewHolder.statusText.setTextColor( ContextCompat.getColor( context,R.color.completed_color ) );
            viewHolder.statusText.setBackgroundResource(R.color.white);
        }

    }

    public SmsHistoryViewHolder createHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so that the layout's params apply.
        ViewGroup view = (ViewGroup)LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_sms_history, parent, false);
        // The holder looks up its child views once here, so bindItem only has to set their values.
        SmsHistoryViewHolder holder = new SmsHistoryViewHolder(this,view);
        return holder;
    }
}
