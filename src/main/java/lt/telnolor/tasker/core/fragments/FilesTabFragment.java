/*
 * Shows a task's attachments in one list. Two loaders fetch the task's own files and the files of
 * the task's object; once both have delivered, their cursors are merged for FileListAdapter, and a
 * constant isObjectFile column tells the rows apart. Tapping a row opens the stored file when its
 * MD5 matches, offers deletion when a local copy fails the check, and otherwise posts a sync
 * registration to fetch it. Adding files goes through a storage permission request and then
 * FileEntityAdder's picker, and both of these are created in onCreateView along with dependency
 * injection.
 */
package lt.telnolor.tasker.core.fragments;

import android.Manifest;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.database.MergeCursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.common.base.Strings;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

import app.sync.events.SyncEventBus;
import app.task.repository.MaterialBase;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.activities.BaseActivity;
import lt.telnolor.tasker.core.adapters.FileActionListener;
import lt.telnolor.tasker.core.adapters.FileListAdapter;
import lt.telnolor.tasker.core.android.permission.PermissionHelper;
import lt.telnolor.tasker.core.android.permission.PermissionRequest;
import lt.telnolor.tasker.core.android.permission.PermissionResultListener;
import lt.telnolor.tasker.core.dao.FileDao;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dialogs.MessageDialog;
import lt.telnolor.tasker.core.attachments.FileDialogHost;
import lt.telnolor.tasker.core.attachments.FileEntityAdder;
import lt.telnolor.tasker.core.attachments.FileErrorDialog;
import lt.telnolor.tasker.core.domain.files.FileExistenceUpdater;
import lt.telnolor.tasker.core.models.ObjectFileEntity;
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.events.ItemSyncEvent;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.utils.files.FileOwnerType;
import lt.telnolor.tasker.core.views.RangeListener;
import lt.telnolor.tasker.demo.R;

public class FilesTabFragment extends TabFragment implements FileActionListener<FileEntity>, MessageDialog.MessageDialogCallback, RangeListener, FileDialogHost, PermissionResultListener {
    /**
     * Loader ids that onCreateLoader and onLoadFinished use to tell the two queries apart.
     */
    public static final int FILE_LOADER_ID = 36;

    public static final int OBJECT_FILE_LOADER_ID = 37;

    private static final String UI_TAG = "TabFragment";
    private FileEntityAdder filePicker;

    private ProgressBar progressBar;
    private TextView statusText;
    private PermissionRequest permissionChecker;


    @Inject
    FileDao fileRepository;

    /**
     * Latest cursor from each loader; the list is filled only once both are non-null.
     */
    private Cursor fileCursor;

    private Cursor objectFileCursor;

    protected FileListAdapter<FileEntity> adapter2;

    @Inject
    MaterialBase objectFileRepository;

    @Inject
    Storage userRepository;

    @Inject
    EventBus eventBus;

    /**
     * Looks up the task by getTasksId() and returns its object guid, which is the selection arg of
     * the object-file query.
     */
    public String getObjectGuid() {
        return objectFileRepository.findTaskByGuid(getTasksId()).getObjectGuid();
    }

    /**
     * Without storage permission this only starts the request, whose outcome arrives in
     * onPermissionsResult. With permission it opens the file picker from this fragment.
     */
    public void requestStoragePermission() {
        if (!PermissionHelper.hasStoragePermission(getActivity())) {
            permissionChecker.requestMissingPermissions();
            return;
        }

        filePicker.startPickerFromFragment(this);
    }

    /**
     * Reached for entities with a non-empty path. A checksum mismatch marks the row with the error
     * icon and asks whether to delete the entity.
     */
    private void openLocalFile(FileListAdapter.FileViewHolder holder, FileEntity fileEntity) {
        Preconditions.checkNotNull(fileEntity.getFilePath());
        File file = new File(fileEntity.getFilePath());

        if (AppUtils.verifyMd5(fileEntity.getChecksum(), file)) {
            openFile(fileEntity);
        } else {
            holder.errorIcon.setVisibility(View.VISIBLE);
            confirmDeleteFile(fileEntity);
        }
    }

