/*
 * Shows one remark image in a grid cell. bind starts an image load into the view, gives the view a
 * transition name built from the checksum and sends taps to the given ImageClickListener. The
 * holder also implements the loader's progress callbacks, but their bodies are empty.
 */
package lt.telnolor.tasker.core.ui.model

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

class RemarkImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView), ImageLoadingListener {

    val imageLoader: ImageLoader = ImageLoader.getInstance()

    fun bind(viewModel: RemarkImageViewModel, listener: ImageClickListener) {

        // Options are built again on every bind. They keep decoded bitmaps in memory, so rebinding
        // the same url can skip decoding.
        val options = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .build()

        imageLoader.displayImage(viewModel.url, ImageViewTarget(imageView), options)
        // The name follows the image checksum, so two cells whose images share a checksum get the
        // same transition name.
        ViewCompat.setTransitionName(imageView, viewModel.checksum + "_image")
        // Setting a new listener replaces the old one, so a recycled holder reports only the model
        // it is bound to now.
        imageView.setOnClickListener {
            listener.onImageClicked(imageView, viewModel)
        }
    }


    override fun onLoadingStarted(imageUri: String, view: View?) {

    }

    override fun onLoadingComplete(imageUri: String, view: View?, bitmap: Bitmap?) {

    }

    override fun onLoadingCancelled(imageUri: String, view: View?) {

    }

    override fun onLoadingFailed(imageUri: String, view: View?, failReason: FailReason) {

    }
}
