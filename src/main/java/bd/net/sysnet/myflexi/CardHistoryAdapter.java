/*
 * Feeds a RecyclerView with prepaid-card purchase history. Each row is inflated from
 * item_row_card_history into a CardHistoryHolder and filled from one CardHistoryItem, always with
 * the same card icon. There is no status handling, so every text field is written on each bind and
 * a recycled row is fully overwritten.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class CardHistoryAdapter extends RecyclerView.Adapter<CardHistoryHolder> {

    private ArrayList items = new ArrayList<>();
    private Context context;
    public CardHistoryAdapter(Context context, ArrayList items) {
        this.context = context;
        // Kept by reference, not copied; a null list gives a count of zero.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public CardHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        view = (ViewGroup) inflater.inflate(R.layout.item_row_card_history, parent, false);
        return new CardHistoryHolder(this, view);
    }

    @Override
    public void onBindViewHolder(CardHistoryHolder holder, int position) {
        final CardHistoryItem cardHistoryItem = (CardHistoryItem) this.items.get(position);
        final String amount = cardHistoryItem.getAmount();

        final String cost = cardHistoryItem.getCost();

        final String balance = cardHistoryItem.getBalance();

        final String l_time = cardHistoryItem.getTime();

        final String title = cardHistoryItem.getTitle();
        final String pin = cardHistoryItem.getPin();

        holder.image.setBackgroundResource(R.drawable.button_background_prepaid);
        holder.image.setImageResource(R.drawable.buycard);

        holder.title.setText(title);
        holder.amount.setText(amount);
        holder.cost.setText(cost);
        holder.balance.setText(balance);
        // The sl view carries the PIN with a prefix: a pin of 1234 shows as "Pin : 1234", and a
        // null pin shows "Pin : null" through string concatenation.
        holder.sl.setText("Pin : "+pin);
        holder.time.setText(l_time);

    }

}
