/*
 * Shows a list dialog of actions for one task. The rows come from three parallel resource arrays
 * holding keys, captions and icons, and each row is filtered by task status, network state, sync
 * state and the logged-in user. createContent injects dependencies, reads the task arguments and
 * builds the row maps that a SimpleAdapter binds. onActivityCreated builds the TravelManager used
 * by the trip row from fields that injection filled. onItemClick dispatches on the row key to an
 * open method and dismisses the dialog when that method returns true, while storage permission
 * results return through onPermissionsResult.
 */
package lt.telnolor.tasker.core.selection;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import app.material.repository.MaterialSyncRepository;
import app.task.repository.MaterialBase;
import app.logging.Logger;
import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.android.NetworkUtils;
import lt.telnolor.tasker.core.android.permission.PermissionHelper;
import lt.telnolor.tasker.core.android.permission.PermissionRequest;
import lt.telnolor.tasker.core.android.permission.PermissionResultListener;
import lt.telnolor.tasker.core.android.permission.delegate.PlainPermissionDelegate;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dao.ResponsiblePersonRepository;
import lt.telnolor.tasker.core.dao.TravelDao;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dialogs.AssigneeTaskDialog;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.core.dialogs.DialogStyler;
import lt.telnolor.tasker.core.dialogs.FilesDialog;
import lt.telnolor.tasker.core.dialogs.LocationDialog;
import lt.telnolor.tasker.core.responsibleperson.QueryArgs;
import lt.telnolor.tasker.core.responsibleperson.ResponsiblePersonQueries;
import lt.telnolor.tasker.core.responsibleperson.ResponsiblePersonsDialog;
import lt.telnolor.tasker.core.location.LocationProvider;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.models.ServerTaskEntity;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;
import lt.telnolor.tasker.core.managers.task.TaskSaver;
import lt.telnolor.tasker.core.travel.TravelControls;
import lt.telnolor.tasker.core.travel.TravelManager;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.demo.R;

/**
 * Acts as its own list click listener and as the permission result listener, which is handed both
 * to the storage request in openPdf and to the plain permission delegate.
 */
public class SelectionDialog extends BaseDialogFragment implements AdapterView.OnItemClickListener, PermissionResultListener {
    private static final String TAG =SelectionDialog.class.getSimpleName();
    /**
     * Gets the task id when a PDF is requested for a finished task. It is set through newInstance
     * or setListener, or taken from the host activity in onCreate if it is still null there.
     */
    private SelectionListener listener;


    private ListView listView;
    /**
     * Holds the row maps in display order; onItemClick looks rows up by list position, so this
     * must stay the same list the adapter was given.
     */
    private ArrayList<HashMap<String,String>> items;
    private String title;

    /**
     * Map keys used in every row: the config key names the action, the value is the visible
     * caption, and icons holds a drawable resource id written as a string.
     */
    public static final String KEY_CONFIG_KEY = "key_config_key";
    public static final String KEY_CONFIG_VALUE = "key_config_value";
    public static final String KEY_CONFIG_ICONS = "key_config_icons";
    /**
     * These key strings are compared with entries of R.array.selection_configuration_keys, both to
     * filter rows in createContent and to dispatch clicks in onItemClick.
     */
    public static final String KEY_FILES = "key_files";
    public static final String CHANGE_TASK_WORKER = "change_task_worker";

    public static final String CLIENT_INFO = "clientInfo";
    public static final String KEY_PDF = "key_pdf";
    public static final String KEY_OBJECT_ID = "key_object_id";
    public static final String GOOGLE_MAPS_NAVIGATION = "googleMapsNavigation";
    public static final String KEY_CONFIG_ENABLED = "key_config_enabled";
    public static final String KEY_TRIP = "key_trip";

    @Inject
    ClientConfiguration clientInfoManager;

