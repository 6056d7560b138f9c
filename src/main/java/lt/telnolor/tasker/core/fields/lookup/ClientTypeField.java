/*
 * Form field that lets the user choose between an individual client and a legal client through a
 * spinner, keeping the field's string value and the spinner selection in step. A selection calls
 * setValue with the item key ("1" or "2"). setValue stores the key through the base field and maps
 * it through PersonKind back to a spinner position. fillContentValues writes the PersonKind value
 * for the selected position under columnName.
 */
package lt.telnolor.tasker.core.fields.lookup;

import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import lt.telnolor.tasker.core.fields.BaseField;
import lt.telnolor.tasker.core.fields.spinner.SimpleSpinnerAdapter;
import lt.telnolor.tasker.core.models.PersonKind;
import lt.telnolor.tasker.demo.R;

public class ClientTypeField extends BaseField implements AdapterView.OnItemSelectedListener {

    private static final String TAG = ClientTypeField.class.getSimpleName();
    private Spinner spinner;
    private SimpleSpinnerAdapter adapter;

    public ClientTypeField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ClientTypeField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The spinner is inflated without a parent and added by hand, so its layout params are set
        // explicitly below.
        spinner = (Spinner) LinearLayout.inflate(getContext(), R.layout.field_choice_spinner, null);
        addView(spinner);

        // The closed spinner uses the gapless item layout and the open list uses the regular item
        // layout.
        adapter = new SimpleSpinnerAdapter(getContext(), R.layout.field_spinner_item_gapless, buildItems());
        adapter.setDropDownResource(R.layout.field_spinner_item);
        spinner.setAdapter(adapter);
        spinner.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams layoutParamsForSpinner = new LinearLayout.LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParamsForSpinner.setMargins(getResources().getDimensionPixelSize(R.dimen.new_task_field_margin_left),0,
                getResources().getDimensionPixelSize(R.dimen.new_task_field_margin_right), 0);
        spinner.setLayoutParams(layoutParamsForSpinner);
        spinner.setOnItemSelectedListener(this);
    }

    /**
     * Keys are the strings later passed to setValue. Position 0 is the individual item and
     * position 1 the legal one, matching the positions used in fillContentValues and setValue.
     */
    private SimpleSpinnerAdapter.Item[] buildItems() {
        return new SimpleSpinnerAdapter.Item[] {
                new SimpleSpinnerAdapter.Item(
                        "1", getContext().getString(R.string.lbl_individual)
                ),
                new SimpleSpinnerAdapter.Item(
                        "2", getContext().getString(R.string.lbl_legal)
                ),
        };
    }

    @Override
    public ContentValues fillContentValues(ContentValues values) {
        // Only positions 0 and 1 write a value. With no selection the position is -1 and values
        // comes back unchanged.
        int position = spinner.getSelectedItemPosition();
        switch (position) {
            case 0:
                values.put(columnName, PersonKind.FIZICAL.getValue());
                break;
            case 1:
                values.put(columnName, PersonKind.JURIDICAL.getValue());
                break;
        }

        return values;
    }

    @Override
    public String getValue() {
        return super.getValue();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Forwards the chosen item's key, so picking the legal item calls setValue("2").
        SimpleSpinnerAdapter.Item item = adapter.getItem(position);
        setValue(item.key);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling a parent view does not disable its children, so the spinner is switched
        // explicitly.
        spinner.setEnabled(enabled);
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);

        // The value must be an integer string, or parseInt throws. PersonKind NaN falls back to
        // the individual position, the same as FIZICAL.
        PersonKind kind = PersonKind.Companion.parse(Integer.parseInt(value));
        switch (kind) {
            case FIZICAL:
            case NaN:
                spinner.setSelection(0);
                break;
            case JURIDICAL:
                spinner.setSelection(1);
                break;
        }
    }
}
