/*
 * Callbacks that a remark row sends to its screen.
 */
package lt.telnolor.tasker.core.ui.model

import android.widget.ImageView

interface RemarkListener {

    fun onImageSelected(imageView: ImageView, model: RemarkImageViewModel)

    fun onRemarkClicked(remark: RemarkItemModel)

}
