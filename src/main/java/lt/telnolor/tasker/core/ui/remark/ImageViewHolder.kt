package lt.telnolor.tasker.core.ui.remark

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import lt.telnolor.tasker.core.ui.model.RemarkImageViewModel as EvaluationItem
import lt.telnolor.tasker.demo.R

class ImageViewHolder(
    val viewGroup: ViewGroup
) : RecyclerView.ViewHolder(viewGroup), ImageLoadingListener {
    /**
     * This is the library's process-wide loader, and displayImage needs it to have been set up
     * with init before the first bind.
     */
    val imageLoader: ImageLoader = ImageLoader.getInstance()
    val imageView: ImageView = viewGroup.findViewById(R.id.imageView)
    val editButton: ImageButton = viewGroup.findViewById(R.id.editButton)
    val deleteButton: ImageButton = viewGroup.findViewById(R.id.deleteButton)

    fun bind(viewModel: EvaluationItem, actionListener: ImageActionListener) {
        val pathFromFile: String? = viewModel.file?.let {
            "file://" + it.absolutePath
        }

        val pathFromUrl: String? = viewModel.path

        val targetUri: String = pathFromUrl ?: pathFromFile ?: ""

        imageLoader.displayImage(targetUri, imageView, this)

        // Each bind replaces the previous listeners, and the lambdas capture this bind's viewModel
        // rather than a position.
        editButton.setOnClickListener {
            onEditClicked(actionListener, viewModel, it)
        }

        deleteButton.setOnClickListener {
            onDeleteClicked(actionListener, viewModel, it)
        }
    }

    private fun onEditClicked(
        actionListener: ImageActionListener,
        viewModel: EvaluationItem,
        view: View
    ) {
        actionListener.onEditRequested(viewModel)
    }

    private fun onDeleteClicked(
        actionListener: ImageActionListener,
        viewModel: EvaluationItem,
        view: View
    ) {
        actionListener.onDeleteRequested(viewModel)
    }

    /**
     * These callbacks are required by ImageLoadingListener, and none of them acts on the outcome
     * of a load.
     */
    override fun onLoadingFailed(imageUri: String, view: View?, failReason: FailReason) {
    }

    override fun onLoadingStarted(imageUri: String, view: View?) {
    }

    override fun onLoadingComplete(imageUri: String, view: View?, loadedImage: Bitmap?) {
    }

    override fun onLoadingCancelled(imageUri: String, view: View?) {
    }
}
