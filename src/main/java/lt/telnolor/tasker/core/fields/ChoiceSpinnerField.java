/*
 * Wraps a Spinner as a form field whose items and adapter are installed by setItemsForSpinner.
 * That call must come before getSelectedItem or setSelection, because the adapter field stays null
 * until then. Each selection the Spinner reports is passed on to the optional listener.
 * setSelection looks an item up by its value and falls back to the first row when the value is
 * absent.
 */
package lt.telnolor.tasker.core.fields;

import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import lt.telnolor.tasker.core.fields.spinner.GenericSpinnerAdapter;
import lt.telnolor.tasker.core.fields.spinner.GenericSpinnerAdapter.GenericItem;
import lt.telnolor.tasker.core.fields.spinner.GenericSpinnerAdapter.ItemCallback;
import lt.telnolor.tasker.core.fields.spinner.ItemNotFoundException;
import java.lang.UnsupportedOperationException;
import lt.telnolor.tasker.demo.R;

public class ChoiceSpinnerField<T> extends BaseField {
    private static final String TAG = ChoiceSpinnerField.class.getSimpleName();
    private Spinner spinner;
    private GenericSpinnerAdapter adapter;
    private ItemCallback<GenericItem<T>> listener;

    public ChoiceSpinnerField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The layout root is inflated without a parent and then added as this field's child, so
        // the cast relies on that root being a Spinner.
        spinner = (Spinner) LinearLayout.inflate(getContext(), R.layout.field_choice_spinner, null);
        addView(spinner);
        spinner.setGravity(Gravity.CENTER_VERTICAL);
    }


    public ChoiceSpinnerField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public ContentValues fillContentValues(ContentValues row) {
        throw new UnsupportedOperationException();
    }

    public GenericSpinnerAdapter.GenericItem<T> getSelectedItem() {
        // Maps the Spinner's current position back to the adapter row, so it needs
        // setItemsForSpinner to have run first.
        return (GenericItem<T>) adapter.getItem(spinner.getSelectedItemPosition());
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        spinner.setEnabled(enabled);
    }

    public void setItemsForSpinner(GenericItem<T>[] items) {

        // The closed Spinner uses the gapless row layout, while the open dropdown uses the regular
        // row layout set on the next line.
        adapter = new GenericSpinnerAdapter<>(getContext(), R.layout.field_spinner_item_gapless, items);
        adapter.setDropDownResource(R.layout.field_spinner_item);
        spinner.setAdapter(adapter);

        // Each call replaces both the adapter and the selection listener, so only the latest item
        // set reports selections.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The listener field is read when the event fires, so setOnSelectionChangeListener
                // may be called before or after the items are set.
                if (listener != null) {
                    listener.onSelected((GenericItem) parent.getSelectedItem());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setOnSelectionChangeListener(ItemCallback<GenericItem<T>> listener) {
        this.listener = listener;
    }

    public void setSelection(T newValue) {
        try {
            // If findItemByValue throws because no item holds newValue, the trace is printed and
            // row 0 is chosen instead. For example, items valued A and B with setSelection(C)
            // leave A selected.
            spinner.setSelection(adapter.getPosition(adapter.findItemByValue(newValue)));
        } catch (ItemNotFoundException e) {
            e.printStackTrace();
            spinner.setSelection(0);
        }
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
    }
}