    /**
     * Opens the file if a path is set and its MD5 matches. Otherwise it flags the row, tells the
     * user to wait, and posts a register command so the sync layer fetches the entity by index.
     * When called from onItemSelected, the path is null or empty.
     */
    private void openOrDownloadFile(FileListAdapter.FileViewHolder holder, FileEntity fileEntity) {
        if (!StringUtils.isBlank(fileEntity.getFilePath()) && AppUtils
                .verifyMd5(fileEntity.getChecksum(), new File(fileEntity.getFilePath()))) {
            openFile(fileEntity);
        } else {
            holder.errorIcon.setVisibility(View.VISIBLE);
            Toast.makeText(context, R.string.msg_wait_for_file_to_download, Toast.LENGTH_SHORT).show();
            // The holder's objectFile flag picks the entity class, so object files register as
            // ObjectFileEntity and task files as FileEntity.
            if (!holder.objectFile) {
                eventBus.post(SyncEventBus.COMMAND_REGISTER, new ItemSyncEvent<>(
                        FileEntity.class, userRepository,
                        fileEntity.index()));
            } else {
                eventBus.post(SyncEventBus.COMMAND_REGISTER, new ItemSyncEvent<>(
                        ObjectFileEntity.class, userRepository,
                        fileEntity.index()));
            }
        }
    }

    public static FilesTabFragment newInstance3(Bundle args) {
        FilesTabFragment fragment = new FilesTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks before permanently deleting an entity whose local copy failed the checksum. The inline
     * callback acts only on confirm; cancel does nothing.
     */
    private void confirmDeleteFile(final FileEntity entity) {
        MessageDialog messageDialog = MessageDialog.newInstance();
        messageDialog
                .showWithText(getFragmentManager(), getString(R.string.err_invalid_file_title),
                        String.format("%s: %s", getString(R.string.msg_file_should_be_deleted),
                                entity.getOriginalName()),
                        UI_TAG, null, new MessageDialog.MessageDialogCallback() {
                            @Override
                            public void onConfirmed(String tag) {
                                fileRepository.deleteForever(entity);
                            }

                            @Override
                            public void onCancelled() {
                            }
                        });
    }


    /**
     * true shows the files-can-be-added message; false shows the missing-storage-permission error.
     */
    private void showAddFilesStatus(boolean status) {
        int statusResId = status ? R.string.lbl_add_files_possible : R.string.err_no_storage_permissions;
        Toast.makeText(getActivity(), statusResId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfirmed(String tag) {
        super.onConfirmed(tag);
        FileExistenceUpdater updater = new FileExistenceUpdater(getActivity(), getTasksId());
        updater.updateFilesExists();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Stores the cursor by loader id and rebuilds the merged list whenever both are present. A
        // reload of either loader is therefore combined with the other loader's latest cursor.
        int id = loader.getId();
        if (id == FILE_LOADER_ID) {
            fileCursor = data;
        } else if (id == OBJECT_FILE_LOADER_ID) {
            objectFileCursor = data;
        }
        if (fileCursor != null && objectFileCursor != null) {
            // MergeCursor lists task files first, then object files, each already sorted by
            // originalName descending.
            Cursor mergedCursor = new MergeCursor(new Cursor[]{fileCursor, objectFileCursor});
            adapter2.swapCursor(mergedCursor);
            // With zero rows the list is hidden and the empty view shown; otherwise the reverse.
            getListView().setVisibility(adapter2.getCount() == 0 ? View.GONE : View.VISIBLE);
            getEmptyView().setVisibility(adapter2.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPermissionsResult(Map<String, Boolean> grantStatusMap) {
        // A denial of read (checked from API 16 on) or of write stops with the error toast; a
        // permission absent from the map does not count as denied. When nothing is denied, the
        // success toast shows and requestStoragePermission runs again, which opens the picker if
        // PermissionHelper now reports the permission.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            Boolean readStatus = grantStatusMap.get(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readStatus != null && !readStatus) {
                showAddFilesStatus(false);
                return;
            }
        }

        Boolean writeStatus = grantStatusMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writeStatus != null && !writeStatus) {
            showAddFilesStatus(false);
            return;
        }

        showAddFilesStatus(true);
        requestStoragePermission();
    }

    @Override
    public void onRangeChanged(long value, long max) {
        // Does nothing while the fragment is detached. For example, value 3 with max 10 shows the
        // bar and the text ending ": 3/10", while value 10 with max 10 hides both.
        if (!isAdded()) {
            return;
        }

        this.progressBar.setVisibility(value >= max ? View.GONE : View.VISIBLE);
        this.statusText.setVisibility(value < max ? View.VISIBLE : View.GONE);
        this.statusText.setText(getString(R.string.lbl_computing_files) + ": " + value + "/" + max);
    }

    @Override
    public void showDialog(final FileErrorDialog dialog) {
        BaseActivity activity = (BaseActivity) getActivity();

        if (activity != null) {
            activity.showDialog(dialog);
            return;
        }

        // Not attached yet: retry once after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the fragment is still detached after 500 ms, the dialog is not shown.
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null) {
                    activity.showDialog(dialog);
                }
            }
        }, 500);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to the PermissionRequest created in onCreateView.
        permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void openFile(FileEntity entity) {
        // Opens the stored copy by task-file owner type, original name and guid. An IOException is
        // only logged at debug level, so the user sees nothing.
        try {
            AppUtils.openStoredFile(getActivity(), FileOwnerType.TASK_FILE, entity.getOriginalName(), entity.guid());
        } catch (IOException e) {
            logger.debug(UI_TAG, "Open from file: " + e.toString());
        }
    }

