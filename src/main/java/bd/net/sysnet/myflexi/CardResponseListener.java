package bd.net.sysnet.myflexi;

import android.app.Dialog;
import android.content.Intent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Decrypts the card purchase reply; on success shows the card details in a dialog, otherwise an
 * error toast and sometimes the login screen.
 */
class CardResponseListener
    implements Response.Listener {
final NewRequestCardActivity activity;

CardResponseListener(NewRequestCardActivity paramNewRequestCardActivity) {
this.activity = paramNewRequestCardActivity;
}

@Override
public void onResponse(Object paramObject) {
handleCardResponse( (String) paramObject);
}

public void handleCardResponse(String response)
{
// Dismissed first so the dialog closes even if parsing throws.
activity.progressDialog.dismiss();
try
{
CryptoHelper localCryptoHelper = new CryptoHelper();
String str1 = new String(localCryptoHelper.decrypt(response));
JSONObject localJSONObject = new JSONObject(str1);
int k = localJSONObject.getInt("success");
if (k == 1)
{
// optJSONObject returns null when "card" is missing, and the next line then throws into the catch.
JSONObject localJSONObject2 = localJSONObject.optJSONObject("card");
activity.cardSelection = localJSONObject2.getString("operator");
activity.cardType = localJSONObject2.getString("type");
activity.cardDetails = localJSONObject2.getString("amount");
activity.cardSerial = localJSONObject2.getString("serial");
activity.cardResult = localJSONObject2.getString("pin");
Dialog localDialog = new Dialog(activity);
localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
localDialog.setContentView(R.layout.dialog_prepaidcard);
// Not cancelable, so the only way out is OK, which leads home.
localDialog.setCancelable(false);
localDialog.show();
TextView localTextView1 = (TextView) localDialog.findViewById(R.id.text_operator);
TextView localTextView2 = (TextView) localDialog.findViewById(R.id.text_type);
TextView localTextView3 = (TextView) localDialog.findViewById(R.id.text_amount);
TextView localTextView4 = (TextView) localDialog.findViewById(R.id.text_serial);
TextView localTextView5 = (TextView) localDialog.findViewById(R.id.text_pin);
localTextView1.setText(activity.cardSelection);
localTextView2.setText(activity.cardType);
localTextView3.setText(activity.cardDetails);
localTextView4.setText(activity.cardSerial);
localTextView5.setText(activity.cardResult);
Button localButton = (Button) localDialog.findViewById(R.id.btn_ok);
localButton.setOnClickListener(new CardDialogOkListener(this, localDialog));
return;
}
// Status 0 shows the server's error text; 2, 3 and any other code return to the login screen.
if (k == 0)
{
String str2 = localJSONObject.getString("error");
Toast.makeText(activity.getApplicationContext(), str2, Toast.LENGTH_LONG).show();
return;
}
if (k == 2)
{
Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
Intent localIntent3 = new Intent(activity, FakeActivity.class);
// new task, clearing the back stack
localIntent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
activity.startActivity(localIntent3);
return;
}
if (k == 3)
{
Toast.makeText(activity.getApplicationContext(), " Ops! Your IP was blocked! ", Toast.LENGTH_LONG).show();
Intent localIntent2 = new Intent(activity, FakeActivity.class);
localIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
activity.startActivity(localIntent2);
return;
}
Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
Intent localIntent1 = new Intent(activity, FakeActivity.class);
localIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
activity.startActivity(localIntent1);
return;
}
catch (Exception localException)
{
activity.progressDialog.dismiss();
Toast.makeText(activity.getApplicationContext(), localException.toString(), Toast.LENGTH_LONG).show();
}
}

}
