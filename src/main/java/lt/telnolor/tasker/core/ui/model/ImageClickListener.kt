/*
 * Declares the callback that an image cell uses to report a tap on its image.
 */
package lt.telnolor.tasker.core.ui.model

import android.widget.ImageView

interface ImageClickListener {

    fun onImageClicked(imageView: ImageView, model: RemarkImageViewModel)

}
