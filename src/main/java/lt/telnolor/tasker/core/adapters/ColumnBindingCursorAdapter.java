/*
 * Base cursor adapter that finds which cursor columns a row layout needs. collectBindings walks a
 * view tree and records one ColumnBinding for each BaseLabelField or ImageField that names a
 * source column. getColumnIndices then resolves those names to cursor indexes in the same order.
 * bindView here binds nothing, so subclasses do the binding, using the ViewBinder and
 * ItemActionListener this class only stores.
 */
package lt.telnolor.tasker.core.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import lt.telnolor.tasker.core.adapters.inflater.CursorAdapterBase2;
import lt.telnolor.tasker.core.fields.BaseLabelField;
import lt.telnolor.tasker.core.fields.ImageField;

public class ColumnBindingCursorAdapter extends CursorAdapterBase2 {

    private Context context;
    protected LayoutInflater inflater;

    public ColumnBindingCursorAdapter(Context context, int layout, Cursor c, int flags) {
        super(context, layout, c, true);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Unboxes element by element, so {3, 7} becomes int[]{3, 7}. A null element throws
     * NullPointerException.
     */
    protected int[] toIntArray(ArrayList<Integer> list) {
        int[] ret = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ret[i] = list.get(i);
        }
        return ret;
    }


    /**
     * Index i of the result belongs to binding i. For example, bindings for "name" and "date"
     * against a cursor where those columns sit at 2 and 5 give {2, 5}. A null cursor gives null,
     * not an empty array. A name the cursor lacks makes getColumnIndexOrThrow throw
     * IllegalArgumentException.
     */
    protected int[] getColumnIndices(Cursor cursor, ArrayList<ColumnBinding> cList) {
        int[] result = null;
        if (cursor != null) {
            result = new int[cList.size()];
            int cur = 0;
            for (int i = 0; i < cList.size(); i++) {
                String columnName = cList.get(i).sourceColumn;
                cur = cursor.getColumnIndexOrThrow(columnName);
                result[i] = cur;
            }
        }
        return result;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
    }

    protected SimpleCursorAdapter.ViewBinder viewBinder;

    public SimpleCursorAdapter.ViewBinder getViewBinder() {
        return viewBinder;
    }

    protected ArrayList<ColumnBinding> collectBindings(View view) {
        return collectBindingsInto(view, new ArrayList<ColumnBinding>());
    }

    /**
     * Depth-first, pre-order walk: a view's own binding is added before those of its children, and
     * all results go into the same list. Fields whose source column is null are skipped. The label
     * field of ColumnBinding is never filled here.
     */
    protected ArrayList<ColumnBinding> collectBindingsInto(View view, ArrayList<ColumnBinding> cList) {
        if (view instanceof BaseLabelField) {
            BaseLabelField field = (BaseLabelField) view;
            String sourceColumn = field.getSourceColumn();
            if (sourceColumn != null) {
                ColumnBinding cb = new ColumnBinding();
                cb.id = view.getId();
                cb.sourceColumn = sourceColumn;
                cb.sourceTable = field.getSourceTable();
                cList.add(cb);
            }
        } else if (view instanceof ImageField) {
            ImageField field = (ImageField) view;
            String sourceColumn = field.getSourceColumn();
            if (sourceColumn != null) {
                ColumnBinding cb = new ColumnBinding();
                cb.id = view.getId();
                cb.sourceColumn = sourceColumn;
                cb.sourceTable = field.getSourceTable();
                cList.add(cb);
            }
        }

        // Runs even for a matched field, so a field that is itself a ViewGroup also has its
        // children scanned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectBindingsInto(((ViewGroup) view).getChildAt(i), cList);
            }
        }

        return cList;
    }

    protected ItemActionListener listener;

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setViewBinder(SimpleCursorAdapter.ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    /**
     * Inner, non-static class, so instances are tied to an adapter. id is the view's id and is
     * View.NO_ID for a field without one.
     */
    public class ColumnBinding {
        public int id;
        public String sourceColumn;
        public String sourceTable;
        public String label;
    }

    protected void setTextValue(TextView tv, String value) {
        tv.setText(value);
    }

    /**
     * Returns null for every index.
     */
    public String getColumnName(int index) {
        return null;
    }


    /**
     * Row actions keyed by the row's guid. This class only stores the listener; invoking it is
     * left to subclasses.
     */
    public interface ItemActionListener {
        void onOpen(String guid);

        void onEdit(String guid);

        void onDelete(String guid);

        void onRename(String guid);

        void onShare(String guid);
    }


}
