package bd.net.sysnet.myflexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 7: a prepaid card is bought from the card screen the dashboard opens for service 2. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidCardTest extends AppTestSupport {

    /** Logs in and opens the card screen with the extras the dashboard's tile gives it. */
    static NewRequestCardActivity openCardScreen() {
        Intent dashboard = logIn(USER, PASSWORD, PIN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewRequestCardActivity.class);
        intent.putExtra("KEY_userKey", dashboard.getStringExtra("KEY_userKey"));
        intent.putExtra("KEY_serviceId", 2);
        intent.putExtra("KEY_serviceName", "Prepaid Card");
        NewRequestCardActivity card = launch(NewRequestCardActivity.class, intent);
        Spinner operators = card.findViewById(R.id.spinnerOperator);
        // The operator list is filled from a server reply after the screen starts, so reading its
        // items any earlier would find no adapter.
        waitFor(() -> operators.getAdapter() != null);
        return card;
    }

    /** Picks the operator at this spinner position and waits for its amounts. */
    static void pickOperator(NewRequestCardActivity card, int position) {
        ((Spinner) card.findViewById(R.id.spinnerOperator)).setSelection(position);
        Spinner amounts = card.findViewById(R.id.spinnerAmount);
        // Waits for the amount list and for the screen's chosen amount, so a submit right after
        // this already has an amount to send.
        waitFor(() -> amounts.getAdapter() != null && card.selectedAmount != null);
    }

    @Test
    public void buysCardShowsItAndGoesBackToDashboard() {
        NewRequestCardActivity card = openCardScreen();
        Spinner operators = card.findViewById(R.id.spinnerOperator);
        // Position 0 is a placeholder, so real operators start at position 1.
        assertEquals("- Select Operator -", operators.getAdapter().getItem(0));
        assertEquals("Grameenphone", operators.getAdapter().getItem(1));

        pickOperator(card, 1);
        Spinner amounts = card.findViewById(R.id.spinnerAmount);
        assertEquals("20", amounts.getAdapter().getItem(0));

        card.submitBuyCard(null);
        answerPin(PIN);
        waitFor(() -> latestDialog().findViewById(R.id.text_serial) != null);
        Dialog shown = latestDialog();
        assertEquals("Grameenphone", text(shown, R.id.text_operator));
        assertEquals("20", text(shown, R.id.text_amount));
        assertEquals("GR002001", text(shown, R.id.text_serial));
        assertTrue(text(shown, R.id.text_pin).matches("\\d{4}-\\d{4}-\\d{4}-\\d{4}"));
        // 1000.00 less 19.40, which matches the 20 card less a 3% commission (0.60).
        assertEquals("980.60", server.balance(USER));
        assertEquals(2, server.cardStock(11));
        assertEquals(1, server.historyCount(USER));

        shown.findViewById(R.id.btn_ok).performClick();
        Intent home = nextStarted(card);
        assertEquals(SecondActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(card.userKey, home.getStringExtra("KEY_userKey"));
    }

    @Test
    public void refusesWithoutOperatorEmptyPinAndWrongPin() {
        NewRequestCardActivity card = openCardScreen();
        card.submitBuyCard(null);
        assertEquals("Please Select Operator.", toast());
        // Without an operator the PIN dialog is never created.
        assertNull(card.pinDialog);

        pickOperator(card, 2);
        card.submitBuyCard(null);
        AlertDialog pinDialog = (AlertDialog) latestDialog();
        pinDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Pressing "Yes" with an empty PIN keeps the dialog open and shows the error instead of
        // sending anything.
        assertTrue(pinDialog.isShowing());
        TextInputLayout pinLayout = pinDialog.findViewById(R.id.input_layout_pin);
        assertEquals("Enter PIN", pinLayout.getError().toString());

        // Clears earlier toasts so the one read next comes from the wrong PIN.
        ShadowToast.reset();
        answerPin("9999");
        assertEquals("Wrong PIN", toast());
        // A refused PIN leaves the balance and history untouched and stays on the card screen.
        assertEquals("1000.00", server.balance(USER));
        assertEquals(0, server.historyCount(USER));
        assertNull(shadowOf(card).getNextStartedActivity());
    }
}
