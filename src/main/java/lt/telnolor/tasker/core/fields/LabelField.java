package lt.telnolor.tasker.core.fields;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import lt.telnolor.tasker.demo.R;

public class LabelField extends BaseLabelField {

    /**
     * When true, the label hides itself whenever its text is null or empty.
     */
    private boolean hideIfEmpty = false;

    public LabelField(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelField(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        final Resources.Theme theme = context.getTheme();
        final TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.LabelField, 0, 0);
        try {
            hideIfEmpty = a.getBoolean(R.styleable.LabelField_labelFieldHideIfEmpty, false);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        // Visibility is recomputed on every setText, so a label hidden as empty shows again once
        // it gets text.
        super.setText(text, type);

        if (hideIfEmpty && TextUtils.isEmpty(text)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }
}
