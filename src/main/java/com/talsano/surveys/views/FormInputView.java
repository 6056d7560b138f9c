/*
 * A composite text field inflated from a layout, with a label, an EditText and an underline view
 * stacked vertically. Focus changes on the EditText drive setFocused, which recolors the label and
 * underline with the accent or underline color and switches the underline between two heights. XML
 * attributes can set the label, text, input type and initial focus look, and applyStyle swaps in
 * colors from a ColorScheme at run time. showError's coloring lasts until the next focus change,
 * unfocus or applyStyle call.
 */
package com.talsano.surveys.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talsano.surveys.R;
import com.talsano.surveys.model.ColorScheme;

public class FormInputView extends LinearLayout {
    private TextView labelView;
    private EditText inputView;
    private View underlineView;

    /**
     * Loaded from resources in init. applyStyle later replaces accentColor and underlineColor,
     * while errorColor keeps its resource value.
     */
    private int accentColor;
    private int errorColor;
    private int underlineColor;

    public FormInputView(Context context) {
        super(context);
        // With no attributes, the label, text and underline height keep the values from the
        // inflated layout.
        init(null);
    }

    public FormInputView(Context context, @Nullable AttributeSet attr) {
        super(context, attr, R.attr.talsanoInputStyle);
        init(attr);
    }

    /**
     * attrStyle is ignored; the default style attribute is always talsanoInputStyle.
     */
    public FormInputView(Context context, @Nullable AttributeSet attr, int attrStyle) {
        super(context, attr, R.attr.talsanoInputStyle);
        init(attr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FormInputView(Context context, AttributeSet attr, int attrStyle, int res) {
        // This LinearLayout constructor needs API 21, which the TargetApi annotation marks.
        super(context, attr, R.attr.talsanoInputStyle, res);
        init(attr);
    }

    private void updateColors(boolean focused) {
        int color = focused ? accentColor : underlineColor;
        underlineView.setBackgroundColor(color);
        labelView.setTextColor(color);
    }

    private void init(@Nullable AttributeSet attr) {
        // The children must be inflated first, because the lookups and color setup below depend on
        // them.
        inflate(getContext(), R.layout.view_talsano_input, this);
        setOrientation(VERTICAL);

        labelView = (TextView) findViewById(R.id.talsano_input_label);
        inputView = (EditText) findViewById(R.id.talsano_input);
        underlineView = findViewById(R.id.talsano_input_underline);

        accentColor = ContextCompat.getColor(getContext(), R.color.talsano_accent);
        errorColor = ContextCompat.getColor(getContext(), R.color.talsano_form_error);
        underlineColor = ContextCompat.getColor(getContext(), R.color.talsano_input_underline);

        if (attr != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attr, R.styleable.TalsanoInput);

            setLabel(attributes.getString(R.styleable.TalsanoInput_talsanoInputLabel));
            setText(attributes.getString(R.styleable.TalsanoInput_talsanoInputText));
            // Falls back to the field's current input type when the attribute is absent.
            setInputType(attributes.getInteger(R.styleable.TalsanoInput_android_inputType,
                    inputView.getInputType()));
            // Also sets the underline to its focused or unfocused height, even when the attribute
            // is absent.
            setFocused(attributes.getBoolean(R.styleable.TalsanoInput_talsanoInputFocused, false));

            attributes.recycle();
        }

        // Every focus change, in or out, redraws the look and so clears any error coloring.
        inputView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setFocused(hasFocus);
            }
        });
    }

    private void setFocused(boolean focused) {
        int heightRes = focused ? R.dimen.talsano_input_underline_focused :
                R.dimen.talsano_input_underline;

        updateColors(focused);

        ViewGroup.LayoutParams params = underlineView.getLayoutParams();
        // The height comes in pixels from a dimension resource and replaces whatever the layout
        // set.
        params.height = getResources().getDimensionPixelSize(heightRes);
        underlineView.setLayoutParams(params);
    }

    public void applyStyle(ColorScheme style) {
        accentColor = style.accent;
        underlineColor = style.textSecondary;
        // The input text takes the secondary text color, the same as the unfocused underline.
        inputView.setTextColor(underlineColor);
        updateColors(inputView.isFocused());
    }

    public void unfocus() {
        // Only recolors; it leaves the underline height and the EditText's actual focus unchanged.
        updateColors(false);
    }

    public void showError() {
        underlineView.setBackgroundColor(errorColor);
        labelView.setTextColor(errorColor);
    }

    public String getText() {
        return inputView.getText().toString();
    }

    public void setHint(String hint) {
        inputView.setHint(hint);
    }

    public void setInputType(int inputType) {
        inputView.setInputType(inputType);
    }

    public void setLabel(String label) {
        labelView.setText(label);
        // A null or empty label hides the label view entirely and removes its space from the
        // layout.
        labelView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    public void setText(String text) {
        inputView.setText(text);
    }
}
