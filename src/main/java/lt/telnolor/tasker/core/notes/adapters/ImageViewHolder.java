/*
 * Holds the single ImageView that forms each item of a note's image strip, so binding can load
 * into it directly.
 */
package lt.telnolor.tasker.core.notes.adapters;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ImageViewHolder extends RecyclerView.ViewHolder{
    ImageView imageView;

    public ImageViewHolder(@NonNull ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
