/*
 * Feeds a RecyclerView with bill-payment history rows. onCreateViewHolder inflates
 * item_row_bill_history into a BillHistoryHolder, and onBindViewHolder copies one
 * BillHistoryItem's fields into that holder's views. The list given to the constructor is kept by
 * reference, so the owner must notify the adapter after changing it. Every row gets the same
 * bill-pay icon, while the status code picks the status label, its colours, and whether the
 * transaction id and time are shown.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class BillHistoryAdapter extends RecyclerView.Adapter<BillHistoryHolder> {

    /**
     * Raw list whose elements must be BillHistoryItem. The empty default is replaced by the
     * constructor argument, which may be null.
     */
    private ArrayList items = new ArrayList<>();
    /**
     * Used to resolve colour resources while binding.
     */
    private Context context;

    public BillHistoryAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and get is never called on null.
        return items != null ? items.size() : 0;
    }

    @Override
    public BillHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false for attachToRoot gives the row the parent's layout params while
        // RecyclerView attaches it itself. The cast needs the layout's root to be a ViewGroup.
        view = (ViewGroup) inflater.inflate(R.layout.item_row_bill_history, parent, false);
        return new BillHistoryHolder(this, view);
    }

    @Override
    public void onBindViewHolder(BillHistoryHolder holder, int position) {
        // The cast throws ClassCastException if the list holds any other type.
        final BillHistoryItem historyItem = (BillHistoryItem) this.items.get(position);

        final String title = historyItem.getTitle();
        final String amount = historyItem.getAmount();
        final String cost = historyItem.getCost();
        final String balance = historyItem.getBalance();
        final String transactionId = historyItem.getTransactionId();
        final int status = historyItem.getStatus();
        final String time = historyItem.getTime();

        holder.image_bl_history.setBackgroundResource(R.drawable.button_background_billpay);
        holder.image_bl_history.setImageResource(R.drawable.billpay);

        holder.tv_bl_title.setText(title);
        holder.tv_bl_amount.setText(amount);
        holder.tv_bl_cost.setText(cost);
        holder.tv_bl_bal.setText(balance);

        // Statuses 0 and 1 hide the id and time and show white text on a coloured background;
        // statuses 2, 3 and 4 show both with coloured text on white. Each branch sets visibility
        // as well as text and colours because a recycled holder keeps what an earlier row set. For
        // example, a holder last showing a Failed row must hide its id again when rebound as
        // Pending.
        if(status==0){
            holder.tv_bl_t_id.setVisibility(View.GONE);
            holder.tv_bl_time.setVisibility(View.GONE);
            holder.tv_bl_status.setText("Pending");
            holder.tv_bl_status.setTextSize(10);
            holder.tv_bl_status.setTextColor( ContextCompat.getColor(context, R.color.white));
            holder.tv_bl_status.setBackgroundResource(R.color.pending_color);

        }
        if (status==1){
            holder.tv_bl_t_id.setVisibility(View.GONE);
            holder.tv_bl_time.setVisibility(View.GONE);

            holder.tv_bl_status.setText("Process");
            holder.tv_bl_status.setTextSize(10);
            holder.tv_bl_status.setTextColor( ContextCompat.getColor(context,R.color.white));
            holder.tv_bl_status.setBackgroundResource(R.color.processed_color);
        }
        if(status==2){
            holder.tv_bl_t_id.setVisibility(View.VISIBLE);
            holder.tv_bl_t_id.setText(transactionId);
            holder.tv_bl_time.setVisibility(View.VISIBLE);
            holder.tv_bl_time.setText(time);

            holder.tv_bl_status.setText("Failed");
            holder.tv_bl_status.setTextSize(10);
            holder.tv_bl_status.setTextColor( ContextCompat.getColor(context, R.color.failed_color));
            holder.tv_bl_status.setBackgroundResource(R.color.white);
        }
        if (status==3){
            holder.tv_bl_t_id.setVisibility(View.VISIBLE);
            holder.tv_bl_t_id.setText(transactionId);
            holder.tv_bl_time.setVisibility(View.VISIBLE);
            holder.tv_bl_time.setText(time);

            holder.tv_bl_status.setText("Cancel");
            holder.tv_bl_status.setTextSize(10);
            holder.tv_bl_status.setTextColor( ContextCompat.getColor(context, R.color.canceled_color));
            holder.tv_bl_status.setBackgroundResource(R.color.white);
        }

        if (status==4){
            holder.tv_bl_t_id.setVisibility(View.VISIBLE);
            holder.tv_bl_t_id.setText(transactionId);
            holder.tv_bl_time.setVisibility(View.VISIBLE);
            holder.tv_bl_time.setText(time);

            holder.tv_bl_status.setText("Complete");
            // Complete is drawn at 11 sp, while the other labels use 10 sp.
            holder.tv_bl_status.setTextSize(11);
            holder.tv_bl_status.setTextColor( ContextCompat.getColor(context, R.color.completed_color));
            holder.tv_bl_status.setBackgroundResource(R.color.white);
        }

    }

}
