/*
 * Shows one remark photo with its caption text and delays the shared-element enter transition
 * until the photo view is first about to draw. The factory packs the caption, image path and
 * transition name into the arguments, and onViewCreated reads them back. It tags the image view
 * with the transition name and starts the image load through the Universal Image Loader singleton.
 * A one-shot pre-draw listener then releases the postponed transition. The transition waits for
 * the first layout pass, not for the image load, so the photo may still be blank when the
 * animation starts.
 */
package lt.telnolor.tasker.core.ui.summary.component

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import lt.telnolor.tasker.demo.R.id as ViewIds

import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

import javax.inject.Inject

import lt.telnolor.tasker.core.ui.summary.TaskSummaryActivity
import lt.telnolor.tasker.demo.R

class RemarkImageFragment: Fragment(), ImageLoadingListener {

    private val imageLoader = ImageLoader.getInstance()

    @Inject
    lateinit var activity: TaskSummaryActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        // Postponing inside onCreate, before any view exists, keeps the enter transition from
        // running until startPostponedEnterTransition is called from the pre-draw listener.
        postponeEnterTransition()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_summary_remark_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = requireArguments()

        (view.findViewById<ImageView>(ViewIds.imageView)).let {
            // The name comes from the caller, so the shared element can be matched to the view
            // with the same transition name on the screen that opened this one.
            ViewCompat.setTransitionName(it, bundle.getString(KEY_SHARED_TRANSITION_NAME))
        }
        requireActivity().also {
            if (it is TaskSummaryActivity) {
                // Injection happens only when the host is TaskSummaryActivity. Under any other
                // host the lateinit activity field stays unset, and reading it throws
                // UninitializedPropertyAccessException.
                it.activityComponent.inject(this)
            }
        }

        // This fragment is the loading listener, but every callback below is empty, so load start,
        // failure, completion and cancel cause no visible reaction.
        imageLoader.displayImage(bundle.getString(KEY_PATH), requireView().findViewById<ImageView>(ViewIds.imageView), this)

        requireView().findViewById<AppCompatImageView>(ViewIds.imageView).viewTreeObserver.addOnPreDrawListener(
                object: ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // The listener removes itself first so the transition is started once.
                        // Returning true lets this first frame draw.
                        requireView().findViewById<AppCompatImageView>(ViewIds.imageView).viewTreeObserver.removeOnPreDrawListener(this)
                        startPostponedEnterTransition()
                        return true
                    }
                }
        )

        requireView().findViewById<AppCompatTextView>(ViewIds.textView).text = bundle.getString(KEY_TEXT)
    }

    override fun onLoadingStarted(imageUri: String?, view: View?) {
    }

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
    }

    override fun onLoadingComplete(imageUri: String?, view: View, loadedImage: Bitmap?) {
    }

    override fun onLoadingCancelled(imageUri: String?, view: View?) {
    }

    companion object Factory {
        /**
         * Fragments must be built here. onViewCreated calls requireArguments, which throws
         * IllegalStateException when a fragment has no arguments.
         */
        fun newInstance(text: String, path: String, sharedTransitionName: String): RemarkImageFragment {
            val fragment = RemarkImageFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_TEXT, text)
                putString(KEY_PATH, path)
                putString(KEY_SHARED_TRANSITION_NAME, sharedTransitionName)
            }
            return fragment
        }
    }
}
