/*
 * RecyclerView adapter for a list of ImageEntity. Each row is inflated as a bare ImageView, and
 * ImageViewHolder loads the picture into it.
 */
package lt.telnolor.tasker.core.fragments;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.core.models.ImageEntity;
import lt.telnolor.tasker.demo.R;

class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
    List<ImageEntity> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The cast requires recycler_view_note_item_image to have an ImageView as its root.
        ImageView itemView = (ImageView) inflater.inflate(
                R.layout.recycler_view_note_item_image, parent, false);

        return new ImageViewHolder(itemView);
    }

    public void setItems(List<ImageEntity> items) {
        // Copies the entries into the adapter's own list and redraws every row, so later changes
        // to the caller's list are not seen.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
