/*
 * Feeds a horizontal RecyclerView with one ImageView per image path, loading each through the
 * shared Universal Image Loader instance. The owner calls setImages to replace the whole list and
 * record the selected index, which triggers a full rebind. Tapping an image opens GalleryActivity
 * with the task id, that index, the tapped path and the visibility filter, but only while the
 * network is connected.
 */
package lt.telnolor.tasker.core.notes.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lt.telnolor.tasker.core.activities.GalleryActivity;
import lt.telnolor.tasker.core.android.NetworkUtils;
import lt.telnolor.tasker.demo.R;

class NoteImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
    private List<String> imagePaths = new ArrayList<>();
    private ImageLoader imageLoader;
    private final boolean showOnlyVisible;
    private final String taskGuid;
    /**
     * Sent to the gallery as the selected item index; only setImages assigns it, so it is null
     * until the first call.
     */
    private String selectedIndex;

    public NoteImageAdapter(String guid, boolean showOnlyVisible) {
        this.imageLoader = ImageLoader.getInstance();
        this.taskGuid = guid;
        this.showOnlyVisible = showOnlyVisible;
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // The path is captured per bind, so a recycled holder gets a fresh listener with its new
        // path on every bind.
        final String imagePath = imagePaths.get(position);
        imageLoader.displayImage(imagePath, holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection the tap is silently ignored.
                if (NetworkUtils.isNetworkConnected(v.getContext())) {
                    Intent intent = new Intent(v.getContext(), GalleryActivity.class);
                    intent.putExtra("task_id", taskGuid);
                    intent.putExtra("key_selected_item_index", selectedIndex);
                    intent.putExtra("key_selected_image_path", imagePath);
                    intent.putExtra("key_show_only_visible", showOnlyVisible);
                    v.getContext().startActivity(intent);
                }
            }
        });
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.report_manager_note_image_view, parent, false);
        return new ImageViewHolder(imageView);
    }

    public void setImages(String selectedIndex, Collection<String> images) {
        this.selectedIndex = selectedIndex;
        // Clearing first leaves only the new images in the list; duplicates in the given
        // collection are kept as separate items.
        this.imagePaths.clear();
        this.imagePaths.addAll(images);
        notifyDataSetChanged();
    }
}
