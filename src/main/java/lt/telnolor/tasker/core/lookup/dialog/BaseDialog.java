/*
 * An editable record dialog whose layout, titles and row id come from a Bundle given to setExtra.
 * onSaveInstanceState writes them back so createContent can rebuild them after a restore.
 * createContent inflates the layout and finds the FieldController and buttons. onActivityCreated
 * then picks the title, restores field state and applies any predefined values. On confirm,
 * validate2 checks the fields, saves a ContentValues through the FieldController, re-reads the
 * saved row by guid and posts it to the event bus for sync; onConfirm2 then tells the
 * DataChangeListener. onClick and onActivityResult handle barcode scans and the email and phone
 * buttons.
 */
package lt.telnolor.tasker.core.lookup.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import javax.inject.Inject;

import app.sync.events.SyncEventBus;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.core.activities.BarcodeActivity;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.fields.BaseField;
import lt.telnolor.tasker.core.fields.FieldController;
import lt.telnolor.tasker.core.fields.compat.LookupFieldAdapter;
import lt.telnolor.tasker.core.fields.edit.EditTextField;
import lt.telnolor.tasker.core.fields.lookup.LookupController;
import lt.telnolor.tasker.core.fields.lookup.LookupField;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.sync2.events.EntityClassSyncProvider;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.demo.R;

