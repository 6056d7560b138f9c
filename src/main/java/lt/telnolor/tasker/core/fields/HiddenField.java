/*
 * A view that holds a key, a value, a column name and a table name, taken from XML attributes at
 * inflation and exposed only through getters. With no setters, these four strings are fixed for
 * the view's lifetime.
 */
package lt.telnolor.tasker.core.fields;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import lt.telnolor.tasker.demo.R;

public class HiddenField extends View {

    private String key;
    private String value;
    private String columnName;
    private String tableName;

    public HiddenField(Context context) {
        this(context, null);
    }

    public HiddenField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HiddenField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Any attribute left out of the XML yields null from getString; recycle in finally returns
        // the TypedArray even if a read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HiddenField, 0, 0);
        try {
            key = a.getString(R.styleable.HiddenField_hiddenFieldKey);
            value = a.getString(R.styleable.HiddenField_hiddenFieldValue);
            columnName = a.getString(R.styleable.HiddenField_hiddenFieldColumnName);
            tableName = a.getString(R.styleable.HiddenField_hiddenFieldTableName);
        } finally {
            a.recycle();
        }
    }

    public String getColumnName() {
        return columnName;
    }

    public String getKey() {
        return key;
    }

    public String getTableName() {
        return tableName;
    }

    public String getValue() {
        return value;
    }
}
