/*
 * Shows an object's edit dialog together with a list of its attached files: the user can attach
 * new files, open or download stored ones, and fill the object's coordinates from one location
 * fix. The file list lives in FilesAdapter. It is filled from ObjectFileDao on first creation,
 * from the saved bundle after recreation, from the file chooser result, and again whenever the
 * object-file content URI notifies while the dialog is resumed. Picked files stay as PendingFile
 * items and are queued for copy only when the dialog is confirmed, after the responsible-person
 * chips are saved. Storage and location permission requests are kept in permissionRequester so the
 * system's answer can be forwarded to them.
 */
package lt.telnolor.tasker.core.lookup.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.sync.events.SyncEventBus;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.adapters.FileListAdapter;
import lt.telnolor.tasker.core.android.LocationSettings;
import lt.telnolor.tasker.core.android.permission.PermissionHelper;
import lt.telnolor.tasker.core.android.permission.PermissionRequest;
import lt.telnolor.tasker.core.android.permission.PermissionResultListener;
import lt.telnolor.tasker.core.attachments.AttachmentItem;
import lt.telnolor.tasker.core.attachments.AttachmentPicker;
import lt.telnolor.tasker.core.attachments.FileDialogHost;
import lt.telnolor.tasker.core.attachments.FileErrorDialog;
import lt.telnolor.tasker.core.attachments.IntentUtils;
import lt.telnolor.tasker.core.attachments.PendingFile;
import lt.telnolor.tasker.core.dao.ObjectFileDao;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.dialogs.MessageDialog;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.fields.controllers.ChipsProvider;
import lt.telnolor.tasker.core.fields.controllers.ResponsiblePersonChips;
import lt.telnolor.tasker.core.fields.edit.AddressEditTextField;
import lt.telnolor.tasker.core.fields.edit.EditTextField;
import lt.telnolor.tasker.core.fields.edit.LocationTextField;
import lt.telnolor.tasker.core.fields.lookup.LookupController;
import lt.telnolor.tasker.core.fields.lookup.LookupField;
import lt.telnolor.tasker.core.fields.user.ChipsField;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.ObjectFileEntity;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.events.ItemSyncEvent;
import lt.telnolor.tasker.core.sync2.events.ObjectSyncEvent;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.files.FileOwnerType;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.views.RangeListener;
import lt.telnolor.tasker.demo.R;

/**
 * The same instance receives location fixes, location permission answers, chip data requests, and
 * range and file-dialog callbacks; the range and file-dialog callbacks do nothing here.
 */
public class ObjectFilesFragment extends BaseDialog implements View.OnClickListener, LocationTracker.Listener, ChipsProvider, PermissionResultListener, RangeListener, FileDialogHost {

    /**
     * Bundle key under which onSaveInstanceState stores the adapter's item list and restoreFiles
     * reads it back.
     */
    static final String STATE_KEY_FILES = "SAVED_STATE_KEY_FILE";

