/*
 * An image view that records which source table and column its image belongs to. Both names are
 * read once from XML attributes and exposed through getters only.
 */
package lt.telnolor.tasker.core.fields;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import lt.telnolor.tasker.demo.R;

public class ImageField extends ImageView {

    private static final String TAG = ImageField.class.getSimpleName();
    private static final int DEFAULT_COLOR = Color.parseColor("#FFfd5d53");
    private String sourceColumn;
    private String sourceTable;

    public String getSourceColumn() {
        return sourceColumn;
    }

    public String getSourceTable() {
        return sourceTable;
    }

    public ImageField(Context context) {
        this(context, null);
    }

    public ImageField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes absent from the XML leave the names null; the TypedArray is recycled in
        // finally even when a read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ImageField, 0, 0);

        try {
            sourceColumn = a.getString(R.styleable.ImageField_imageFieldSourceColumn);
            sourceTable = a.getString(R.styleable.ImageField_imageFieldSourceTable);
        } finally {
            a.recycle();
        }
    }
}
