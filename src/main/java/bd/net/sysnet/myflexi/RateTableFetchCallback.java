/*
 * Builds the rate table on the rate screen once Volley delivers a reply. The six-column header row
 * is added to table_ac_data before the reply is read, so it appears even when decryption fails. On
 * code 1, the server's bill-pay list is stored, then one row is drawn for each entry in the
 * activity's own rate arrays, with service names looked up in a local database. Code 0 only
 * toasts. Codes 2 and 3, and any unknown code, toast and restart at FakeActivity. The per-row
 * arrays must already be filled on the activity before this runs.
 */
package bd.net.sysnet.myflexi;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import com.android.volley.Response;

class RateTableFetchCallback implements Response.Listener {
    final bd.net.sysnet.myflexi.RateActivity activity;

    RateTableFetchCallback(bd.net.sysnet.myflexi.RateActivity activity) {
        this.activity = activity;
    }

    public void renderRates(String response) {
        // The spinner closes first, before any view work or parsing, so every path, including the
        // catch, leaves it closed.
        activity.progressDialog.dismiss();
        //table add
        activity.headerTable = (android.widget.TableLayout) activity.findViewById(R.id.table_ac_data);
        activity.headerTable.setBackgroundColor(Color.WHITE);
        activity.headerRow = new android.widget.TableRow(activity);
        activity.headerRow.setBackgroundColor(activity.getResources().getColor(R.color.header_bg_color));
        activity.headerRow.setLayoutParams(new android.widget.FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        android.widget.TextView textView = new android.widget.TextView(activity);
        textView.setText("Service Name");
        textView.setTextColor(activity.getResources().getColor(R.color.header_text_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // setPadding takes pixels, not dp. The first column has 20 on its left and the last column
        // 20 on its right, giving the table an edge margin on both sides.
        textView.setPadding(20, 10, 10, 10);
        textView.setTypeface(null, android.graphics.Typeface.BOLD);
        activity.headerRow.addView(textView);
        android.widget.TextView textView2 = new android.widget.TextView(activity);
        textView2.setText("Prefix");
        textView2.setTextColor(activity.getResources().getColor(R.color.header_text_color));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView2.setPadding(10, 10, 10, 10);
        textView2.setTypeface(null, android.graphics.Typeface.BOLD);
        activity.headerRow.addView(textView2);
        android.widget.TextView textView3 = new android.widget.TextView(activity);
        textView3.setText("Rate");
        textView3.setTextColor(activity.getResources().getColor(R.color.header_text_color));
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView3.setPadding(10, 10, 10, 10);
        textView3.setTypeface(null, android.graphics.Typeface.BOLD);
        activity.headerRow.addView(textView3);
        android.widget.TextView textView4 = new android.widget.TextView(activity);
        textView4.setText("Com.%");
        textView4.setTextColor(activity.getResources().getColor(R.color.header_text_color));
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView4.setPadding(10, 10, 10, 10);
        textView4.setTypeface(null, android.graphics.Typeface.BOLD);
        activity.headerRow.addView(textView4);
        android.widget.TextView textView5 = new android.widget.TextView(activity);
        textView5.setText("Char.%");
        textView5.setTextColor(activity.getResources().getColor(R.color.header_text_color));
        textView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView5.setPadding(10, 10, 10, 10);
        textView5.setTypeface(null, android.graphics.Typeface.BOLD);
        activity.headerRow.addView(textView5);
        android.widget.TextView textView6 = new android.widget.TextView(activity);
        // The sixth header is blank because its column holds the status icon drawn for each data
        // row.
        textView6.setText(" ");
        textView6.setTextColor(activity.getResources().getColor(R.color.header_text_color));
        textView6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView6.setPadding(10, 10, 20, 10);
        textView6.setTypeface(null, android.graphics.Typeface.BOLD);
        activity.headerRow.addView(textView6);
        // Rows are only appended here and below. Rows already in the table from an earlier call
        // stay where they are.
        activity.headerTable.addView(activity.headerRow, new android.widget.TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        try {
            // Decrypt data
            bd.net.sysnet.myflexi.CryptoHelper crypto = new bd.net.sysnet.myflexi.CryptoHelper();
            // new String uses the platform default charset. A decrypt or JSON failure jumps to the
            // catch with only the header on screen.
            String decryptedResponse = new String(crypto.decrypt(response));
            org.json.JSONObject json = new org.json.JSONObject(decryptedResponse);
            //Obtain status
            int status_id = json.getInt("success");
            // Every branch reads only the integer "success". Only code 1 reads any other key from
            // the reply.
            switch (status_id) {
                case 1:
                    // Biller ids and titles are kept as parallel arrays; indexOf maps a biller
                    // back to its title.
                    org.json.JSONArray billPackage = json.getJSONArray("billPay");
                    // Both arrays are replaced on every code-1 reply, and their length equals the
                    // billPay array. An empty list gives length 0, which only matters when a
                    // bill-pay row looks up a title. A missing billPay key throws to the catch
                    // before any row is drawn.
                    activity.billPayIds = new int[billPackage.length()];
                    activity.billPayTitles = new String[billPackage.length()];
                    for (int i = 0; i < billPackage.length(); i++) {
                        org.json.JSONObject obj = billPackage.getJSONObject(i);
                        activity.billPayIds[i] = obj.getInt("id");
                        activity.billPayTitles[i] = obj.getString("title");
                    }
                    // The rows come from rateServiceIds, not from this reply. prefixes,
                    // subTypeIds, rates, commissions, charges and rateStatuses are indexed by the
                    // same i, so each must be at least as long as rateServiceIds.
                    for (int i = 0; i < activity.rateServiceIds.length; i++) {
                        // The name is the last row the cursor returns. With no rows, serviceName
                        // is empty.
                        activity.serviceName = "";
                        // The service id is passed as text, and column 0 of each returned row is
                        // taken as the title.
                        android.database.Cursor billpayCursor = activity.dbHelper.queryServiceTitles(String.valueOf(activity.rateServiceIds[i]));
                        // Check if the Cursor has any data
                        if (billpayCursor.getCount() > 0) {
                            while (billpayCursor.moveToNext()) {
                                activity.serviceName = billpayCursor.getString(0);
                            }
                        }
                        // The cursor is closed inside the loop, before the row is built, so at
                        // most one cursor is open at a time.
                        billpayCursor.close();
                        //table add
                        activity.dataTable = (android.widget.TableLayout) activity.findViewById(R.id.table_ac_data);
                        activity.dataTable.setBackgroundColor(Color.WHITE);
                        activity.dataRow = new android.widget.TableRow(activity);
                        activity.dataRow.setLayoutParams(new android.widget.FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
                        //set background.
                        if ((i % 2) != 0) {
                            activity.dataRow.setBackgroundColor(activity.getResources().getColor(R.color.odd_row_color));
                        } else {
                            activity.dataRow.setBackgroundColor(Color.WHITE);
                        }
                        // bill pay rows show the biller's title and prefix "0"
                        if (activity.rateServiceIds[i] == 4) {
                            // For bill pay, prefixes[i] is handed to indexOf together with
                            // billPayIds, and the title at the returned index replaces the
                            // database name. If that index falls outside billPayTitles, the lookup
                            // throws and the catch shows the exception.
                            String billerPrefix = activity.prefixes[i];
                            int index = activity.indexOf(activity.billPayIds, billerPrefix);
                            activity.serviceName = activity.billPayTitles[index];
                            activity.prefix = "0";
                        } else {
                            activity.prefix = activity.prefixes[i];
                            activity.serviceName = activity.serviceName;
                        }
                        // check different types
                        int type_id = activity.rateServiceIds[i];
                        int sub_id = activity.subTypeIds[i];
                        // A suffix is added only for types 8, 32, 64, 128 and 256 with the listed
                        // sub-ids. For example, type 8 with sub 2 turns "Grameen" into "Grameen
                        // postpaid", while type 128 with sub 5 keeps the name unchanged.
                        if (type_id == 8 && sub_id == 1) {
                            activity.serviceName = activity.serviceName + " prepaid";
                        } else if (type_id == 8 && sub_id == 2) {
                            activity.serviceName = activity.serviceName + " postpaid";
                        } else if (type_id == 32 && sub_id == 1) {
                            // Types 32 and 64 share the same cashin and cashout suffixes for
                            // sub-ids 1 and 2.
                            activity.serviceName = activity.serviceName + " cashin";
                        } else if (type_id == 32 && sub_id == 2) {
                            activity.serviceName = activity.serviceName + " cashout";
                        } else if (type_id == 64 && sub_id == 1) {
                            activity.serviceName = activity.serviceName + " cashin";
                        } else if (type_id == 64 && sub_id == 2) {
                            activity.serviceName = activity.serviceName + " cashout";
                        } else if (type_id == 128 && sub_id == 1) {
                            // Type 128 maps sub-ids 1 to 4, and type 256 below maps sub-ids 1 to
                            // 6, each to a fixed label. Any other sub-id under these types gets no
                            // suffix.
                            activity.serviceName = activity.serviceName + " FSIBL";
                        } else if (type_id == 128 && sub_id == 2) {
                            activity.serviceName = activity.serviceName + " BCBL";
                        } else if (type_id == 128 && sub_id == 3) {
                            activity.serviceName = activity.serviceName + " JBL";
                        } else if (type_id == 128 && sub_id == 4) {
                            activity.serviceName = activity.serviceName + " RBL";
                        } else if (type_id == 256 && sub_id == 1) {
                            activity.serviceName = activity.serviceName + " DBBL";
                        } else if (type_id == 256 && sub_id == 2) {
                            activity.serviceName = activity.serviceName + " mCash";
                        } else if (type_id == 256 && sub_id == 3) {
                            activity.serviceName = activity.serviceName + " UCash";
                        } else if (type_id == 256 && sub_id == 4) {
                            activity.serviceName = activity.serviceName + " MYCash";
                        } else if (type_id == 256 && sub_id == 5) {
                            activity.serviceName = activity.serviceName + " IFIC";
                        } else if (type_id == 256 && sub_id == 6) {
                            activity.serviceName = activity.serviceName + " OK";
                        } else {
                            activity.serviceName = activity.serviceName;
                        }
                        // Six cells follow in header order: name, prefix, rate, commission, charge
                        // and status icon. Their left and right padding matches the header so the
                        // columns line up.
                        android.widget.TextView textView7 = new android.widget.TextView(activity);
                        textView7.setText(activity.serviceName);
                        textView7.setTextColor(Color.BLACK);
                        textView7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        textView7.setPadding(20, 10, 10, 10);
                        activity.dataRow.addView(textView7);
                        android.widget.TextView textView8 = new android.widget.TextView(activity);
                        textView8.setText(activity.prefix);
                        textView8.setTextColor(Color.BLACK);
                        textView8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        textView8.setPadding(10, 10, 10, 10);
                        textView8.setGravity(Gravity.CENTER);
                        activity.dataRow.addView(textView8);
                        android.widget.TextView textView9 = new android.widget.TextView(activity);
                        // rates, commissions and charges are shown exactly as the activity holds
                        // them, with no number formatting applied here.
                        textView9.setText(activity.rates[i]);
                        textView9.setTextColor(Color.BLACK);
                        textView9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        textView9.setPadding(10, 10, 10, 10);
                        textView9.setGravity(Gravity.CENTER);
                        activity.dataRow.addView(textView9);
                        android.widget.TextView textView10 = new android.widget.TextView(activity);
                        textView10.setText(activity.commissions[i]);
                        textView10.setTextColor(Color.BLACK);
                        textView10.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        textView10.setPadding(10, 10, 10, 10);
                        textView10.setGravity(Gravity.CENTER);
                        activity.dataRow.addView(textView10);
                        android.widget.TextView textView11 = new android.widget.TextView(activity);
                        textView11.setText(activity.charges[i]);
                        textView11.setTextColor(Color.BLACK);
                        textView11.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        textView11.setPadding(10, 10, 10, 10);
                        textView11.setGravity(Gravity.CENTER);
                        activity.dataRow.addView(textView11);
                        android.widget.ImageView check = new android.widget.ImageView(activity);
                        // A status above zero shows the right icon, and zero or below shows the
                        // wrong icon.
                        if (activity.rateStatuses[i] > 0) {
                            check.setImageResource(R.drawable.right);
                        } else {
                            check.setImageResource(R.drawable.wrong);
                        }
                        check.setPadding(10, 20, 20, 0);
                        activity.dataRow.addView(check);
                        // Each row is appended as soon as it is built. An exception on row i, such
                        // as a bad bill-pay index, therefore leaves rows 0 to i-1 on screen above
                        // the toast.
                        activity.dataTable.addView(activity.dataRow, new android.widget.TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    break;
                // Code 0 only toasts and stays on the rate screen. No error text is read from the
                // reply, unlike code 0 in ProfileFetchCallback.
                case 0:
                    android.widget.Toast.makeText(activity.getApplicationContext(), " Time Out. ", android.widget.Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    // Code 2 and the default case do the same thing. Code 3 differs only in its
                    // message. All three start FakeActivity on a cleared task, so the rate screen
                    // is gone.
                    android.widget.Toast.makeText(activity.getApplicationContext(), " Time Out. ", android.widget.Toast.LENGTH_LONG).show();
                    android.content.Intent intent = new android.content.Intent(activity, bd.net.sysnet.myflexi.FakeActivity.class);
                    intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    break;
                case 3:
                    android.widget.Toast.makeText(activity.getApplicationContext(), " Ops! Your IP was blocked! ", android.widget.Toast.LENGTH_LONG).show();
                    android.content.Intent intent1 = new android.content.Intent(activity, bd.net.sysnet.myflexi.FakeActivity.class);
                    intent1.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent1);
                    break;
                default:
                    android.widget.Toast.makeText(activity.getApplicationContext(), " Time Out. ", android.widget.Toast.LENGTH_LONG).show();
                    android.content.Intent intent2 = new android.content.Intent(activity, bd.net.sysnet.myflexi.FakeActivity.class);
                    intent2.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent2);
                    break;
            }
        } catch (Exception e) {
            // Any failure ends here, whether from decryption, a missing key or an out-of-range
            // index while drawing rows. The dialog was already dismissed, so this second dismiss
            // has no effect. The toast shows the exception's text.
            activity.progressDialog.dismiss();
            android.widget.Toast.makeText(activity.getApplicationContext(), e.toString(), android.widget.Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Object response) {
        // Volley's standard delivery runs this on the main thread, which the view creation in
        // renderRates depends on.
        renderRates((String) response);
    }
}
