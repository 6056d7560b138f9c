/*
 * Shows a searchable list of rows from one content-provider table inside a dialog and either
 * returns the tapped row's guid through a LookupController or opens an edit dialog for it.
 * Configuration comes in a Bundle through setExtra or the fragment arguments; restoreState reads
 * it and onSaveInstanceState writes the same keys back. createContent collects the item layout's
 * column bindings into columnList and starts the loader. onCreateLoader turns columnList,
 * searchText, the deleted flag and an optional extra selection into a query, and onLoadFinished
 * swaps the cursor into LookupAdapter. Every edit of the search box restarts the loader, and a
 * save in the edit dialog comes back through onDataChanged.
 */
package lt.telnolor.tasker.core.lookup.dialog;

import android.app.FragmentManager;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.logging.Logger;
import lt.telnolor.tasker.core.adapters.ColumnBindingCursorAdapter;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.core.fields.BaseLabelField;
import lt.telnolor.tasker.core.fields.compat.LookupFieldAdapter;
import lt.telnolor.tasker.core.fields.lookup.LookupController;
import lt.telnolor.tasker.core.f0.search.ColumnRef;
import lt.telnolor.tasker.core.f0.search.SearchQueryBuilder;
import lt.telnolor.tasker.core.f0.search.Selection;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.demo.R;

