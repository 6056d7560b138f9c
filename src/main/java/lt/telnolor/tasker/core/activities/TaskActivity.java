/*
 * Shows one task for viewing or editing, or an empty form for a new one (a null guid), and hands
 * saving to the injected TaskEditPresenter. onCreate injects dependencies, finds the lookup, text
 * and date fields, links the client and object lookups to each other, builds the report list and
 * restores saved state. onResume gives the presenter the screen adapter and attaches the edit
 * watcher and NFC, and onPause undoes all three. updateButtons decides between the start and
 * scan-code buttons from ownership, presenter state, the scan result and the task type. Two flags,
 * taskScanned and edited, are shared across the callbacks and kept across recreation through the
 * saved-state bundle.
 */
package lt.telnolor.tasker.core.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.common.base.Strings;

import javax.inject.Inject;

import app.task.repository.MaterialBase;
import app.logging.Logger;

import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.cursor.RequirementChecker;
import lt.telnolor.tasker.core.cursor.TaskOwnership;
import lt.telnolor.tasker.core.dao.ClientRepository;
import lt.telnolor.tasker.core.dao.TaskTypeDao;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.core.dialogs.MessageDialog;
import lt.telnolor.tasker.core.dialogs.NewTaskDialog;
import lt.telnolor.tasker.core.fields.FieldController;
import lt.telnolor.tasker.core.fields.StatusWarningField;
import lt.telnolor.tasker.core.fields.TextField;
import lt.telnolor.tasker.core.fields.compat.LookupFieldAdapter;
import lt.telnolor.tasker.core.fields.edit.DateEditTextField;
import lt.telnolor.tasker.core.fields.edit.EditTextField;
import lt.telnolor.tasker.core.fields.lookup.LookupController;
import lt.telnolor.tasker.core.fields.lookup.LookupField;
import lt.telnolor.tasker.core.fields.user.MateChipsController;
import lt.telnolor.tasker.core.geo.OfficeDetails;
import lt.telnolor.tasker.core.history.TaskEditPresenter;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskTypeEntity;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.models.verification.CodeVerifier;
import lt.telnolor.tasker.core.mvp.view.TaskScreenPresenter;
import lt.telnolor.tasker.core.nfc.NfcControllerImpl;
import lt.telnolor.tasker.core.report.ReportManager;
import lt.telnolor.tasker.core.report.TaskReportSections;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.ActionBarUtils;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.demo.R;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Task view & edit activity.
 */
