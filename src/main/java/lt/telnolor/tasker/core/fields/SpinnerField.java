/*
 * A labelled dropdown whose choices are the rows of a content-provider table that are not marked
 * deleted. Each choice pairs the row's guid, used as the stored value, with the text of one chosen
 * column. readAttributes runs once from the constructor: it inflates the spinner, loads the rows
 * and sets the adapter. If the table has no rows, the whole field is hidden. getValue, setValue
 * and fillContentValues all work on the guid. The selected position, enabled flag and error text
 * are saved and restored across view recreation.
 */
package lt.telnolor.tasker.core.fields;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.fields.spinner.SimpleSpinnerAdapter;
import lt.telnolor.tasker.core.utils.ViewUtils;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.demo.R;

public class SpinnerField extends BaseField {

    private static final String TAG = SpinnerField.class.getSimpleName();

    /**
     * Read from the spinnerFieldRequired attribute, with false as the default.
     */
    private boolean required;

    private String sourceTable;
    private String sourceColumn;
    private String prompt;

    private Spinner spinner;

    public SpinnerField(Context context) {
        this(context, null);
    }

    public SpinnerField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(attrs);
    }

    private void updateBackground() {
        // A disabled field that is required gets a transparent background. In every other case
        // isRequired() chooses between the required and the plain selector.
        if (!this.spinner.isEnabled() && this.required) {
            spinner.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        } else {
            if (isRequired()) {
                spinner.setBackgroundResource(R.drawable.selector_spinner_required);
            } else {
                spinner.setBackgroundResource(R.drawable.selector_spinner);
            }
        }
    }

    @Override
    public ContentValues fillContentValues(ContentValues values) {
        // If nothing is selected, values is returned unchanged and no key is put under columnName.
        SimpleSpinnerAdapter.Item item = (SimpleSpinnerAdapter.Item) spinner.getSelectedItem();
        if (item != null) {
            values.put(this.columnName, item.key);
        }

        return values;
    }

    public String getSourceColumn() {
        return sourceColumn;
    }

    public String getSourceTable() {
        return sourceTable;
    }

    @Override
    public String getValue() {
        // The stored value is the row guid, not the text shown in the spinner.
        SimpleSpinnerAdapter.Item selected = (SimpleSpinnerAdapter.Item) spinner.getSelectedItem();
        if (selected != null) {
            return selected.key;
        }
        return null;
    }

    public void refresh() {
        // Clears the background of this container, not of the inner spinner.
        ViewUtils.setBackgroundCompat(this, null);
    }

    protected void readAttributes(AttributeSet attrs) {

        int gravity;

        // The attributes are read before anything else, because the source table and column decide
        // which items are loaded.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SpinnerField,0,0);
        String promptAttr;
        String sourceTableAttr;
        String sourceColumnAttr;
        boolean compactMode = true;

        try {
            promptAttr = a.getString(R.styleable.SpinnerField_spinnerFieldPrompt);
            sourceTableAttr = a.getString(R.styleable.SpinnerField_spinnerFieldSourceTable);
            sourceColumnAttr = a.getString(R.styleable.SpinnerField_spinnerFieldSourceColumn);
            compactMode = a.getBoolean(R.styleable.SpinnerField_spinnerFieldCompactMode, true);
            required = a.getBoolean(R.styleable.SpinnerField_spinnerFieldRequired, false);
        } finally {
            a.recycle();
        }

        // The spinner is inflated and added to the view even in the layout editor, so the preview
        // has something to draw.
        this.spinner = (Spinner) LinearLayout.inflate(getContext(), R.layout.field_choice_spinner, null);
        this.addView(this.spinner);

        SimpleSpinnerAdapter.Item[] items;

        // In the layout editor no data is loaded and no adapter is set, and sourceTable,
        // sourceColumn and prompt stay null.
        if (!isInEditMode()) {
            if (TextUtils.isEmpty(sourceTableAttr)) {
                throw new NullPointerException("The attribute 'sourceTable' is not found in XML.");
            }

            if (TextUtils.isEmpty(sourceColumnAttr)) {
                throw new NullPointerException("The attribute 'sourceColumn' is not found in XML.");
            }

            // the attributes are only kept outside of the layout editor
            sourceTable = sourceTableAttr;
            sourceColumn = sourceColumnAttr;
            prompt = promptAttr;

            items = loadItems();

            // With zero rows the field is hidden and the method returns early. The background,
            // gravity, prompt and margins are then never applied.
            if (items.length == 0) {
                setVisibility(GONE);
                TaskLog.infoTagged(TAG, "The mCursor size is 0. Check attribute 'sourceTable'.");
                return;
            }

            // compactMode defaults to true, which selects the gapless item layout; false selects
            // the small one. The dropdown always uses field_spinner_item.
            int adapterLayout = R.layout.field_spinner_small;

            if (compactMode) {
                adapterLayout = R.layout.field_spinner_item_gapless;
            }

            SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(getContext(), adapterLayout, items);

            adapter.setDropDownResource(R.layout.field_spinner_item);
            spinner.setAdapter(adapter);
        }

        updateBackground();
        gravity = Gravity.CENTER_VERTICAL;

        spinner.setGravity(gravity);

        // The prompt is set only when the attribute is non-empty.
        if (!TextUtils.isEmpty(prompt)) {
            spinner.setPrompt(prompt);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.new_task_field_margin_left), 0, getResources().getDimensionPixelSize(R.dimen.new_task_field_margin_right), 0);

        spinner.setLayoutParams(layoutParams);
    }

    protected SimpleSpinnerAdapter.Item[] loadItems() {
        Uri contentUri = ProviderSchema.getUriForPath(this.sourceTable);
        // Column 0 is the guid and column 1 is the display text, matching the two getString calls
        // in the loop.
        String[] projection = new String[] {"guid", sourceColumn};

        Cursor cursor = getContext().getContentResolver().query(
                contentUri,
                projection,
                String.format("%s=0", "deleted"),
                null,
                null);

        // The array is sized from the cursor count, so each row fills one slot in the order the
        // query returns them.
        SimpleSpinnerAdapter.Item[] items = new SimpleSpinnerAdapter.Item[cursor.getCount()];
        int i = 0;

        while (cursor.moveToNext()) {
            items[i] = new SimpleSpinnerAdapter.Item(cursor.getString(0), cursor.getString(1));
            i++;
        }

        cursor.close();

        return items;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State that was not saved as a SpinnerState goes to the parent unchanged.
        if (!(state instanceof SpinnerState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SpinnerState simpleState = (SpinnerState) state;
        super.onRestoreInstanceState(simpleState.getSuperState());

        // The position is an index into the adapter, so it only lands on the same item if the rows
        // loaded again in the same order.
        this.spinner.setSelection(simpleState.selectedPosition);
        this.spinner.setEnabled(simpleState.enabledFlag == 1);

        // An empty saved error is skipped, so setError only runs for real text.
        if (!TextUtils.isEmpty(simpleState.error)) {
            setError(simpleState.error);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        SpinnerState simpleState = new SpinnerState(superState);
        simpleState.selectedPosition = this.spinner.getSelectedItemPosition();
        // Stored as 1 or 0 and compared with 1 on restore.
        simpleState.enabledFlag = this.spinner.isEnabled() ? 1 : 0;
        simpleState.error = this.error;

        return simpleState;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        this.spinner.setEnabled(enabled);

        // The view showing the current selection is enabled or disabled as well, so its text
        // matches the spinner's state.
        if (this.spinner.getSelectedView() != null) {
            this.spinner.getSelectedView().setEnabled(enabled);
        }

        updateBackground();
    }

    /**
     * After the parent stores the value, the item whose key equals it is selected by a linear
     * search. For keys a, b and c, the value "b" selects position 1. An empty value, or one with
     * no matching key, leaves the current selection unchanged.
     */
    @Override
    public void setValue(String value) {
        super.setValue(value);

        if (!TextUtils.isEmpty(value)) {
            int count = spinner.getCount();

            for (int i = 0; i < count; i++) {
                SimpleSpinnerAdapter.Item item = (SimpleSpinnerAdapter.Item) spinner.getItemAtPosition(i);

                if (value.equals(item.key)) {
                    spinner.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Parcel layout: the position int, the enabled int, then an int flag followed by the error
     * string only when the flag is non-zero.
     */
    private static class SpinnerState extends View.BaseSavedState {
        String error;
        int selectedPosition;
        int enabledFlag;

        public static final Parcelable.Creator<SpinnerState> CREATOR = new Parcelable.Creator<SpinnerState>() {
            public SpinnerState createFromParcel(Parcel source) {
                return new SpinnerState(source);
            }
            public SpinnerState[] newArray(int size) {
                return new SpinnerState[size];
            }
        };

        private SpinnerState(Parcelable superState) {
            super(superState);
        }

        private SpinnerState(Parcel source) {
            super(source);

            this.selectedPosition = source.readInt();
            this.enabledFlag = source.readInt();

            boolean hasError = source.readInt() != 0;

            if (hasError) {
                this.error = source.readString();
            }
        }

        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeInt(selectedPosition);
            out.writeInt(enabledFlag);

            if (this.error == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeString(this.error);
            }

        }
    }
}
