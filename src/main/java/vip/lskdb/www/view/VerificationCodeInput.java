/*
 * The layout is the text watcher and key listener of every box it creates. After any edit, one
 * afterTextChanged scans all boxes in order, and one onKey handles delete for all of them. The
 * scan serves both as the focus logic and as the completion check.
 */
package vip.lskdb.www.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of boxes, one digit each (4 unless setBox says otherwise). A typed digit moves the focus to
 * the first empty box; delete in an empty box clears the one before it. When every box holds a
 * digit the listener gets the whole code.
 */
public class VerificationCodeInput extends LinearLayout implements TextWatcher, View.OnKeyListener {
    private OnCompleteListener listener;

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Builds the default four boxes at once, so getFirstEditText has a child even if setBox is
        // never called again.
        setBox(4);
    }

    public void setBox(int count) {
        // Old boxes are dropped along with their text, so calling setBox again also resets the
        // code.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            EditText box = new EditText(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // A length limit of one keeps each box to a single digit, and TYPE_CLASS_NUMBER brings
            // up a numeric keyboard.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.addTextChangedListener(this);
            box.setOnKeyListener(this);
            // Width 0 with weight 1 shares the row equally among the boxes.
            addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public EditText getFirstEditText() {
        return (EditText) getChildAt(0);
    }

    public void clearCode() {
        for (int i = 0; i < getChildCount(); i++) {
            ((EditText) getChildAt(i)).setText("");
        }
        // Each setText("") above fires afterTextChanged with empty text, which returns without
        // moving focus, so focus is set here.
        getFirstEditText().requestFocus();
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The scan goes from the left and stops at the first empty box, so the listener fires only
        // when every box holds a digit.
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            EditText box = (EditText) getChildAt(i);
            if (box.length() == 0) {
                // Only a change that added text moves focus on; a deletion leaves focus where it
                // is. Typing 7 into the second box while only the first is filled moves focus to
                // the third box.
                if (s.length() > 0) {
                    box.requestFocus();
                }
                return;
            }
            code.append(box.getText());
        }
        // This runs after every edit that leaves all boxes filled, so deleting and retyping a
        // digit in a full row reports the code again.
        if (listener != null) {
            listener.onComplete(code.toString());
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int index = indexOfChild(v);
        // Only the key-down of delete, in an empty box other than the first, is handled. Delete in
        // a filled box goes to the EditText as usual.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && ((EditText) v).length() == 0 && index > 0) {
            EditText previous = (EditText) getChildAt(index - 1);
            // The previous digit is cleared at once, so each backspace from an empty box removes
            // one digit and moves focus left.
            previous.setText("");
            previous.requestFocus();
            // Consuming the event stops the empty box from also processing the same delete.
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public interface OnCompleteListener {
        void onComplete(String code);
    }
}
