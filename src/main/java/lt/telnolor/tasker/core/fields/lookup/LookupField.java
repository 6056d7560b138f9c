/*
 * Implements a form field that holds the guid of one row in a provider table and shows that row's
 * text, with the row chosen through a lookup dialog, a barcode scan or a guid set directly. The
 * constructor reads styled attributes and inflates the main row plus optional expandable and
 * details layouts. It then walks those layouts to register LookupRow children, whose collected
 * keys become displayColumns. applyRowGuid is the central path: it stores the guid, queries the
 * table, fills mainText and the bound children, notifies the LookupController when asked, and then
 * refreshes buttons, background and visibility. fillContentValues writes the guid out and pushes
 * edits from LookupEditRow children back to the looked-up row. setLookupController must be called
 * before clicks or dispatching setters reach the controller.
 */
package lt.telnolor.tasker.core.fields.lookup;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lt.telnolor.tasker.demo.R.styleable;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.fields.BaseField;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.utils.UriQueryBuilder;
import lt.telnolor.tasker.core.utils.WhereClause;
import lt.telnolor.tasker.demo.R;

/**
 * Form field that selects a row of a provider table by its guid through a
 * lookup dialog and shows the row's display columns.
 */
public class LookupField extends BaseField implements View.OnClickListener {
	protected static final String TAG = LookupField.class.getSimpleName();

	protected LookupController lookupController;

	/**
	 * Null means the display text is mainColumn alone; otherwise these columns are joined with
	 * spaces to form it.
	 */
	protected String[] searchColumns = null;
	protected int itemLayout; // custom item layout
	protected int dialogTitleResId; // custom title string res id
	protected int dialogLayout; // custom dialog layout
	protected int newDialogTitleResId;
	protected int editDialogTitleResId;
	protected String filter;
	protected int detailsLayout; // details layout
	protected int titleViewId;
	protected boolean transparentWhenDisabled;
	protected String labelColumn;
	protected String valueColumn;
	protected final String mainTable;
	protected final String mainColumn;
	protected String qrColumn;
	protected int extraLayout;
	protected String customUri;
	protected final String hint;

	protected final ImageButton collapseButton;
	protected ImageButton searchButton;
	protected ImageButton barcodeButton;
	protected ImageButton removeButton;
	/**
	 * Tracks whether expandableGroup is shown; only toggleCollapse flips it.
	 */
	protected boolean expanded = false;

	protected final TextView mainText;

	protected boolean mandatory;

	/**
	 * Guid of the selected row, or null when nothing is selected; it is assigned only in
	 * applyRowGuid.
	 */
	protected String rowGuid = null;
	/**
	 * Maps column name to the selected row's string value, with database nulls stored as empty
	 * strings; bound children receive it after each load.
	 */
	protected Map<String, String> rowValues;
	/**
	 * Every LookupRow found in the expandable and details layouts, refreshed from rowValues after
	 * each row load.
	 */
	protected List<LookupRow> boundChildren;
	/**
	 * Editable subset of boundChildren; their validation gates getValue and their values are
	 * written back in fillContentValues.
	 */
	protected List<LookupEditRow> valueFields;
	/**
	 * Columns collected from the bound children; it stays null when none were collected, and
	 * loadRowValues is then skipped.
	 */
	protected String[] displayColumns;
	protected final ViewGroup detailsGroup;
	protected BigTextDetails bigTextDetails;
	protected final ViewGroup expandableGroup;
	protected Context context;
	@SuppressWarnings("unused")
	protected LookupField lookupParent;
	/**
	 * Set by setError and cleared by the first change to mainText's text; it is copied into
	 * SavedState.
	 */
	protected boolean error;

	@Nullable
	private View getTitleView() {
		// Searches the parent's views, so the field must already be attached to a parent when this
		// runs.
		return ((View) getParent()).findViewById(titleViewId);
	}

	private boolean shouldShowField() {
		// Only a disabled, mandatory field without a valid value is hidden. Because getValue also
		// checks editable rows, a failing editable row counts as empty here.
		return isEnabled() || !mandatory || !TextUtils.isEmpty(getValue());
	}

