package bd.net.sysnet.myflexi;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the id of the currently chosen amount for later submission.
 */
class AmountSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final NewRequestCardActivity activity;

    AmountSpinnerListener(NewRequestCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Positions map one-to-one onto amountIds because the amount adapter has no placeholder
        // row.
        activity.selectedAmount = activity.amountIds[pos];
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {}
}
