/*
 * Runs the final step of a task: the worker collects client details, a signature or a scanned
 * code, then marks the task done and saves it. onCreate loads the task and its task type and works
 * out whether the task is still unsigned or already finished. The layout, which fields are
 * editable and which button bar shows all follow from that state and from whether a signature code
 * is required. The Done button runs validateAndSave, which picks a finishing path that ends in
 * completeTask. Scan results come back through onActivityResult (barcode) or onNewIntent (NFC),
 * and both feed handleScannedCode, which sets the shared codeScanned flag that the finishing paths
 * and button visibility read.
 */
package lt.telnolor.tasker.core.activities;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.base.Strings;

import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;

import app.database.StatementFactory;
import app.logging.Logger;
import n.a.signature.SignatureType;
import app.task.repository.MaterialBase;
import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.android.NetworkUtils;
import lt.telnolor.tasker.core.cursor.RequirementChecker;
import lt.telnolor.tasker.core.cursor.UnsyncedChanges;
import lt.telnolor.tasker.core.dao.ResponsiblePersonRepository;
import lt.telnolor.tasker.core.dao.TaskTypeDao;
import lt.telnolor.tasker.core.dao.UserDao;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.core.dialogs.DialogActionListener;
import lt.telnolor.tasker.core.dialogs.EmailSignatureDialog;
import lt.telnolor.tasker.core.dialogs.SignatureDialog;
import lt.telnolor.tasker.core.dialogs.UserInfoDialogFragment;
import lt.telnolor.tasker.core.responsibleperson.QueryArgs;
import lt.telnolor.tasker.core.responsibleperson.ResponsiblePersonQueries;
import lt.telnolor.tasker.core.fields.Agreement;
import lt.telnolor.tasker.core.fields.BaseField;
import lt.telnolor.tasker.core.fields.QualitySelectionField;
import lt.telnolor.tasker.core.fields.QualityType;
import lt.telnolor.tasker.core.fields.StatusWarningField;
import lt.telnolor.tasker.core.fields.TextField;
import lt.telnolor.tasker.core.fields.compat.LookupFieldAdapter;
import lt.telnolor.tasker.core.fields.controllers.AgreementSelectionController;
import lt.telnolor.tasker.core.fields.controllers.TaskHost;
import lt.telnolor.tasker.core.fields.edit.EditTextField;
import lt.telnolor.tasker.core.fields.lookup.LookupController;
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity;
import lt.telnolor.tasker.core.models.ServerTaskEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskTypeEntity;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.models.verification.CodeVerifier;
import lt.telnolor.tasker.core.nfc.NfcControllerImpl;
import lt.telnolor.tasker.core.report.FinishReportSections;
import lt.telnolor.tasker.core.report.ReportManager;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.storage.files.StoredFileImpl;
import lt.telnolor.tasker.core.managers.task.TaskSaver;
import lt.telnolor.tasker.core.taskvalidation.CompositeTaskValidator;
import lt.telnolor.tasker.core.ui.InputUtils;
import lt.telnolor.tasker.core.utils.ActionBarUtils;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.demo.R;

