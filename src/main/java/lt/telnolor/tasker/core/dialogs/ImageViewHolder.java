/*
 * Binds one image entity to a row holding an image and a progress bar. The picture is loaded
 * through the shared Universal Image Loader instance, and when a dialog is given, taps on the
 * image go to that dialog's attachImageEntity.
 */
package lt.telnolor.tasker.core.dialogs;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import lt.telnolor.tasker.core.models.ImageEntity;
import lt.telnolor.tasker.demo.R;

class ImageViewHolder extends RecyclerView.ViewHolder {

    /**
     * This is the loader's process-wide singleton, which must be initialised with a configuration
     * before displayImage is used.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    public final ImageView imageView;
    public final ProgressBar progressBar;

    /**
     * Both views are looked up once by id, so the inflated row must contain imageView and
     * progressBar.
     */
    ImageViewHolder(@NonNull ViewGroup itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.imageView);
        progressBar = itemView.findViewById(R.id.progressBar);
    }

    /**
     * The URL comes from NewNoteDialog.getImageUrl for this entity.
     */
    public void bind(NewNoteDialog listener, final ImageEntity entity) {
        // The request is tied to the ImageView, so a rebind supersedes the load from its earlier
        // binding.
        imageLoader.displayImage(NewNoteDialog.getImageUrl(entity), imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The spinner shows while loading and is hidden again only in onLoadingComplete.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
                imageView.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });

        // With a null dialog, this call installs no click listener.
        if (listener != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.attachImageEntity(entity);
                }
            });
        }
    }
}