    @Inject
    ResponsiblePersonRepository projectRepository;
    @Inject
    MaterialSyncRepository taskSyncHelper;
    @Inject
    lt.telnolor.tasker.core.repository.TravelDao settingsRepository;
    @Inject
    MaterialBase taskSyncService;
    @Inject
    TravelDao workRepository;
    @Inject
    LocationTracker locationTracker;
    /**
     * Not injected; onActivityCreated creates it and openTripTracking calls it.
     */
    TravelControls actionHandler;
    /**
     * Both guids come from the arguments; the object guid is passed to the location dialog, and
     * both are passed to the client info query.
     */
    private String objectGuid;
    private String clientGuid;
    @Inject
    AccountSession accountSession;
    @Inject
    EventBus syncStatusProvider;
    /**
     * Parsed from the "status" argument, and createContent calls getValue on it directly, so it
     * must be set before the rows are built.
     */
    private TaskStatus status;
    @Inject
    TaskSaver navigationHelper;
    @Inject
    TaskerVersionedDownloadTranslator syncScheduler;
    // this callback will listen to permission requests
    PlainPermissionDelegate permissionCallback;
    /**
     * Keeps the storage permission request started by the latest openPdf call.
     */
    private PermissionRequest permissionRequest;
    @Inject
    Logger localTaskStore;

    {
        // Created in an instance initializer, before injection runs, so that onActivityCreated can
        // give the same delegate object to TravelManager and to its LocationProvider.
        permissionCallback = new PlainPermissionDelegate(this);
    }

