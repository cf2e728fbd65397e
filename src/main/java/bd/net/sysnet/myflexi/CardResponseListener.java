/*
 * Turns the server's card purchase reply into UI: the string is decrypted with CryptoHelper,
 * parsed as JSON and branched on its success code. On code 1 the card's operator, type, amount,
 * serial and pin are saved on the activity and shown in a non-cancelable dialog whose OK button,
 * through CardDialogOkListener, returns to SecondActivity. Code 0 shows the server's error text;
 * codes 2, 3 and others show a toast and restart at FakeActivity; exceptions are shown as toasts.
 */
package bd.net.sysnet.myflexi;

import android.app.Dialog;
import android.content.Intent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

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
activity.progressDialog.dismiss();
try
{
CryptoHelper cryptoHelper = new CryptoHelper();
String decrypted = new String(cryptoHelper.decrypt(response));
JSONObject localJSONObject = new JSONObject(decrypted);
int success = localJSONObject.getInt("success");
if (success == 1)
{
// optJSONObject gives null when card is missing or is not an object, so the getString below throws
// and the catch shows a toast.
JSONObject card = localJSONObject.optJSONObject("card");
activity.cardOperator = card.getString("operator");
activity.cardType = card.getString("type");
activity.cardAmount = card.getString("amount");
activity.cardSerial = card.getString("serial");
activity.cardPin = card.getString("pin");
Dialog localDialog = new Dialog(activity);
localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
localDialog.setContentView(R.layout.dialog_prepaidcard);
// Back presses and outside taps cannot close the dialog, so the OK button is the way out.
localDialog.setCancelable(false);
localDialog.show();
TextView operatorText = (TextView) localDialog.findViewById(R.id.text_operator);
TextView typeText = (TextView) localDialog.findViewById(R.id.text_type);
TextView amountText = (TextView) localDialog.findViewById(R.id.text_amount);
TextView serialText = (TextView) localDialog.findViewById(R.id.text_serial);
TextView pinText = (TextView) localDialog.findViewById(R.id.text_pin);
operatorText.setText(activity.cardOperator);
typeText.setText(activity.cardType);
amountText.setText(activity.cardAmount);
serialText.setText(activity.cardSerial);
pinText.setText(activity.cardPin);
Button localButton = (Button) localDialog.findViewById(R.id.btn_ok);
// Passing this lets the OK handler reach the activity through owner.activity.
localButton.setOnClickListener(new CardDialogOkListener(this, localDialog));
return;
}
if (success == 0)
{
// Unlike the provider-list reply, code 0 here carries an error message from the server to show.
String error = localJSONObject.getString("error");
Toast.makeText(activity.getApplicationContext(), error, Toast.LENGTH_LONG).show();
return;
}
if (success == 2)
{
Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
Intent intent = new Intent(activity, FakeActivity.class);
// new task, clearing the back stack
intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
activity.startActivity(intent);
return;
}
if (success == 3)
{
Toast.makeText(activity.getApplicationContext(), " Ops! Your IP was blocked! ", Toast.LENGTH_LONG).show();
Intent intent = new Intent(activity, FakeActivity.class);
intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
activity.startActivity(intent);
return;
}
// Codes outside 0 to 3 are handled like 2.
Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
Intent intent = new Intent(activity, FakeActivity.class);
intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
activity.startActivity(intent);
return;
}
catch (Exception localException)
{
activity.progressDialog.dismiss();
Toast.makeText(activity.getApplicationContext(), localException.toString(), Toast.LENGTH_LONG).show();
}
}

}
