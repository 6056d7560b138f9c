/*
 * Wraps an ImageView so the image loader sizes the decoded image to the view's current width and
 * height.
 */
package lt.telnolor.tasker.core.ui.model

import android.widget.ImageView
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware

class ImageViewTarget(val imageView: ImageView) : ImageViewAware(imageView) {
    /**
     * Reads the live size, so this is 0 until the view has been laid out.
     */
    override fun getHeight(): Int {
        return imageView.height
    }

    override fun getWidth(): Int {
        return imageView.width
    }

}