@Deprecated
public class TaskActivity extends BaseTaskActivity implements NewTaskDialog.TimeSetListener,
        BaseDialogFragment.DismissListener, ReportManager.ReportHost, MateChipsController.GuidProvider,
        MessageDialog.MessageDialogCallback, View.OnClickListener, DateEditTextField.OnEditClickListener {


    public static final int DEFAULT_CODE = 11;
    /**
     * Request code for the barcode screen opened by onScanBarCodeClick; onActivityResult handles a
     * scanned code only when this value comes back.
     */
    public static final int REQUEST_CODE_SCAN = 999;


    /**
     * Bundle keys under which onSaveInstanceState stores taskScanned and edited, so a recreated
     * screen keeps the scan result and the unsaved-changes warning.
     */
    public static final String TASK_SCANNED_KEY = "is_task_scanned";
    public static final String EDITED_STATE_KEY = "KEY_EDITED_STATE";
    /**
     * Passed with TAG to MessageDialog when back asks whether to save; the answer comes back
     * through onConfirmed or onCancelled.
     */
    public static final String MESSAGE_DIALOG_TAG = "message_dialog";
    private static final String TAG = TaskActivity.class.getSimpleName();


    @Inject
    Logger logger;
    @Inject
    DelegatingLogger settingsStore;
    @Inject
    Storage dataStore;
    @Inject
    TaskEditPresenter presenter;


    private DateEditTextField startTimeField;
    private DateEditTextField plannedTimeField;
    private DateEditTextField finishTimeField;
    private TextField ownerNameField;
    private LookupField clientField;
    private LookupField objectField;
    private LookupField taskTypeField;
    private LookupField createdByField;
    private LookupField assignorField;
    private LookupField assignedUserField;
    private EditTextField titleField;
    private EditTextField descriptionField;
    private TextField primaryTextField;
    private StatusWarningField statusWarningField;
    private MateChipsController userChipsField;
    private ReportManager reportController;
    private LookupController lookupController;
    private NfcControllerImpl nfcController;
    private FieldController fieldController;
    private ListView reportListView;
    private View reportDivider;
    private Button beginNowButton;
    private Button scanBarcodeButton;
    private Button saveTaskButton;
    /**
     * Created while the activity is constructed; onDismissed uses it to run the button refresh 200
     * ms later instead of inside the dismiss callback.
     */
    private Handler handler = new Handler();
    /**
     * True once a scanned code matched the task's object; updateButtons then shows start in place
     * of scan. Restored from TASK_SCANNED_KEY before the first updateButtons call in onCreate.
     */
    private boolean taskScanned = false;

    /**
     * One watcher serves both the title and description fields; it is attached in onResume and
     * removed in onPause.
     */
    private EditTrackingWatcher editWatcher = new EditTrackingWatcher();
    /**
     * Set by text changes in title or description while the screen is resumed; when true, back
     * asks the presenter whether to warn before leaving.
     */
    private boolean edited;

    /**
     * The presenter's view. An activity cannot implement TaskScreenPresenter itself, because
     * Activity.getTitle() is final, so each call is passed on to the matching screen method: the
     * getters feed the task being saved, the no-argument calls lock or clear the form for tasks
     * the user may not edit, and the save results open the task or close the screen.
     */
    private final TaskScreenPresenter screen = new TaskScreenPresenter() {
        @Override
        public void hideContent() {
            // Starts the all-tasks list and closes this screen.
            openMain();
        }

        @Override
        public void showLoading() {
            TaskActivity.this.showLoading();
        }

        @Override
        public void hideProgress() {
            // Locks the planned and finish fields; onCreate has already locked the start time.
            disableDateFields();
        }

        @Override
        public void showSaveError() {
            clearTitle();
        }

        @Override
        public void showTask(TaskEntity task) {
            // Hands the task to the chips controller, which writes the selected users into it.
            saveChips(task);
        }

        @Override
        public void showTitle(String title) {
            setPrimaryText(title);
        }

        @Override
        public String getTaskGuid() {
            // The task guid asked for by the presenter is the row guid selected in the object
            // lookup.
            return getObjectGuid();
        }

        @Override
        public String getGuid() {
            return TaskActivity.this.getGuid();
        }

        @Override
        public String getNote() {
            // Returns the title field text.
            return getTaskTitle();
        }

        @Override
        public void setTaskName(String name) {
            // The name the presenter passes becomes the task_id extra of the tabs screen.
            openTasks(name);
        }

        @Override
        public OffsetDateTime getStartDate() {
            // Start and end dates come from the planned and finish fields; each is null when its
            // field text is blank.
            return getPlannedTime();
        }

        @Override
        public OffsetDateTime getEndDate() {
            return getFinishTime();
        }

        @Override
        public String getTitle() {
            // Returns the selected client row guid, not any title text.
            return getClientGuid();
        }

        @Override
        public String getTaskTypeGuid() {
            return TaskActivity.this.getTaskTypeGuid();
        }

        @Override
        public String getOwnerName() {
            // Returns the description field text.
            return getDescription();
        }

        @Override
        public void onSaveClicked() {
            // Leaves through the base back handling, so the unsaved-changes check in onBackPressed
            // is skipped.
            finishActivity();
        }

        @Override
        public void onCancelClicked() {
            // Locks the lookup fields listed in disableFields.
            disableFields();
        }

        @Override
        public void setOwner(OwnerEntity owner) {
            showOwner(owner);
        }

        @Override
        public boolean isInEditMode() {
            return TaskActivity.this.isInEditMode();
        }
    };

   /**
    * The task type repository feeds updateButtons for new tasks; the client repository is checked
    * by the object lookup listener before the client field is changed.
    */
   @Inject MaterialBase dataRepository;
   @Inject TaskTypeDao taskTypeRepository;
   @Inject
    ClientRepository clientRepository;

    /**
     * Moves a time one hour forward and keeps its offset, e.g. 10:30+02:00 becomes 11:30+02:00;
     * the date handlers use it to keep finish after planned.
     */
    public static OffsetDateTime addOneHour(OffsetDateTime date) {
        return date.plus(1L, ChronoUnit.HOURS);
    }

    private void handleScannedCode(String code) {
        String guid = getGuid();
        String objectGuid;

        // An existing task gets its object guid from the presenter; a new task has no guid yet, so
        // the object picked in the lookup is used.
        if (guid != null) {
            objectGuid = presenter.getTypeName(guid);
        } else {
            objectGuid = objectField.getRowGuid();
        }

        // With no object there is nothing to check the code against, so the scan is reported
        // invalid and taskScanned keeps its previous value.
        if (objectGuid == null) {
            Toast.makeText(this, R.string.msg_scan_code_not_valid_for_client, Toast.LENGTH_SHORT).show();
            return;
        }

        // The verifier result replaces taskScanned, so a later failed scan clears an earlier
        // match; the buttons are then recomputed.
        taskScanned = new CodeVerifier(this).checkObjectCode(code, objectGuid);
        if (taskScanned) {
            Toast.makeText(this, R.string.msg_scan_code_valid_for_client, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, R.string.msg_scan_code_not_valid_for_client, Toast.LENGTH_SHORT).show();
        }
        updateButtons();
    }

    /**
     * The checks run in order and the first match wins: a task owned by another user hides start,
     * scan and save; a task the presenter says cannot start hides start and scan but leaves save
     * as it is; a matched scan shows start; a new task with a chosen type lets the type decide;
     * otherwise the requirement checker and task status decide.
     */
    private void updateButtons() {
        // Start and scan are fetched here on first use; the save button must already be set, which
        // onCreate does before its first call to this method.
        findButtons();

        if (TaskOwnership.isOwnedByOtherUser(accountant, this, getGuid())) {
            beginNowButton.setVisibility(View.GONE);
            scanBarcodeButton.setVisibility(View.GONE);

            saveTaskButton.setVisibility(View.GONE);

            return;
        }

        if (!presenter.canStart()) {
            beginNowButton.setVisibility(View.GONE);
            scanBarcodeButton.setVisibility(View.GONE);
            return;
        }

        if (taskScanned) {
            beginNowButton.setVisibility(View.VISIBLE);
            scanBarcodeButton.setVisibility(View.GONE);
            return;
        }

        // A new task with no type chosen falls through to the requirement checker, which then
        // receives a null guid.
        if (getGuid() == null) {
            String typeGuid = taskTypeField.getRowGuid();
            if (!Strings.isNullOrEmpty(typeGuid)) {
                updateButtonsForType(taskTypeRepository.getByGuid(typeGuid));
                return;
            }
        }

        final boolean requiresObjectCode = new RequirementChecker(this).requiresObjectCode(getGuid());

        TaskStatus status = getTaskStatus();

        // A task that needs an object code shows scan while it is not started; once started, or
        // when no code is needed, start is shown.
        if (requiresObjectCode && status.isNotStarted()) {
            beginNowButton.setVisibility(View.GONE);
            scanBarcodeButton.setVisibility(View.VISIBLE);
        } else {
            beginNowButton.setVisibility(View.VISIBLE);
            scanBarcodeButton.setVisibility(View.GONE);
        }
    }

    private void findButtons() {
        if (beginNowButton == null) {
            beginNowButton = (Button) findViewById(R.id.begin_button_now);
        }
        if (scanBarcodeButton == null) {
            scanBarcodeButton = (Button) findViewById(R.id.scan_barcode_button);
        }
    }

    private void restoreEditedState(Bundle savedInstanceState) {
        // Only an existing task takes the saved flag back; a new task starts with edited false
        // even though the flag was saved.
        if (getGuid() == null) {
            return;
        }
        if (savedInstanceState != null) {
            edited = savedInstanceState.getBoolean(EDITED_STATE_KEY, false);
        }
    }

    private void saveTask(boolean goTo) {
        // goTo is true from the start button and false from save; the presenter reports the
        // outcome through the screen adapter.
        presenter.saveTask(getGuid(), goTo);
    }

    private void setFinishTime(OffsetDateTime newTime) {
        finishTimeField.setDateTime(newTime);
    }


    /**
     * A null type shows start, and scan is shown only when the type's flag is Boolean true, so a
     * null flag counts as false.
     */
    private void updateButtonsForType(@Nullable TaskTypeEntity taskType) {
        findButtons();
        if (taskType == null) {
            beginNowButton.setVisibility(View.VISIBLE);
            scanBarcodeButton.setVisibility(View.GONE);
            return;
        }

       Boolean requireObjectCode = taskType.getRequireObjectCode();
        if (requireObjectCode != null && requireObjectCode) {
            beginNowButton.setVisibility(View.GONE);
            scanBarcodeButton.setVisibility(View.VISIBLE);
        } else {
            beginNowButton.setVisibility(View.VISIBLE);
            scanBarcodeButton.setVisibility(View.GONE);
        }
    }

    public void finishActivity() {
        // Calls the base back handling directly, skipping the edited check in this class's
        // onBackPressed.
        super.onBackPressed();
    }


    @Override
    public View getEmptyView() {
        // In the footer layout built in onCreate this is the inflated footer divider, because
        // onCreate replaces the field there.
        return this.reportDivider;
    }

    @Override
    public void onConfirmed(String tag) {
        // An invalid form shows the required-fields toast and keeps the screen open; the screen
        // closes only after a save.
        if (saveIfValid()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onEditClicked(DateEditTextField field) {
        // Example for finish: planned 10:00 with finish 09:30 opens the picker at 11:00 with base
        // 10:00. With no planned time both base and comparison use now. A null finish is passed to
        // the picker as null.
        int id = field.getId();
        switch (id) {
            case R.id.finish_time:
                OffsetDateTime plannedTime = this.plannedTimeField.getOffsetDateTimeValue();
                OffsetDateTime baseTime;
                if (plannedTime == null) {
                    baseTime = OffsetDateTime.now();
                    plannedTime = OffsetDateTime.now();
                } else {
                    baseTime = plannedTime;
                }
                OffsetDateTime finishTime = this.finishTimeField.getOffsetDateTimeValue();
                if (finishTime != null && (finishTime.isBefore(plannedTime) || finishTime.equals(plannedTime))) {
                    finishTime = addOneHour(plannedTime);
                }
                NewTaskDialog.newInstance(R.id.finish_time, finishTime, baseTime).showDialog(getFragmentManager());
                break;
            case R.id.planned_time:
                // A planned time that is missing or already past is replaced by now, and now is
                // also the picker's base.
                OffsetDateTime plannedTimeValue = this.plannedTimeField.getOffsetDateTimeValue();
                OffsetDateTime now = OffsetDateTime.now();
                if (plannedTimeValue == null || plannedTimeValue.isBefore(now)) {
                    plannedTimeValue = OffsetDateTime.now();
                }
                NewTaskDialog.newInstance(R.id.planned_time, plannedTimeValue, now).showDialog(getFragmentManager());
                break;
        }
    }

    @Override
    public String getTaskTypeGuid() {
        return this.taskTypeField.getRowGuid();
    }

    public void saveChips(TaskEntity task) {
        userChipsField.saveItemsFromChipsField(task);
    }

    public void disableDateFields() {
       plannedTimeField.setEnabled(false);
       finishTimeField.setEnabled(false);
    }

    public OffsetDateTime getPlannedTime() {
        // Blank field text gives null instead of asking the field to parse a value.
        if (StringUtils.isBlank(plannedTimeField.getValue())) return null;
        return plannedTimeField.getOffsetDateTimeValue();
    }

    public boolean saveIfValid() {
        // The event is recorded before validation, so failed attempts are tracked as well.
        trackEvent(R.string.gas_save_task);
        boolean result = fieldController.validate();
        if (result) {
            saveTask(false);
        } else {
            Toast.makeText(this, getText(R.string.err_fields_required), Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    public String getObjectGuid() {
        return objectField.getRowGuid();
    }

    public String getDescription() {
        return descriptionField.getValue();
    }

    /**
     * Opens a {@link TabsActivity} for the task specified.
     *
     * @param taskGuid the task guid in the database.
     */
    public void openTasks(String taskGuid) {
        Intent taskIntent = new Intent(this, TabsActivity.class);
        taskIntent.putExtra("task_id", taskGuid);
        startActivity(taskIntent);
        // finish() removes this screen, so going back from the tabs screen does not return here.
        finish();
    }


    @Override
    public void onDateTimeSet(int fieldId, OffsetDateTime newDate) {
        switch (fieldId) {
            case R.id.finish_time:
                finishTimeField.setDateTime(newDate);
                break;
            case R.id.planned_time:
                plannedTimeField.setDateTime(newDate);
                OffsetDateTime finishTime = this.finishTimeField.getOffsetDateTimeValue();
                if (finishTime == null) {
                    setFinishTime(addOneHour(newDate));
                } else if (finishTime.isBefore(newDate)) {
                    setFinishTime(addOneHour(newDate));
                }
                break;
        }
    }

    public void clearTitle() {
        titleField.clear();
    }

    public void openMain() {
        startActivity(new Intent(this, AllTasksActivity.class));
        finish();
    }

    public void showOwner(OwnerEntity owner) {
        // OfficeDetails builds the display name shown in the owner text field.
        OfficeDetails details = new OfficeDetails(owner);
        ownerNameField.setValue(details.getDisplayName());
    }


    public String getClientGuid() {
        return clientField.getRowGuid();
    }

    public void setPrimaryText(String title) {
        primaryTextField.setValue(title);
    }

    /**
     * Assigned user, title, description and the dates are left as they are; created-by and
     * assignor were already locked in onCreate.
     */
    public void disableFields() {
        clientField.setEnabled(false);
        objectField.setEnabled(false);
        taskTypeField.setEnabled(false);
        createdByField.setEnabled(false);
        assignorField.setEnabled(false);
    }

    public OffsetDateTime getFinishTime() {
        if (StringUtils.isBlank(finishTimeField.getValue())) return null;
        return finishTimeField.getOffsetDateTimeValue();
    }


    @Override
    public ListView getListView() {
        return reportListView;
    }

    public String getTaskTitle() {
        return titleField.getValue();
    }

    @Override
    public boolean isListShown() {
        // The list counts as shown exactly when the landscape resource flag is set.
        return getResources().getBoolean(R.bool.is_land);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the lookup controller first; only REQUEST_CODE_SCAN is then handled
        // here, reading the code from the key_barcode_scanned extra.
        lookupController.handleBarcodeResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                String code = data.getStringExtra("key_barcode_scanned");
                handleScannedCode(code);
            } else {
                Toast.makeText(this, R.string.err_scan_barcode, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without edits back leaves at once. With edits, the save dialog appears only when the
        // presenter reports a user change; otherwise back leaves without asking.
        if (!edited) {
            super.onBackPressed();
        } else {
            if (presenter.hasUserChanged()) {
                MessageDialog.newInstance().showWithText(getFragmentManager(),
                        getResources().getString(R.string.lbl_warning),
                        getResources().getString(R.string.msg_save_changes),
                        TAG, MESSAGE_DIALOG_TAG, this);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_task_button) {
            saveIfValid();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first because the logger, presenter and repositories are used below.
        // Views are found before super.onCreate runs, while actionBar, permissions and isTablet
        // are read only after it.
        AppComponentFactory.getComponent(getApplicationContext()).inject(this);
        nfcController = new NfcControllerImpl(this);
        setContentView(R.layout.activity_content_task);

        clientField = (LookupField) this.findViewById(R.id.lookup_client);
        objectField = (LookupField) this.findViewById(R.id.lookup_object);
        taskTypeField = (LookupField) this.findViewById(R.id.lookup_task_type);
        assignorField = (LookupField) this.findViewById(R.id.lookup_assignor);
        createdByField = (LookupField) this.findViewById(R.id.lookup_created_by);
        assignedUserField = (LookupField) this.findViewById(R.id.id_assigned_user_value);
        startTimeField = (DateEditTextField) this.findViewById(R.id.start_time);
        // The start time is never edited here; planned and finish send their edit clicks to
        // onEditClicked.
        startTimeField.setEnabled(false);
        plannedTimeField = (DateEditTextField) this.findViewById(R.id.planned_time);
        finishTimeField = (DateEditTextField) this.findViewById(R.id.finish_time);
        plannedTimeField.setListener(this);
        finishTimeField.setListener(this);

        createdByField.setEnabled(false);
        assignorField.setEnabled(false);

        assignedUserField.setEnabled(false);

        titleField = (EditTextField) findViewById(butterknife.R.id.title);
        descriptionField = (EditTextField) findViewById(R.id.description);

        super.onCreate(savedInstanceState);

        userChipsField = new MateChipsController(this, this);

        lookupController = new LookupController(this, new LookupFieldAdapter(permissions));
        lookupController.addValueListener(clientField, new LookupController.ValueListener() {
            @Override
            public void onValueSelected(String guid) {
                // A chosen client limits the object lookup to that client's objects; clearing the
                // client removes the filter.
                if (guid != null) {
                    lookupController.setItem(objectField, "clientGuid=?", new String[] { guid });
                } else {
                    lookupController.setItem(objectField, null, null);
                }

                // The selected object is cleared on every client change, including a cleared
                // client.
                objectField.setValueByGuid(null);
            }
        });

        lookupController.addValueListener(objectField, new LookupController.ValueListener() {
            @Override
            public void onValueSelected(String guid) {
                if (guid != null) {
                    // Reads the chosen object's client among non-deleted objects. The client field
                    // is set only when the repository knows that client. The object list is then
                    // filtered by whatever client the field holds, or left unfiltered if none.
                    Cursor cursor = getContentResolver().query(
                            ProviderSchema.getContentUri(ObjectEntity.class),
                            new String[] { "clientGuid" },
                            "guid = ? AND deleted = 0",
                            new String[]{
                                    guid
                            },
                            null, null
                    );

                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        String client = cursor.getString(0);
                        if (clientRepository.existsByAlias(client)) {
                            clientField.applyRowGuid(client, false);
                        }
                    }

                    cursor.close();

                    String value = clientField.getRowGuid();
                    if (value != null) {
                        lookupController.setItem(objectField, "clientGuid=?", new String[] { value });
                    } else {
                        lookupController.setItem(objectField, null, null);
                    }
                }
            }
        });

        lookupController.addValueListener(taskTypeField, new LookupController.ValueListener() {
            @Override
            public void onValueSelected(String guid) {
                // A new task type can change whether start or scan is shown.
                updateButtons();
            }
        });

        final View actionBarMockup = findViewById(R.id.actionbar_mockup);

        actionBar.setDisplayShowCustomEnabled(true);

        reportListView = (ListView) findViewById(R.id.report_view);
        reportDivider = findViewById(R.id.report_divider);
        fieldController = (FieldController) findViewById(R.id.field_controller);


        // Without the horizontal container the fields are moved below the report list as footers.
        LinearLayout horizontalContainer = (LinearLayout) findViewById(R.id.horizontal_container);
        // This happens only for an existing task. reportDivider is replaced by the inflated footer
        // divider, which getEmptyView then returns.
        if (horizontalContainer == null && getGuid() != null) {
            ViewGroup parent = (ViewGroup) fieldController.getParent();
            if (parent != null) {
                parent.removeView(fieldController);
                parent.setVisibility(View.GONE);
            }

            LayoutInflater inflater = getLayoutInflater();
            reportDivider = inflater.inflate(R.layout.widget_divider_horizontal, reportListView, false);
            reportDivider.setId(R.id.divider_horizontal);
            reportListView.addFooterView(reportDivider);

            // The field controller is wrapped in a new container so it can be added as the list's
            // second footer.
            LinearLayout container = new LinearLayout(this);
            container.addView(fieldController);
            container.setId(R.id.footerViewContainer);
            reportListView.addFooterView(container);
        }

        final boolean isLand = getResources().getBoolean(R.bool.is_land);
        // A landscape tablet gets the tablet action bar and hides the mockup view; every other
        // case gets the phone bar and shows the mockup if the layout has one.
        if (isTablet && isLand) {
            actionBar.setCustomView(R.layout.activity_actionbar_task_tablet);
            if (actionBarMockup != null) {
                actionBarMockup.setVisibility(View.GONE);
            }
        } else {
            actionBar.setCustomView(R.layout.activity_actionbar_task_phone);

            if (actionBarMockup != null) {
                actionBarMockup.setVisibility(View.VISIBLE);
            }
        }

        // On devices matched by ActionBarUtils, the custom bar's text_buttons view acts as back
        // and records the home event.
        if (ActionBarUtils.isLenovoDevice()) {
            View v = actionBar.getCustomView();
            v = v.findViewById(R.id.text_buttons);
            if (v != null) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                        trackEvent(R.string.gas_home);
                    }
                });
            }
        }

        primaryTextField = (TextField) findViewById(android.R.id.text1);
        plannedTimeField = (DateEditTextField) findViewById(R.id.planned_time);
        ownerNameField = (TextField) findViewById(android.R.id.text2);

        saveTaskButton = (Button) findViewById(R.id.save_task_button);
        saveTaskButton.setOnClickListener(this);


        // Loads the selected users into the chips field.
        userChipsField.loadFromProvider();

        // A completed task on a landscape tablet hides the report list and divider. Otherwise
        // reports are built only for an existing task, and the adapter is set only when the
        // manager provides one.
        if (reportDivider != null && reportListView != null && isTablet && isLand && presenter.isCompleted()) {
            reportListView.setVisibility(View.GONE);
            reportDivider.setVisibility(View.GONE);
        } else {
            if (getGuid() != null) {
                reportController = new ReportManager(this, getLoaderManager(), getGuid(), getFragmentManager(),
                        new TaskReportSections(this, getGuid()).getSections());
                reportController.setHost(this);

                if (reportController.getSectionAdapter() != null) {
                    reportListView.setAdapter(reportController.getSectionAdapter());
                }
            }
        }

        statusWarningField = (StatusWarningField) this.findViewById(R.id.status_warning_field);
        statusWarningField.setTaskGuid(getGuid());

        // Restored before updateButtons below, so a recreated screen still shows start after a
        // matching scan.
        if (savedInstanceState != null) {
            taskScanned = savedInstanceState.getBoolean(TASK_SCANNED_KEY);
        }

        // Field values are restored before the first button update and before onResume attaches
        // the edit watcher, so restored text does not set edited.
        fieldController.restore(savedInstanceState, getGuid());
        updateButtons();

        logger.debug(TAG, "onCreate()");
        restoreEditedState(savedInstanceState);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String data = nfcController.getTagId(intent);
        // A tag id is matched against object codes. Exactly one match selects that object and its
        // client, while no match or several matches show the invalid-code message. With a non-null
        // id, IS compares like =.
        if (data != null) {
            Cursor cursor = getContentResolver().query(ProviderSchema.getContentUri(ObjectEntity.class),
                    new String[] {
                        "guid",
                        "clientGuid"
                    },
                    "objectCode is ?",
                    new String[] {
                        data
                    },
                    null);

            if (cursor.getCount() > 1) {
                showMessage(R.string.msg_scan_code_not_valid_for_client);
            } else if (cursor.moveToFirst()) {
                ObjectEntity objectEntity = new ObjectEntity(cursor);
                clientField.setValueByGuid(objectEntity.getClientGuid());
                objectField.setValueByGuid(objectEntity.index());
            } else {
                showMessage(R.string.msg_scan_code_not_valid_for_client);
            }

            cursor.close();
        }
    }

    @Override
    protected void onPause() {
        // Watchers are removed first so later text changes are not counted as edits. The presenter
        // view is then cleared and NFC disabled before the base pause.
        titleField.setTextWatcherListener(null);
        descriptionField.setTextWatcherListener(null);

        nfcController.disableNFC();
        presenter.setView(null);
        super.onPause();

    }

    public void onPlayNowButtonClicked(View view) {
        trackEvent(R.string.gas_start_now);
        boolean isValid = fieldController.validate();
        if (isValid) {
            // Same validation as save, but goTo is true so the presenter can go on to the task
            // after saving.
            saveTask(true);
        } else {
            Toast.makeText(this, getText(R.string.err_fields_required), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcController.enableNFC();
        // The presenter gets the screen adapter only while resumed, and edit tracking resumes with
        // it.
        presenter.setView(screen);
        titleField.setTextWatcherListener(editWatcher);
        descriptionField.setTextWatcherListener(editWatcher);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flags are written after the base state, and the field controller adds its own values
        // to the same bundle.
        outState.putBoolean(TASK_SCANNED_KEY, taskScanned);
        outState.putBoolean(EDITED_STATE_KEY, edited);

        fieldController.saveState(outState);
    }

    public void onScanBarCodeClick(View view) {
        // The result arrives in onActivityResult with REQUEST_CODE_SCAN.
        startActivityForResult(new Intent(this, BarcodeActivity.class), REQUEST_CODE_SCAN);
    }

    public void showLoading() {
        // The screen adapter's showLoading calls this method, which empties the description field.
        descriptionField.clear();
    }

    private class EditTrackingWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable e) {
            // Any change to either field marks the form edited. Only the value restored in
            // onCreate can set the flag back to false.
            edited = true;
        }
    }

    /**
     * A dismissed dialog may have changed the task type or the chosen object, so the start and
     * scan buttons are worked out again.
     */
    private void refreshAfterDismiss() {
        updateButtons();
    }

    @Override
    public void onDismissed() {
        // The refresh runs on the handler's thread 200 ms after the dialog reports dismissal.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshAfterDismiss();
            }
        }, 200L);
    }

    @Override
    public void onCancelled() {
    }

    public boolean isInEditMode() {
        // Always false, so the screen adapter always answers false to the presenter's edit-mode
        // query.
        return false;
    }
}
