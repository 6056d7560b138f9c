/*
 * Holds one ImageView and, on bind, asks the shared Universal Image Loader singleton to load the
 * image at the URL that NewNoteDialog.getImageUrl builds for the entity.
 */
package lt.telnolor.tasker.core.fragments;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import lt.telnolor.tasker.core.dialogs.NewNoteDialog;
import lt.telnolor.tasker.core.models.ImageEntity;

class ImageViewHolder extends RecyclerView.ViewHolder {
    private ImageView imageView;
    ImageLoader imageLoader = ImageLoader.getInstance();

    public ImageViewHolder(@NonNull ImageView itemView) {
        super(itemView);
        imageView = itemView;
    }

    public void bind(ImageEntity imageEntity) {
        // The loader singleton must have been initialised with a configuration before this runs.
        imageLoader.displayImage(
                NewNoteDialog.getImageUrl(imageEntity), imageView);
    }
}
