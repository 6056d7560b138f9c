/*
 * Shows a searchable list of users and assigns the current task to the one picked. Typing in the
 * search box restarts a cursor loader, which queries users filtered by the account owner and the
 * search text. Clicking a row checks that the task is synced, that the user is not already on the
 * task and that no local changes are pending, and only then opens a confirmation alert. The
 * alert's onCancel callback posts an assignment job on the event bus, tagged with a message built
 * from the task id. AssignResultObserver watches job status for that same message, shows progress,
 * and on success deletes the local task and dismisses the dialog, or re-enables the list on
 * failure. Search text, the selected user, the alert's visibility and the enabled flag survive
 * recreation through the saved state.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import app.sync.events.SyncEventBus;
import app.sync.jobs.JobStatus;

import lt.telnolor.sync_abs.job.events.EventBus;

import lt.telnolor.tasker.core.MainThreadExecutor;
import lt.telnolor.tasker.core.adapters.inflater.CursorAdapterBase;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.cursor.UnsyncedChanges;
import lt.telnolor.tasker.core.dao.UserDao;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.f0.search.Selection;
import lt.telnolor.tasker.core.f0.search.UserSearchFilter;
import lt.telnolor.tasker.core.managers.task.TaskDeleter;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.ServerTaskEntity;
import lt.telnolor.tasker.core.models.core.AssigneeTaskEntity;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.core.sync2.events.AssigneeTaskSyncEvent;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.ui.commons.roles.RoleLabels;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.demo.R;

public class AssigneeTaskDialog extends BaseDialogFragment implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener, DialogActionListener, TextWatcher {

    /**
     * Fragment tag used by showDialog, and by the result observer to find this dialog again in the
     * fragment manager.
     */
    public static String TAG23 = AssigneeTaskDialog.class.getSimpleName();
    /**
     * Saved-state keys written in onSaveInstanceState and read back in createContent.
     */
    public static final String KEY_IS_VISIBLE = "key_is_visible";
    public static final String KEY_SEARCH_TEXT = "key_search_text";
    public static final String KEY_USERID = "key_userid";
    public static final String KEY_ENABLE = "key_enable";

    @Inject
    UserDao userRepository;

    @Inject
    TaskDeleter assigneeUpdater;

    @Inject
    EventBus eventBus;

    @Inject
    TaskerDeletableUploadTranslator syncManager;

    @Inject
    AccountSession ownerProvider;

    private ListView workerListView;
    private ImageView searchCloseButton;
    private EditText searchEditText;
    private EditText remarkEditText;
    private ImageView remarkDeleteButton;
    private WorkerCursorAdapter workerAdapter;
    private Activity activity;
    private OwnerEntity owner;
    /**
     * Kept non-null: it starts empty, and afterTextChanged stores "" when the box is cleared, so
     * the user filter is always given a string.
     */
    private String searchText = "";
    /**
     * Set by onItemClick before the confirmation alert opens, and read by createAssigneeTask once
     * the assignment is posted, so it must still hold the clicked row's guid at that point.
     */
    private String selectedUserGuid;
    /**
     * True while the confirmation alert is meant to be on screen; it is saved so createContent can
     * reopen the alert after recreation.
     */
    private boolean isShowing = false;
    private BaseAlertDialog progressDialog;
    private MessageDialogHelper progressHelper;
    private io.reactivex.disposables.Disposable disposable;
    private AssignResultObserver assignObserver;
    private AssigneeTaskDialog parentDialog;
    private MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();
    /**
     * Goes false once an assignment job is posted and back to true only when the job fails or
     * errors, so the list stays locked while a job is in flight.
     */
    private boolean enabled = true;

    /**
     * An empty remark is sent as null rather than "". The worker is looked up again by
     * selectedUserGuid, so that guid must match a stored user. The new entity pairs the worker's
     * index with the task's index.
     */
    private AssigneeTaskEntity createAssigneeTask() {
        String remark = TextUtils.isEmpty(remarkEditText.getText().toString())
                ? null
                : remarkEditText.getText().toString();
        BaseDbEntity task = getTask();
        Preconditions.checkNotNull(task);
        UserEntity worker = userRepository.getByGuid(selectedUserGuid);
        return new AssigneeTaskEntity(worker.index(),
                task.index(),
                remark
        );
    }

    /**
     * Created lazily because getActivity() is only usable after attach; createContent calls it
     * early so the helper already exists before any job status arrives.
     */
    private MessageDialogHelper getProgressHelper() {
        if (progressHelper == null) {
            progressHelper = new MessageDialogHelper(getActivity());
        }
        return progressHelper;
    }

    /**
     * The task counts as already assigned when the user's guid is among the guids the DAO returns
     * for that task id.
     */
    private boolean isAlreadyAssigned(final String taskId, final String userId) {
        return this.userRepository.getUserGuids(taskId).contains(userId);
    }

    /**
     * Asks UnsyncedChanges whether the task still has local edits waiting to be uploaded; any
     * pending change blocks the assignment.
     */
    private boolean hasAllDataUploaded(final String taskId) {
        UnsyncedChanges unsyncedChanges = new UnsyncedChanges(
                getActivity().getContentResolver(),
                taskId
        );

        if (!unsyncedChanges.isSynced()) {
            return false;
        }

        return true;
    }

    public static AssigneeTaskDialog newInstance() {
        return new AssigneeTaskDialog();
    }

    private void setEnabledState(boolean enable) {
        if (searchEditText != null) {
            searchEditText.setEnabled(enable);
        }

        if (workerListView != null) {
            workerListView.setEnabled(enable);
        }
        enabled = enable;
    }

    @Override
    public void showDialog(FragmentManager fm) {
        show(fm, TAG23);
    }

    /**
     * The alert is shown on the activity's fragment manager with this dialog as its listener, so
     * its confirm and cancel callbacks come back to onConfirm and onCancel.
     */
    private void showAssignDialog() {
        this.isShowing = true;

        final Bundle args = new Bundle();
        args.putString("warning_title", getString(R.string.lbl_attention));
        args.putString("char_equence", getString(R.string.msg_assignee_task));

        this.progressDialog = BaseAlertDialog.newInstance();
        this.progressDialog.setListener(this);
        this.progressDialog.setExtra(args)
                .showDialog(this.activity.getFragmentManager());
    }

    /**
     * The job's message doubles as its id. The observer compares each JobStatus message to this
     * string, so for task "42" only statuses carrying "assigning task: 42" are handled.
     */
    public String getAssigningTaskMessage() {
        return String.format("assigning task: %s", getTaskId());
    }

    /**
     * This alert callback only closes the alert and logs the cancel event; no job is posted and
     * the selected user stays set.
     */
    @Override
    public void onConfirm() {
        this.isShowing = false;
        onButtonClickRes(R.string.gas_assign_task_cancel);
    }

    @Override
    protected void onConfirm2() {

    }

    @Override
    protected boolean validate2() {
        return false;
    }

    @Override
    protected void onAddMore() {

    }

    public boolean isTaskSynced() {
        ServerTaskEntity serverTaskEntity = getTask();
        Preconditions.checkNotNull(serverTaskEntity);

        return serverTaskEntity.isSynced();
    }

    /**
     * Hands the new query result to the adapter; onLoaderReset passes null so the adapter drops
     * the cursor before the loader releases it.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        this.workerAdapter.swapCursor(data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection has to happen here, before createContent and onStart use the injected DAO, bus
        // and session. parentDialog points at this instance so the observer can dismiss it
        // directly.
        AppComponentFactory.getComponent(activity).injectAssigneeTaskDialog(this);
        this.activity = activity;
        this.parentDialog = this;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The filter depends on owner, which createContent sets before it starts the loader, and
        // on searchText as it is when the loader is created or restarted.
        Selection selection = UserSearchFilter.build(owner, this.searchText);
        return new CursorLoader(this.activity,
                ProviderSchema.getContentUri(UserEntity.class),
                ProviderSchema.getColumns(UserEntity.class),
                selection.getWhere(),
                selection.getArgs(),
                // Sort by name ignoring CASE
                "UPPER(name) ASC ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The analytics event is logged for every click, even when a check below rejects it.
        onButtonClickRes(R.string.gas_assign_task_user);

        final Cursor cursor = this.workerAdapter.getCursor();
        // The clicked position is read from the adapter's current cursor; its "guid" column
        // identifies the user.
        cursor.moveToPosition(position);
        selectedUserGuid = cursor.getString(cursor.getColumnIndex("guid"));
        // Checks run in order: task synced, user not already assigned, no unsynced local changes.
        // The first one that fails shows its toast and stops. Only when all three pass does the
        // confirmation alert open.
        if (!isTaskSynced()) {
            Toast.makeText(this.context,
                    R.string.err_task_need_to_sync, Toast.LENGTH_LONG).show();
        } else if (isAlreadyAssigned(getTaskId(), selectedUserGuid)) {
            Toast.makeText(this.context,
                    R.string.err_you_cannot_assign_task_to_task_mate, Toast.LENGTH_LONG).show();
        } else if (!hasAllDataUploaded(getTaskId())) {
            Toast.makeText(this.context,
                    R.string.err_cannot_assign_task_not_all_data_uploaded,
                    Toast.LENGTH_LONG).show();
        } else {
            showAssignDialog();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        this.workerAdapter.swapCursor(null);
    }

    @Override
    public void onPause() {
        // The alert is dismissed allowing state loss, but isShowing stays true, so createContent
        // reopens it when the dialog is recreated.
        if (this.progressDialog != null) {
            this.progressDialog.dismissAllowingStateLoss();
        }

        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_IS_VISIBLE, isShowing);
        outState.putString(KEY_SEARCH_TEXT, searchText);
        outState.putString(KEY_USERID, selectedUserGuid);
        outState.putBoolean(KEY_ENABLE, enabled);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new observer is made on each start. Its onSubscribe stores the disposable that onStop
        // disposes.
        this.assignObserver = new AssignResultObserver();
        this.eventBus.subscribe(SyncEventBus.COMMAND_JOB_INFO, this.assignObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.disposeAll(this.disposable);
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_AssigneeTaskDialog);
    }

    @Override
    public BaseDialogFragment setExtra(Bundle extra) {
        setArguments(extra);
        return this;
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the views and wires their listeners, restores saved state, then starts the user
        // loader.
        final View view = inflater.inflate(R.layout.fragment_dialog_content_userlist, container, false);

        setTitleRes(R.string.lbl_choose_worker);
        getProgressHelper();

        searchEditText = (EditText) view.findViewById(R.id.search_src_text);
        searchEditText.addTextChangedListener(this);

        // remarks field
        remarkEditText = (EditText) view.findViewById(R.id.remark_edit_text);
        remarkDeleteButton = (ImageView) view.findViewById(R.id.remark_delete_button);
        // The clear button for the remark is visible only while the remark has text.
        remarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    remarkDeleteButton.setVisibility(View.VISIBLE);
                } else {
                    remarkDeleteButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        remarkDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClickRes(R.string.gas_clear_assign_comment);
                remarkEditText.setText("");
                remarkDeleteButton.setVisibility(View.INVISIBLE);

            }
        });

        // clear search
        searchCloseButton = (ImageView) view.findViewById(R.id.search_close_btn);
        // Clearing the search goes through setText, which fires afterTextChanged and restarts the
        // loader with the empty filter.
        searchCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClickRes(R.string.gas_clear_assign_task_search);
                searchText = "";
                searchCloseButton.setVisibility(View.INVISIBLE);
                searchEditText.setText(searchText);
            }
        });

        // The submit button is hidden; an assignment can only start from a list click.
        view.findViewById(R.id.button_submit).setVisibility(View.GONE);
        view.findViewById(R.id.button_cancel).setOnClickListener(cancelClickListener);

        this.workerListView = (ListView) view.findViewById(R.id.list_view);
        this.workerListView.setOnItemClickListener(this);
        this.workerAdapter = new WorkerCursorAdapter(this.activity,
                R.layout.fragment_dialog_lw_worker_name_surname,
                null);
        this.workerListView.setAdapter(workerAdapter);
        // Must be set before initLoader below, because onCreateLoader builds the filter from it.
        this.owner = this.ownerProvider.getOwnerEntity();

        if (savedInstanceState != null) {
            this.isShowing = savedInstanceState.getBoolean(KEY_IS_VISIBLE);
            if (this.isShowing) {
                // Reopens the alert that was showing before recreation; its result still arrives
                // through onConfirm or onCancel.
                showAssignDialog();
            }

            this.searchText = savedInstanceState.getString(KEY_SEARCH_TEXT);
            // setText fires afterTextChanged, which sets the close button's visibility and
            // restarts the loader with the restored text.
            this.searchEditText.setText(searchText);
            this.selectedUserGuid = savedInstanceState.getString(KEY_USERID);
            this.enabled = savedInstanceState.getBoolean(KEY_ENABLE);
        } else {
            // On a fresh start both clear buttons start hidden; after a restore, the text watchers
            // set their visibility instead.
            searchCloseButton.setVisibility(View.INVISIBLE);
            remarkDeleteButton.setVisibility(View.INVISIBLE);
        }
        // Loader id 1 is the same id afterTextChanged restarts, so both refer to one query.
        getLoaderManager().initLoader(1, new Bundle(), this);
        setEnabledState(enabled);
        return view;
    }

    /**
     * This alert callback posts the assignment job. The job carries the entity built from the
     * selected user and the remark, plus the message the observer matches on. Search and list stay
     * disabled until a failure re-enables them.
     */
    @Override
    public void onCancel() {
        isShowing = false;
        Toast.makeText(this.context, R.string.msg_assignee_wait, Toast.LENGTH_SHORT).show();
        this.eventBus.post(SyncEventBus.COMMAND_REGISTER,
                new AssigneeTaskSyncEvent(syncManager, createAssigneeTask(), getAssigningTaskMessage()));
        setEnabledState(false);
        onButtonClickRes(R.string.gas_assign_task_confirm);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            searchCloseButton.setVisibility(View.VISIBLE);
        } else {
            searchCloseButton.setVisibility(View.INVISIBLE);
        }
        final String filterString = editable.toString();
        this.searchText = TextUtils.isEmpty(filterString)
                ? ""
                : filterString;
        // Restarting id 1 discards the old query and calls onCreateLoader again with the current
        // searchText. The args bundle is not read there, so null is passed.
        getLoaderManager().restartLoader(1, null, this);
    }


    /**
     * Receives the status of every job on the job-info channel and reacts only to the one whose
     * message matches this task's assignment.
     */
    class AssignResultObserver implements io.reactivex.Observer<JobStatus> {
        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
            AssigneeTaskDialog.this.disposable = d;
        }

        @Override
        public void onNext(JobStatus jobStatus) {
            // Statuses from other jobs are ignored, including assignments of other tasks.
            if (!getAssigningTaskMessage().equals(jobStatus.getMessage())) {
                return;
            }

            switch (jobStatus.getStatus()) {
                // DOWNLOADING shows the wait message while the job runs.
                case DOWNLOADING:
                    getProgressHelper().showMessage(
                            getActivity().getResources().getString(R.string.msg_please_wait),
                            null);
                    break;
                case FINISHED_SUCCESS:
                    getProgressHelper().hide();
                    // The local task is deleted and the toast shown on the main thread through the
                    // executor.
                    AssigneeTaskDialog.this.mainThreadExecutor.execute(
                            new Runnable() {
                                @Override
                                public void run() {
                                    assigneeUpdater.deleteTask(getTaskId());
                                    Toast.makeText(getActivity(),
                                            R.string.msg_assignee_successful,
                                            Toast.LENGTH_LONG)
                                            .show();
                                }
                            });
                    // The field is set in onAttach; if it is null, the dialog is looked up by its
                    // tag instead.
                    if (parentDialog == null) {
                        parentDialog = (AssigneeTaskDialog) getFragmentManager()
                                .findFragmentByTag(TAG23);
                        if (parentDialog != null) {
                            parentDialog.dismiss();
                        }
                    } else {
                        parentDialog.dismissAllowingStateLoss();
                    }
                    break;
                case FINISHED_FAILED:
                    // Failure hides the progress and unlocks the list on the main thread so the
                    // user can pick again.
                    AssigneeTaskDialog.this.mainThreadExecutor.execute(
                            new Runnable() {
                                @Override
                                public void run() {
                                    getProgressHelper().hide();
                                    Toast.makeText(getActivity(),
                                            R.string.msg_assignee_unsuccessful,
                                            Toast.LENGTH_LONG)
                                            .show();
                                    setEnabledState(true);
                                }
                            });
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(Throwable e) {
            // A stream error is reported like a failed job and also re-enables the list.
            AssigneeTaskDialog.this.mainThreadExecutor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(),
                                    R.string.msg_assignee_unsuccessful,
                                    Toast.LENGTH_LONG)
                                    .show();
                            setEnabledState(true);
                        }
                    });
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Binds user rows: name, surname, email and a role label. Each row's TextViews are kept in a
     * WorkerViewHolder stored as the view's tag.
     */
    private class WorkerCursorAdapter extends CursorAdapterBase {

        private final int layoutId;

        public WorkerCursorAdapter(Context context, int layout, Cursor c) {
            super(context, c, true);
            this.layoutId = layout;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // When no view is given, it inflates one and attaches a holder the same way newView
            // does, so the getTag cast below always has a holder.
            if (view == null) {
                final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(this.layoutId, null);

                final WorkerViewHolder holder = new WorkerViewHolder();
                holder.nameField = (TextView) view.findViewById(R.id.name_field);
                holder.surnameField = (TextView) view.findViewById(R.id.surnamefield);
                holder.emailField = (TextView) view.findViewById(R.id.emailField);
                holder.roleField = (TextView) view.findViewById(R.id.roleField);
                view.setTag(holder);
            }
            final WorkerViewHolder holder = (WorkerViewHolder) view.getTag();

            String name = cursor.getString(cursor.getColumnIndex("name"));
            String surname = cursor.getString(cursor.getColumnIndex("surname"));
            String email = cursor.getString(cursor.getColumnIndex("email"));
            // The raw role value from the cursor is turned into display text by RoleLabels.
            String role = RoleLabels.INSTANCE.getRoleLabel(
                    context,
                    cursor.getString(cursor.getColumnIndex("role"))
            );

            holder.nameField.setText(name);
            holder.surnameField.setText(surname);
            holder.emailField.setText(email);
            holder.roleField.setText(role);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View v = inflater.inflate(this.layoutId, null);

            final WorkerViewHolder holder = new WorkerViewHolder();
            holder.nameField = (TextView) v.findViewById(R.id.name_field);
            holder.surnameField = (TextView) v.findViewById(R.id.surnamefield);
            holder.emailField = (TextView) v.findViewById(R.id.emailField);
            holder.roleField = (TextView) v.findViewById(R.id.roleField);
            v.setTag(holder);

            return v;
        }
    }

    /**
     * Caches the four row TextViews so binding a row skips the findViewById lookups.
     */
    static class WorkerViewHolder {
        public TextView nameField;
        public TextView surnameField;
        public TextView emailField;
        public TextView roleField;
    }
}