	private void updateButtonVisibility() {
		if (isEnabled()) {
			// With a guid selected, search is GONE and remove is VISIBLE; with none, the reverse.
			// The barcode button depends only on a QR column being configured.
			boolean buttonsVisibility = !StringUtils.isBlank(getValue());
			searchButton.setVisibility(buttonsVisibility ? View.GONE : View.VISIBLE);
			removeButton.setVisibility(buttonsVisibility ? View.VISIBLE : View.GONE);
			barcodeButton.setVisibility(qrColumn != null ? View.VISIBLE : View.GONE);
		} else {
			searchButton.setVisibility(View.GONE);
			barcodeButton.setVisibility(View.GONE);
			removeButton.setVisibility(View.GONE);
		}
	}

	private void updateBackground() {
		View container = findViewById(R.id.main_lookup_container);
		// Transparency wins only when the field is disabled and configured for it; otherwise the
		// mandatory or plain input background applies.
		if (!isEnabled() && transparentWhenDisabled) {
			container.setBackgroundColor(AppUtils.getColorCompat(getContext(), android.R.color.transparent));
		} else {
			if (mandatory) {
				container.setBackgroundResource(R.drawable.mandatory_input);
			} else {
				container.setBackgroundResource(R.drawable.input);
			}
		}
	}

	private void updateFieldVisibility() {
		setViewVisible(this, shouldShowField());
	}

	private void refreshState() {
		updateButtonVisibility();
		updateBackground();
		updateFieldVisibility();
	}

	private void updateTitleVisibility() {
		View title = getTitleView();
		if (title != null) {
			setViewVisible(title, shouldShowField());
		}
	}

	private void setViewVisible(View view, boolean visible) {
		if (visible) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public ContentValues fillContentValues(ContentValues cv) {
		// A null guid clears the column. Otherwise the guid is stored and, when editable rows
		// exist, their values are gathered into one ContentValues and written straight to the
		// looked-up row in mainTable, a side effect that happens before the caller uses cv.
		String queryId = rowGuid;
		if (queryId == null) {
			cv.putNull(columnName);
		} else {
			cv.put(columnName, queryId);
			if (valueFields.size() > 0) {
				ContentValues v = new ContentValues(0);
				for (LookupEditRow value : valueFields) {
					value.fillValues(v);
				}
				context.getContentResolver().update(ProviderSchema.getUriForPath(mainTable), v,
						"guid =? ", new String[]{rowGuid});
			}
		}
		return cv;
	}

	/**
	 * Columns needed for the display text, always ending with guid; with searchColumns {a, b} the
	 * result is {a, b, guid}.
	 */
	protected String[] getProjectionBySourceColumn() {
		if (searchColumns == null) {
			return new String[]{mainColumn, "guid"};
		}
		String[] projection = new String[searchColumns.length + 1];
		for (int i = 0; i < searchColumns.length; i++) {
			projection[i] = searchColumns[i];
		}
		projection[searchColumns.length] = "guid";
		return projection;
	}

	public String getRowGuid() {
		return rowGuid;
	}

	// the guid counts as a value only while every editable row validates
	@Override
	public String getValue() {
		if (rowGuid != null) {
			boolean qWriteable = true;
			// Every row is validated, not only up to the first failure; a single failure makes the
			// result null.
			for (LookupEditRow field : valueFields) {
				if (!field.validate()) {
					qWriteable = false;
				}
			}
			if (qWriteable) {
				return rowGuid;
			} else {
				return null;
			}
		} else {
			return null;
		}

	}

	/**
	 * Null words are dropped and one space separates the rest, so appending "A", null and "B"
	 * gives "A B".
	 */
	protected void appendWord(StringBuilder builder, String word) {
		if (word == null) {
			return;
		}
		if (builder.length() > 0) {
			builder.append(" ");
		}
		builder.append(word);
	}

	/**
	 * Does nothing without an expandable layout; otherwise the group's visibility, the button icon
	 * and expanded change together.
	 */
	protected void toggleCollapse() {
		if (expandableGroup != null) {
			if (expanded) {
				collapseButton.setImageResource(2131231004);
				expandableGroup.setVisibility(View.GONE);
				expanded = false;
			} else {
				collapseButton.setImageResource(2131230940);
				expandableGroup.setVisibility(View.VISIBLE);
				expanded = true;
			}
		}
	}

	/**
	 * Cursor column i matches displayColumns[i] because that array is the projection. If no row
	 * matches, rowValues keeps its earlier contents, and the children are still refreshed from it.
	 */
	protected void loadRowValues() {
		ContentResolver resolver = context.getContentResolver();

		Cursor cursor = resolver.query(ProviderSchema.getUriForPath(mainTable), displayColumns,
				"guid =?",
				new String[]{rowGuid}, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				for (int i = 0; i < displayColumns.length; i++) {
					if (cursor.isNull(i)) {
						rowValues.put(displayColumns[i], "");
					} else {
						rowValues.put(displayColumns[i], cursor.getString(i));
					}
				}
			}
			cursor.close();
		}
		for (LookupRow child : boundChildren) {
			child.setRowValue(rowValues);
		}
	}