    @Override
    public void onFileDeleteButtonClick(FileEntity entity) {
        // Reports the analytics action, then deletes by the entity's index through the inherited
        // onDelete.
        reportAction(R.string.gas_delete_file_button);
        onDelete(entity.index());
    }

    @Override
    public void onItemSelected(FileListAdapter.FileViewHolder holder, FileEntity fileEntity) {
        reportAction(R.string.gas_file_open_button);

        // Entities with a local path go through the checksum check; the others are opened if
        // possible or queued for download.
        if (!Strings.isNullOrEmpty(fileEntity.getFilePath())) {
            openLocalFile(holder, fileEntity);
        } else {
            openOrDownloadFile(holder, fileEntity);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getAddButton().setVisibility(View.GONE);
        getEmptyView2().setVisibility(View.GONE);

        // The adapter starts with no cursor, and rows appear only after both loaders finish.
        adapter2 = new FileListAdapter<>(getActivity(), null, R.layout.fragment_lw_tabfragment_adapter_files, this, FileEntity.class);
        getListView().setAdapter(adapter2);

        getLoaderManager().initLoader(FILE_LOADER_ID, null, this);
        getLoaderManager().initLoader(OBJECT_FILE_LOADER_ID, null, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker consumes its own results; only results it does not handle reach the
        // superclass.
        boolean result = filePicker.onActivityResult(requestCode, resultCode, data);

        if (result) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = null;

        switch (id) {
            case FILE_LOADER_ID:
                logger.debug(UI_TAG, "test cursor");

                // Appends a constant isObjectFile column, 0 here and 1 in the object-file query,
                // so merged rows keep their origin.
                String[] projection2 = AppUtils.concatArraysInferred(ProviderSchema.getColumns(FileEntity.class), new String[]{" 0 AS isObjectFile"});
                String query2 = "files.taskGuid = ? and files.deleted=0";

                // Task files matched by task guid, excluding deleted rows.
                loader = new CursorLoader(getActivity(), ProviderSchema.getContentUri(FileEntity.class), projection2, query2,
                        new String[]{String.valueOf(getTasksId())}, "originalName DESC");
                break;

            case OBJECT_FILE_LOADER_ID:
                String[] projection3 = AppUtils.concatArraysInferred(ProviderSchema.getColumns(ObjectFileEntity.class), new String[]{" 1 AS isObjectFile"});
                String query3 = "objectFile.objectGuid = ? and objectFile.deleted=0";

                // Object files of the task's object; the guid comes from a repository lookup made
                // during this call.
                loader = new CursorLoader(getActivity(), ProviderSchema.getContentUri(ObjectFileEntity.class), projection3, query3,
                        new String[]{getObjectGuid()}, "originalName DESC");
                break;
            default:
                break;
        }

        // Unknown loader ids yield null.
        return loader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection runs before super.onCreateView and before onActivityCreated starts the loaders
        // that read the injected repositories.
        AppComponentFactory.getComponent(getActivity()).inject(this);
        permissionChecker = PermissionHelper.requestStoragePermission(getActivity(), this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Preconditions.checkNotNull(view);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        statusText = (TextView) view.findViewById(R.id.text_view);

        // The picker is built with this fragment and the current task id.
        filePicker = new FileEntityAdder(getActivity(), this, this, getTasksId());

        return view;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Detaches the merged cursor from the adapter when a loader is reset.
        adapter2.swapCursor(null);
    }
}
