/*
 * Turns the inherited text field into a server-name input followed by a fixed domain-suffix label.
 * The two sit in a row, which switches to a column when the text and suffix no longer fit. The
 * input drops its own background and horizontal padding so the surrounding layout draws one box,
 * and that box switches between normal and focused backgrounds as the input gains and loses focus.
 * A filter drops single space or line-break insertions. The hint is hidden while text is present,
 * and each text change measures the layout again to pick the orientation.
 */
package lt.telnolor.tasker.core.fields;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.core.fields.edit.EditTextField;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.demo.R;

public class ServerNameField extends EditTextField {

    private final static String logTag = ServerNameField.class.getSimpleName();

    /**
     * The hint from the layout, kept so it can be shown again once the text is cleared.
     */
    private CharSequence hint = null;


    private TextView domainView;

    /**
     * Drawable resource ids read from attributes, falling back to input_empty and
     * input_empty_active.
     */
    private int normalBackground;
    private int focusedBackground;


    public ServerNameField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ServerNameField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources.Theme theme = context.getTheme();
        TypedArray themeAttributes = theme.obtainStyledAttributes(attrs,
                R.styleable.ServerNameField, 0, 0);

        normalBackground = themeAttributes.getResourceId(R.styleable.ServerNameField_serverNameFieldNormalBackground, R.drawable.input_empty);
        focusedBackground = themeAttributes.getResourceId(R.styleable.ServerNameField_serverNameFieldFocusedBackground, R.drawable.input_empty_active);

        themeAttributes.recycle();


        // Built with this field's own attribute set, so attributes given in the layout also apply
        // to the suffix label.
        domainView = new TextView(context, attrs);

        // Horizontal padding is removed so the typed text runs straight into the suffix.
        editText.setPadding(0, editText.getPaddingTop(), 0, editText.getPaddingBottom());

        LayoutParams textInputLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textInputLayoutParams.setMargins(0, 0, 0, 0);
        editText.setLayoutParams(textInputLayoutParams);
        // Resource 0 removes the input's own background; this field draws it instead.
        editText.setBackgroundResource(0);

        LayoutParams fieldParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        fieldParams.setMargins(0, 0, 0, 0);
        domainView.setText(".fieldapp.example");
        domainView.setTextColor(AppUtils.getColorCompat(context, android.R.color.darker_gray));
        domainView.setLayoutParams(fieldParams);
        domainView.setPadding(5, editText.getPaddingTop(), editText.getPaddingRight(), editText.getPaddingBottom());

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The background is set on the whole field, so the input and suffix highlight
                    // together.
                    ServerNameField.this.setBackgroundResource(focusedBackground);

                    int len = editText.getText().toString().length();
                    if (len > 0) {
                        // Moves the cursor to the end on focus, and skips empty text.
                        editText.setSelection(len);
                    }
                } else {
                    ServerNameField.this.setBackgroundResource(normalBackground);
                }
            }
        });

        this.setBackgroundResource(R.drawable.input_empty);

        this.setOrientation(LinearLayout.HORIZONTAL);

        // Inserted at index 1, directly after the first child already in this layout.
        this.addView(domainView, 1);

        hint = editText.getHint();

        // Server name may not contain spaces or line breaks
        InputFilter[] filters = editText.getFilters();

        // Existing filters are copied and the whitespace filter is added last, so earlier limits
        // still apply. For example, one length filter gives a two-item array: the length filter,
        // then the whitespace filter.
        InputFilter[] newArray = new InputFilter[filters.length + 1];
        int rightIndex = 0;
        for (int left = 0, right = filters.length; left < right; left++) {
            newArray[rightIndex] = filters[left];
            rightIndex++;
        }
        newArray[rightIndex] = new WhitespaceFilter();

        editText.setFilters(newArray);

        int color = AppUtils.getColorCompat(context, R.color.separator_title_color);

        editText.setHintTextColor(color);


        // Runs once after the first layout pass, when measured widths are known, and then removes
        // itself. The older method name is used below Jelly Bean.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ServerNameField.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    ServerNameField.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                updateOrientation();
            }
        });

    }

    /**
     * Uses widths from the last measure pass. For example, with 400 available, an input of 250 and
     * a suffix of 180, 430 is at least 400, so the layout goes vertical. With an input of 200, 380
     * is less than 400, so it stays horizontal.
     */
    private void updateOrientation() {

        int domainWidth = domainView.getMeasuredWidth();
        int inputSize = editText.getMeasuredWidth();


        LayoutParams params = (LayoutParams) this.getLayoutParams();
        // Margins are subtracted so only the space inside this field counts. A width of 0 means
        // the field is not measured yet, and the current orientation is kept.
        int width = this.getMeasuredWidth() - params.leftMargin - params.rightMargin;

        if (width == 0) {
            return;
        }

        if (width <= (inputSize + domainWidth)) {
            this.setOrientation(LinearLayout.VERTICAL);
        } else {
            this.setOrientation(LinearLayout.HORIZONTAL);
        }

    }

    public EditText getTextView() {
        return editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);

        if (editText.getText().length() > 0) {
            // Hides the hint while any text is present.
            editText.setHint("");
        } else {
            editText.setHint(hint);
        }

        updateOrientation();
    }

    /**
     * Returning "" drops the inserted text, and null keeps it unchanged. Only a source that is
     * exactly one space or one line break is dropped.
     */
    private class WhitespaceFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null) {
                if (source.toString().equals(" ") || source.toString().equals("\n")) {
                    return "";
                }
            }
            return null;
        }
    }
}
