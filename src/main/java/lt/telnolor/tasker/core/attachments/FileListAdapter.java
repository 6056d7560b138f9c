/*
 * RecyclerView adapter over a list of FileAddResult entries. Each row shows a file name and a
 * status text chosen from the result. addFile and removeFile send item-level change notices.
 * addFiles and clearFiles change the list silently, so callers must refresh the view themselves.
 * getFiles returns the list the adapter itself uses, which FileErrorDialog saves into its state
 * bundle.
 */
package lt.telnolor.tasker.core.attachments;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lt.telnolor.tasker.core.utils.files.FileAddResult;
import lt.telnolor.tasker.demo.R;

@Deprecated
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {

    /**
     * Owned by the adapter. getFiles hands out this same list rather than a copy.
     */
    private ArrayList<FileAddResult> files;

    public FileListAdapter() {
        if (files == null) {
            files = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }


    public void addFile(FileAddResult file) {
        files.add(file);
        // The notice uses the new last index, so adding to a list of 3 reports position 3.
        notifyItemInserted(files.size() - 1);
    }

    /**
     * A null list is ignored. No change notice is sent.
     */
    public void addFiles(ArrayList<FileAddResult> files) {
        if (files != null) {
            this.files.addAll(files);
        }
    }

    public void clearFiles() {
        // Sends no change notice; FileErrorDialog.onAddMore follows with notifyDataSetChanged.
        files.clear();
    }

    public ArrayList<? extends Parcelable> getFiles() {
        return files;
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        holder.fileNameView.setText(files.get(position).getFileName());
        // BAD_SIZE_TO_BIG and BAD_SIZE_TO_SMALL both keep this starting text. Each other listed
        // status replaces it, and any unlisted status sets it to 0.
        int res = R.string.msg_file_size_too_big;
        switch (files.get(position).getResult()) {
            case SUCCESS:
                res = R.string.lbl_success;
                break;
            case FILE_NAME_EMPTY:
                res = R.string.err_empty_file_name;
                break;
            case FILE_NOT_FOUND:
                res = R.string.err_file_not_found;
                break;
            case BAD_SIZE_TO_BIG:
            case BAD_SIZE_TO_SMALL:
                break;
            default:
                res = 0;
                break;
        }
        holder.errorView.setText(res);
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_dialog_file_adding_rw_adapter_item, parent, false));
    }

    public void removeFile(FileAddResult result) {
        // pos is read before removal; if the result is absent it is -1 and nothing is notified.
        int pos = files.indexOf(result);
        if (files.remove(result)) {
            notifyItemRemoved(pos);
        }
    }

    /**
     * Looks up the two text views once per row view, so binding only has to set their text.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView fileNameView;
        public TextView errorView;

        public FileViewHolder(View itemView) {
            super(itemView);
            fileNameView = itemView.findViewById(R.id.file_name_text_view);
            errorView = itemView.findViewById(R.id.error_text_view);
        }
    }
}
