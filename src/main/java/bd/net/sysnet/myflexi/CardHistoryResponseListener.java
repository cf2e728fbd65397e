package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Decrypts the history response and fills HistoryCardActivity's parallel arrays, then builds the
 * card list.
 */
class CardHistoryResponseListener implements Response.Listener {

    final HistoryCardActivity activity;
    CardHistoryResponseListener(HistoryCardActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String data = (String)response;
        handleResponse(data);
    }

    public void handleResponse(String response){
        // Dismissed first so the dialog closes on every outcome, including the exception path.
        activity.progressDialog.dismiss();
        try {

            int success;
            // The decrypted bytes become text with the platform default charset and are then
            // parsed as JSON. A bad cipher text or a non-JSON body ends in the catch toast.
            CryptoHelper OC = new CryptoHelper();
            final byte[] deciphertext = OC.decrypt(response);
            String decrypted = new String(deciphertext);
            JSONObject obj = new JSONObject(decrypted);
            // success codes: 1 data, 0 error message, 2 and any unknown code time out, 3 blocked
            // IP; every code but 0 and 1 clears the task.
            success = obj.getInt("success");


            if (success == 1) {


                // If history is missing or is not an array, this throws before any array is
                // replaced, so only the toast appears.
                JSONArray history= obj.getJSONArray("history");


                // All eleven arrays are sized from the same history length so one index addresses
                // one entry across them.
                activity.titles = new String[history.length()];
                activity.serials = new String[history.length()];
                activity.pins = new String[history.length()];
                activity.types = new String[history.length()];
                activity.amounts = new String[history.length()];
                activity.costs = new String[history.length()];
                activity.balances = new String[history.length()];
                activity.dateUpdates = new String[history.length()];
                activity.times = new String[history.length()];
                activity.ips = new String[history.length()];
                activity.expDates = new String[history.length()];

                // An empty history still takes this path, giving zero-length arrays and an empty
                // list.
                for (int i = 0; i < history.length(); i++) {
                    JSONObject c = history.getJSONObject(i);
                    // getString throws if any field is missing, aborting the whole list into the
                    // catch toast.
                    activity.titles[i] = c.getString("title");
                    activity.serials[i] = c.getString("serial");
                    activity.amounts[i] = c.getString("amount");
                    activity.costs[i] = c.getString("cost");
                    activity.balances[i] = c.getString("bal");
                    activity.dateUpdates[i] = c.getString("date_update");
                    activity.pins[i] = c.getString("pin");
                    activity.types[i] = c.getString("type");
                    activity.times[i] = c.getString("time");
                    activity.ips[i] = c.getString("ip");
                    activity.expDates[i] = c.getString("exp_date");
                }

                // The list view and its layout manager are set up again on each successful reply.
                activity.recyclerView = (RecyclerView) activity.findViewById(R.id.recycler_view_card_history);
                activity.recyclerView.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
                activity.recyclerView.setLayoutManager(layoutManager);

                // buildItems runs only after every array is filled, and the adapter is set before
                // notifyDataSetChanged.
                activity.adapter = new CardHistoryAdapter(activity, activity.buildItems());
                activity.recyclerView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
                // The click listener reads the arrays through this listener's activity, so they
                // must be filled before any click.
                activity.recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(activity, new CardDetailsClickListener(this)));








            } else if (success == 0){


                // Code 0 keeps the user on this screen and shows the server's error text both as a
                // toast and in noRecordView.
                activity.noRecordView.setVisibility(View.VISIBLE);
                String errorMsg = obj.getString("error");
                Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                activity.noRecordView.setText(errorMsg);

            }else if (success == 2) {
                // Codes 2 and 3 differ only in the toast text, and both end at FakeActivity.
                Toast.makeText(activity.getApplicationContext(), " Time Out. ",
                        Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, FakeActivity.class);
                // NEW_TASK with CLEAR_TASK drops the back stack, so the user cannot return to the
                // signed-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }else if (success ==3){
                Toast.makeText(activity.getApplicationContext(), " Ops! Your IP was blocked! ", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, FakeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }else {
                Toast.makeText(activity.getApplicationContext(), " Time Out. ",
                        Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, FakeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }


        } catch (Exception e) {
            // Dismissing a dialog that is already closed has no further effect.
            activity.progressDialog.dismiss();
            // The toast shows the exception's class and message, such as a JSONException naming
            // the missing key.
            Toast.makeText(activity.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }

    }
}
