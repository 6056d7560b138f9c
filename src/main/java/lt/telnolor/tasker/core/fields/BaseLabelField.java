/*
 * Shows text through an overridable formatting hook and carries a source table and column name
 * read from XML attributes. Every setText call passes the incoming text to formatText, whose
 * default returns it unchanged, so subclasses change what is displayed by overriding that one
 * method. In the layout editor the real text is replaced by a placeholder string resource. The
 * column name can be changed later through its setter, but the table name is fixed after
 * inflation.
 */
package lt.telnolor.tasker.core.fields;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.core.text.TextFormatter;
import lt.telnolor.tasker.demo.R;

public abstract class BaseLabelField extends TextView {

    private String sourceColumn;
    private String sourceTable;
    private TextFormatter formatter;

    public BaseLabelField(Context context) {
        this(context, null);
    }

    public BaseLabelField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLabelField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The attributes are read from the current theme with no default style, so either name
        // stays null when the XML omits it; recycle in finally releases the TypedArray even if a
        // read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseLabelField, 0, 0);
        try {
            sourceColumn = a.getString(R.styleable.BaseLabelField_baseLabelFieldSourceColumn);
            sourceTable = a.getString(R.styleable.BaseLabelField_baseLabelFieldSourceTable);
        } finally {
            a.recycle();
        }
    }

    public String getSourceColumn() {
        return sourceColumn;
    }

    public String getSourceTable() {
        return sourceTable;
    }

    public void setSourceColumn(String sourceColumn) {
        this.sourceColumn = sourceColumn;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's own constructor can call setText before this class's field initialisers have
        // run, so the formatter is created on first use here rather than up front.
        if (formatter == null) {
            formatter = new TextFormatter(getContext());
        }

        // In edit mode the placeholder text is shown without formatting
        super.setText(isInEditMode() ? getResources().getString(R.string.dev_very_long_string) : formatText(text), type);
    }

    /**
     * Subclass hook applied to every non-editor setText; the default passes the text through as
     * is, including null.
     */
    protected CharSequence formatText(CharSequence text) {
        return text;
    }
}
