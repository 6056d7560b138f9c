/*
 * Shows a drawing surface over an image whose path comes from the host activity's intent. The user
 * can switch between brush and eraser, undo and redo, and pick a size and colour, and the saved
 * drawing goes back to the caller as a file path. Dagger fills storage and schedulerProvider
 * through setupFragmentComponent. onViewCreated wires up BrushView, reads the path and hooks up
 * the buttons, and onResume starts the image load, whose listener callbacks set the background.
 * setUndoCount and setRedoCount, the PaintListener callbacks given to BrushView, toggle the
 * toolbar items, and the host activity must implement both nested interfaces.
 */
package lt.telnolor.tasker.core.ui.paint.paintfragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.common.base.Strings
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import com.jakewharton.rxbinding3.view.clicks
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lt.telnolor.tasker.core.di.paint.PaintComponent
import lt.telnolor.tasker.core.storage.naming.FileIdGenerator
import lt.telnolor.tasker.core.storage.files.StoredFile as FileWrapper
import lt.telnolor.tasker.core.storage.local.Storage
import lt.telnolor.tasker.core.storage.files.StoredFileImpl
import lt.telnolor.tasker.core.stream.BitmapSource
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.base.BaseFragment
import lt.telnolor.tasker.core.ui.commons.dialogs.ProgressAlertDialog
import lt.telnolor.tasker.core.ui.paint.PaintActivity
import lt.telnolor.tasker.core.ui.remark.TempPhoto
import lt.telnolor.tasker.core.utils.painting.BrushView
import lt.telnolor.tasker.core.utils.painting.PaintListener
import lt.telnolor.tasker.demo.R

class PaintFragment : BaseFragment<PaintComponent, PaintFragmentComponent, PaintActivity>(), ImageLoadingListener, PaintListener {

    companion object {
        /**
         * Simple class name, computed once on first use.
         */
        val TAG: String by lazy { PaintFragment::class.java.simpleName }
    }

    @Inject
    lateinit var storage: Storage

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Read from the activity intent in onViewCreated and loaded on every onResume when non-empty.
     */
    private var imagePath: String? = null

    /**
     * Shown while saving and dismissed on both success and error.
     */
    lateinit var progressDialog: ProgressAlertDialog

    private lateinit var brushView: BrushView

    private val imageLoader: ImageLoader = ImageLoader.getInstance()


    /**
     * Lazy because the view must exist first; it is only read from handleToolItem, which runs
     * after onViewCreated has set the listener.
     */
    private val brushMenuItem: MenuItem by lazy {
        requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.findItem(R.id.brush)
    }

    private val eraserMenuItem: MenuItem by lazy {
        requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.findItem(R.id.eraser)
    }

    /**
     * Found in onCreateOptionsMenu and null until the menu is inflated, so the enable and disable
     * helpers use safe calls.
     */
    private var undoMenuItem: MenuItem? = null
    private var redoMenuItem: MenuItem? = null

    /**
     * Greys the icon as well as disabling the item, so the disabled state is visible.
     */
    private fun disableMenuItem(item: MenuItem?) {
        item?.isEnabled = false
        val icon = item?.icon
        icon?.setTint(Color.GRAY)
    }

    private fun enableMenuItem(item: MenuItem?) {
        item?.isEnabled = true
        val icon = item?.icon
        icon?.setTint(Color.WHITE)
    }

    /**
     * Null or empty paths are skipped; results arrive later in the ImageLoadingListener callbacks
     * below, since this fragment is the listener.
     */
    private fun loadImage() {
        if (!Strings.isNullOrEmpty(imagePath)) {
            imageLoader.loadImage(imagePath, this)
        }
    }

    /**
     * Brush and eraser swap visibility so that only the other tool is offered, e.g. choosing
     * eraser hides eraser and shows brush. The line item sends the current brush size to the host,
     * and the cast throws if the activity lacks OnButtonsClickListener.
     */
    private fun handleToolItem(@IdRes id: Int): Boolean {
        when (id) {
            R.id.eraser -> {
                brushMenuItem.isVisible = true
                eraserMenuItem.isVisible = false
                brushView.setErase(true)
            }
            R.id.brush -> {
                brushMenuItem.isVisible = false
                eraserMenuItem.isVisible = true
                brushView.setErase(false)
            }
            R.id.line -> {
                val listener = (activity as OnButtonsClickListener)
                listener.onBrushSizeChanged(brushView.currentBrushSize)
            }
            R.id.save -> {
                // Saving runs on the io scheduler and results return on the main thread; the
                // subscription is not kept or disposed.
                savePainting()
                        .subscribeOn(Schedulers.io())
                        .observeOn(schedulerProvider.mainScheduler())
                        .doOnSubscribe {
                            progressDialog.show()
                        }
                        .subscribe({
                            progressDialog.dismiss()
                            // The caller receives the saved file's absolute path under
                            // PaintKeys.imagePathKey.
                            val bundle = Intent().apply {
                                putExtra(PaintKeys.imagePathKey, it.absolutePath)
                            }
                            activity?.setResult(Activity.RESULT_OK, bundle)
                            activity?.finish()
                        }, {
                            progressDialog.dismiss()
                        })
            }
        }

        // Returning false tells BottomNavigationView not to mark the tapped item as selected.
        return false
    }

