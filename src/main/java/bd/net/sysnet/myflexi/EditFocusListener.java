/*
 * On each focus change of its field, posts a FieldShowKeyboardRunnable that asks for the soft
 * keyboard for that field.
 */
package bd.net.sysnet.myflexi;

import android.view.View;
import android.widget.EditText;

class EditFocusListener implements View.OnFocusChangeListener
{
    final NewRequestFlActivity activity;
    final EditText editText;

    EditFocusListener(NewRequestFlActivity activity, EditText editText)
    {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        // Posting defers the keyboard request until the field's message queue runs it, after the
        // focus change itself has been handled.
        editText.post(new FieldShowKeyboardRunnable(this));
    }
}
