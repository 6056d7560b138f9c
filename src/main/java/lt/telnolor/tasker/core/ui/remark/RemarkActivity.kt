/*
 * Edits one remark: its text, a client-visibility switch and a pager of images, with loading and
 * saving handed to RemarkPresenter through the RemarkView callbacks. Images arrive by three
 * routes. Camera shots and gallery picks are turned into StoredFile objects and pushed into
 * imageSubject, which is exposed as getImageStream. Results from the image editor go straight to
 * presenter.replaceOrAddImage. The presenter is attached in onResume and detached in onPause, and
 * the remark model and pending camera file survive recreation through the saved-state Bundle. A
 * non-null evaluationGuid switches the screen to an image-only mode: the text and switch are
 * hidden, the titles change and save-and-add is removed.
 */
package lt.telnolor.tasker.core.ui.remark

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.di.component.AppComponent
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import io.reactivex.subjects.PublishSubject
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.android.permissions.exceptions.NoCameraPermission
import lt.telnolor.tasker.core.media.PhotoProcessor
import lt.telnolor.tasker.core.storage.local.Storage
import lt.telnolor.tasker.core.storage.files.StoredFile
import lt.telnolor.tasker.core.storage.files.StoredFileImpl
import lt.telnolor.tasker.core.di.android.RemarkModule
import lt.telnolor.tasker.core.di.android.RemarkComponent
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.scan.ExtraKeys
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.model.RemarkImageViewModel
import lt.telnolor.tasker.core.utils.ClientActions
import lt.telnolor.tasker.core.utils.files.FileAddErrorType
import lt.telnolor.tasker.core.utils.files.FileAddException
import lt.telnolor.tasker.core.utils.files.UriFileUtils
import lt.telnolor.tasker.demo.R

/**
 * Acts as the presenter's view, as the listener for delete and edit actions on pager items, and as
 * the click listener for the two photo buttons.
 */