    @Inject
    DelegatingLogger logger;
    @Inject
    ObjectFileDao fileRepository;
    /**
     * Started by startLocationUpdate with this fragment as listener; onLocation and onUnavailable
     * detach the listener and stop updates again.
     */
    @Inject
    protected LocationTracker locationProvider;
    /**
     * Passed unchanged into the ItemSyncEvent that downloadFile builds.
     */
    @Inject
    Storage objectType;
    /**
     * Looked up in createContent; the chips themselves are handled through chipsHelper.
     */
    protected ChipsField responsiblePersonField;
    /**
     * Bus used for file download requests; syncEntity posts on the inherited eventBus instead.
     */
    @Inject
    EventBus eventBus2;
    private Button addButton;
    private RecyclerView fileList;
    /**
     * Holds whichever permission request was started last, storage or location, so
     * onRequestPermissionsResult can forward the system result to it; each new request replaces
     * it.
     */
    private PermissionRequest permissionRequester;
    /**
     * Created in onActivityCreated; it reads chooser results, takes URI permissions, builds list
     * items and queues copies of pending files.
     */
    private AttachmentPicker fileChooser;
    protected ResponsiblePersonChips chipsHelper;
    /**
     * Reloads the file list whenever the object-file content URI notifies. Its Handler runs on the
     * main looper, so the adapter is only touched on the UI thread. It is registered in onResume
     * and unregistered in onPause.
     */
    private ContentObserver contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // The reload merges through addOrReplace, so rows already shown are replaced in place
            // rather than duplicated; rows whose records are gone from the database are not
            // removed by this path.
            loadFilesFor(rowId);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // The base implementation forwards to onChange(boolean), so a notification with a URI
            // also triggers the reload.
            super.onChange(selfChange, uri);
        }
    };

    /**
     * Created with a reference to this fragment so view holders can call openFile, openEntity and
     * downloadFile; its item list is what gets saved to the bundle.
     */
    private FilesAdapter adapter = new FilesAdapter(this);

    /**
     * Without storage permission it starts a request and returns; PermissionCallback calls
     * pickFile again after a granted answer, and this check runs again then. The chooser's answer
     * comes back to onActivityResult under AttachmentPicker.REQUEST_CODE.
     */
    private void pickFile() {
        if (!PermissionHelper.hasStoragePermission(getActivity())) {
            permissionRequester = PermissionHelper.requestStoragePermission(getActivity(), new PermissionCallback(this));
            permissionRequester.requestMissingPermissions();
            return;
        }
        Intent chooseFile = IntentUtils.createAppChooser(getActivity());
        startActivityForResult(chooseFile, AttachmentPicker.REQUEST_CODE);
    }

    /**
     * Opens a picked file that is not stored yet straight from its content URI; an IOException is
     * only printed.
     */
    private void openFile(PendingFile file) {
        try {
            AppUtils.openFile(getActivity(), file.getUri(), file.getOriginalName());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for stored records that have a local path. The local copy is opened only when its MD5
     * matches the record's checksum; otherwise the user is asked to delete the record. A null path
     * fails the precondition check, which is why bind calls this only for records with a path.
     */
    private void openEntity(ObjectFileEntity file) {
        Preconditions.checkNotNull(file.getFilePath());
        File f = new File(file.getFilePath());
        boolean verifyOk = AppUtils.verifyMd5(file.getChecksum(), f);

        if (verifyOk) {
            saveFileLocally(file);
        } else {
            confirmDeleteMissingFile(file);
        }
    }

    @SuppressWarnings("unchecked")
    private void restoreFiles(Bundle savedInstanceState) {
        ArrayList<AttachmentItem> files = (ArrayList<AttachmentItem>) savedInstanceState.getSerializable(STATE_KEY_FILES);
        if (files == null) {
            return;
        }
        adapter.items.addAll(files);
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches every file record for the object GUID and merges each through addOrReplace; a null
     * or empty id does nothing and touches no database.
     */
    private void loadFilesFor(String objectId) {
        if (Strings.isNullOrEmpty(objectId)) {
            return;
        }
        List<ObjectFileEntity> files = fileRepository.findObjectFilesByGuid(objectId);
        for (ObjectFileEntity file : files) {
            adapter.addOrReplace(file);
        }

    }

    /**
     * After the user confirms, the record is looked up by the item's saved-file GUID and deleted
     * permanently. Cancelling does nothing, and an empty GUID or a record no longer in the
     * database ends without a message. The row is not removed from the adapter here.
     */
    private void confirmDeleteMissingFile(AttachmentItem file) {
        MessageDialog.newInstance()
                .showWithText(getFragmentManager(), getString(R.string.err_invalid_file_title),
                        String.format("%s: %s", getString(R.string.msg_file_should_be_deleted), file.getOriginalName()), LOG_TAG, null, new MessageDialog.MessageDialogCallback() {
                            @Override
                            public void onCancelled() {
                                // nothing
                            }

                            @Override
                            public void onConfirmed(String message) {
                                String guid = file.getSavedFileGuid();
                                if (Strings.isNullOrEmpty(guid)) {
                                    return;
                                }
                                // The row is read again by GUID, and that row, not the list item,
                                // is what gets deleted.
                                ObjectFileEntity entity = fileRepository.getByGuid(guid);
                                if (entity == null) {
                                    return;
                                }
                                fileRepository.deleteForever(entity);
                            }
                        });
    }

    /**
     * Queues a copy of the picked file for this object's rowId; only onConfirm2 calls it, once for
     * each pending item.
     */
    private void uploadFile(PendingFile file) {
        fileChooser.enqueueCopy(file, rowId);
    }

    /**
     * Toast after a storage request: a hint that files can now be added when granted, an error
     * otherwise.
     */
    private void showStoragePermissionResult(boolean granted) {
        int res = granted ? R.string.lbl_add_files_possible : R.string.err_no_storage_permissions;
        Toast.makeText(getActivity(), res, Toast.LENGTH_SHORT).show();
    }

    /**
     * For a stored record with no local path: shows a wait message and posts an ItemSyncEvent
     * keyed by the entity's index on eventBus2 with the register command. The record and its row
     * are not changed here.
     */
    private void downloadFile(ObjectFileEntity item) {
        Toast.makeText(context, R.string.msg_wait_for_file_to_download, Toast.LENGTH_SHORT).show();
        ItemSyncEvent<ObjectFileEntity> event = new ItemSyncEvent<>(ObjectFileEntity.class, objectType, item.index());
        eventBus2.post(SyncEventBus.COMMAND_REGISTER, event);
    }

    /**
     * Order matters: the base confirmation runs first, then the chips are saved for rowId, then
     * every PendingFile in the list is queued for copy. Stored entities in the list are skipped.
     */
    @Override
    protected void onConfirm2() {
        super.onConfirm2();
        chipsHelper.saveItemsFromChipsField(getObjectGuid());
        for (AttachmentItem item : adapter.items) {
            if (item instanceof PendingFile) {
                uploadFile((PendingFile) item);
            }
        }
    }

    @Override
    protected void setFieldValues(EditTextField field, EditTextField text_field, String clientName, String clientId) {
        super.setFieldValues(field, text_field, clientName, clientId);
    }

    /**
     * Shows the new coordinates in a long toast and writes latitude and longitude as decimal
     * strings into the two coordinate fields; if the view is gone, nothing is shown. Example: a
     * fix at 54.68, 25.28 writes "54.68" and "25.28".
     */
    @Override
    protected void onLocationReceived(Location location) {
        Double lat = location.getLatitude();
        Double lon = location.getLongitude();

        if (getView() == null) {
            return;
        }
        LocationTextField text_field = (LocationTextField) getView().findViewById(R.id.object_latitude);
        String message = String.format("%s \n%s: %s %s: %s",
                context.getString(R.string.lbl_coordinates_updated),
                context.getString(R.string.hnt_latitude), lat.toString(),
                context.getString(R.string.hnt_longitude), lon.toString());
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        if (text_field != null) {
            text_field.setValue(lat.toString());
        }
        // Each coordinate field is null-checked on its own, so a missing one is skipped without
        // affecting the other.
        text_field = (LocationTextField) getView().findViewById(R.id.object_longitude);
        if (text_field != null) {
            text_field.setValue(lon.toString());
        }
    }

    /**
     * Posts an ObjectSyncEvent on the inherited eventBus; the entity must be an ObjectEntity, or
     * the cast throws ClassCastException.
     */
    @Override
    protected void syncEntity(BaseDbEntity entity) {
        ObjectSyncEvent event = new ObjectSyncEvent(logger, translator, (ObjectEntity) entity);
        eventBus.post(SyncEventBus.COMMAND_REGISTER, event);
    }

    /**
     * Answer to the location request made in onNoPermission. Either fine or coarse is enough to
     * start updates, e.g. {fine=false, coarse=true} starts them. An empty map counts as both
     * denied and shows the error toast.
     */
    @Override
    public void onPermissionsResult(Map<String, Boolean> permissions) {
        boolean fine = permissions.containsKey(Manifest.permission.ACCESS_FINE_LOCATION) ?
                permissions.get(Manifest.permission.ACCESS_FINE_LOCATION) : false;
        boolean coarse = permissions.containsKey(Manifest.permission.ACCESS_COARSE_LOCATION) ?
                permissions.get(Manifest.permission.ACCESS_COARSE_LOCATION) : false;
        if (!fine && !coarse) {
            Toast.makeText(getActivity(), R.string.err_no_location_permissions, Toast.LENGTH_LONG).show();
        } else {
            startLocationUpdate();
        }
    }

    /**
     * One fix is enough: after it is applied, the listener is detached, updates stop and
     * renewCoordinates is cleared, so later fixes are ignored until startLocationUpdate runs
     * again.
     */
    @Override
    public void onLocation(@NonNull Location location) {
        onLocationReceived(location);
        locationProvider.setListener(null);
        locationProvider.removeCallbackUpdates();
        renewCoordinates = false;

    }

    /**
     * Stops listening the same way as onLocation after telling the user location is off;
     * renewCoordinates is not reset here.
     */
    @Override
    public void onUnavailable() {
        Toast.makeText(context, R.string.err_gps_is_off, Toast.LENGTH_LONG).show();
        locationProvider.setListener(null);
        locationProvider.removeCallbackUpdates();
    }

    /**
     * Opens the stored copy through AppUtils, located by owner type OBJECT_FILE, the original name
     * and the entity GUID; an IOException is only logged at debug level.
     */
    public void saveFileLocally(ObjectFileEntity entity) {
        try {
            AppUtils.openStoredFile(getActivity(), FileOwnerType.OBJECT_FILE, entity.getOriginalName(), entity.guid());
        } catch (IOException e) {
            logger.debug(LOG_TAG, "Open from file: " + e.toString());
        }
    }

    /**
     * Starts a location permission request with this fragment as listener, so the answer arrives
     * in onPermissionsResult and, if granted, restarts updates.
     */
    @Override
    public void onNoPermission() {
        permissionRequester = PermissionHelper.requestLocationPermission(getActivity(), this);
        permissionRequester.requestMissingPermissions();
    }

    /**
     * renewCoordinates is set before updates start; createContent restarts updates when a saved
     * bundle holds key_renew_coordinates as true.
     */
    protected void startLocationUpdate() {
        renewCoordinates = true;
        locationProvider.setListener(this);
        locationProvider.startUpdates();
    }

    /**
     * Gives the chips the GUID of the client chosen in lookupField, which onActivityCreated
     * assigns.
     */
    @Override
    public String getClientGuid() {
        return lookupField.getRowGuid();
    }

    @Override
    public String getObjectGuid() {
        return rowId;
    }

    /**
     * Wires the views once the base class has built rootView2: add button, client lookup, file
     * list and chips helper. On first creation, chips come from the provider and files from the
     * database. After recreation, only the saved file list is restored, and chips are not loaded
     * from the provider.
     */
    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        chipsHelper = new ResponsiblePersonChips(this, R.id.responsible_person_field, this);

        addButton = (Button) rootView2.findViewById(R.id.add_button);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFile();
            }
        });
        lookupField = (LookupField) rootView2.findViewById(R.id.lookup_client);
        fileList = (RecyclerView) rootView2.findViewById(R.id.objectFileRecyclerView);
        fileList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        fileList.setAdapter(adapter);
        // Any value chosen in the client lookup clears the responsible-person chips.
        lookupController.addValueListener(lookupField, new LookupController.ValueListener() {
            @Override
            public void onValueSelected(String value) {
                chipsHelper.clearChips();
            }
        });
        if (savedState == null) {
            chipsHelper.loadFromProvider();
        }
        // fileChooser must exist before onActivityResult or onConfirm2 use it.
        fileChooser = new AttachmentPicker(getActivity());
        if (savedState == null) {
            loadFilesFor(rowId);
        } else {
            restoreFiles(savedState);
        }
    }

    /**
     * Any non-OK result, whatever the request code, shows a cancel toast and goes only to the base
     * class. OK results from the chooser add the picked items. OK results with other codes go to
     * the lookup's barcode handler and then to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean canceled = resultCode != Activity.RESULT_OK;
        if (canceled) {
            Toast.makeText(getActivity(), R.string.hnt_canceled, Toast.LENGTH_LONG).show();
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            // result of the file chooser started in pickFile()
            case AttachmentPicker.REQUEST_CODE:
                if (fileChooser.isPickResult(AttachmentPicker.REQUEST_CODE, resultCode, data)) {
                    // Null means the URI permissions could not be taken, which is treated as a
                    // cancel. Otherwise each built item is merged through addOrReplace, so a
                    // PendingFile whose URI is already listed replaces that row.
                    List<Uri> files = fileChooser.takeUriPermissions(data);
                    if (files == null) {
                        Toast.makeText(getActivity(), R.string.msg_file_adding_canceled, Toast.LENGTH_LONG).show();
                        return;
                    }
                    List<? extends AttachmentItem> f = fileChooser.buildItems(files);
                    for (AttachmentItem item : f) {
                        adapter.addOrReplace(item);
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.msg_file_adding_canceled, Toast.LENGTH_LONG).show();
                }
                logger.debug(LOG_TAG, String.valueOf(data));
                break;
            default:
                lookupController.handleBarcodeResult(requestCode, resultCode, data);
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Coordinates button: if location services are off, only an error is shown; otherwise one
     * round of updates starts and its first fix arrives in onLocation.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.coordinates_button) {
            onItemClickRes(R.string.gas_update_object_coordinates);
            if (!LocationSettings.isLocationAvailable(logger, context)) {
                Toast.makeText(context, R.string.err_gps_is_off, Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(context, R.string.msg_please_wait, Toast.LENGTH_SHORT).show();
            startLocationUpdate();
        }
    }

    /**
     * Unregisters before the base pause, pairing with the registration in onResume, so no reloads
     * happen while paused.
     */
    @Override
    public void onPause() {
        getActivity().getContentResolver().unregisterContentObserver(contentObserver);
        super.onPause();
    }

    /**
     * Precondition: pickFile or onNoPermission must have started a request on this instance, so
     * permissionRequester holds the request that receives this result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * With notifyForDescendants false, only notifications for this exact content URI trigger a
     * reload; changes on child URIs do not.
     */
    @Override
    public void onResume() {
        super.onResume();
        ContentResolver resolver = getActivity().getContentResolver();
        Uri uri = ProviderSchema.getContentUri(ObjectFileEntity.class);
        resolver.registerContentObserver(uri, false, contentObserver);

    }

    /**
     * Saves the whole adapter list, pending and stored items alike; every AttachmentItem in it
     * must be Serializable for the bundle to be written.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_KEY_FILES, adapter.items);
    }

    /**
     * Injection runs right after the base content is built and before any injected field is read,
     * so startLocationUpdate below can use locationProvider. Coordinate updates resume only when
     * the saved bundle asks for it.
     */
    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = super.createContent(inflater, container, savedInstanceState);
        AppComponentFactory.getComponent(getActivity()).inject(this);
        if (savedInstanceState != null && savedInstanceState.getBoolean("key_renew_coordinates", false)) {
            startLocationUpdate();
        }
        ImageButton btn = (ImageButton)view.findViewById(R.id.coordinates_button);
        if (btn != null) {
            btn.setOnClickListener(this);
        }
        AddressEditTextField text_field = (AddressEditTextField) view.findViewById(R.id.task_address);
        AddressEditTextField city_field = (AddressEditTextField) view.findViewById(R.id.task_city);
        text_field.setHold(true);
        responsiblePersonField = (ChipsField) view.findViewById(R.id.responsible_person_field);
        return view;
    }

    @Override
    public void onRangeChanged(long arg0, long arg1) {
    }

    @Override
    public void showDialog(FileErrorDialog dialog) {
    }

    /**
     * Listener for the storage request started by pickFile; it keeps the fragment as a
     * DialogFragment so it can ask the system for permissions on the fragment's behalf.
     */
    private class PermissionCallback implements PermissionResultListener {

        private DialogFragment dialog;

        public PermissionCallback(DialogFragment dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onPermissionsResult(Map<String, Boolean> permissions) {
            // READ_EXTERNAL_STORAGE is checked only from API 16, and WRITE_EXTERNAL_STORAGE
            // always; a missing entry counts as not denied. Example: {READ=true, WRITE=false}
            // shows the error and stops, while an empty map counts as granted and calls pickFile,
            // which checks the permission again.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Boolean permission = permissions.get(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permission != null) {
                    if (!permission) {
                        showStoragePermissionResult(false);
                        return;
                    }
                }
            }
            Boolean permission2 = permissions.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission2 != null) {
                if (!permission2) {
                    showStoragePermissionResult(false);
                    return;
                }
            }
            showStoragePermissionResult(true);
            pickFile();
        }

        /**
         * Runtime permission requests exist only from API 23; on older versions nothing is
         * requested here.
         */
        @Override
        public void requestPermissions(String[] permissions, int requestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dialog.requestPermissions(permissions, requestCode);
            }
        }
    }

    /**
     * Keeps one row per file: stored entities are matched by saved-file GUID and pending files by
     * URI, so addOrReplace updates an existing row instead of adding a duplicate. Items of any
     * other type always get a new row.
     */
    static class FilesAdapter extends RecyclerView.Adapter<FileViewHolder> {

        private ArrayList<AttachmentItem> items;
        private ObjectFilesFragment fragment;

        FilesAdapter(ObjectFilesFragment fragment) {
            items = new ArrayList<AttachmentItem>();
            this.fragment = fragment;
        }

        private PendingFile findSameTransfer(PendingFile file) {
            for (AttachmentItem item : items) {
                if (!(item instanceof PendingFile)) {
                    continue;
                }
                PendingFile ref = (PendingFile) item;
                if (ref.getUri().equals(file.getUri())) {
                    return ref;
                }

            }
            return null;
        }

        private AttachmentItem findSameItem(AttachmentItem item) {
            if (item instanceof ObjectFileEntity) {
                return findSameObjectFile((ObjectFileEntity) item);
            }
            if (item instanceof PendingFile) {
                return findSameTransfer((PendingFile) item);
            }
            return null;
        }

        private AttachmentItem findSameObjectFile(ObjectFileEntity file) {
            for (AttachmentItem item : items) {
                if (!(item instanceof ObjectFileEntity)) {
                    continue;
                }
                ObjectFileEntity ref = (ObjectFileEntity) item;
                if (ref.getSavedFileGuid().equals(file.getSavedFileGuid())) {
                    return ref;
                }
            }
            return null;
        }

        /**
         * The notified position comes from indexOf, which is the new last index unless an equal
         * item already sits earlier in the list.
         */
        private void addItem(AttachmentItem item) {
            items.add(item);
            notifyItemInserted(items.indexOf(item));
        }

        /**
         * The new item goes in at the old item's index, which pushes the old one down by one; then
         * the old item is removed, so the row keeps its position and only a change is notified.
         * Example: replacing b in [a, b, c] with b2 gives [a, b2, b, c], then [a, b2, c].
         */
        private void replaceItem(AttachmentItem old, AttachmentItem newItem) {
            int index = items.indexOf(old);
            items.add(index, newItem);
            items.remove(old);
            notifyItemChanged(index);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void addOrReplace(AttachmentItem item) {
            AttachmentItem old = findSameItem(item);
            if (old == null) {
                addItem(item);
            } else {
                replaceItem(old, item);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull FileViewHolder holder, final int i) {
            final AttachmentItem item = items.get(i);
            holder.bind(fragment, item);
        }

        @NonNull
        @Override
        public FileViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            Context context = viewGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.fragment_lw_tabfragment_adapter_files, viewGroup, false);
            return new FileViewHolder(view);
        }
    }

    /**
     * The delete button and the progress bar start invisible; bind sets the progress bar for each
     * item and never shows the delete button.
     */
    static class FileViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        ImageButton deleteButton;
        ProgressBar progressBar;
        ImageView errorIcon;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            deleteButton = itemView.findViewById(R.id.delete_button);
            icon = itemView.findViewById(butterknife.R.id.icon);
            progressBar = itemView.findViewById(R.id.file_progress_bar);
            errorIcon = itemView.findViewById(R.id.error_icon);
            deleteButton.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

        }

        /**
         * Stored records without a local path show the error icon instead of the file-type icon;
         * all other items show the icon chosen from the file name. Tapping the name downloads a
         * record without a path, opens a record with a path after its checksum check, or opens a
         * pending file from its URI.
         */
        public void bind(final ObjectFilesFragment fragment, final AttachmentItem item) {
            if (item instanceof ObjectFileEntity) {
                ObjectFileEntity file = (ObjectFileEntity) item;
                if (Strings.isNullOrEmpty(file.getFilePath())) {
                    errorIcon.setVisibility(View.VISIBLE);
                    icon.setVisibility(View.GONE);
                } else {
                    errorIcon.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                }
            } else {
                errorIcon.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
            }
            // Both visibilities are set on every bind because rows are recycled; a row reused from
            // an item in progress would otherwise keep showing its bar.
            progressBar.setVisibility(item.isProgress() ? View.VISIBLE : View.INVISIBLE);
            int mipmap = FileListAdapter.iconForFile(item.getOriginalName());
            icon.setImageResource(mipmap);
            name.setText(item.getOriginalName());
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item instanceof ObjectFileEntity) {
                        ObjectFileEntity e = (ObjectFileEntity) item;
                        if(Strings.isNullOrEmpty(e.getFilePath())) {
                            fragment.downloadFile(e);
                        } else {
                            fragment.openEntity(e);
                        }
                    }
                    if (item instanceof PendingFile) {
                        fragment.openFile((PendingFile) item);
                    }
                }
            });
        }
    }

}