	/**
	 * Depth-first walk: a LookupRow is registered and its own children are not searched, while any
	 * other ViewGroup is recursed into. Each row receives rowValues and the shared column list
	 * through collectKeys.
	 */
	protected void bindFieldChildren(ViewGroup group, List<String> columnList) {
		View child;
		for (int i = 0; i < group.getChildCount(); i++) {
			child = group.getChildAt(i);
			if (child instanceof LookupRow) {
				LookupRow lookupRow = (LookupRow) child;
				lookupRow.collectKeys(rowValues, columnList);
				boundChildren.add(lookupRow);
				if (child instanceof LookupEditRow) {
					valueFields.add((LookupEditRow) child);
				}
			} else if (child instanceof ViewGroup) {
				bindFieldChildren((ViewGroup) child, columnList);
			}
		}
	}

	/**
	 * Without searchColumns, mainColumn is shown as is; otherwise the search columns present in
	 * the cursor are joined, and any missing column is skipped.
	 */
	protected String buildDisplayText(Cursor cursor) {
		if (searchColumns == null) {
			return cursor.getString(cursor.getColumnIndex(mainColumn));
		}
		StringBuilder mText = new StringBuilder();
		int index;
		for (String column : searchColumns) {
			index = cursor.getColumnIndex(column);
			if (index != -1) {
				appendWord(mText, cursor.getString(index));
			}
		}
		return mText.toString();
	}