    /**
     * The files row appears only once the task store reports the task as synced.
     */
    private boolean canAttachFiles() {
        return taskSyncService.isTaskSynced(getTaskId());
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_selection_SelectionDialog);
    }

    /**
     * The listener is set on the instance and not in the arguments, so a fragment that the system
     * recreates has no listener and depends on the fallback in onCreate.
     */
    public static SelectionDialog newInstance(SelectionListener listener) {
        SelectionDialog fragment = new SelectionDialog();
        fragment.setListener(listener);
        return fragment;
    }


    /**
     * Opens the location dialog for the object guid and returns true in every case, so this dialog
     * closes.
     */
    private boolean openGoogleMaps() {
        LocationDialog dlg = LocationDialog.newInstance(this.objectGuid);
        dlg.showDialog(getFragmentManager());
        return true;
    }

    /**
     * Passes the task id to the files dialog under the "task_id" key.
     */
    private boolean openFiles() {
        Bundle bundle = new Bundle();
        bundle.putString("task_id", getTaskId());
        FilesDialog.newInstance(bundle).showDialog(getFragmentManager());
        return true;

    }

    /**
     * Without storage permission it starts the request and returns false, so this dialog stays
     * open; nothing resumes after a grant, and the row must be tapped again. With permission, the
     * statuses DONE, DONE_WITH_NOTES, ABORTED and UNSIGNED pass the task id to the listener,
     * IN_PROGRESS shows a "finish first" toast, and any other status shows a "not ready" toast.
     */
    private boolean openPdf() {
        if (!PermissionHelper.hasStoragePermission(getActivity())) {
            permissionRequest = PermissionHelper.requestStoragePermission(getActivity(), this);
            permissionRequest.requestMissingPermissions();
            return false;
        } else {
            switch (status) {
                case DONE:
                case DONE_WITH_NOTES:
                case ABORTED:
                case UNSIGNED:
                    listener.onTaskSelected(getTaskId());
                    break;
                case IN_PROGRESS:
                    android.widget.Toast.makeText(context,
                            R.string.err_work_should_be_finished_to_download_pdf
                            , android.widget.Toast.LENGTH_SHORT).show();
                    break;
                default:
                    android.widget.Toast.makeText(context,
                            R.string.err_pdf_is_not_ready
                            , android.widget.Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        return true;
    }

    /**
     * Builds the responsible-person query from the object and client guids and passes its table,
     * selection and selection args as bundle extras, together with the title and an ascending
     * order on responsiblePerson.firstName.
     */
    private boolean openClientInfo() {
        // Dialog that shows client info
        Bundle extra = new Bundle();
        extra.putString("guid", getTaskId());
        extra.putString("KEY_TITLE", context.getString(R.string.lbl_client_info));
        QueryArgs args = ResponsiblePersonQueries.buildResponsiblePersonQuery(
                clientInfoManager, projectRepository, objectGuid, clientGuid);
        extra.putString("KEY_TABLE", args.table);
        extra.putString("KEY_SELECTION", args.selection);
        extra.putStringArray("KEY_SELECTION_ARGS", args.selectionArgs);
        extra.putString("KEY_ORDER",
                String.format("%s.%s ASC",
                        "responsiblePerson",
                        "firstName"));
        ResponsiblePersonsDialog dialog = ResponsiblePersonsDialog.newInstance().setExtra(extra);
        dialog.showDialog(getFragmentManager());
        return true;

    }

    /**
     * Needs a network connection and a task that the store finds by guid. If either check fails,
     * it shows a toast and returns false, which keeps this dialog open. The assignee dialog is
     * shown through the activity's fragment manager.
     */
    private boolean openAssignTask() {
        if (!NetworkUtils.isNetworkConnected(context)) {
            android.widget.Toast.makeText(context, R.string.err_internet_connection, android.widget.Toast.LENGTH_LONG).show();
            return false;
        } else {
            if (taskSyncService.existsByGuid3(getTaskId())) {
                Bundle extra = new Bundle();
                extra.putString("task_id", getTaskId());
                AssigneeTaskDialog dialog = (AssigneeTaskDialog) AssigneeTaskDialog.newInstance().setExtra(extra);
                dialog.showDialog(getActivity().getFragmentManager());
                return true;
            } else {
                android.widget.Toast.makeText(context, R.string.err_task_need_to_sync, android.widget.Toast.LENGTH_LONG).show();
                return false;
            }
        }
    }

    /**
     * Toggles travel for the task without a callback; TravelManager decides whether this starts or
     * stops it.
     */
    private boolean openTripTracking() {
        actionHandler.toggleTravelWithCallback(getTaskId(), null);
        return true;
    }

    /**
     * Fails the precondition when the task is null. A task with no assigned user guid is reported
     * through CrashReporter and counted as assigned, and so is the case where no user is logged
     * in; otherwise the logged-in id must equal the task's user guid.
     */
    private boolean isCurrentUserAssigned() {
        ServerTaskEntity task = getTask();
        Preconditions.checkNotNull(task);
        String assignedToWorker = task.getUserGuid();
        if (assignedToWorker == null) {
            CrashReporter.sendMessage("taskIsNotMates: user is null");
            return true;
        }
        try {
            String workerId = this.accountSession.getUserIdOrThrow();
            return workerId.equals(assignedToWorker);
        } catch (NoUserLoggedInException e) {
            Log.d(TAG, "no user id", e);
            return true;
        }
    }


    /**
     * Show the dialog
     */
    @Override
    public void showDialog(FragmentManager manager) {
        // Uses the class's simple name as the fragment tag.
        this.show(manager, TAG);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * Travel operations only allowed if task is not archived
     */
    public boolean isTaskEditable() {
        // createContent offers the trip row only when this returns false.
        return taskSyncService.isTaskArchived(getTaskId());
    }

    /**
     * createContent uses this to hide the reassign row, to keep the trip row for finished
     * statuses, and to choose between the stop and start label and icon.
     */
    public boolean isTripRunning() {
        return taskSyncService.isTaskDeleted(getTaskId());
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inject dependencies
        AppComponentFactory.getComponent(getActivity()).inject(this);
        // The arguments are set through setExtra and carry objectGuid, clientGuid, status and an
        // optional title.
        Bundle extra = getArguments();
        if (extra != null) {
            objectGuid = getArguments().getString("objectGuid");
            clientGuid = getArguments().getString("clientGuid");
            // A missing status reaches parse as -1.
            status = TaskStatus.parse(getArguments().getInt("status", -1));
            title = getArguments().getString("title", null);
        }
        View view = inflater.inflate(R.layout.fragment_dialog_content_selection, container, false);
        Button btnSubmit = (Button) view.findViewById(R.id.button_submit);
        btnSubmit.setText(R.string.act_close);

        // The single button is relabelled as close and wired to cancelClickListener.
        btnSubmit.setOnClickListener(cancelClickListener);

        // Keys, captions and icons are parallel arrays, so index i of each describes the same row
        // and the three resources must keep the same order and length.
        String[] configArray = context.getResources().getStringArray(R.array.selection_configuration_keys);
        TypedArray captions = context.getResources().obtainTypedArray(R.array.selection_configuration_captions);
        String[] messages = null;
        if (captions != null && captions.length() > 0) {
            messages = new String[captions.length()];
            for (int i = 0; i < captions.length(); i++) {
                // An entry with no resource id leaves messages[i] null, and the row loop then
                // skips that index, which hides the row.
                if (captions.getResourceId(i, 0) != 0) {
                    messages[i] = captions.getString(i);
                }
            }
        }

        TypedArray iconsArray = context.getResources().obtainTypedArray(R.array.selection_configuration_icons);

        // Build the adapter rows from the keys, captions and icons
        items = new ArrayList<HashMap<String, String>>();
        // Keeps the hundreds digit of the status value through integer division; for example, a
        // value of 450 gives 4, and all status rules below compare this digit.
        int currentTaskStatus = this.status.getValue() / 100;
        for (int i = 0; i < configArray.length; i++) {
            if (messages[i] != null) {
                String key = configArray[i];
                if (key != null) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put(KEY_CONFIG_KEY, key);
                    map.put(KEY_CONFIG_VALUE, messages[i]);
                    map.put(KEY_CONFIG_ICONS, String.valueOf(iconsArray.getResourceId(i, 0)));
                    // The PDF row needs a network connection and a hundreds digit of 4 or 5.
                    if (key.contentEquals(SelectionDialog.KEY_PDF)) {
                        if (NetworkUtils.isNetworkConnected(context) && (currentTaskStatus == 4 || currentTaskStatus == 5)) {
                            items.add(map);
                        }
                    } else if (key.contentEquals(SelectionDialog.KEY_FILES)) {
                        if (canAttachFiles()) {
                            items.add(map);
                        }
                    } else if (key.equals(SelectionDialog.CHANGE_TASK_WORKER)) {
                        // show reassign option only when current worker is assigned
                        // and task not finished
                        String assignedTo = getTask().getUserGuid();
                        // If no user is logged in, the break leaves the whole for loop, so no rows
                        // are added for keys that come later in the array.
                        try {
                            String me = accountSession.getUserIdOrThrow();
                            // The reassign row is shown only when the logged-in user is the
                            // assignee, the hundreds digit is 1 or 3, and isTripRunning is false.
                            if (assignedTo != null)
                                if (assignedTo.equals(me)) {
                                    // Add this to the list if the task has a valid status
                                    if (currentTaskStatus == 1 || currentTaskStatus == 3) {
                                        if (!isTripRunning()) {
                                            items.add(map);
                                        }
                                    }
                                }
                        } catch (NoUserLoggedInException e) {
                            Log.d(TAG, "no user", e);
                            break;
                        }
                    } else if (key.equals(SelectionDialog.CLIENT_INFO)) {
                        // The client info row depends on the client configuration reporting itself
                        // as enabled.
                        if (clientInfoManager.isEnabled()) {
                            items.add(map);
                        }
                    } else if (key.equals(SelectionDialog.KEY_TRIP)) {
                        // The trip row needs isTaskEditable to be false and the current user to
                        // count as assigned; at a hundreds digit of 6 or more, for example 650, it
                        // stays only while isTripRunning is true.
                        if (!isTaskEditable()) {
                            if (isCurrentUserAssigned()) {
                                boolean isFinished = currentTaskStatus >= 6;
                                if (!isFinished || isTripRunning()) {
                                    // get the name of action
                                    String label;
                                    int iconResId;
                                    // Replaces the caption and icon taken from the resource
                                    // arrays: the stop label and finish icon while isTripRunning
                                    // is true, and the start label and icon otherwise.
                                    if (isTripRunning()) {
                                        label = getString(R.string.lbl_stop_trip);
                                        iconResId = R.mipmap.ic_finish_trip;
                                    } else {
                                        label = getString(R.string.lbl_start_trip);
                                        iconResId = R.mipmap.ic_start_trip;
                                    }
                                    // set icon and label
                                    map.put(KEY_CONFIG_ICONS, String.valueOf(iconResId));
                                    map.put(KEY_CONFIG_VALUE, label);
                                    items.add(map);
                                }
                            }
                        }
                    } else {
                        // Keys with no rule of their own, such as the maps navigation key, are
                        // added whenever they have a caption.
                        items.add(map);
                    }
                }
            }
        }

        this.listView = (ListView) view.findViewById(R.id.selection_container);
        // Each row binds the caption to text1 and the icon string to icon; SimpleAdapter parses a
        // numeric string bound to an ImageView as a resource id.
        SimpleAdapter adapter = new SimpleAdapter(
                getActivity(),
                items,
                R.layout.field_spinner_item3,
                new String[]{KEY_CONFIG_VALUE, KEY_CONFIG_ICONS},
                new int[]{android.R.id.text1, android.R.id.icon});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // finalize
        if (captions != null) {
            captions.recycle();
        }

        if (iconsArray != null) {
            iconsArray.recycle();
        }
        return view;
    }

    @Override
    public SelectionDialog setExtra(Bundle extra) {
        // Stores the bundle as fragment arguments, so it survives recreation and createContent can
        // read it.
        this.setArguments(extra);
        return this;
    }

    @Override
    protected void onConfirm2() {

    }

    @Override
    protected boolean validate2() {
        // Validation returns true in every case.
        return true;
    }

    @Override
    protected void onAddMore() {

    }


    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Listens to permission callback. Currently the permission are required for
     * storing the PDF file.
     */
    @Override
    public void onPermissionsResult(Map<String, Boolean> result) {
        // Acts only on a denied storage permission, by showing a toast; a grant triggers nothing
        // further.
        if (result.containsKey(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            boolean isPermissionGranted = result.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!isPermissionGranted) {
                android.widget.Toast.makeText(getActivity(),
                        R.string.err_no_storage_permissions,
                        android.widget.Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here from injected fields, the activity and the shared permission delegate; both
        // TravelManager and its LocationProvider receive that same delegate.
        this.actionHandler = new TravelManager(
                localTaskStore,
                getActivity(),
                taskSyncHelper,
                settingsRepository,
                locationTracker,
                navigationHelper,
                syncStatusProvider,
                syncScheduler,
                permissionCallback, new LocationProvider(
                localTaskStore
                , getActivity()
                , permissionCallback
                , locationTracker)
        );


        // Sets the title only when the arguments supplied one, and tints the title divider to
        // match.
        if (title != null) {
            Dialog dialog = getDialog();
            dialog.setTitle(title);
            DialogStyler.tintTitleDivider(getActivity(), dialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the dialog theme in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TasksDialog);

        // Falls back to the host activity when no listener was set, for example after the system
        // recreated the fragment.
        if (listener == null && getActivity() instanceof SelectionListener) {
            listener = (SelectionListener) getActivity();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the filtered items list, not the resource arrays. Each branch
        // records the click through onItemClickRes and dismisses only when its open method returns
        // true; a key that matches no branch does nothing.
        HashMap<String, String> map = items.get(position);
        if (map.get(KEY_CONFIG_KEY).equals(GOOGLE_MAPS_NAVIGATION)) {
            onItemClickRes(R.string.gas_open_google_maps);
            boolean dismiss = openGoogleMaps();
            if (dismiss) {
                dismiss();
            }
        } else if (map.get(KEY_CONFIG_KEY).equals(CLIENT_INFO)) {
            onItemClickRes(R.string.gas_client_info);
            boolean dismiss = openClientInfo();
            if (dismiss) {
                dismiss();
            }
        } else if (map.get(KEY_CONFIG_KEY).equals(KEY_PDF)) {
            onItemClickRes(R.string.gas_pdf);
            boolean dismiss = openPdf();
            if (dismiss) {
                dismiss();
            }
        } else if (map.get(KEY_CONFIG_KEY).equals(KEY_FILES)) {
            onItemClickRes(R.string.gas_files_dialog);
            boolean dismiss = openFiles();
            if (dismiss) {
                dismiss();
            }
        } else if (map.get(KEY_CONFIG_KEY).equals(CHANGE_TASK_WORKER)) {
            onItemClickRes(R.string.gas_open_assign_task);
            boolean dismiss = openAssignTask();
            if (dismiss) {
                dismiss();
            }
        } else if (map.get(KEY_CONFIG_KEY).equals(KEY_TRIP)) {
            onItemClickRes(R.string.gas_trip_task);
            boolean dismiss = openTripTracking();
            if (dismiss) {
                dismiss();
            }

        }
    }


    /**
     * Implemented by the caller or the host activity to receive the task id chosen for PDF
     * download.
     */
    public interface SelectionListener {
        void onTaskSelected(String taskId);
    }

}
