/*
 * Dialog listing FileAddResult entries through a FileListAdapter shown in a RecyclerView. Entries
 * can be added at any time, because the adapter is created with the dialog rather than with its
 * view. The list is written to the instance state and read back in createContent, so it survives
 * recreation. Dismissal, including through the back key, notifies the DismissListener;
 * FileAddingHelper uses this to reset its showing flag.
 */
package lt.telnolor.tasker.core.attachments;

import android.app.FragmentManager;
import android.os.Bundle;
import android.os.TransactionTooLargeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.utils.files.FileAddResult;
import lt.telnolor.tasker.demo.R;

@Deprecated
public class FileErrorDialog extends BaseDialogFragment {
    /**
     * Fragment tag used when the dialog is shown through a FragmentManager.
     */
    public static final String TAG14 = FileErrorDialog.class.getSimpleName();

    private RecyclerView recyclerView;

    private DismissListener dismissListener;

    /**
     * Bundle key under which the adapter's entries are saved and restored.
     */
    private final String savedStateKey = "key_string_saved_state";

    private FileListAdapter adapter;

    /**
     * Creating the adapter here lets addFile work before createContent has built the view.
     */
    public FileErrorDialog() {
        adapter = new FileListAdapter();
    }

    private void notifyDismissed() {
        if(dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void showDialog(FragmentManager fragmentManager) {
        super.show(fragmentManager, TAG14);
    }

    public void addFile(FileAddResult result) {
        adapter.addFile(result);
    }

    public void removeFile(FileAddResult result) {
        adapter.removeFile(result);
    }

    public interface DismissListener {

        public void onDismiss();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        // The listener is notified only after the base dismissal has run.
        super.dismiss();
        notifyDismissed();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideDialogKeyboard();
    }

    @Override
    protected void onConfirm2() {
    }

    @Override
    protected boolean validate2() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // When the state bundle cannot be written, a wrapped TransactionTooLargeException is
        // reported by its cause and any other failure is reported as is. The exception is then
        // rethrown, so it still reaches the caller.
        try {
            super.onSaveInstanceState(outState);
            outState.putParcelableArrayList(savedStateKey, adapter.getFiles());
        } catch (RuntimeException e) {
            if (e.getCause() instanceof TransactionTooLargeException) {
                CrashReporter.reportException(e.getCause());
            } else {
                CrashReporter.reportException(e);
            }
            throw e;
        }
    }

    @Override
    protected void onAddMore() {
        // clearFiles does not notify the view itself, so a full data-set refresh follows.
        adapter.clearFiles();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_DumbDialog);
    }

    @Override
    public BaseDialogFragment setExtra(Bundle extra) {
        // This dialog takes no extras, and any call fails.
        throw new UnsupportedOperationException();
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitleRes(R.string.err_adding_files);
        View view = inflater.inflate(R.layout.fragment_dialog_file_adding_error, container, false);
        View buttonSubmit = view.findViewById(R.id.button_submit);
        buttonSubmit.setOnClickListener(okClickListener);
        recyclerView = view.findViewById(R.id.recyclerView);


        // Restored entries are added before the adapter is attached. addFiles sends no change
        // notice, so the attach is what makes them appear.
        if (savedInstanceState != null) {
            ArrayList<FileAddResult> files = savedInstanceState.getParcelableArrayList(savedStateKey);
            adapter.addFiles(files);
        }
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        return view;
    }

    @Override
    protected void onBackKey() {
        super.onBackKey();
        // Also dismissing here ensures the back key reaches notifyDismissed.
        dismiss();
    }
}