public class BaseDialog extends BaseDialogFragment
		implements  View.OnClickListener {

	/**
	 * Saved-state key under which onSaveInstanceState stores renewCoordinates.
	 */
	public static final String KEY_RENEW_COORDINATES = "key_renew_coordinates";
	public static final String LOG_TAG = BaseDialog.class.getSimpleName();
	/**
	 * Request codes passed to BarcodeActivity. onActivityResult puts a scan for
	 * REQUEST_BARCODE_START into the object code field and one for REQUEST_BARCODE_FINISH into the
	 * signature code field.
	 */
	public static final int REQUEST_BARCODE_START = 1120;
	public static final int REQUEST_BARCODE_FINISH = 1121;
	/**
	 * Argument key for a HashMap from view id to string value. onActivityCreated applies these
	 * values to matching BaseField views, on first creation only.
	 */
	public static final String KEY_PREDEFINED_VALUES = "KEY_PREDEFINED_VALUES";


	/**
	 * The four injected fields are assigned in onAttach by the component's inject call, so they
	 * stay null until the dialog is attached.
	 */
	@Inject
	ClientConfiguration dbStore;
	@Inject
	EventBus eventBus;
	@Inject
	DelegatingLogger settingsStore;
	@Inject
	TaskerDeletableUploadTranslator translator;
	/**
	 * Layout resource inflated by createContent; read from the extras or saved state as -1 when
	 * the key is absent.
	 */
	protected int dialogLayout;
	/**
	 * Null for a new record, which selects newDialogTitleResId. saveValues replaces it with the id
	 * returned by fieldController.save, and onConfirm2 reports a change only when it is non-null.
	 */
	protected String rowId;
	protected int newDialogTitleResId;
	protected int editDialogTitleResId;
	/**
	 * Forms the tag of the LookupListDialog that becomes the DataChangeListener after a restore.
	 */
	protected int itemLayout;
	protected int dialogTitle;
	/**
	 * Inflated only once; createContent reuses an existing view, so the same field views survive a
	 * second createContent call.
	 */
	protected View rootView2;
	protected ScrollView scrollView;
	protected FieldController fieldController;
	protected LookupController lookupController;
	protected LookupField lookupField;
	protected boolean renewCoordinates = false;
	protected DataChangeListener dataChangeListener;

	protected Button submitButton;
	protected Button cancelButton;

	/**
	 * The tag carries the layout id, so dialogs with different layouts get different tags, for
	 * example LOG_TAG + ":" + the client content layout id.
	 */
	@Override
	public void showDialog(FragmentManager fm) {
		super.show(fm, LOG_TAG + ":" + dialogLayout);
	}

	@Override
	protected void onAddMore() {

	}

	/**
	 * A change is reported only when a listener is set and a row id exists. The table name comes
	 * from the same FieldController that saved the row.
	 */
	@Override
	protected void onConfirm2() {
		if (dataChangeListener != null && rowId != null) {
			String table = fieldController.getTableName();
			dataChangeListener.onDataChanged(table, rowId);
		}
	}

	/**
	 * The save must run before the sync, because loadEntityAndSync reads the row back from the
	 * content provider by guid. On failure the controller's generated message is shown as a short
	 * toast and false is returned.
	 */
	@Override
	protected boolean validate2() {
		if (fieldController.validate()) {
			saveValues();
			loadEntityAndSync();
			return true;
		} else {
			String s = fieldController.getGeneratedValidationMessage();
			Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT)
					.show();

			return false;
		}
	}

	/**
	 * Resolves the content URI and entity class from the controller's table name. It then queries
	 * the row whose guid equals the controller's row guid, builds the entity through its public
	 * no-argument constructor and unpacks the cursor row into it. Any reflection or unpack failure
	 * is printed and leaves the entity null, so nothing is synced.
	 */
	private void loadEntityAndSync() {
		Uri uri =
				ProviderSchema.getUriForPath(fieldController.getTableName());
		Class<? extends BaseDbEntity> entityClass =
				ProviderSchema.getEntityClass(uri);

		Cursor c =
				getActivity().getContentResolver().query(uri, ProviderSchema.getColumns(entityClass), "guid =? ", new String[]{fieldController.getRowGuid()}, null);

		// Only the first matching row is used; with no match nothing is synced, and the cursor is
		// still closed.
		if (c.moveToFirst()) {
			BaseDbEntity installation = null;
			try {
				installation = entityClass.getConstructor().newInstance();
				installation.unpack(c);
			} catch (java.lang.InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (QueryException e) {
				e.printStackTrace();
			}

			if (installation != null) {
				syncEntity(installation);
			}
		}
		c.close();
	}

	/**
	 * field1 receives field1Text and field2 receives field2Text.
	 */
	protected void setFieldValues(EditTextField field1, EditTextField field2, String field1Text, String field2Text) {
		// A null field is skipped, so callers can pass fields that the current layout does not
		// contain.
		if (field1 != null) {
			field1.setValue(field1Text);
		}
		if (field2 != null) {
			field2.setValue(field2Text);
		}
	}


	@Deprecated
	private void scrollToFocusedView(final View view) {
		if (scrollView != null) {
			final Handler handler = new Handler();
			handler.post(new Runnable() {
				@Override
				public void run() {
					TaskLog.debug("Focusing on " + view + " in pixels " + view.getBottom());
					scrollView.scrollTo(0, view.getBottom());
				}

			});
		}
	}

	@Deprecated
	public void attachFocusListeners(ViewGroup root) {
		for (int i = 0; i < root.getChildCount(); i++) {
			View v = root.getChildAt(i);
			if (v instanceof EditTextField) {
				v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						scrollToFocusedView(v);
					}
				});
			} else if (v instanceof ViewGroup) {
				attachFocusListeners((ViewGroup)v);
			}
		}
	}

	/**
	 * The values come from createContentValues, which subclasses override. The returned id becomes
	 * rowId, which onConfirm2 later reports.
	 */
	protected void saveValues() {
		ContentValues values = createContentValues();
		rowId = fieldController.save(values);
	}


	protected void onLocationReceived(Location location) {

	}

	/**
	 * Hook for subclasses; this base version supplies no values to save.
	 */
	public ContentValues createContentValues() {
		return null;
	}

	/**
	 * Needs onAttach to have run, because the logger, translator and event bus all come from
	 * injection.
	 */
	protected void syncEntity(BaseDbEntity entity)  {
		// Wrap the entity into a sync provider.
		EntityClassSyncProvider p = new EntityClassSyncProvider(settingsStore, translator, entity);
		// Register it on the event bus.
		eventBus.post(SyncEventBus.COMMAND_REGISTER, p);
	}

	public void setDataChangeListener(DataChangeListener listener) {
		this.dataChangeListener = listener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Uses fieldController and rootView2, which createContent sets.
		super.onActivityCreated(savedInstanceState);

		if (rowId == null) {
			setTitleRes(newDialogTitleResId);
		} else {
			setTitleRes(editDialogTitleResId);
		}

		// Rebuilt on each creation so that onActivityResult can forward barcode results to it.
		lookupController = new LookupController(this, new LookupFieldAdapter(dbStore));

		if (savedInstanceState != null) {
			// reconnect the listener to the list dialog after a restore
			String TAG = LookupListDialog.TAG + ":" + itemLayout;
			// The list dialog is found by the tag LookupListDialog.TAG + ":" + itemLayout. If no
			// fragment has that tag, or it is not a DataChangeListener, the listener stays as it
			// was.
			Fragment f = getFragmentManager().findFragmentByTag(TAG);
			if (f instanceof DataChangeListener) {
				setDataChangeListener((DataChangeListener) f);
			}
		}

		// The bundle is null on first creation; the controller restores field state for the
		// current rowId.
		fieldController.restore(savedInstanceState, rowId);
		// Predefined values are applied only on first creation, so they do not overwrite field
		// state restored after recreation.
		if (savedInstanceState == null) {
			HashMap<Integer, String> predefinedValuesMap = (HashMap<Integer, String>) getArguments().getSerializable(KEY_PREDEFINED_VALUES);
			if (predefinedValuesMap != null) {
				for (Integer fieldId : predefinedValuesMap.keySet()) {
					// Each key is a view id looked up in rootView2. For example, the entry
					// {someFieldId: "X"} sets "X" on that view if it is a BaseField; otherwise the
					// id is logged and skipped.
					View view = rootView2.findViewById(fieldId);
					if (view instanceof BaseField) {
						BaseField baseField = (BaseField) view;
						baseField.setValue(predefinedValuesMap.get(fieldId));
					} else {
						DialogLogger.log(LOG_TAG, "view is not BaseField view Id: " + fieldId + ". Check in R.java");
					}
				}
			}
		}

		hideDialogKeyboard();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the lookup controller first, whatever its request code.
		lookupController.handleBarcodeResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			// A cancelled result, or one without the key_barcode_scanned extra, leaves both code
			// fields untouched.
			String scannedCode = data.getStringExtra("key_barcode_scanned");
			if (scannedCode != null) {
				switch (requestCode) {
					case REQUEST_BARCODE_START:
						EditTextField editTextField = (EditTextField) rootView2.findViewById(R.id.object_objectcode);
						if (editTextField != null) {
							editTextField.setValue(scannedCode);
						}
						break;
					case REQUEST_BARCODE_FINISH:
						EditTextField editTextField2 = (EditTextField) rootView2.findViewById(R.id.object_signature_code);
						if (editTextField2 != null) {
							editTextField2.setValue(scannedCode);
						}
						break;

					default:
						break;
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Injection happens here, before any injected field is used in onActivityCreated or later
		// callbacks.
		AppComponentFactory.getComponent(activity).inject(this);
	}
	@Override
	public void onClick(View v) {
		// Serves the four image buttons wired in createContent. Each scan button starts
		// BarcodeActivity with its own request code. Mail and phone act only when their edit field
		// exists and passes isBaseValid; otherwise a long toast reports the error.
		switch (v.getId()) {
			case R.id.scan_barcode_button_task_finish:
				Intent intent = new Intent(getActivity(), BarcodeActivity.class);
				startActivityForResult(intent, REQUEST_BARCODE_FINISH);
				break;
			case R.id.scan_barcode_button_task_start:
				intent = new Intent(getActivity(), BarcodeActivity.class);
				startActivityForResult(intent, REQUEST_BARCODE_START);
				break;
			case R.id.mail_icon:
				EditTextField mailField = (EditTextField) rootView2.findViewById(R.id.mail_edit);
				if (mailField != null && (mailField.isBaseValid())) {
					AppUtils.sendEmail(context, mailField.getValue());
				} else {
					Toast.makeText(context, R.string.err_wrong_email, Toast.LENGTH_LONG)
							.show();
				}
				break;
			case R.id.phone_icon:
				EditTextField phoneField = (EditTextField) rootView2.findViewById(R.id.phone_edit);
				if (phoneField != null && phoneField.isBaseValid()) {
					AppUtils.callPhone(context, phoneField.getValue());
				} else {
					Toast.makeText(context, R.string.err_wrong_phone, Toast.LENGTH_LONG)
							.show();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
		// The dialog window starts with the soft keyboard hidden.
		onCreateDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		return onCreateDialog;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Writes the same keys that setExtra and createContent read, so all three, and
		// DialogFactory, must keep them in step.
		super.onSaveInstanceState(outState);

		outState.putString("row_id", rowId);
		outState.putInt("dialog_layout", dialogLayout);
		outState.putInt("new_dialog_title_res_id", newDialogTitleResId);
		outState.putInt("edit_dialog_title_res_id", editDialogTitleResId);
		outState.putInt("item_layout", itemLayout);
		outState.putInt("dialog_title", dialogTitle);
		outState.putBoolean(KEY_RENEW_COORDINATES, renewCoordinates);
		fieldController.saveState(outState);
	}

	@Override
	protected String getScreenNameKey() {
		return getString(R.string.lt_telnolor_tasker_core_dialogs_NewLookupFieldDialog);
	}

	@Override
	public BaseDialogFragment setExtra(Bundle extra) {
		// Copies the configuration into fields and also stores the bundle as arguments, which
		// onActivityCreated reads for KEY_PREDEFINED_VALUES. A missing dialog_layout becomes -1;
		// the other ints default to 0.
		this.rowId = extra.getString("row_id");
		this.dialogLayout = extra.getInt("dialog_layout", -1);
		this.newDialogTitleResId = extra.getInt("new_dialog_title_res_id");
		this.editDialogTitleResId = extra.getInt("edit_dialog_title_res_id");
		this.itemLayout = extra.getInt("item_layout");
		this.dialogTitle = extra.getInt("dialog_title");
		this.setArguments(extra);

		return this;
	}

	@Override
	public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Saved state takes priority over the values that setExtra set.
		if (savedInstanceState != null) {
			this.rowId = savedInstanceState.getString("row_id");
			this.dialogLayout = savedInstanceState.getInt("dialog_layout", -1);
			this.newDialogTitleResId = savedInstanceState.getInt("new_dialog_title_res_id");
			this.editDialogTitleResId = savedInstanceState.getInt("edit_dialog_title_res_id");
			this.itemLayout = savedInstanceState.getInt("item_layout");
			this.dialogTitle = savedInstanceState.getInt("dialog_title");
		}

		if (rootView2 == null) {
			rootView2 = inflater.inflate(this.dialogLayout, container, false);
		}
		scrollView = (ScrollView) rootView2.findViewById(R.id.main_scroller);
		// The layout must define main_container as a FieldController. The submit and cancel
		// buttons are used without a null check, so the layout must contain them.
		fieldController = (FieldController) rootView2.findViewById(R.id.main_container);

		submitButton = (Button) rootView2.findViewById(R.id.button_submit);
		submitButton.setOnClickListener(okClickListener);

		cancelButton = (Button) rootView2.findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(cancelClickListener);

		// The four image buttons are optional and get this dialog as their click listener only
		// when the layout has them.
		ImageButton barcodeButtonStart = (ImageButton) rootView2.findViewById(R.id.scan_barcode_button_task_start);
		if (barcodeButtonStart != null) {
			barcodeButtonStart.setOnClickListener(this);
		}
		ImageButton barcodeButtonFinish = (ImageButton) rootView2.findViewById(R.id.scan_barcode_button_task_finish);
		if (barcodeButtonFinish != null) {
			barcodeButtonFinish.setOnClickListener(this);
		}
		ImageButton sendEmailButton = (ImageButton) rootView2.findViewById(R.id.mail_icon);
		if (sendEmailButton != null) {
			sendEmailButton.setOnClickListener(this);
		}
		ImageButton callPhoneButton = (ImageButton) rootView2.findViewById(R.id.phone_icon);
		if (callPhoneButton != null) {
			callPhoneButton.setOnClickListener(this);
		}

		return rootView2;
	}
}
