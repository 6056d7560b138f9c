/*
 * Shows the files attached to one task in a list dialog and lets the user open them. createContent
 * injects dependencies, builds a FileListAdapter and starts a CursorLoader, and the loader
 * callbacks feed its results into that adapter. Selecting a row checks that the file is stored
 * locally with a matching MD5. If it is, the file is opened; otherwise a sync of that file entity
 * is requested through the event bus and the user is told to wait.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.FragmentManager;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import app.sync.events.SyncEventBus;

import lt.telnolor.sync_abs.job.events.EventBus;

import lt.telnolor.tasker.core.adapters.FileActionListener;
import lt.telnolor.tasker.core.adapters.FileListAdapter;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.events.ItemSyncEvent;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.utils.files.FileOwnerType;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.demo.R;

public class FilesDialog extends BaseDialogFragment implements
        LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener,
        FileActionListener<FileEntity> {

    /**
     * Serves both as the fragment tag in showDialog and as the log tag in onItemSelected.
     */
    public static final String TAG = FilesDialog.class.getSimpleName();

    private FileListAdapter<FileEntity> adapter;

    private ListView listView;

    @Inject
    Storage fileStore;

    @Inject
    EventBus eventBus;

    /**
     * The only loader id onCreateLoader recognises; any other id yields a null loader.
     */
    public static final int LOADER_ID = 97787;

    public static FilesDialog newInstance(Bundle args) {
        final FilesDialog fragment = new FilesDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseDialogFragment setExtra(Bundle args) {
        return null;
    }

    @Override
    public void showDialog(FragmentManager fm) {
        super.show(fm, TAG);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClickRes(R.string.gas_file_open_button);
        Cursor item = (Cursor) adapter.getItem(position);
        FileEntity entity = new FileEntity(item);
    }

    /**
     * Opens the file only when it has a local path and that file's MD5 equals the stored checksum.
     * A blank path or a mismatch shows the row's error icon and a wait message, then posts a
     * register command with an ItemSyncEvent for this entity's index so the sync layer can fetch
     * it. An IOException while opening is only logged, and the dialog stays as it is.
     */
    @Override
    public void onItemSelected(FileListAdapter.FileViewHolder viewHolder, FileEntity item) {
        onItemClickRes(R.string.gas_file_open_button);
        if (StringUtils.isBlank(item.getFilePath()) || !AppUtils.verifyMd5(item.getChecksum(), new File(item.getFilePath()))) {
            viewHolder.errorIcon.setVisibility(View.VISIBLE);
            Toast.makeText(context, R.string.msg_wait_for_file_to_download, Toast.LENGTH_SHORT).show();
            eventBus.post(SyncEventBus.COMMAND_REGISTER, new ItemSyncEvent<>(FileEntity.class, fileStore, item.index()));
        } else {
            try {
                AppUtils.openStoredFile(
                        context,
                        FileOwnerType.TASK_FILE,
                        item.getOriginalName(),
                        item.getGuid());
            } catch (IOException e) {
                TaskLog.debugTagged(TAG, "file not found");
            }
        }
    }

    @Override
    public void onFileDeleteButtonClick(FileEntity item) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDialog();
    }

    /**
     * Queries this task's files: rows whose taskGuid equals getTaskId() and whose deleted flag is
     * 0, sorted by originalName descending.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        final Loader<Cursor> loader;
        switch (id) {
            case LOADER_ID:
                loader = new CursorLoader(getActivity(),
                        ProviderSchema.getContentUri(FileEntity.class),
                        ProviderSchema.getColumns(FileEntity.class),
                        "taskGuid = ? and files.deleted=0",
                        new String[]{
                                getTaskId()
                        },
                        "originalName DESC");
                break;
            default:
                loader = null;
        }
        return loader;
    }

    /**
     * An empty result leaves the adapter's current cursor in place; only a cursor with at least
     * one row replaces it.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data.getCount() > 0) {
            adapter.setCursor(data);
        }
    }

    /**
     * Clears the adapter's cursor when the loader resets, so the list no longer reads from a
     * cursor the loader is releasing.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.setCursor(null);
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_FilesDialog);
    }

    @Override
    protected boolean validate2() {
        return true;
    }

    @Override
    protected void onConfirm2() {

    }

    @Override
    protected void onAddMore() {

    }

    /**
     * Injection runs first so that fileStore and eventBus are set before any row callback uses
     * them. The adapter starts without a cursor and gets this dialog as its FileActionListener.
     * initLoader then runs the query, or reconnects to an existing loader with the same id, and
     * delivers the rows to onLoadFinished.
     */
    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppComponentFactory.getComponent(getActivity()).injectFilesDialog(this);
        setTitleRes(R.string.lbl_task_files);
        View v = inflater.inflate(R.layout.fragment_dialog_files, container, false);
        Button okButton = (Button) v.findViewById(R.id.button_submit);
        okButton.setText(R.string.act_close);
        okButton.setOnClickListener(okClickListener);
        adapter = new FileListAdapter<>(context, null,
                R.layout.fragment_dialog_files_lw_adapter,
                this, FileEntity.class);
        listView = (ListView) v.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        getLoaderManager().initLoader(LOADER_ID, null, this);
        return v;
    }

}
