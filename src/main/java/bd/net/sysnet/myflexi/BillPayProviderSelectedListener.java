package bd.net.sysnet.myflexi;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the chosen provider's id and title on the activity for the payment request.
 */
class BillPayProviderSelectedListener
    implements AdapterView.OnItemSelectedListener {
final NewRequestBillPayActivity activity;

BillPayProviderSelectedListener(NewRequestBillPayActivity paramNewRequestBillPayActivity) {
this.activity = paramNewRequestBillPayActivity;
}

@Override
public void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
{
// Position 0 is the placeholder, giving id "0" and the prompt text.
activity.providerId = activity.labels[paramInt];
activity.billerName = activity.descriptions[paramInt];
}

@Override
public void onNothingSelected(AdapterView paramAdapterView) {
}
}
