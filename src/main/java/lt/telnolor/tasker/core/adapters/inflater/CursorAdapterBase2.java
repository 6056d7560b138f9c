/*
 * Base for cursor adapters that create rows by inflating one layout resource with the system
 * LayoutInflater, for both normal and drop-down views; binding is left to subclasses.
 */
package lt.telnolor.tasker.core.adapters.inflater;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * CursorAdapter implementation using LayoutInflator
 */
public abstract class CursorAdapterBase2 extends CursorAdapterBase {
    private LayoutInflater inflater;
    private LayoutInflater dropDownInflater;
    private int resourceId;
    private int layoutId;

    public CursorAdapterBase2(Context context, int layout, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        this.layoutId = layout;
        this.resourceId = layout;
        // The inflater is fetched once from the constructor's context and shared by both kinds of
        // view.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dropDownInflater = inflater;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters and the list
        // attaches the row itself.
        return inflater.inflate(resourceId, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return dropDownInflater.inflate(layoutId, parent, false);
    }
}