class RemarkActivity : BaseActivity<RemarkComponent>(),
    RemarkView,
    ImageActionListener,
    View.OnClickListener {
    private val bottomNavigationView: BottomNavigationView by lazy { findViewById<BottomNavigationView>(R.id.bottomNavigationView) }

    private val container: View by lazy { findViewById<View>(R.id.container) }

    private val pageIndicatorView: PageIndicatorView by lazy { findViewById<PageIndicatorView>(R.id.pageIndicatorView) }

    private val remarkEditText: EditText by lazy { findViewById<EditText>(R.id.remarkEditText) }

    private val takeFromGalleryButton: Button by lazy { findViewById<Button>(R.id.takeFromGalleryButton) }

    private val takePhotoButton: Button by lazy { findViewById<Button>(R.id.takePhotoButton) }

    private val viewPager: ViewPager2 by lazy { findViewById<ViewPager2>(R.id.viewPager) }

    private val visibleSwitch: SwitchCompat by lazy { findViewById<SwitchCompat>(R.id.visibleSwitch) }

    /**
     * Read from the launching intent in onCreate. A non-null value hides the text inputs, hides
     * saveAndAddButton, selects the image titles in updateTitle and is copied into the model by
     * fillViewModel.
     */
    var evaluationGuid: String? = null

    @Inject
    lateinit var rxPermissions: RxPermissionWrapper

    @Inject
    lateinit var presenter: RemarkPresenter

    @Inject
    lateinit var tempFileCreator: PhotoCaptureHelper

    @Inject
    lateinit var storage: Storage

    /**
     * The file the camera app writes into. It is stored in the saved-state Bundle so
     * handleCameraResult can still find it if the activity was recreated while the camera was
     * open.
     */
    private var tempPhotoFile: TempPhoto? = null
    /**
     * Set when an existing image is opened for editing. handleImageResult deletes its file,
     * replaces it and then clears this field; while it is null, an editor result is simply added.
     */
    private var currentImage: RemarkImageViewModel? = null
    private var removeMenuItem: MenuItem? = null
    private val TAG by lazy { RemarkActivity::class.java.simpleName }
    /**
     * A PublishSubject does not replay, so an image emitted before anyone subscribes to
     * getImageStream is not delivered.
     */
    private val imageSubject: Subject<StoredFile> = PublishSubject.create()
    /**
     * Lazy because it needs viewPager, which exists only after setContentView; it is first touched
     * in onCreate after the layout is set.
     */
    private val adapter: ImagePagerAdapter by lazy { ImagePagerAdapter(logger, viewPager, this) }

    override fun setupActivityComponent(appComponent: AppComponent): RemarkComponent {
        return appComponent.buildRemarkSubcomponent(RemarkModule(this)).apply {
            injectRemark(this@RemarkActivity)
        }
    }

    override fun showError(error: Throwable) =
        showSnackBar(error.message ?: "Some error", bottomNavigationView)

    override fun showNoDataError() =
        showSnackBar(R.string.err_remark_no_data, bottomNavigationView)

    override fun onInjectionReady() {}

    override fun addRemarkImage(remarkImageViewModel: RemarkImageViewModel) {
        adapter.addImage(remarkImageViewModel)
        updateViewPagerVisibility()
    }

    override fun removeRemarkImage(remarkImageViewModel: RemarkImageViewModel) {
        adapter.removeImage(remarkImageViewModel)
        updateViewPagerVisibility()
    }

    override fun getSnackBarView2() = container

    override fun setProgressVisible(visible: Boolean) {
    }

    override fun closeActivity() = finish()

    /**
     * Replaces the whole image set and sets the indicator count to the set size. For example, 3
     * images give 3 dots and a visible pager, and 0 images hide both views.
     */
    override fun setImages(images: HashSet<RemarkImageViewModel>) {
        logger.debug("RemarkActivity", images.toString())
        adapter.replaceImages(images)
        pageIndicatorView.count = images.size
        updateViewPagerVisibility()
    }

    // Shows the pager and its indicator only while there are images.
    private fun updateViewPagerVisibility() {
        if (adapter.itemCount != 0) {
            if (pageIndicatorView.visibility != View.VISIBLE) {
                pageIndicatorView.visibility = View.VISIBLE
            }
            if (viewPager.visibility != View.VISIBLE) {
                viewPager.visibility = View.VISIBLE
            }
        } else {
            if (viewPager.visibility != View.GONE) {
                viewPager.visibility = View.GONE
            }
            if (pageIndicatorView.visibility != View.GONE) {
                pageIndicatorView.visibility = View.GONE
            }
        }
    }

    override fun getImageStream(): Observable<StoredFile> = imageSubject

    override fun onDeleteRequested(image: RemarkImageViewModel) =
        presenter.removeImage(image)

    /**
     * Remembers the image so that the editor's result can replace it instead of being added beside
     * it.
     */
    override fun onEditRequested(image: RemarkImageViewModel) {
        currentImage = image
        presenter.attachImage(image)
    }

    /**
     * Wraps the stored file, a shareable Uri for it and the caption into a TempPhoto for the paint
     * screen.
     */
    override fun openImageEditor(caption: String?, image: StoredFile) {
        Navigator.openPaint(this, TempPhoto(image, tempFileCreator.createShareUri(image), caption))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        logger.debug(TAG, "onActivityResult")
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancel, is ignored for all three request
        // codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request codes lead to camera capture, gallery pick and editor result
                // respectively; an editor or gallery result without data does nothing.
                ExtraKeys.requestCodeFifteenFourSixtyEight -> {
                    handleCameraResult()
                }
                ExtraKeys.requestCodeFifteenFourSixtyNine -> {
                    data?.let { intent ->
                        saveImagesFromUris(intent.getUrisFromIntent())
                    }
                }
                ExtraKeys.requestCodeFifteenFourSeventy -> {
                    data?.let { handleImageResult(it) }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun handleImageResult(intent: Intent) {
        val path = intent.getStringExtra("KEY_IMAGE_PATH")
        // The editor must return its output path; without it an error is shown and the current
        // image is left untouched.
        if (path == null) {
            showErrorMessage(R.string.err_loading_image)
            return
        }

        // Order matters: the old file is deleted and the new one stored through the presenter on
        // the io scheduler. Then, on the main thread, the old view model is removed, currentImage
        // is cleared and the new model is added.
        Observable.create<StoredFile> {
            it.onNext(StoredFileImpl(path))
            it.onComplete()
        }
            .doOnNext { disposeCurrentImage(it) }
            .concatMap { storeImage(it) }
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .doOnNext { removePendingImage(it) }
            .subscribe { presentImage(it) }
    }

    private fun removePendingImage(it: RemarkImageViewModel) {
        currentImage?.let {
            presenter.removeImage(it)
        }
        currentImage = null
    }

    private fun presentImage(it: RemarkImageViewModel) {
        presenter.addImageViewModel(it)
    }

    /**
     * Deletes the replaced image's file and clears its path before the new image is stored; with
     * no currentImage it does nothing.
     */
    private fun disposeCurrentImage(new: StoredFile) {
        currentImage?.let {
            it.file?.delete()
            it.path = null
        }
    }

    private fun storeImage(new: StoredFile): ObservableSource<RemarkImageViewModel> =
        presenter.replaceOrAddImage(new, currentImage)

    @SuppressLint("CheckResult")
    private fun saveImagesFromUris(list: List<Uri>) {
        // Emits the list once and flattens it, so each Uri is loaded, resized and saved in turn.
        // Because flatMap is used, results may arrive out of order. On the first error a message
        // is shown and the stream ends quietly. Images already emitted remain, and later Uris are
        // dropped.
        Observable.fromArray(list)
            .flatMapIterable { it }
            .flatMap { uri -> loadImageFromUri(uri) } // new loaded image
            .flatMap { image -> prepareBitmap(image) } // prepare bitmap
            .flatMap { bitmap -> storeBitmap(bitmap) } // store bitmap
            .compose(schedulerProvider.applySchedulers())
            .doOnError { handleFileAddError(it) }
            .onErrorResumeNext(Observable.empty())
            .subscribe(
                { emitImage(it) },
                { printError(it) }
            )
    }

    /**
     * Maps a FileAddException type to a message. EMPTY_DATA and CANCELED share the same text, and
     * other types map to null and show nothing. Any other throwable gets the generic adding-files
     * message.
     */
    private fun handleFileAddError(it: Throwable) {
        if (it is FileAddException) {
            when (it.type) {
                FileAddErrorType.BAD_SIZE_TO_BIG -> R.string.msg_file_size_to_big
                FileAddErrorType.BAD_SIZE_TO_SMALL -> R.string.msg_file_size_too_small
                FileAddErrorType.FILE_NOT_FOUND -> R.string.err_file_not_found
                FileAddErrorType.FILE_NAME_EMPTY -> R.string.err_file_name_empty
                FileAddErrorType.EMPTY_DATA -> R.string.msg_file_adding_canceled
                FileAddErrorType.CANCELED -> R.string.msg_file_adding_canceled
                else -> null
            }
        } else {
            R.string.err_adding_files
        }?.let {
            showErrorMessage(it)
        }
    }

    private fun printError(err: Throwable) {
        err.printStackTrace()
    }

    private fun storeBitmap(bitmap: Bitmap): ObservableSource<StoredFile> =
        PhotoProcessor.saveBitmapAsync(storage, bitmap)

    private fun prepareBitmap(image: Bitmap): ObservableSource<Bitmap> =
        PhotoProcessor.resizeBitmapAsync(image)

    private fun loadImageFromUri(uri: Uri): ObservableSource<Bitmap> {
        return UriFileUtils.loadBitmapFromUriAsync(TAG, logger, this, uri)
    }

    private fun emitImage(imageFile: StoredFile) = imageSubject.onNext(imageFile)

    private fun Intent.getUrisFromIntent(): List<Uri> =
        UriFileUtils.getUrisFromIntent(this)

    @SuppressLint("CheckResult")
    private fun handleCameraResult() {
        val photoFile = tempPhotoFile?.file
        if (photoFile != null && photoFile.exists()) {
            PhotoProcessor.processPhotoFile(photoFile)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {
                    emitImage(it)
                }
        } else {
            showErrorMessage(R.string.err_loading_image)
        }
    }

    fun showErrorMessage(@StringRes messageRes: Int) {
        showSnackBar(messageRes, bottomNavigationView)
    }

    /**
     * Only sets evaluationGuid when one is present; otherwise the model's value is left as is.
     */
    override fun fillViewModel(remarkViewModel: RemarkData) {
        evaluationGuid?.apply { remarkViewModel.evaluationGuid = this }
    }

    override fun showRemark(remarkViewModel: RemarkData) {
        remarkEditText.setText(remarkViewModel.title)
        visibleSwitch.isChecked = remarkViewModel.isVisibleToClient
    }

    /**
     * saveAndAddButton is shown only for plain notes. Titles follow a table: with evaluationGuid,
     * visible gives add image and not visible gives edit image; without it, they give add note and
     * edit note. The edit-image case also tells the presenter to skip evaluation.
     */
    override fun updateTitle(visible: Boolean) {
        val supportActionBar = supportActionBar
        bottomNavigationView.menu.findItem(R.id.saveAndAddButton).isVisible =
            evaluationGuid == null
        if (evaluationGuid != null && visible) {
            supportActionBar?.title = resources.getString(R.string.lbl_add_image)
        } else if (evaluationGuid != null && !visible) {
            supportActionBar?.title = resources.getString(R.string.lbl_edit_image)
            presenter.setSkipEvaluation(true)
        } else if (visible) {
            supportActionBar?.title = resources.getString(R.string.lbl_add_note)
        } else {
            supportActionBar?.title = resources.getString(R.string.lbl_edit_note)
        }
    }

    override fun setRemoveVisible(visible: Boolean) {
        removeMenuItem?.isVisible = visible
    }

    override fun getVisibleChanges() = visibleSwitch.checkedChanges()

    override fun getTextChanges() = remarkEditText.textChanges().map { it.toString() }
    override fun showSavedMessage() =
        showSnackBar(R.string.lbl_remark_saved, bottomNavigationView)

    override fun showNoRequiredImageError() =
        showSnackBar(R.string.err_remark_no_required_image_added, bottomNavigationView)

    // Evaluation remarks do not use the text and visibility inputs.
    private fun setupViews() {
        if (evaluationGuid != null) {
            remarkEditText.hide()
            visibleSwitch.hide()
        }
    }

    // --- Lifecycle methods ---
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be read before setupViews and before the presenter runs updateTitle, since both
        // branch on it.
        evaluationGuid = intent?.getStringExtra("EVALUATION_GUID")
        setTitle(R.string.lbl_add_note)
        setContentView(R.layout.activity_remark)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewPager.adapter = adapter
        // Keeps up to five pages on each side of the current one attached.
        viewPager.offscreenPageLimit = 5

        // Set the padding to show part of adjacent pages on each side.
        (viewPager.getChildAt(0) as RecyclerView?)?.apply {
            val offsetPx =
                resources.getDimensionPixelOffset(R.dimen.halfPageMargin) + resources.getDimensionPixelOffset(R.dimen.peekOffset)
            setPadding(offsetPx, 0, offsetPx, 0)
            clipToPadding = false
        }
        takePhotoButton.setOnClickListener(this)
        takeFromGalleryButton.setOnClickListener(this)

        bottomNavigationView.setOnNavigationItemSelectedListener { onNavigationItemSelected(it) }
        pageIndicatorView.setViewPager(viewPager)

        logger.debug(TAG, "onCreate")
        setupViews()
        ClientActions.configureEditText(remarkEditText)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.takePhotoButton -> {
                // The permission result is mapped so that a denial throws NoCameraPermission.
                // After that, the temp file is created on the io scheduler and the camera is
                // launched back on the main thread. Only the permission error produces a message;
                // other errors end the chain silently.
                rxPermissions.requestCameraPermission()
                    .map { checkCameraPermission(it) }
                    .subscribeOn(schedulerProvider.mainScheduler())
                    .observeOn(schedulerProvider.ioScheduler())
                    .map { createPhotoFileAfterPermission(it) }
                    .observeOn(schedulerProvider.mainScheduler())
                    .subscribe(
                        { onPhotoFileReady(it) },
                        { handleCameraError(it) }
                    )
            }
            R.id.takeFromGalleryButton -> {
                Navigator.pickImages(this)
            }
        }
    }

    private fun handleCameraError(it: Throwable?) {
        if (it is NoCameraPermission) {
            showErrorMessage(R.string.no_camera_permissions)
        }
    }

    /**
     * Stored before the camera launches so the result handler can find the file. If the launch
     * throws, an error is shown but the field keeps the new file.
     */
    private fun onPhotoFileReady(photo: TempPhoto) {
        tempPhotoFile = photo
        try {
            Navigator.captureImage(this, photo.externalUri)
        } catch (err: Exception) {
            showErrorMessage(R.string.err_loading_file)
        }
    }

    private fun createPhotoFileAfterPermission(it: Unit) = createTempPhotoFile()

    /**
     * Throwing inside map turns a denied permission into onError, so
     * createPhotoFileAfterPermission never runs.
     */
    private fun checkCameraPermission(it: Boolean) {
        if (!it) {
            throw NoCameraPermission()
        }
    }

    private fun createTempPhotoFile() = tempFileCreator.createTempPhoto()

    private fun onNavigationItemSelected(menuItem: MenuItem): Boolean = handleMenuAction(menuItem.itemId)

    /**
     * Returning false tells BottomNavigationView not to mark the tapped item as selected, so both
     * entries act as plain buttons.
     */
    private fun handleMenuAction(@IdRes id: Int): Boolean {
        when (id) {
            R.id.saveButton -> presenter.saveAndClose()
            R.id.saveAndAddButton -> presenter.saveAndStay()
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_remove_item, menu)
        removeMenuItem = menu.findItem(R.id.remove)
        // Initial visibility comes from presenter.isRemarkRequired for the remark guid in the
        // intent; setRemoveVisible can change it later.
        removeMenuItem?.isVisible = presenter.isRemarkRequired(Navigator.getRemarkGuid(intent))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.remove -> {
            presenter.deleteRemark()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        logger.debug(TAG, "onRestoreInstanceState")
        super.onRestoreInstanceState(savedInstanceState)
        restoreState(savedInstanceState)
    }

    /**
     * Restores the pending camera file and, if present, hands the saved model to the presenter.
     * onRestoreInstanceState runs before onResume, so the model is in place before initRemark.
     */
    fun restoreState(savedInstanceState: Bundle) {
        tempPhotoFile = savedInstanceState.getParcelable("SAVE_STATE_TEMP_PHOTO_FILE")

        val parcelable = savedInstanceState.getParcelable<RemarkData>("SAVE_STATE_DATA")
        logger.debug(TAG, "onRestoreInstanceState")
        parcelable?.apply {
            presenter.setRemarkModel(this)
        }
    }

    override fun onResume() {
        super.onResume()
        logger.debug(TAG, "onResume")
        // Runs on every resume, including after returning from the camera or editor. The view is
        // attached first, then the remark is initialised; the task guid must be in the intent or
        // the !! throws.
        presenter.view = this
        presenter.initRemark(
            Navigator.getTaskGuid(intent)!!,
            Navigator.getRemarkGuid(intent)
        )
    }

    override fun onPause() {
        logger.debug(TAG, "onPause")
        // Detaches the view while paused; onResume attaches it again.
        presenter.view = null
        super.onPause()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        logger.debug(TAG, "onSaveInstanceState")
        // Keys must match those read in restoreState; the model comes from the presenter, not from
        // the views.
        outState.putParcelable("SAVE_STATE_DATA", presenter.remarkModel)
        outState.putParcelable("SAVE_STATE_TEMP_PHOTO_FILE", tempPhotoFile)
        super.onSaveInstanceState(outState)
    }
}
