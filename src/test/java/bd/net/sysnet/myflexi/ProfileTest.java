package bd.net.sysnet.myflexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13-15: profile, password change and PIN change, each confirmed in a dialog. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestSupport {

    /**
     * The order is old, new, confirm; submit types values in this same order.
     */
    static final int[] PASS_FIELDS = {R.id.input_old_pass, R.id.input_new_pass, R.id.input_con_pass};
    static final int[] PIN_FIELDS = {R.id.input_old_pin, R.id.input_new_pin, R.id.input_con_pin};

    /** Types the values into the fields and presses the button. */
    static void submit(Activity screen, int button, int[] fields, String... values) {
        // Values must have at least as many entries as fields. An empty fields array types nothing
        // and only presses the button.
        for (int i = 0; i < fields.length; i++) type(screen, fields[i], values[i]);
        // Clears toasts first so a toast read afterwards belongs to this press.
        ShadowToast.reset();
        screen.findViewById(button).performClick();
    }

    /** Types into the latest dialog's field and presses its "Yes". */
    static AlertDialog answer(int field, String value) {
        AlertDialog dialog = (AlertDialog) latestDialog();
        ((EditText) dialog.findViewById(field)).setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /** Waits for the screen's first reply: the profile form filled, or the PIN's minimum length. */
    static <T extends Activity> T ready(T screen) {
        // The PIN screen is ready once the server's minimum length is above 0, and the profile
        // screen once the name is filled. Any other screen is ready at once.
        waitFor(() -> screen instanceof PinActivity ? ((PinActivity) screen).minPinLength > 0
            : !(screen instanceof ProfileActivity) || !text(screen, R.id.input_full_name).isEmpty());
        return screen;
    }

    /** Opens another screen with the same user key, as the menu does. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Copying the sender's extras carries the user key over.
        return ready(launch(type, new Intent(from, type).putExtras(from.getIntent())));
    }

    @Test
    public void profileIsChangedAndShownOnTheDashboard() {
        ProfileActivity profile = ready(openAfterLogin(ProfileActivity.class));
        assertEquals("Rahim Uddin", text(profile, R.id.input_full_name));
        assertEquals("01711000001", text(profile, R.id.input_mobile));
        assertEquals("rahim@example.com", text(profile, R.id.input_email));
        type(profile, R.id.input_full_name, "Rahim Traders");
        submit(profile, R.id.btn_submitUpdtaeProfile, new int[0]);
        answer(R.id.et_pass, PASSWORD);
        // The dashboard the profile screen opens must be launched to load the changed name. The
        // name arrives later, hence the wait below.
        SecondActivity dashboard = launch(SecondActivity.class, nextStarted(profile));
        assertEquals("Profile updated", toast());
        waitFor(() -> text(dashboard, R.id.user_name).equals("Rahim Traders"));
        assertEquals("Rahim Traders", text(dashboard, R.id.user_name));
    }

    @Test
    public void passwordIsChangedAndTheNewOneLogsIn() {
        PasswordActivity screen = openAfterLogin(PasswordActivity.class);
        submit(screen, R.id.btn_changePass, PASS_FIELDS, PASSWORD, "newPass42", "newPass42");
        answerPin(PIN);
        assertEquals(FakeActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals("Password changed. Please log in again.", toast());
        // As at logout, only one preference (the server address) is left, so the next start needs
        // a full login.
        assertEquals(1, prefs().getAll().size());
        assertEquals(SecondActivity.class.getName(), logIn(USER, "newPass42", PIN).getComponent().getClassName());
    }

    @Test
    public void pinIsChangedAndTheNewOneLogsIn() {
        PinActivity screen = ready(openAfterLogin(PinActivity.class));
        submit(screen, R.id.btn_submitChangePin, PIN_FIELDS, PIN, "4321", "4321");
        answer(R.id.et_pass, PASSWORD);
        assertEquals(SecondActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals("PIN changed", toast());
        assertEquals(SecondActivity.class.getName(), logIn(USER, PASSWORD, "4321").getComponent().getClassName());
    }

    @Test
    public void fieldChecksStopBeforeTheServer() {
        PasswordActivity pass = openAfterLogin(PasswordActivity.class);
        PinActivity pin = open(pass, PinActivity.class);
        // Kept so the assertSame below proves that no check opened a confirm dialog.
        Dialog none = latestDialog();
        // A lone space counts as an empty old password.
        submit(pass, R.id.btn_changePass, PASS_FIELDS, " ", "newPass42", "newPass42");
        assertEquals("Enter password", error(pass, R.id.input_layout_old_pass));
        submit(pass, R.id.btn_changePass, PASS_FIELDS, PASSWORD, "_abc123", "_abc123");
        assertEquals("Invalid Password.", error(pass, R.id.input_layout_new_pass));
        submit(pass, R.id.btn_changePass, PASS_FIELDS, PASSWORD, "newPass42", "newPass43");
        assertEquals("Not match confirm password.", error(pass, R.id.input_layout_con_pass));
        submit(pin, R.id.btn_submitChangePin, PIN_FIELDS, PIN, "4321", "4312");
        assertEquals("Not match confirm PIN.", error(pin, R.id.input_layout_con_pin));
        assertSame(none, latestDialog());

        ProfileActivity profile = open(pass, ProfileActivity.class);
        submit(profile, R.id.btn_submitUpdtaeProfile, new int[0]);
        // An empty password keeps the dialog open with an error instead of calling the server.
        AlertDialog dialog = answer(R.id.et_pass, "");
        assertTrue(dialog.isShowing());
        assertEquals("Enter you pass", String.valueOf(((TextInputLayout) dialog.findViewById(R.id.input_layout_pass)).getError()));
    }

    @Test
    public void newPinNeedsTheMinimumLengthFromTheServer() {
        PinActivity screen = ready(openAfterLogin(PinActivity.class));
        // The length comes from the server: 3 digits are refused and 4 reach the password dialog.
        assertEquals(4, screen.minPinLength);
        submit(screen, R.id.btn_submitChangePin, PIN_FIELDS, PIN, "432", "432");
        assertEquals("PIN not less then 4 character.", error(screen, R.id.input_layout_new_pin));
        submit(screen, R.id.btn_submitChangePin, PIN_FIELDS, PIN, "4321", "4321");
        assertNotNull(latestDialog().findViewById(R.id.et_pass));
    }

    @Test
    public void wrongPasswordsAndPinsAreRefusedWithTheServersReason() {
        ProfileActivity profile = ready(openAfterLogin(ProfileActivity.class));
        submit(profile, R.id.btn_submitUpdtaeProfile, new int[0]);
        answer(R.id.et_pass, "notMine1");
        assertEquals("Wrong password", toast());
        PasswordActivity pass = open(profile, PasswordActivity.class);
        submit(pass, R.id.btn_changePass, PASS_FIELDS, PASSWORD, "newPass42", "newPass42");
        answerPin("9999");
        assertEquals("Wrong PIN", toast());
        PinActivity pin = open(profile, PinActivity.class);
        submit(pin, R.id.btn_submitChangePin, PIN_FIELDS, "9999", "4321", "4321");
        answer(R.id.et_pass, PASSWORD);
        assertEquals("Wrong current PIN", toast());
        // No refusal leaves its screen, and the old password and PIN still log in, so nothing was
        // changed.
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertNull(shadowOf(pass).getNextStartedActivity());
        assertNull(shadowOf(pin).getNextStartedActivity());
        assertEquals(SecondActivity.class.getName(), logIn(USER, PASSWORD, PIN).getComponent().getClassName());
    }
}
