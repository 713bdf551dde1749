/*
 * An EditText limited to hidden numeric input of LENGTH characters. A text watcher calls the
 * registered listener each time the text reaches exactly that length. reset empties the field,
 * which lets a new entry fire again.
 */
package sybeto.huozhu.core.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit payment password input; reports the password once all six digits are in.
 */
public class PasswordView extends EditText {
    public static final int LENGTH = 6;
    private OnInputFinishListener listener;

    public interface OnInputFinishListener {
        void onInputFinish(String password);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters given earlier, for example in XML. The length cap stops
        // a seventh digit, so the equality check below fires once per completed entry.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // If no listener is set, a full entry is ignored, and it is not replayed once a
                // listener is set later.
                if (s.length() == LENGTH && listener != null) {
                    listener.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the typed digits, for another try.
     */
    public void reset() {
        // Empty text runs afterTextChanged with length 0, so no callback fires.
        setText("");
    }
}