public class LookupListDialog extends BaseDialogFragment implements
		LoaderManager.LoaderCallbacks<Cursor>, TextWatcher,
		DataChangeListener {

	/**
	 * These keys serve both the arguments bundle and the saved-state bundle, so restoreState can
	 * read either one.
	 */
	public static final String ITEM_LAYOUT_KEY = "item_layout";
	public static final String LOOKUP_FIELD_ID_KEY = "lookup_field_id";
	public static final String DIALOG_LAYOUT_KEY = "dialog_layout";
	public static final String NEW_DIALOG_TITLE_RES_ID_KEY = "new_dialog_title_res_id";
	public static final String EDIT_DIALOG_TITLE_RES_ID_KEY = "edit_dialog_title_res_id";
	public static final String DIALOG_TITLE_KEY = "dialog_title";
	public static final String MAIN_COLUMN_KEY = "main_column";
	public static final String IS_LOOKUP_CONTROLLER_KEY = "is_lookup_controller";
	public static final String IS_LOOKUP_CONTROLLER_FROM_FRAGMENT_KEY = "is_lookup_controller_from_fragment";
	public static final String LOOKUP_CONTROLLER_FRAGMENT_TAG_KEY = "lookup_controller_fragment_tag";
	public static final String LOOKUP_SELECTION_KEY = "lookup_selection";
	public static final String LOOKUP_SELECTION_ARGS_KEY = "lookup_selection_args";
	public static final String LOOKUP_CUSTOMURI_KEY = "lookup_customuri";
	public static final String IS_SELECTED_KEY = "is_selected";

	/**
	 * showDialog joins this with itemLayout to build the fragment tag.
	 */
	public static final String TAG28 = LookupListDialog.class
			.getSimpleName();

	public static final String CAN_EDIT_KEY = "ARG_CAN_EDIT";
	public static final String CAN_CREATE_KEY = "ARG_CAN_CREATE";

	/**
	 * openEditDialog reads this from the arguments to pick which edit fragment the controller
	 * creates; LOOKUP_FIELD_ID_KEY names the field that receives the chosen value.
	 */
	public static final String FIELD_ID_KEY = "ARG_FIELD_ID";
	public static final String MAIN_TABLE_KEY = "main_table";

	/**
	 * Shared by createContent and reloadList, so a restart replaces the same loader.
	 */
	private static final int LOADER_ID = 102;

	@Inject
	Logger dataStore;

	/**
	 * Passed to LookupFieldAdapter when onActivityCreated rebuilds the controller after
	 * recreation.
	 */
	@Inject
	ClientConfiguration database;
	private int itemLayout;
	private int dialogLayout;
	private int newDialogTitleResId;
	private int editDialogTitleResId;
	private int dialogTitle;
	private LookupController lookupController;
	/**
	 * -1 puts the dialog in browse mode: rows open the edit dialog and the OK button is hidden.
	 * Any other value makes a tap return the row's guid into this field.
	 */
	private int lookupFieldId;
	private String mainColumn;

	private String lookupSelection;
	private String[] lookupSelectionArgs;

	private String customUri;
	private String mainTable;
	/**
	 * Never null; empty means no search filter, and it also picks which empty-list text is shown.
	 */
	private String searchText = "";

	/**
	 * When isSelected is restored as true, onActivityCreated loads rowId's mainColumn value into
	 * the search box.
	 */
	private boolean isSelected = false;
	private long rowId = -1;

	private LookupAdapter adapter;
	private EditText searchInput;
	private ImageView clearButton;

	private ListView listView;
	private TextView emptyView;
	private ImageView addButton;
	private boolean canEdit = true;
	private boolean canCreate = true;

	/**
	 * Replaced in createContent by the adapter's bindings in layout order; the first entry decides
	 * the sort order.
	 */
	private List<ColumnRef> columnList = new ArrayList<>();

	public LookupListDialog() {

	}

	/**
	 * Needs lookupController to be set; the field value is written before the dialog closes.
	 */
	private void returnResult(String newValue) {
		lookupController.setFieldValue(lookupFieldId, newValue);
		dismiss();
	}

	/**
	 * Sorts on the first bound column only, e.g. ColumnRef("clients","name") gives " clients.name
	 * ASC ". A null or empty list returns null, which leaves the order to the provider.
	 */
	private String buildSortOrder(List<ColumnRef> query) {
		if (query == null) {
			return null;
		}
		if (query.isEmpty()) {
			return null;
		}
		return String.format(" %s.%s ASC ", query.get(0).sourceTable, query.get(0).sourceColumn);
	}

	/**
	 * Binds each row's BaseLabelField views to aliased query columns. The bindings are taken from
	 * the first inflated item view and reused for every row.
	 */
	private class LookupAdapter extends ColumnBindingCursorAdapter {
		private ArrayList<ColumnBinding> columns;
		private final int layoutId;
		private @ColorInt int grey;
		private @ColorInt int white;

		public LookupAdapter(Context context, int layoutId) {
			super(context, layoutId, null, 0);
			this.layoutId = layoutId;
			grey = AppUtils.getColorCompat(context, R.color.list_item_grey);
			white = AppUtils.getColorCompat(context, android.R.color.white);
		}

		/**
		 * guid always comes first under its own alias so bindView can find it. Every other column
		 * is aliased as table and column joined with no separator, e.g. clients.name AS
		 * clientsname, which is the name getColumnIndices looks up. The size is one more than
		 * columnList to leave room for guid.
		 */
		private String[] buildProjection(String mainTable, List<ColumnRef> columnList) {
			final List<String> projection = new ArrayList<>(columnList.size() + 1);

			projection.add(String.format("%s.%s AS %s",
							mainTable,
							"guid",
							"guid")
			);

			for (ColumnRef column : columnList) {
				projection.add(String.format("%s.%s AS %s",
								column.sourceTable,
								column.sourceColumn,
								column.sourceTable + column.sourceColumn)
				);
			}
			return projection.toArray(new String[projection.size()]);
		}

		@Override
		public void bindView(View rowView, Context context, Cursor cursor) {
			final String guid = cursor.getString(cursor.getColumnIndex("guid"));
			int colCount = columns.size();
			final ArrayList<ColumnBinding> columns = this.columns;
			final int[] indices = getColumnIndices(cursor, columns);
			// Alternates row colours by cursor position: position 0 is white, 1 grey, 2 white.
			if (cursor.getPosition() % 2 == 1) {
				rowView.setBackgroundColor(grey);
			} else {
				rowView.setBackgroundColor(white);
			}
			for (int i = 0; i < colCount; i++) {
				// A binding whose view is absent from this row is skipped, a null value shows as
				// empty text, and any found view that is not a BaseLabelField throws.
				final View v = rowView.findViewById(columns.get(i).id);
				if (v != null) {
					final String text = cursor.getString(indices[i]);
					String output = text == null ? "" : text;

					if (v instanceof BaseLabelField) {
						setTextValue((BaseLabelField) v, output);
					} else {
						throw new IllegalStateException(v.getClass().getName() + " is not a "
								+ "view that can be bounds by this SimpleCursorAdapter");
					}
				}
			}

			View mainContainer = rowView.findViewById(R.id.main_container);
			// The listener is set again on every bind because rows are recycled, and each one
			// captures that row's guid. In select mode an analytics event chosen by dialogTitle is
			// sent first; other titles send none.
			mainContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (lookupFieldId != -1) {
						switch (dialogTitle) {
							case R.string.act_objects:
								onButtonClickRes(R.string.gas_select_object);
								break;
							case R.string.act_contact_person:
							case R.string.act_responsible_person:
								onButtonClickRes(R.string.gas_select_responsible_person);
								break;
							case R.string.act_clients:
								onButtonClickRes(R.string.gas_select_client);
								break;
						}
						returnResult(guid);
					} else {
						openEditDialog(guid);
						showEditOrCreateHint(true);
					}

				}
			});

			ImageButton editButton = ((ImageButton) rowView.findViewById(R.id.edit_button));
			if (editButton != null) {
				// INVISIBLE rather than GONE keeps the button's space so rows stay aligned whether
				// or not editing is allowed.
				editButton.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
				if (canEdit) {
					editButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openEditDialog(guid);
							showEditOrCreateHint(true);
						}
					});
				}
			}
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			final View view = inflater.inflate(layoutId, parent, false);
			// Bindings are collected only once, so every row of the item layout must carry the
			// same bound views.
			if (columns == null || columns.isEmpty()) {
				columns = collectBindings(view);
			}
			return view;
		}

		@Override
		protected int[] getColumnIndices(Cursor cursor, ArrayList<ColumnBinding> bindings) {
			// Returns null for a null cursor. getColumnIndexOrThrow throws if a binding's alias is
			// missing from the projection.
			if (cursor != null) {
				final int[] from = new int[bindings.size()];
				int i = -1;
				// The pre-increment makes i run from 0 to n-1.
				for (int n = bindings.size(); ++i < n; ) {
					from[i] = cursor.getColumnIndexOrThrow(bindings.get(i).sourceTable + bindings.get(i).sourceColumn);
				}
				return from;
			}
			return null;
		}


		/**
		 * Converts the bindings to ColumnRef in layout order. If no view has been inflated yet, it
		 * inflates one with a null parent only to collect the bindings.
		 */
		public List<ColumnRef> getColumns() {
			List<ColumnRef> columns = new ArrayList<>();
			if (this.columns == null) {
				// inflate the item layout once to collect its column bindings
				newView(null, null, null);
			}
			for (ColumnBinding binding : this.columns) {
				columns.add(new ColumnRef(binding.sourceTable, binding.sourceColumn));
			}
			return columns;
		}
	}

	/**
	 * Missing keys fall back to 0 or false, except lookupFieldId and rowId (-1) and canEdit and
	 * canCreate (true). mainTable is required and fails the precondition if absent. createContent
	 * applies the arguments first and the saved state second, so saved values win.
	 */
	private void restoreState(Bundle bundle) {
		itemLayout = bundle.getInt(ITEM_LAYOUT_KEY);
		dialogLayout = bundle.getInt(DIALOG_LAYOUT_KEY);
		newDialogTitleResId = bundle.getInt(NEW_DIALOG_TITLE_RES_ID_KEY);
		editDialogTitleResId = bundle.getInt(EDIT_DIALOG_TITLE_RES_ID_KEY);
		dialogTitle = bundle.getInt(DIALOG_TITLE_KEY);
		lookupFieldId = bundle.getInt(LOOKUP_FIELD_ID_KEY, -1);
		isSelected = bundle.getBoolean(IS_SELECTED_KEY);
		rowId = bundle.getLong("row_id", -1);

		mainColumn = bundle.getString(MAIN_COLUMN_KEY);
		lookupSelection = bundle.getString(LOOKUP_SELECTION_KEY);
		lookupSelectionArgs = bundle.getStringArray(LOOKUP_SELECTION_ARGS_KEY);
		customUri = bundle.getString(LOOKUP_CUSTOMURI_KEY);
		canEdit = bundle.getBoolean(CAN_EDIT_KEY, true);
		canCreate = bundle.getBoolean(CAN_CREATE_KEY, true);
		mainTable = bundle.getString(MAIN_TABLE_KEY);
		Preconditions.checkNotNull(mainTable, "table must be provided");
	}

	@Override
	public void showDialog(FragmentManager fm) {
		// itemLayout in the tag keeps lookup dialogs with different item layouts under distinct
		// tags.
		super.show(fm, TAG28 + ":" + itemLayout);
	}

	@Override
	protected void onConfirm2() {
		// Writes null to the lookup field; createContent relabels the OK button to clear the
		// field.
		final String newValue = null;                      /* CLEARING VALUE */
		final int fieldId = lookupFieldId;
		lookupController.setFieldValue(fieldId, newValue);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		if (emptyView != null) {
			if (TextUtils.isEmpty(searchText)) {
				emptyView.setText(R.string.lbl_empty_list);
			} else {
				emptyView.setText(R.string.lbl_nothing_found);
			}
		}
		// Handing the new cursor to the adapter refreshes the list; the empty view set in
		// createContent shows when it has no rows.
		adapter.swapCursor(data);
	}

	/**
	 * initLoader on first use, restartLoader afterwards, so onCreateLoader runs again with the
	 * current searchText.
	 */
	public void reloadList() {
		if (getLoaderManager().getLoader(LOADER_ID) == null) {
			getLoaderManager().initLoader(LOADER_ID, null, LookupListDialog.this);
		} else {
			getLoaderManager().restartLoader(LOADER_ID, null, LookupListDialog.this);
		}

	}

	/**
	 * Must be called before rows or OK are used, unless onActivityCreated rebuilds the controller
	 * from saved state.
	 */
	public LookupListDialog setLookupController(LookupController lookupController) {
		this.lookupController = lookupController;
		return this;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Do nothing
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Do nothing
	}

	@Override
	public void afterTextChanged(Editable s) {
		String newText = s.toString();
		searchText = TextUtils.isEmpty(newText) ? "" : newText;
		reloadList();
		// The clear button becomes visible after any edit, even one that leaves the box empty.
		clearButton.setVisibility(View.VISIBLE);
	}


	/**
	 * Copies every argument so the edit dialog sees the same table configuration, adding row_id,
	 * which is null when creating. Registering this as the listener routes a save back to
	 * onDataChanged.
	 */
	public void openEditDialog(String rowId) {
		Bundle bundle = new Bundle();
		bundle.putAll(getArguments());
		bundle.putString("row_id", rowId);
		BaseDialog dlg = lookupController.createFragment(getArguments().getInt(FIELD_ID_KEY));
		dlg.setExtra(bundle);
		dlg.setDataChangeListener(this);
		dlg.showDialog(getFragmentManager());
	}

	/**
	 * Called by the edit dialog opened from this list; selects the saved row.
	 */
	@Override
	public void onDataChanged(String tableName, String newRowId) {
		// Selects the saved row and closes this list as well.
		returnResult(newRowId);
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LookupFieldAdapter lookupAdapter = new LookupFieldAdapter(database);

		// The controller itself is not saved, so after recreation it is rebuilt: around the
		// fragment found by the saved tag, or else around the activity.
		if (savedInstanceState != null
				&& savedInstanceState.getBoolean(IS_LOOKUP_CONTROLLER_KEY, false)) {
			if (savedInstanceState.getBoolean(IS_LOOKUP_CONTROLLER_FROM_FRAGMENT_KEY)) {
				BaseDialogFragment dataChangeListener = (BaseDialogFragment) getFragmentManager()
						.findFragmentByTag(savedInstanceState.getString(LOOKUP_CONTROLLER_FRAGMENT_TAG_KEY));
				lookupController = new LookupController(dataChangeListener, lookupAdapter);
			} else {
				lookupController = new LookupController(getActivity(), lookupAdapter);
			}
		}

		// Restoring the selected row needs a controller; without one the saved selection is not
		// reloaded.
		if (lookupController != null && isSelected) {
			loadSelectedRow(rowId);
		}
		hideDialogKeyboard();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
		// Builds the WHERE clause in this order: the search part, then mainTable.deleted=0, then
		// lookupSelection. For a search part W and extra selection X this gives "W AND
		// main.deleted=0 AND X". The arguments follow the same order, search arguments first and
		// then lookupSelectionArgs, so each lines up with its placeholders.
		Selection searchSelection = SearchQueryBuilder.buildTableColumnsSearch(columnList, searchText);
		String newSelection = "";
		String[] newSelectionArgs = {};
		newSelection += String.format("%s.%s=0",
				mainTable,
				"deleted");

		if (searchSelection.getWhere() != null) {
			newSelection = searchSelection.getWhere() + " AND " + newSelection;
			newSelectionArgs = searchSelection.getArgs();
		}

		if (lookupSelection != null && !lookupSelection.trim().contentEquals("")) {
			newSelection = newSelection + " AND " + lookupSelection;
			newSelectionArgs = AppUtils.concatArrays(String.class, newSelectionArgs, lookupSelectionArgs);
		}

		Uri uri;
		// customUri changes only the queried path; the projection and the deleted filter still use
		// mainTable's name.
		if (customUri == null) {
			uri = ProviderSchema.getUriForPath(mainTable);
		} else {
			uri = ProviderSchema.getUriForPath(customUri);
		}
		String[] projection = adapter.buildProjection(mainTable, columnList);
		String sortOrder = buildSortOrder(columnList);
		return new CursorLoader(context, uri, projection, newSelection, newSelectionArgs, sortOrder);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's reference to the cursor once the loader releases it.
		adapter.swapCursor(null);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(ITEM_LAYOUT_KEY, itemLayout);
		outState.putInt(DIALOG_LAYOUT_KEY, dialogLayout);
		outState.putInt(NEW_DIALOG_TITLE_RES_ID_KEY, newDialogTitleResId);
		outState.putInt(EDIT_DIALOG_TITLE_RES_ID_KEY, editDialogTitleResId);
		outState.putInt(DIALOG_TITLE_KEY, dialogTitle);
		outState.putInt(LOOKUP_FIELD_ID_KEY, lookupFieldId);
		outState.putString(MAIN_COLUMN_KEY, mainColumn);
		outState.putString(LOOKUP_SELECTION_KEY, lookupSelection);
		outState.putStringArray(LOOKUP_SELECTION_ARGS_KEY, lookupSelectionArgs);
		outState.putBoolean(CAN_CREATE_KEY, canCreate);
		outState.putBoolean(CAN_EDIT_KEY, canEdit);
		outState.putString(LOOKUP_CUSTOMURI_KEY, customUri);
		outState.putString(MAIN_TABLE_KEY, mainTable);
		// onActivityCreated rebuilds the controller only when IS_LOOKUP_CONTROLLER_KEY is set, so
		// without a controller the selection state and row_id are not saved either.
		if (lookupController != null) {
			outState.putBoolean(IS_LOOKUP_CONTROLLER_KEY, true);
			outState.putBoolean(IS_LOOKUP_CONTROLLER_FROM_FRAGMENT_KEY, lookupController.isUsingFragment());
			outState.putString(LOOKUP_CONTROLLER_FRAGMENT_TAG_KEY, lookupController.getTag());
			outState.putBoolean(IS_SELECTED_KEY, isSelected);
			outState.putLong("row_id", rowId);
		}
	}

	@Override
	protected String getScreenNameKey() {
		return getString(R.string.lt_telnolor_tasker_core_dialogs_NewLookupListDialog);
	}

	@Override
	public BaseDialogFragment setExtra(Bundle extra) {
		// Fields are applied immediately, so itemLayout is already set when showDialog builds the
		// tag.
		setArguments(extra);
		restoreState(extra);
		return this;
	}

	@Override
	public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppComponentFactory.getComponent(getActivity()).inject(this);

		Bundle extra = getArguments();
		if (extra != null) {
			restoreState(extra);
		}

		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		}

		// The adapter must exist before columnList is filled, and columnList must be filled before
		// initLoader, because onCreateLoader reads both.
		adapter = new LookupAdapter(getActivity(), itemLayout);
		columnList = adapter.getColumns();

		View listView = inflater.inflate(R.layout.fragment_dialog_content_lookup, container, false);
		searchInput = (EditText) listView.findViewById(R.id.search_src_text);

		// The text is set before the watcher is added, so restoring it does not start an extra
		// reload.
		searchInput.setText(searchText);
		searchInput.addTextChangedListener(this);

		clearButton = (ImageView) listView.findViewById(R.id.search_close_btn);
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (dialogTitle) {
					case R.string.act_objects:
						onButtonClickRes(R.string.gas_clear_object_search);
						break;
					case R.string.act_contact_person:
					case R.string.act_responsible_person:
						onButtonClickRes(R.string.gas_clear_responsible_search);
						break;
					case R.string.act_clients:
						onButtonClickRes(R.string.gas_clear_client_search);
						break;
				}

				// setText("") fires afterTextChanged, which reloads and shows the clear button;
				// hiding the button afterwards is why it comes last.
				isSelected = false;
				searchInput.setText("");
				searchInput.setFocusableInTouchMode(true);
				searchInput.requestFocus();
				clearButton.setVisibility(View.INVISIBLE);
				rowId = -1;
			}
		});

		addButton = (ImageView) listView.findViewById(R.id.add_button);
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showEditOrCreateHint(false);
				openEditDialog(null);
			}
		});
		addButton.setVisibility(canCreate ? View.VISIBLE : View.GONE);

		// Without an edit layout or title, an 18dp right margin goes on the search container.
		// density is cast to int before multiplying, so a density of 2.75 gives 2 × 18 = 36 px.
		if ((dialogLayout == -1) || (newDialogTitleResId == -1)) {
			View searchContainer = listView.findViewById(R.id.search_container);
			if (searchContainer != null) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchContainer.getLayoutParams();
				final float density = getResources().getDisplayMetrics().density;
				params.setMargins(0, 0, (int) density * 18, 0);
				searchContainer.setLayoutParams(params);
			}
		}

		this.listView = (ListView) listView.findViewById(R.id.listView);
		emptyView = ((TextView) listView.findViewById(R.id.textViewEmpty));
		this.listView.setAdapter(adapter);
		this.listView.setEmptyView(emptyView);

		final Button okButton = (Button) listView.findViewById(R.id.button_submit);
		// Browse mode has no field to clear, so OK is hidden; otherwise it clears the field.
		if (lookupFieldId == -1) {
			okButton.setVisibility(View.GONE);
		} else {
			okButton.setText(R.string.btn_clear_field);
			okButton.setOnClickListener(okClickListener);
		}
		listView.findViewById(R.id.button_cancel).setOnClickListener(cancelClickListener);

		setTitleRes(dialogTitle);

		// Runs after columnList is set, since onCreateLoader builds the projection and filter from
		// it.
		getLoaderManager().initLoader(LOADER_ID, null, this);

		return listView;
	}

	/**
	 * Sends the analytics event for editing or creating that matches dialogTitle; other titles
	 * send nothing.
	 */
	private void showEditOrCreateHint(boolean edit) {
		if (edit) {
			switch (dialogTitle) {
				case R.string.act_clients:
					onButtonClickRes(R.string.gas_edit_client);
					break;
				case R.string.act_contact_person:
				case R.string.act_responsible_person:
					onButtonClickRes(R.string.gas_edit_responsible_people);
					break;
				case R.string.act_objects:
					onButtonClickRes(R.string.gas_edit_object);
					break;
			}

		} else {
			switch (dialogTitle) {
				case R.string.act_clients:
					onButtonClickRes(R.string.gas_create_client);
					break;
				case R.string.act_contact_person:
				case R.string.act_responsible_person:
					onButtonClickRes(R.string.gas_create_responsible_person);
					break;
				case R.string.act_objects:
					onButtonClickRes(R.string.gas_create_object);
					break;
			}
		}
	}

	@Override
	protected boolean validate2() {
		return true;
	}

	@Override
	protected void onAddMore() {

	}

	/**
	 * Queries on the calling thread for mainColumn of row guid under mainTable; with customUri
	 * set, the path is used as is without the guid. The value goes into the search box, which
	 * through the watcher also reloads the list with it as the filter, and the box is made
	 * non-focusable until it is cleared.
	 */
	private void loadSelectedRow(long guid) {
		Uri uri;
		if (customUri == null) {
			uri = Uri.parse(ProviderSchema.getUriForPath(mainTable) + "/" + guid);
		} else {
			uri = ProviderSchema.getUriForPath(customUri);
		}

		Cursor query = getActivity().getContentResolver().query(uri, new String[]{mainColumn},
				null, null, null);
		if (query.moveToFirst()) {
			searchInput.setText(query.getString(0));
			isSelected = true;
			searchInput.setFocusableInTouchMode(false);
			searchInput.setFocusable(false);
			clearButton.setVisibility(View.VISIBLE);
		}
		query.close();
	}

}