    /**
     * Compression runs at subscription, so on the io scheduler; an IOException thrown inside
     * create reaches the subscriber as onError.
     */
    private fun savePainting(): Observable<FileWrapper> = Observable.create {
        it.onNext(getCompressImageToFile())
        it.onComplete()
    }

    /**
     * Redo is enabled for any positive count, e.g. 1 enables and 0 disables.
     */
    override fun setRedoCount(count: Int) {
        if (count > 0) {
            enableMenuItem(redoMenuItem)
        } else {
            disableMenuItem(redoMenuItem)
        }
    }

    @Throws(IOException::class)
    fun compressImageToFile(bitmap: Bitmap): FileWrapper {
        val bitmapSource = BitmapSource(bitmap, Bitmap.CompressFormat.PNG, 100)
        val file = StoredFileImpl(storage.directory, FileIdGenerator().generate())
        file.write(bitmapSource)
        return file
    }

    fun getCompressImageToFile(): FileWrapper {
        // Captures whatever BrushView currently holds in its bitmap.
        return compressImageToFile(brushView.bitmap)
    }

    /**
     * Unlike redo, undo needs a count above one: 1 disables and 2 enables.
     */
    override fun setUndoCount(count: Int) {
        if (count > 1) {
            enableMenuItem(undoMenuItem)
        } else {
            disableMenuItem(undoMenuItem)
        }
    }

    @SuppressLint("CheckResult")
    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        // Stops if the fragment is no longer attached to an activity.
        val activity = activity ?: return
        loadedImage?.let { bitmap ->
            (activity as OnActivityOrientationChange).onOrientationChanged(bitmap.width > bitmap.height)
            // The background is applied after a 100 ms timer, delivered on the main thread.
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(schedulerProvider.mainScheduler())
                    .subscribe({
                        brushView.setBackgroundBitmap(bitmap)
                    })
        }
    }

    override fun onLoadingCancelled(imageUri: String?, view: View?) {}

    override fun onLoadingStarted(imageUri: String?, view: View?) {
        Snackbar.make(brushView, R.string.lbl_loading_image_please_wait, Snackbar.LENGTH_SHORT).show()
    }

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
        Snackbar.make(brushView, R.string.lbl_loading_image_failed, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Undo and redo start disabled until BrushView reports counts.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_paint_navigation, menu)
        undoMenuItem = menu.findItem(R.id.undo)
        redoMenuItem = menu.findItem(R.id.redo)

        disableMenuItem(undoMenuItem)
        disableMenuItem(redoMenuItem)


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Required for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_paint_layout, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.undo -> {
                brushView.undo()
                true
            }
            R.id.redo -> {
                brushView.redo()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the image is reloaded each time the fragment returns.
        loadImage()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressDialog = ProgressAlertDialog(requireContext())
        brushView = requireView().findViewById(R.id.brushViewContainer)
        // Registers this fragment to receive setUndoCount and setRedoCount.
        brushView.setListener(this)
        // The brush and the colour button start with the same palette colour, and setBrushColor
        // keeps them matched afterwards.
        brushView.setColor(ContextCompat.getColor(requireContext(), R.color.palette_green_light))
        requireView().findViewById<MaterialButton>(R.id.colorSelection).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.palette_green_light))


        // The image comes from the activity's intent extras under the painting_picture_uri key,
        // not from fragment arguments.
        val arguments = activity?.intent?.extras
        if (arguments != null) {
            val tempPhoto = arguments.getParcelable<TempPhoto>("painting_picture_uri")
            imagePath = tempPhoto?.externalUri.toString()
        }

        val colorButton = requireView().findViewById<View>(R.id.colorSelection)
        // Each click sends the current paint colour to the host through OnButtonsClickListener.
        colorButton.clicks()
                .subscribe {
                    val listener = (activity as OnButtonsClickListener)
                    listener.onColorChanged(brushView.paintColor)
                }

        requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).setOnNavigationItemSelectedListener {
            handleToolItem(it.itemId)
        }
    }

    /**
     * Needs brushView, so it is only usable after onViewCreated.
     */
    fun setBrushSize(size: Float) {
        brushView.setBrushSize(size)
    }

    /**
     * Also repaints the colour button so that it shows the new colour.
     */
    fun setBrushColor(color: Int) {
        brushView.setColor(color)
        requireView().findViewById<MaterialButton>(R.id.colorSelection).setBackgroundColor(color)
    }

    override fun setupFragmentComponent(appComponent: PaintComponent): PaintFragmentComponent {
        // Builds the fragment-scoped subcomponent with this fragment's module and fills the
        // @Inject fields, which cannot be used before this.
        val component = appComponent.providePaintFragmentComponent(FragmentModule(this))
        component.inject(this)
        return component
    }

    override fun onSetupComplete() {

    }

    /**
     * Told whether the loaded image is landscape.
     */
    interface OnActivityOrientationChange {
        fun onOrientationChanged(isLandscape: Boolean)
    }

    /**
     * Receives the current brush size or colour when the line tool or the colour button is used.
     */
    interface OnButtonsClickListener {
        fun onBrushSizeChanged(size: Float)

        fun onColorChanged(color: Int)
    }
}