public class FinishActivity extends BaseTaskActivity implements BaseDialogFragment.DismissListener, BaseField.BaseFieldListener,
		LookupController.ChangeListener, TaskHost, DialogActionListener {
	/**
	 * Bundle keys written in onSaveInstanceState; the client field values, the note and the
	 * signature path are read back in onRestoreInstanceState, while the code-scanned flag is read
	 * in onCreate.
	 */
	public static final String CLIENT_NAME_KEY = "client_name";
	public static final String CLIENT_EMAIL_KEY = "client_email";
	public static final String CLIENT_RATING_KEY = "client_rating";

	public static final String CLIENT_AGREEMENT_KEY = "client_agreement";
	public static final String SIGNATURE_CODE_SCANNED_KEY = "key_signature_code_scanned";
	public static final String SIGNATURE_PATH_KEY = "KEY_SIGNATURE_PATH";
	public static final String CLIENT_NOTE_KEY = "KEY_CLIENT_NOTE";
	/**
	 * Holds the save time in milliseconds, so onRestoreInstanceState can ignore state older than
	 * two seconds.
	 */
	public static final String TIMESTAMP_KEY = "KEY_TIMESTAMP";

	private static final String TAG = FinishActivity.class.getCanonicalName();

	@Inject
	Logger logger;
	@Inject
	Storage signatureRepository;

	@Inject
	ResponsiblePersonRepository responsiblePersonRepository;

	@Inject
	TaskTypeDao taskTypeRepository;
	@Inject
	MaterialBase taskEntityRepository;
	@Inject
	UserDao mateRepository;
	@Inject
	TaskSaver taskEventBus;
	@Inject
	SettingsSingleton vatCalculator;

	/**
	 * Two display modes: UNSIGNED while the task status is neither DONE nor DONE_WITH_NOTES,
	 * FINISHED otherwise (see computeFinishState).
	 */
	public enum FinishState {
		UNSIGNED(1),
		FINISHED(2);
		int code;

		FinishState(int code) {
			this.code = code;
		}
	}

	private EmailSignatureDialog signatureDialog;
	private ReportManager clientPersonsLoader;
	private NfcControllerImpl nfcController;

	private ViewGroup credentialsContainer;
	private LinearLayout saveContainer, closeContainer, scanContainer;
	private ListView masterListView;
	private Button showSignatureButton;
	private AgreementSelectionController termsAgreementField;
	private EditTextField clientNameField;
	private EditTextField clientEmailField;
	private StatusWarningField statusWarningField;
	private QualitySelectionField qualityField;
	private ImageButton chooseResponsiblePersonButton;
	private LookupController responsiblePersonLookup;

	private View scanCodeRequiredContainer;
	private View clientInfoContainer;
	private TextView scanAlertText;

	/**
	 * Set when the client-signature dialog opens and cleared again in onConfirm.
	 */
	private boolean waitingForClientSignature = false;
	/**
	 * True once a scanned barcode or NFC code passes CodeVerifier for this task's object; it lets
	 * the code-based finishing paths complete without a signature file.
	 */
	private boolean codeScanned;

	/**
	 * Client note delivered with the signature through setSignatureInfo; completeTask writes it to
	 * the task only for photo or PNG signatures.
	 */
	private String clientNote;
	private Button requestSignatureButton;
	private TaskTypeEntity taskType;
	private TextField codeTextField;
	private FinishState finishState;
	/**
	 * Signature captured in this session; it takes precedence over the path stored on the task in
	 * getSignaturePath.
	 */
	private StoredFile signatureFile;

	private void addEndButtons() {
		// Inflates the shared end-button bar without a parent, so it can go into whichever
		// container is in use. initViews looks up the save, close and scan containers only after
		// this call has added the bar to the hierarchy.
		View view = getLayoutInflater().inflate(R.layout.activity_finish_credentials_task_end_buttons, null, false);
		if (isScanCodeRequired()) {
			LinearLayout root = (LinearLayout) scanCodeRequiredContainer.findViewById(R.id.scan_code_required_container_ll);
			root.addView(view);
			View scanAlert = scanCodeRequiredContainer.findViewById(R.id.scan_alert);
			// On a finished task the scan alert is hidden; on an unsigned one it stays visible to
			// ask for the code.
			switch (finishState) {
			case FINISHED:
				scanAlert.setVisibility(View.GONE);
				break;
			case UNSIGNED:
				scanAlert.setVisibility(View.VISIBLE);
				break;
			}
		} else {
			LinearLayout root = (LinearLayout) clientInfoContainer.findViewById(R.id.client_info_container_ll);
			root.addView(view);
		}
	}

	/**
	 * The null check stops onCreate early when no task is loaded; otherwise it only logs the
	 * task's state.
	 */
	private void checkTaskEnded() {
		TaskEntity task = getTaskEntity();
		Preconditions.checkNotNull(task);
		AppUtils.logUnfinishedTask(task, "checkEndedField: ");
	}

	private void showRequiredCodeInfo() {
		// Runs after a state restore in onCreate, so a code scanned before a rotation still shows
		// the "finished" alert text.
		if (codeScanned) {
			scanAlertText.setText(R.string.lbl_required_qr_nfc_code_inform_finished);
		}
	}

	private void handleScannedCode(String scannedCode) {
		// The code is checked against the task's object guid, not the task guid; a failed check
		// sets codeScanned back to false even if an earlier scan passed.
		codeScanned = new CodeVerifier(this).checkSignatureCode(scannedCode, getTaskObjectGuid());
		if (codeScanned) {
			Toast.makeText(FinishActivity.this, R.string.msg_scan_code_valid_for_client, Toast.LENGTH_LONG).show();
			scanAlertText.setText(R.string.lbl_required_qr_nfc_code_inform_finished);
		} else {
			Toast.makeText(FinishActivity.this, R.string.msg_scan_code_not_valid_for_client, Toast.LENGTH_LONG).show();
			scanAlertText.setText(R.string.lbl_required_qr_nfc_code_inform_not_finished);
		}
		// Switches the scan bar for the save bar once the code is valid (see the UNSIGNED branch
		// of updateButtonVisibility).
		updateButtonVisibility();
	}

	/**
	 * Exactly one of the two client areas is visible: the scan-code area when a code is required,
	 * the client-info area otherwise.
	 */
	private void updateContainerVisibility() {
		if (isScanCodeRequired()) {
			clientInfoContainer.setVisibility(View.GONE);
			scanCodeRequiredContainer.setVisibility(View.VISIBLE);
		} else {
			clientInfoContainer.setVisibility(View.VISIBLE);
			scanCodeRequiredContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks run in a fixed order: task-type field requirements, then the worker's own signature,
	 * then the finishing path. A required scan code takes precedence over a required client
	 * signature, and the last path covers task types that need neither.
	 */
	private void validateAndSave() {
		CompositeTaskValidator validator = new CompositeTaskValidator(this.getContentResolver(), getGuid(),
				getTaskTypeGuid());
		if (!validator.isSatisfied()) {
			Toast.makeText(this, R.string.err_fields_required, Toast.LENGTH_LONG).show();
			return;
		}

		if (!validateWorkerSignature()) {
			return;
		}

		if (isScanCodeRequired()) {
			finishWithCode();
			return;
		}

		if (isClientSignatureRequired()) {
			finishWithPngOrCode();
			return;
		}

		finishWithSignatureOrNotRequired();
	}

	private boolean isClientSignatureRequired() {
		// Task types store the negative flag, so the requirement is its inverse.
		return !taskType.isClientSignatureNotRequired();
	}

	private void fillClientFields() {
		ServerTaskEntity task = getTaskEntity();
		clientNameField.setValue(task.getClientName());
		clientEmailField.setValue(task.getClientEmail());
		qualityField.setValue(task.getRating());
		termsAgreementField.setAgreementValue(task.getAgreement());
	}

	/**
	 * Joins first and last name with a single space and skips any missing part; for example first
	 * "First" and last null gives "First", and both present give "First Last". A null person gives
	 * an empty string, which clears the name field.
	 */
	private String formatResponsibleName(final ResponsiblePersonEntity item) {
		String emptyString = "";
		if (item == null)
			return emptyString;

		String firstName = item.getFirstName();
		String lastName = item.getLastName();
		StringBuilder result = new StringBuilder();
		if (!Strings.isNullOrEmpty(firstName)) {
			result.append(firstName);
		}
		if (!Strings.isNullOrEmpty(lastName)) {
			if (result.length() > 0)
				result.append(" ");

			result.append(lastName);
		}
		return result.toString();
	}


	/**
	 * Takes the first match; callers only reach this after a count for the same guid came out as
	 * exactly one.
	 */
	private ResponsiblePersonEntity getClientResponsiblePerson(final String clientGuid) {
		ResponsiblePersonEntity firstClientPerson = responsiblePersonRepository
				.findAllByGuid(clientGuid).get(0);
		return firstClientPerson;
	}

	private ResponsiblePersonEntity getObjectResponsiblePerson(final String objectGuid) {
		ResponsiblePersonEntity firstObjectPerson = responsiblePersonRepository
				.findAllByName(objectGuid).get(0);
		return firstObjectPerson;
	}

	/**
	 * Uses &= instead of && so validate() is called on every field even after one has failed, and
	 * the result is true only if all four pass.
	 */
	private boolean areRequiredFieldsValid() {
		boolean valid = true;
		valid &= clientNameField.validate();
		valid &= clientEmailField.validate();
		valid &= qualityField.validate();
		valid &= termsAgreementField.getAgreementField().validate();
		return valid;
	}

	/**
	 * True when the given user is in the task's list of assigned mates rather than being its main
	 * assignee; such users may not request a remote client signature.
	 */
	private boolean isMateAssigned(final String taskGuid, final String userGuid) {
		return mateRepository.getUserGuids(taskGuid).contains(userGuid);
	}

	/**
	 * Builds the argument bundle for the responsible-person lookup dialog: layouts, titles, the
	 * field it fills, and a row id of -1 with is_selected false, so nothing is preselected.
	 */
	private void openResponsiblePersonLookup() {
		Bundle args = new Bundle();
		args.putInt("item_layout", R.layout.fragment_dialog_lw_resp);
		args.putInt("dialog_layout", R.layout.fragment_dialog_content_contact_person);
		args.putInt("new_dialog_title_res_id", R.string.lbl_new_contact_person);
		args.putInt("edit_dialog_title_res_id", R.string.act_edit);
		args.putInt("dialog_title", R.string.act_responsible_person);
		// field id inside the layout
		args.putInt("lookup_field_id", R.id.finish_client_name);
		args.putBoolean("is_selected", false);
		args.putLong("row_id", -1);
		args.putString("task_id", getGuid());
		args.putString("main_table", "responsiblePerson");

		args.putString("object_id", getTaskObjectGuid());

		// Prefills the client lookup inside the new-person dialog with this task's client guid.
		HashMap<Integer, String> predefinedValues = new HashMap<Integer, String>();
		predefinedValues.put(R.id.lookup_client, getClientGuid2());
		args.putSerializable("KEY_PREDEFINED_VALUES", predefinedValues);
		// The query's table, selection and arguments depend on the settings and on both the object
		// and client guids, and they limit the list to matching persons.
		QueryArgs queryArgs = ResponsiblePersonQueries.buildResponsiblePersonQuery(settings,
				responsiblePersonRepository,
				getTaskObjectGuid(),
				getClientGuid2());

		args.putString("lookup_customuri", queryArgs.table);
		args.putString("lookup_selection", queryArgs.selection);
		args.putStringArray("lookup_selection_args", queryArgs.selectionArgs);

		responsiblePersonLookup.showLookupDialog(R.id.buttonChooseRespPerson, args);
		trackButtonClick(R.string.gas_choice_responsible_person);
	}

	private boolean isCodeScanned() {
		return codeScanned;
	}

	/**
	 * Returns the task to an unsigned starting point: agreement unselected, stored signature
	 * deleted, scan flag cleared and client note emptied in the database.
	 */
	private void resetAgreement() {
		termsAgreementField.setAgreementValue(Agreement.UNSELECTED);
		clearSignature();
		codeScanned = false;
		clearClientNote();
	}

	private void clearClientNote() {
		clientNote = "";
		// Writes straight to the task row through the content resolver, selected by task guid, so
		// the stored note is cleared without loading the entity.
		ContentValues values = new ContentValues(0);
		values.put("clientNote", "");

		getContentResolver().update(ProviderSchema.getContentUri(TaskEntity.class), values,
				StatementFactory.guidSelection(getGuid()), null);
	}

	private void clearSignature() {
		// Deletes the session's signature file, then also the file in the storage directory named
		// after the task guid, and finally blanks the stored path and marks it as not uploaded.
		if (signatureFile != null) {
			if (signatureFile.exists()) {
				signatureFile.delete();
			}
		}
		new StoredFileImpl(signatureRepository.getDirectory(), getGuid()).delete();
		ContentValues values = new ContentValues(0);
		values.put("_signatureFile", "");
		values.put("_signatureUploaded", Boolean.FALSE);

		getContentResolver().update(ProviderSchema.getContentUri(TaskEntity.class), values,
				StatementFactory.guidSelection(getGuid()), null);
	}

	private String getClientGuid2() {
		return taskEntityRepository.getByGuid(getGuid()).getClientGuid();
	}

	/**
	 * Chooses a default contact only when exactly one candidate exists for the configured source;
	 * with zero or several candidates selectedItem stays null, and fillResponsiblePerson then
	 * clears the name and email.
	 */
	private void preselectResponsiblePerson() {
		ServerTaskEntity task = getTaskEntity();
		Preconditions.checkNotNull(task);

		String objectGuid = task.getObjectGuid();
		String clientGuid = task.getClientGuid();

		long objectCount = ResponsiblePersonQueries.countByGuid(responsiblePersonRepository, objectGuid);
		long clientCount = responsiblePersonRepository.countByName(clientGuid);

		ResponsiblePersonEntity selectedItem = null;
		switch (settings.getResponsiblePersonType()) {
		case ALL_RESPONSIBLE_PERSON:
			// Uses only the client count here; for example clientCount 1 selects that person,
			// while 0 or 3 leaves nothing selected.
			if (clientCount != 0 && clientCount == 1) {
				selectedItem = getClientResponsiblePerson(clientGuid);
			}
			break;
		case OBJECT_RESPONSIBLE_PERSON:
			// 0, 1, many
			if (objectCount > 1) {
			} else if (objectCount == 1) {
				selectedItem = getObjectResponsiblePerson(objectGuid);
			}

			break;

		// Object persons take priority: for example objectCount 2 with clientCount 1 selects
		// nothing, because the object branch is entered and only an exact count of one selects.
		// The client person is used only when the object has none.
		case OBJECT_OR_CLIENT_RESPONSIBLE_PERSON:
			if (objectCount == 0 && clientCount == 0) {
				// no persons
			} else if (objectCount >= 1) {
				if (objectCount == 1) {
					selectedItem = getObjectResponsiblePerson(objectGuid);
				}
			} else {
				if (clientCount >= 1) {
					if (clientCount == 1) {
						selectedItem = getClientResponsiblePerson(clientGuid);
					}
				}
			}

			break;
		default:
			break;
		}

		fillResponsiblePerson(selectedItem);
	}

	/**
	 * Called with false for finished tasks, so their saved client data is shown read-only.
	 */
	private void setFieldsEnabled(boolean enable) {
		clientNameField.setEnabled(enable);
		clientEmailField.setEnabled(enable);
		qualityField.setEnabled(enable);
		termsAgreementField.getAgreementField().setEnabled(enable);
	}

	private void fillResponsiblePerson(ResponsiblePersonEntity item) {
		String name = formatResponsibleName(item);
		clientNameField.setValue(name);

		// Stays empty when no person is selected, which clears any previous email.
		String email = "";
		if (item != null) {
			email = item.getEmail();
		}
		clientEmailField.setValue(email);
	}

	/**
	 * Builds the screen in an order the later steps depend on: the end buttons must be added
	 * before their containers are looked up, and taskType must already be loaded for the required
	 * flags and the agreement texts.
	 */
	private void initViews() {
		ActionBarUtils.updateTitleVisibility(actionBar);
		statusWarningField = (StatusWarningField) findViewById(R.id.status_warning_field);
		statusWarningField.setTaskGuid(getGuid());
		masterListView = (ListView) findViewById(R.id.master_list_view);
		credentialsContainer = (ViewGroup) findViewById(R.id.creditentials_container);
		// On a landscape tablet the credentials stay in the layout's own container. Elsewhere a
		// fresh copy is inflated as a list footer below a divider, and that copy replaces the
		// credentialsContainer reference.
		boolean showCredentials = true;
		if (isTablet && (isTablet && getResources().getBoolean(R.bool.is_land))) {
			showCredentials = false;
		}
		if (showCredentials) {
			LayoutInflater inflater = getLayoutInflater();
			View divider = inflater.inflate(R.layout.widget_divider_horizontal, masterListView, false);
			masterListView.addFooterView(divider);
			credentialsContainer = (ViewGroup) inflater.inflate(R.layout.activity_content_finish_creditentials,
					masterListView, false);
			masterListView.addFooterView(credentialsContainer);
		}

		scanCodeRequiredContainer = findViewById(R.id.scan_code_required_container);
		clientInfoContainer = findViewById(R.id.client_info_container);
		scanAlertText = (TextView) scanCodeRequiredContainer.findViewById(R.id.scan_alert);

		addEndButtons();
		saveContainer = (LinearLayout) findViewById(R.id.save_container);
		closeContainer = (LinearLayout) findViewById(R.id.close_container);
		scanContainer = (LinearLayout) findViewById(R.id.scan_container);
		showSignatureButton = (Button) closeContainer.findViewById(R.id.show_signature);

		clientNameField = (EditTextField) findViewById(R.id.finish_client_name);
		clientEmailField = (EditTextField) findViewById(R.id.finish_client_email);
		qualityField = (QualitySelectionField) findViewById(R.id.finish_quality_selection);
		requestSignatureButton = (Button) findViewById(R.id.button_request_client_signature);
		responsiblePersonLookup = new LookupController(this, new LookupFieldAdapter(settings));

		responsiblePersonLookup.setChangeListener(this);

		// A null requirement flag on the task type counts as not required.
		clientNameField.setRequired(taskType.getRequireClientName() == null ? false
				: taskType.getRequireClientName().booleanValue());
		clientEmailField.setRequired(taskType.getRequireClientEmail() == null ? false
				: taskType.getRequireClientEmail().booleanValue());
		qualityField.setRequired(taskType.getRequireQuality() == null ? false
				: taskType.getRequireQuality().booleanValue());

		chooseResponsiblePersonButton = (ImageButton) findViewById(R.id.buttonChooseRespPerson);

		chooseResponsiblePersonButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openResponsiblePersonLookup();
			}
		});

		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(R.layout.activity_actionbar_finish);

		Button editButton = (Button) findViewById(R.id.edit_button);

		// Built with credentialsContainer after the footer decision above, so the agreement
		// controls attach to whichever container was chosen.
		termsAgreementField = new AgreementSelectionController(this, credentialsContainer, taskType.getTermsAgree(),
				taskType.getTermsDisagree(), this);
		// A finished task shows its stored client data with no edit button. An unsigned task gets
		// a preselected contact, and edit is offered only while the status warning is hidden.
		switch (finishState) {
		case FINISHED:
			editButton.setVisibility(View.GONE);
			fillClientFields();
			break;
		case UNSIGNED:
			preselectResponsiblePerson();

			showScanButtonIfNotDone();
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setCustomView(R.layout.activity_actionbar_finish);
			if (statusWarningField.getVisibility() == View.GONE) {
				editButton.setVisibility(View.VISIBLE);
			} else {
				editButton.setVisibility(View.GONE);
			}
			break;
		}
		// ReportManager loads the report sections through the loader manager; the list gets an
		// adapter only if the manager supplies one.
		final FinishReportSections reportSections = new FinishReportSections(this, getGuid());
		clientPersonsLoader = new ReportManager(this, getLoaderManager(),
				getGuid(),
				getFragmentManager(), reportSections.getSections());

		if (clientPersonsLoader.getSectionAdapter() != null) {
			masterListView.setAdapter(clientPersonsLoader.getSectionAdapter());
		}

		// The code text view may be absent from the layout, so the task code is filled only when
		// it is found.
		codeTextField = (TextField) findViewById(android.R.id.text1);

		if (codeTextField != null) {
			ServerTaskEntity task = getTaskEntity();
			codeTextField.setValue(task.getCode());
		}
	}

	/**
	 * True when UnsyncedChanges reports no pending local changes for the task.
	 */
	private boolean isTaskDataUploaded(final String taskGuid) {
		UnsyncedChanges unsyncedChanges = new UnsyncedChanges(getApplicationContext().getContentResolver(), taskGuid);
		return unsyncedChanges.isSynced();
	}

	/**
	 * Asked again on each call rather than cached, so visibility and the finishing path follow the
	 * current requirement for this task.
	 */
	private boolean isScanCodeRequired() {
		return new RequirementChecker(this).requiresSignatureCode(getGuid());
	}

	private void logClientData() {
		String clientName = clientNameField.getValue();
		String clientEmail = clientEmailField.getValue();
		String clientSignatureFilePath = getTaskEntity().get_signatureFile();
		log.debug(TAG, "clientName: " + clientName + "; email: " + clientEmail + "; clientSignatureFilePath: "
				+ clientSignatureFilePath);
	}

	@Override
	public void onCancel() {
		Intent intent = new Intent(this, AllTasksActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	public void onConfirm() {
		waitingForClientSignature = false;
	}

	/**
	 * Change callback from the responsible-person lookup: the new value is a person guid, and an
	 * empty or null value clears the name and email fields.
	 */
	@Override
	public void onValueChanged(String newValue) {
		final ResponsiblePersonEntity item;
		if (!Strings.isNullOrEmpty(newValue)) {
			item = responsiblePersonRepository.getByGuid(newValue);
		} else {
			item = null;
		}

		fillResponsiblePerson(item);
	}

	public boolean isTaskSynced() {
		ServerTaskEntity task = getTaskEntity();
		Preconditions.checkNotNull(task);

		return task.isSynced();
	}

	/**
	 * False both when no signature was captured in this session and when the captured file has
	 * since been deleted.
	 */
	public boolean hasSignatureFile() {
		if (signatureFile == null) {
			return false;
		}
		return signatureFile.exists();
	}

	/**
	 * Marks the task as completed with the given signature type and saves it.
	 */
	public void completeTask(final SignatureType signatureType) {
		// Signature data is copied onto the task first, then the agreement sets the final status:
		// UNSELECTED or YES gives DONE, NO gives DONE_WITH_NOTES, and any other value throws. The
		// task is then marked modified and unsynced, stamped with VAT and time, and filled from
		// the client fields.
		TaskEntity task = getTaskEntity();
		AppUtils.logUnfinishedTask(task, "onFinishAction: ");

		switch (signatureType) {
		case SIGNATURE_PHOTO:
		// Requires signatureFile to be set; the PNG callers check hasSignatureFile before getting
		// here.
		case SIGNATURE_PNG:
			task.setClientNote(clientNote);
			task.set_signatureFile(signatureFile.getAbsolutePath());
			task.set_signatureUploaded(Boolean.FALSE);
			break;
		// A code signature carries no client note, so any note left from an earlier signature is
		// cleared.
		case SIGNATURE_CODE:
			task.setClientNote("");
			break;
		}
		Agreement termsAgreementFieldAgreementType = termsAgreementField.getAgreementType();
		switch (termsAgreementFieldAgreementType) {
		case UNSELECTED:
		case YES:
			task.setStatus(TaskStatus.DONE);
			break;
		case NO:
			task.setStatus(TaskStatus.DONE_WITH_NOTES);
			break;
		default:
			throw new IllegalArgumentException("agreement type not provided");
		}
		task.setDataModified();
		task.setSynced(false);
		task.setSignatureType(signatureType);
		task.setVat(vatCalculator.getVat());
		task.setUpdated(org.threeten.bp.OffsetDateTime.now());

		task.setClientName(clientNameField.getValue());
		task.setClientEmail(clientEmailField.getValue());
		task.setAgreement(termsAgreementField.getAgreementType());
		task.setRating(qualityField.getRating());

		// Updated in the repository first, then passed to the saver, and only then does the screen
		// move to the task list with the back stack cleared.
		taskEntityRepository.update(task);
		logClientData();
		taskEventBus.save(task);
		Intent intent = new Intent(this, AllTasksActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		trackActivityEvent("task complete with " + signatureType);
	}

	@Override
	protected void trackActivityEvent(final String event) {
		TaskEntity task = getTaskEntity();
		analytics.logTaskEntry(task, event);
	}

	@Override
	public void setSignatureInfo(final StoredFile file, final String note) {
		this.signatureFile = file;
		this.clientNote = note;
	}

	@Override
	public String getSignaturePath() {
		if (signatureFile != null)
			return signatureFile.getAbsolutePath();

		return getTaskEntity().get_signatureFile();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// Request code 111 is the one used by onScanPress. Only a RESULT_OK with a non-null
		// barcode extra is handled; a cancelled scan changes nothing.
		case 111:
			switch (resultCode) {
			case Activity.RESULT_OK:
				String code = null;
				if (data != null) {
					code = data.getStringExtra("key_barcode_scanned");
				}
				if (code != null) {
					handleScannedCode(code);
				}
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		trackActivityEvent("FinishActivity closed");
		TaskStatus taskStatus = getTaskStatus();
		if (taskStatus == TaskStatus.UNSIGNED) {
			resetAgreement();
		}

		if (taskStatus != TaskStatus.DONE && taskStatus != TaskStatus.UNSIGNED
				&& taskStatus != TaskStatus.DONE_WITH_NOTES) {
			super.onBackPressed();
		} else {
			finish();
			Intent intent = new Intent(this, AllTasksActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("task_id", getGuid());
			startActivity(intent);
		}
	}

	public void onClosePress(View V) {
		trackActivityEvent("FinishActivity closed");
		trackButtonClick(R.string.gas_close_finish);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppComponentFactory.getComponent(this).injectFinishActivity(this);
		checkTaskEnded();
		ServerTaskEntity task = getTaskEntity();
		Preconditions.checkNotNull(task);
		// A task type is required; initViews reads its required-field flags and agreement texts.
		taskType = taskTypeRepository.getByGuid(task.getTaskTypeGuid());
		Preconditions.checkNotNull(taskType);

		setContentView(R.layout.activity_content_finish);
		finishState = computeFinishState();
		nfcController = new NfcControllerImpl(this);
		if (savedInstanceState != null) {
			codeScanned = savedInstanceState.getBoolean(SIGNATURE_CODE_SCANNED_KEY, false);
		}

		initViews();
		showRequiredCodeInfo();
		setFieldsEnabled(FinishState.FINISHED != finishState);
		updateContainerVisibility();
		updateButtonVisibility();
	}


	/**
	 * Shows the responsible-person chooser button unless the task is already DONE or
	 * DONE_WITH_NOTES; in those cases its visibility is left unchanged.
	 */
	private void showScanButtonIfNotDone() {
		TaskStatus taskStatus = getTaskStatus();
		if (taskStatus == TaskStatus.DONE || taskStatus == TaskStatus.DONE_WITH_NOTES) {

		} else {
			chooseResponsiblePersonButton.setVisibility(View.VISIBLE);
		}
	}

	public void onDonePress(View V) {
		trackButtonClick(R.string.gas_save_task);
		validateAndSave();
	}

	/**
	 * Reopens a task for editing: the status goes back to IN_PROGRESS with new update and start
	 * times, the agreement and signature are reset, and the tabs screen opens with the back stack
	 * cleared.
	 */
	public void onEditButtonClicked(View V) {
		trackButtonClick(R.string.gas_edit_task);
		TaskEntity task = getTaskEntity();
		Preconditions.checkNotNull(task);
		task.setStatus(TaskStatus.IN_PROGRESS);
		task.setUpdated(DateTimeFormats.localNow());
		task.setDataModified();
		task.setLastStartTime(org.threeten.bp.Instant.now().toEpochMilli());
		trackActivityEvent("editing task");
		taskEntityRepository.update(task);
		resetAgreement();
		taskEventBus.save(getTaskEntity());
		Intent intent = new Intent(FinishActivity.this, TabsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("task_id", getGuid());
		startActivity(intent);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String code = nfcController.getTagId(intent);
		if (code != null) {
			handleScannedCode(code);
		}
	}
	
	@Override
	protected void onPause() {
		// Paired with enableNFC in onResume, so tag reading is active only while the screen is in
		// the foreground.
		nfcController.disableNFC();
		super.onPause();
	}

	/**
	 * A remote signature request needs, in order: a network connection, the worker's signature, a
	 * synced task, a current user who is not just an assigned mate, and no unsent local changes.
	 * Each failed check shows its own message and stops; if no user is logged in, the request
	 * stops without a message.
	 */
	public void onRequestClientSignature(View V) {
		if (!NetworkUtils.isNetworkConnected(this)) {
			Toast.makeText(this, R.string.error_no_internet, Toast.LENGTH_LONG).show();
			return;
		}
		if (!validateWorkerSignature()) {
			return;
		}

		try {
			if (!isTaskSynced()) {
				Toast.makeText(this, R.string.err_task_need_to_sync, Toast.LENGTH_LONG).show();
				return;
			} else if (isMateAssigned(getGuid(), userSession.getUserIdOrThrow())) {
				Toast.makeText(this, R.string.err_mate_can_not_request_client_signature, Toast.LENGTH_LONG).show();
				return;
			} else if (!isTaskDataUploaded(getGuid())) {
				Toast.makeText(this, R.string.err_cannot_request_client_signature_data_not_uploaded, Toast.LENGTH_LONG)
						.show();
				return;
			}
		} catch (NoUserLoggedInException e) {
			e.printStackTrace();
			return;
		}

		showClientSignatureDialog();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Long now = System.currentTimeMillis();
		Long savedAt = savedInstanceState.getLong(TIMESTAMP_KEY);

		// only restore state saved within the last two seconds
		if (now - savedAt > 2000L) {
			return;
		}
		String signaturePath = savedInstanceState.getString(SIGNATURE_PATH_KEY, "");

		// An empty or stale path gives a file that does not exist, so signatureFile is left as it
		// was.
		File signatureFile = new File(signaturePath);
		if (signatureFile.exists()) {
			this.signatureFile = new StoredFileImpl(signatureFile);
		}
		clientNote = savedInstanceState.getString(CLIENT_NOTE_KEY);

		clientNameField.setValue(savedInstanceState.getString(CLIENT_NAME_KEY));
		clientEmailField.setValue(savedInstanceState.getString(CLIENT_EMAIL_KEY));
		termsAgreementField.setText(savedInstanceState.getString(CLIENT_AGREEMENT_KEY));
		qualityField.setValue(savedInstanceState.getString(CLIENT_RATING_KEY));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here rather than in initViews, so the values set while the views were being
		// built do not reach onValueChanged as edits.
		clientNameField.setBaseFieldListener(this);
		nfcController.enableNFC();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(SIGNATURE_CODE_SCANNED_KEY, codeScanned);
		// An empty string stands for no signature; onRestoreInstanceState then finds no such file
		// and keeps signatureFile unset.
		String signaturePath = signatureFile == null ? "" : signatureFile.getAbsolutePath();
		outState.putString(SIGNATURE_PATH_KEY, signaturePath);
		outState.putString(CLIENT_NOTE_KEY, clientNote);
		outState.putString(CLIENT_NAME_KEY, clientNameField.getValue());
		outState.putString(CLIENT_EMAIL_KEY, clientEmailField.getValue());
		outState.putString(CLIENT_AGREEMENT_KEY, termsAgreementField.getValue());
		outState.putString(CLIENT_RATING_KEY, qualityField.getValue());

		outState.putLong(TIMESTAMP_KEY, System.currentTimeMillis());
	}

	public void onScanPress(View V) {
		// The result comes back to onActivityResult under the same request code, 111.
		startActivityForResult(new Intent(this, BarcodeActivity.class), 111);
		trackButtonClick(R.string.gas_scan_signature_code);
	}

	/**
	 * Opens the signature dialog read-only for a signed task, pointing it at the signature path
	 * stored on the task.
	 */
	public void onSignatureShow(View v) {
		trackButtonClick(R.string.gas_show_signature);
		InputUtils.hideKeyboard(this);
		TaskEntity task = getTaskEntity();
		Bundle args = new Bundle();
		args.putString("task_id", getGuid());
		args.putBoolean("task_signed", true);
		args.putString("OLD_SIGANTURE_PATH", task.get_signatureFile());
		SignatureDialog dialog = SignatureDialog.newInstance();
		dialog.setExtra(args);
		dialog.showDialog(getFragmentManager());

	}

	@Override
	public void onValueChanged(String oldValue, String newValue) {
		switch (finishState) {
		case UNSIGNED:
			if (oldValue != null) {
				if (!oldValue.equalsIgnoreCase(newValue)) {
					clearSignature();
					if (termsAgreementField != null) {
						termsAgreementField.setAgreementValue(Agreement.UNSELECTED);
					}
					if (qualityField != null) {
						qualityField.setValue(QualityType.UNKNOWN);
					}
				}
			}
			break;
		}

	}

	/**
	 * Hides the keyboard and checks that the logged-in owner has a signature file. If not, it
	 * shows a warning toast, opens the user-info dialog so the worker can add one, and returns
	 * false so the caller stops.
	 */
	private boolean validateWorkerSignature() {
		InputUtils.hideKeyboard(this);

		OwnerEntity owner = userSession.getOwnerEntity();
		Preconditions.checkNotNull(owner, "owner can not be null");
		if (owner.getSignatureFile() == null) {
			AppUtils.showColoredToast(
					this,
					R.string.err_missing_worker_signature,
					Toast.LENGTH_LONG,
					R.color.important_toast_text_color);

			UserInfoDialogFragment.newInstance().show(getFragmentManager(),
					UserInfoDialogFragment.class.getSimpleName());

			return false;
		}
		return true;
	}

	private FinishState computeFinishState() {
		if (getTaskStatus() != TaskStatus.DONE && getTaskStatus() != TaskStatus.DONE_WITH_NOTES) {
			return FinishState.UNSIGNED;
		}
		return FinishState.FINISHED;
	}

	/**
	 * With a required code, only a successful scan can finish the task; a missing scan shows an
	 * error and the task stays unsigned.
	 */
	private void finishWithCode() {
		if (isCodeScanned()) {
			completeTask(SignatureType.SIGNATURE_CODE);
		} else {
			Toast.makeText(FinishActivity.this, R.string.err_signature_code_not_scanned, Toast.LENGTH_LONG).show();
			return;
		}
	}

	/**
	 * Prefills the dialog with the current client email and registers this activity as its
	 * listener, so onConfirm or onCancel can react when it closes.
	 */
	private void showClientSignatureDialog() {
		waitingForClientSignature = true;
		Bundle args = new Bundle();
		args.putString("warning_title", getString(R.string.lbl_attention));
		args.putString("char_equence", getString(R.string.msg_waiting_for_client_signature));
		args.putString("task_id", getGuid());

		args.putString(EmailSignatureDialog.savedEmailKey, clientEmailField.getValue());

		signatureDialog = EmailSignatureDialog.newInstance(args);
		signatureDialog.setListener(this);
		signatureDialog.show(getFragmentManager(), EmailSignatureDialog.TAG);
	}

	private void showMissingSignatureError() {
		Toast signatureToast = Toast.makeText(
				this,
				R.string.err_missing_signature_dialog,
				Toast.LENGTH_SHORT);
		signatureToast.show();
	}

	/**
	 * A finished task shows only the close bar, with the show-signature button for photo or PNG
	 * signatures; INVISIBLE keeps its space in the layout. An unsigned task shows the scan bar
	 * while a required code is still missing, and the save bar otherwise.
	 */
	private void updateButtonVisibility() {
		boolean codeRequired = isScanCodeRequired();
		switch (finishState) {
		case FINISHED:
			SignatureType signatureType = getTaskEntity().getSignatureType();

			saveContainer.setVisibility(View.GONE);
			scanContainer.setVisibility(View.GONE);
			closeContainer.setVisibility(View.VISIBLE);
			switch (signatureType) {
			case SIGNATURE_PHOTO:
			case SIGNATURE_PNG:
				showSignatureButton.setVisibility(View.VISIBLE);
				break;
			default:
				showSignatureButton.setVisibility(View.INVISIBLE);
			}
			break;
		case UNSIGNED:
			closeContainer.setVisibility(View.GONE);
			if (codeRequired && !codeScanned) {
				saveContainer.setVisibility(View.GONE);
				scanContainer.setVisibility(View.VISIBLE);

			} else {
				saveContainer.setVisibility(View.VISIBLE);
				scanContainer.setVisibility(View.GONE);
			}
			break;
		}
	}

	/**
	 * A valid scanned code stands in for the client signature. Otherwise the client fields must
	 * validate and a signature file must exist, or a missing-signature message is shown.
	 */
	private void finishWithPngOrCode() {
		if (isCodeScanned()) {
			completeTask(SignatureType.SIGNATURE_CODE);
		} else if (areRequiredFieldsValid()) {
			if (hasSignatureFile()) {
				completeTask(SignatureType.SIGNATURE_PNG);
			} else {
				showMissingSignatureError();
			}
		}
	}

	/**
	 * Same as finishWithPngOrCode except that a missing signature file is allowed: the task is
	 * then completed as SIGNATURE_NOT_REQUIRED.
	 */
	private void finishWithSignatureOrNotRequired() {
		if (isCodeScanned()) {
			completeTask(SignatureType.SIGNATURE_CODE);
		} else if (areRequiredFieldsValid()) {
			if (hasSignatureFile()) {
				completeTask(SignatureType.SIGNATURE_PNG);
			} else {
				completeTask(SignatureType.SIGNATURE_NOT_REQUIRED);
			}
		}
	}

	/**
	 * Returns the footer copy when initViews inflated one, else the container from the activity
	 * layout.
	 */
	public View getCredentialsContainer() {
		return credentialsContainer;
	}

	@Override
	public void onDismissed() {
	}
}
