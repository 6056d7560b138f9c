/*
 * Recycler adapter that shows its own copy of a list of image entities and hands its
 * click-handling dialog to every view holder it binds.
 */
package lt.telnolor.tasker.core.dialogs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.core.models.ImageEntity;
import lt.telnolor.tasker.demo.R;

class NoteImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    /**
     * Read at bind time, so set it before rows are bound; rows bound while it is null get no click
     * handler.
     */
    private NewNoteDialog listener;
    private List<ImageEntity> images = new ArrayList<>();

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void clearImages() {
        images.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        holder.bind(listener, images.get(position));
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_dialog_note_image, parent, false);
        return new ImageViewHolder(view);
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * are not shown. A null list throws from addAll after the old entries have been cleared.
     */
    public void setImages(List<ImageEntity> list) {
        images.clear();
        images.addAll(list);
        notifyDataSetChanged();
    }

    public void setImageClickListener(NewNoteDialog listener) {
        this.listener = listener;
    }
}