	/**
	 * The guid is stored first, so a guid with no matching row stays stored while mainText keeps
	 * its old text. A null id clears the text and hides the details. A non-null id is displayed,
	 * dispatched when asked and has its error mark cleared, but only if the row exists.
	 * refreshDisplay runs in every case.
	 */
	public void applyRowGuid(String id, boolean dispatch) {
		this.rowGuid = id;
		if (id == null) {
			mainText.setText("");
			if (detailsGroup != null) {
				detailsGroup.setVisibility(View.GONE);
			}
			if (bigTextDetails != null) {
				bigTextDetails.setVisibility(View.GONE);
			}
			if (dispatch) {
				lookupController.dispatchValue(this, id);
			}
		}
		if (rowGuid != null) {
			String[] projection = getProjectionBySourceColumn();

			Cursor cursor = context.getContentResolver().query(ProviderSchema.getUriForPath(mainTable),
					projection, "guid =? ", new String[]{rowGuid},
					null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();

					mainText.setText(buildDisplayText(cursor));

					if (displayColumns != null) {
						loadRowValues();
					}
					if (bigTextDetails != null) {
						bigTextDetails.loadDetails(mainTable, rowGuid);
						bigTextDetails.setVisibility(View.VISIBLE);
					}
					if (detailsGroup != null) {
						detailsGroup.setVisibility(View.VISIBLE);
					}
					if (dispatch) {
						lookupController.dispatchValue(this, id);
					}
					setErrorVisible(mainText, false);
				} else {
					TaskLog.debugTagged(TAG, "setValueBy_Id(rowGuid)->cursor count = 0");
				}
				cursor.close();
			} else {
				TaskLog.debugTagged(TAG, "setValueBy_Id(rowGuid)->cursor is null");
			}
		}
		refreshDisplay();
	}

	@Override
	public void onClick(View v) {
		// A click on the main text falls through to the search case when the field is enabled, and
		// is ignored otherwise.
		switch (v.getId()) {
			case R.id.lookup_collapse_expand:
				toggleCollapse();
				lookupController.forwardAction(R.string.gas_lookup_collapse_expand);
				break;
			case R.id.lookup_main_text:
				if (!isEnabled()) {
					break;
				}
			case R.id.lookup_search:
				// Dialog arguments: layouts, titles, this field's view id, the table and column,
				// and no preselected row (row_id -1).
				Bundle dialogArgs = new Bundle(15);

				dialogArgs.putInt("item_layout", itemLayout);
				dialogArgs.putInt("dialog_layout", dialogLayout);
				dialogArgs.putInt("new_dialog_title_res_id", newDialogTitleResId);
				dialogArgs.putInt("edit_dialog_title_res_id", editDialogTitleResId);
				dialogArgs.putInt("dialog_title", dialogTitleResId);

				dialogArgs.putInt("lookup_field_id", getId());

				dialogArgs.putString("main_column", mainColumn);
				dialogArgs.putString("main_table", mainTable);
				dialogArgs.putString("lookup_customuri", customUri);
				dialogArgs.putBoolean("is_selected", false);
				dialogArgs.putLong("row_id", -1);

				// When the controller returns an item for this field, its label and values become
				// the dialog's selection and selection arguments.
				LookupItem item = lookupController.findItem(this);
				if (item != null) {
					dialogArgs.putString("lookup_selection", item.label);
					dialogArgs.putStringArray("lookup_selection_args", item.values);
				}
				dialogArgs.putSerializable("KEY_PREDEFINED_VALUES", lookupController.buildDependentValues(this));

				lookupController.showLookupDialog(getId(), dialogArgs);
				lookupController.forwardAction(R.string.gas_lookup_search);
				break;
			case R.id.lookup_barcode:
				lookupController.startBarcodeScan(getId());
				lookupController.forwardAction(R.string.gas_lookup_barcode);
				break;
			case R.id.lookup_remove_delete_button:
				// Clearing goes through the dispatching path, so the controller is also told of
				// the null value.
				setValueByGuid(null);
				lookupController.forwardAction(R.string.gas_lookup_delete);
				break;

			default:
				break;
		}
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// States not produced by this class go straight to the superclass.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		toggleCollapse();
		// reload value with all its dependencies
		setValue(ss.rowGuid);
		setErrorVisible(mainText, error);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// begin boilerplate code so parent classes can save state
		Parcelable superState = super.onSaveInstanceState();
		String error = getError();
		// Only the superclass state is saved when the field is collapsed, has no guid and has no
		// error text; otherwise a SavedState carries the guid and the error flag.
		if (!expanded && rowGuid == null && error == null) {
			return superState;
		} else {
			SavedState ss = new SavedState(superState);
			ss.rowGuid = rowGuid;
			ss.error = this.error;
			return ss;
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Buttons, background and visibility all depend on the enabled flag, so they are
		// recomputed.
		refreshDisplay();
	}

	@Override
	public void setError(String error) {
		super.setError(error);
		// The flag lets the text watcher clear the error mark on the next text change.
		this.error = true;
		setErrorVisible(mainText, true);
	}

	public void setLookupController(LookupController lookupController) {
		this.lookupController = lookupController;
	}

	@Override
	public void setValue(String value) {
		// After the superclass stores the value, the guid is applied with dispatch and the error
		// mark is cleared.
		super.setValue(value);
		try {
			setValueByGuid(value);
			setErrorVisible(mainText, false);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	public void setValueByGuid(String guid) {
		applyRowGuid(guid, true);
	}

	/**
	 * Fetches the guid and QR column of every row with deleted = 0 and compares them in memory;
	 * the first exact match is selected through setValueByGuid. A toast reports no match. Nothing
	 * happens when qr or qrColumn is null or when no rows are returned.
	 */
	public void setValueByQr(String qr) {
		if (qr != null && qrColumn != null) {
			Cursor cursor = UriQueryBuilder.FACTORY
					.from(ProviderSchema.getUriForPath(mainTable))
					.columns(new String[]{"guid", qrColumn})
					.where(WhereClause.equalTo("deleted", 0))
					.query(context.getContentResolver());
			if (cursor.getCount() > 0) {
				// found stays true only when the loop leaves through the match break; running past
				// the last row sets it false.
				boolean found = true;
				cursor.moveToFirst();
				while (true) {
					String cellValue = cursor.getString(cursor.getColumnIndex(qrColumn));
					if (cellValue != null) {
						if (cellValue.equals(qr)) {
							setValueByGuid(cursor.getString(cursor.getColumnIndex("guid")));
							break;
						}
					}
					if (!cursor.moveToNext()) {
						found = false;
						break;
					}
				}
				if (!found) {
					Toast.makeText(context, getResources().getString(R.string.err_wrong_qr), Toast.LENGTH_SHORT).show();
				}
				if (!cursor.isClosed()) {
					cursor.close();
				}
			}
		}
	}

	protected void refreshDisplay() {
		refreshState();
		updateTitleVisibility();
	}

	public LookupField(Context context) {
		this(context, null);
	}

	public LookupField(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LookupField(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		int expandableLayout;
		int detailsLayout;
		boolean buttonsGone;
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, styleable.LookupField, 0, 0);

		// Attributes are read inside try so the TypedArray is recycled even if reading fails.
		// Missing resource ids default to -1, which later marks an optional layout as absent.
		try {

			this.mainTable = typedArray.getString(styleable.LookupField_lookupFieldMainTable);
			this.mainColumn = typedArray.getString(styleable.LookupField_lookupFieldMainColumn);
			int searchColumnsResId = typedArray.getResourceId(styleable.LookupField_lookupFieldSearchColumns, -1);
			if (searchColumnsResId != -1) {
				this.searchColumns = context.getResources().getStringArray(searchColumnsResId);
			}
			this.qrColumn = typedArray.getString(styleable.LookupField_lookupFieldQrColumn);
			this.hint = typedArray.getString(styleable.LookupField_lookupFieldHint);
			expandableLayout = typedArray.getResourceId(styleable.LookupField_lookupFieldExpandableLayout, -1);
			detailsLayout = typedArray.getResourceId(styleable.LookupField_lookupFieldDetailsLayout, -1);
			buttonsGone = typedArray.getBoolean(styleable.LookupField_lookupFieldButtonsGone, false);

			this.dialogLayout = typedArray.getResourceId(styleable.LookupField_lookupFieldDialogLayout, -1);
			this.newDialogTitleResId = typedArray.getResourceId(styleable.LookupField_lookupFieldNewDialogTitle, -1);
			this.editDialogTitleResId = typedArray.getResourceId(styleable.LookupField_lookupFieldEditDialogTitle, -1);

			this.extraLayout = typedArray.getResourceId(styleable.LookupField_lookupFieldExtraLayout, -1);
			this.filter = typedArray.getString(styleable.LookupField_lookupFieldFilter);
			this.valueColumn = typedArray.getString(styleable.LookupField_lookupFieldValueColumn);
			this.labelColumn = typedArray.getString(styleable.LookupField_lookupFieldLabelColumn);
			this.itemLayout = typedArray.getResourceId(styleable.LookupField_lookupFieldItemLayout, -1);
			this.dialogTitleResId = typedArray.getResourceId(styleable.LookupField_lookupFieldDialogTitle, -1);
			this.transparentWhenDisabled = typedArray.getBoolean(styleable.LookupField_lookupFieldTransparentWhenDisabled, false);
			this.detailsLayout = typedArray.getResourceId(styleable.LookupField_lookupFieldDetailsLayoutCompact, -1);
			this.mandatory = typedArray.getBoolean(styleable.LookupField_lookupFieldMandatory, false);
			this.titleViewId = typedArray.getResourceId(styleable.LookupField_lookupFieldTitleView, -1);
			this.customUri = typedArray.getString(styleable.LookupField_lookupFieldCustomUri);

		} finally {
			typedArray.recycle();
		}

		rowValues = new HashMap<>(0);
		boundChildren = new ArrayList<>(0);
		valueFields = new ArrayList<>(0);
		this.context = context;
		View mainView = inflate(context, R.layout.field_lookup_main_row2, null);

		mainText = (TextView) mainView.findViewById(R.id.lookup_main_text);
		mainText.setOnClickListener(this);

		if (this.hint != null && !TextUtils.isEmpty(hint)) {
			mainText.setHint(hint);
		}

		searchButton = (ImageButton) mainView.findViewById(R.id.lookup_search);

		// With buttonsGone set, the search button is hidden and gets no click listener.
		if (buttonsGone) {
			searchButton.setVisibility(View.GONE);
		} else {
			searchButton.setOnClickListener(this);
		}

		collapseButton = (ImageButton) mainView.findViewById(R.id.lookup_collapse_expand);
		collapseButton.setOnClickListener(this);

		barcodeButton = (ImageButton) mainView.findViewById(R.id.lookup_barcode);
		barcodeButton.setOnClickListener(this);

		removeButton = mainView.findViewById(R.id.lookup_remove_delete_button);
		removeButton.setOnClickListener(this);

		addView(mainView);
		// Shared by both layouts, so displayColumns lists columns from the expandable rows before
		// those from the details rows.
		List<String> projectionCollect = new ArrayList<>(0);

		if (expandableLayout != -1) {
			ViewGroup extraView = (ViewGroup) inflate(context, expandableLayout, null);
			extraView.setVisibility(View.GONE);
			expandableGroup = extraView;
			// place this view next to main layout as sibling
			addView(extraView, 2);
			bindFieldChildren(expandableGroup, projectionCollect);
		} else {
			// Without an expandable layout the collapse button is hidden and toggleCollapse does
			// nothing.
			expandableGroup = null;
			collapseButton.setVisibility(View.GONE);
		}
		if (detailsLayout != -1) {
			ViewGroup detailsView = (ViewGroup) inflate(context, detailsLayout, null);
			detailsView.setVisibility(View.GONE);
			this.detailsGroup = detailsView;
			((LinearLayout) mainView.findViewById(R.id.main_lookup_container)).addView(detailsView);
			bindFieldChildren(detailsView, projectionCollect);
		} else {
			detailsGroup = null;
		}

		// The compact details layout is cast to BigTextDetails and appended to the main container,
		// so its root view must be of that type.
		if (this.detailsLayout != -1) {
			bigTextDetails = (BigTextDetails) inflate(this.context, this.detailsLayout, null);
			((LinearLayout) mainView.findViewById(R.id.main_lookup_container)).addView(this.bigTextDetails);
		}
		if (projectionCollect.size() > 0) {
			this.displayColumns = projectionCollect.toArray(new String[projectionCollect.size()]);
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(
				getResources().getDimensionPixelSize(R.dimen.new_task_field_margin_left),
				0,
				getResources().getDimensionPixelSize(R.dimen.new_task_field_margin_right),
				0
		);
		mainView.findViewById(R.id.main_lookup_container).setLayoutParams(layoutParams);
		// Any change to the main text clears a pending error mark, for example when a row is
		// selected after setError.
		mainText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count) {
				if (error) {
					error = false;
					setErrorVisible(mainText, false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {
			}


			@Override
			public void afterTextChanged(Editable editable) {
			}

		});
		updateBackground();
		// Applies the enabled, mandatory and empty-value state before any value is set.
		refreshState();
	}

	/**
	 * Carries the selected guid and the error flag across view state saves; both are written and
	 * read in the same order.
	 */
	public static class SavedState extends BaseSavedState {
		String rowGuid;
		boolean error;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(rowGuid);
			dest.writeInt(error ? 1 : 0);
		}

		public static final Parcelable.Creator<SavedState> CREATOR
				= new Parcelable.Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};

		public SavedState(Parcel in) {
			super(in);
			rowGuid = in.readString();
			error = in.readInt() != 0;
		}
	}
}
