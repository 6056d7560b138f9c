/*
 * Runs the screen for creating, editing and deleting a task remark: a note with a title, a
 * client-visibility flag and attached images. The remark lives in remarkModel, which the view's
 * text, visibility and image streams change in place once loading has finished. Saving first
 * validates that model, then writes the note, an optional evaluation link and the image rows in
 * one Rx chain, comparing the model's images with those already stored. Deleting marks the note
 * and its images deleted rather than removing rows. Any pending model given through setRemarkModel
 * must arrive before initRemark, which is the point where loading happens.
 */
package lt.telnolor.tasker.core.ui.remark

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import app.logging.Logger
import app.material.repository.MaterialSyncRepository
import io.reactivex.Observable
import java.io.IOException
import javax.inject.Inject
import java8.util.Optional
import lt.telnolor.sync_abs.NoUserLoggedInException
import lt.telnolor.sync_abs.service.AuthProvider
import lt.telnolor.tasker.core.repository.EvaluationNoteRepository
import lt.telnolor.tasker.core.repository.ImageDao
import lt.telnolor.tasker.core.repository.NoteDao
import lt.telnolor.tasker.core.evaluations.models.EvaluationNote
import lt.telnolor.tasker.core.model.EntityMapper
import lt.telnolor.tasker.core.models.ImageEntity
import lt.telnolor.tasker.core.models.NoteEntity
import lt.telnolor.tasker.core.reports.CrashReporter
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.storage.local.Storage
import lt.telnolor.tasker.core.storage.files.StoredFile
import lt.telnolor.tasker.core.storage.files.StoredFileImpl
import lt.telnolor.tasker.core.storage.naming.FileIdGenerator
import lt.telnolor.tasker.core.stream.BitmapSource
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.model.RemarkImageViewModel
import lt.telnolor.tasker.core.ui.remark.RemarkData as RemarkViewModel
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import org.threeten.bp.OffsetDateTime

class RemarkPresenter @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val settings: SettingsSingleton,
    private val taskRepository: MaterialSyncRepository,
    private val remarkRepository: NoteDao,
    private val imageRepository: ImageDao,
    private val accountant: AuthProvider,
    private val logger: Logger,
    private val storage: Storage,
    private val evaluationNoteRepository: EvaluationNoteRepository
) : BasePresenter<RemarkView>() {
    /**
     * The remark being edited. It stays null until loadRemarkData assigns it, and every view
     * stream and save step reads or mutates this one instance.
     */
    var remarkModel: RemarkViewModel? = null
        private set

    /**
     * Holds a model handed in by setRemarkModel. loadRemarkData prefers it over building a new
     * remark or loading one from the database.
     */
    private var pendingModel: Optional<RemarkViewModel> = Optional.empty()

    private val tagLazy = lazy { RemarkPresenter::class.java.simpleName }

    private val TAG: String
        get() = tagLazy.value

    /**
     * Builds a new image row with a fresh guid and equal created and updated times, linked to the
     * given note and marked as created, then returns the repository insert.
     */
    private fun createImageEntity(
        remarkGuid: String,
        image: RemarkImageViewModel
    ): Observable<ImageEntity> {

        val currentTime = OffsetDateTime.now()
        val entity = ImageEntity().apply {
            guid = AppUtils.randomUuid()
            created = currentTime
            updated = currentTime
            deleted = false
            checksum = image.checksum
            filePath = image.file?.absolutePath
            contentLength = image.contentLength
            noteGuid = remarkGuid
            setDataCreated()
        }
        return imageRepository.insert(entity)
    }

    /**
     * Checks the checksum first, then the length. For example, the same checksum with lengths 100
     * and 120 still counts as changed, which sends the row through updateImage during a save.
     */
    private fun isImageChanged(
        image: ImageEntity,
        file: RemarkImageViewModel
    ): Boolean {
        if (image.checksum != file.checksum) {
            return true
        }
        if (image.contentLength != file.contentLength) {
            return true
        }
        return false
    }

    /**
     * Unsaved remark with no remark guid, whose visibility starts from the user's default setting.
     */
    private fun newRemarkModel(taskGuid: String) = RemarkViewModel(taskGuid).apply {
        isVisibleToClient = settings.isDefaultNoteVisible()
    }

    /**
     * Each subscription is added to the presenter's disposables through its onSubscribe callback.
     * Stream errors and completion are ignored.
     */
    @SuppressLint("CheckResult")
    private fun bindViewObservables() {
        getView()?.let {
            it.getTextChanges().observeOn(schedulerProvider.mainScheduler()).subscribe(
                { text -> remarkModel?.apply { title = text } },
                { /* error */ },
                {
                    /* complete */
                }, getDisposables()::add
            )

            it.getVisibleChanges().observeOn(
                schedulerProvider.mainScheduler()
            ).subscribe(
                { isVisible -> remarkModel?.apply { isVisibleToClient = isVisible } },
                { /* error */ },
                {
                    /* complete */
                }, getDisposables()::add
            )

            // The length and checksum are read on the image stream's own thread, before observeOn
            // moves delivery to the main thread. The !! means this runs only after remarkModel is
            // set, which loadRemarkData guarantees by binding last.
            it.getImageStream().map { itemFile ->
                logger.debug(
                    "RemarkActivity",
                    "on new image: ${itemFile.getName()}   ${itemFile.getAbsolutePath()}"
                )

                val contentLength = itemFile.contentLength
                val checksum = itemFile.getChecksum()
                RemarkImageViewModel(
                    noteGuid = remarkModel!!.remarkGuid,
                    checksum = checksum,
                    contentLength = contentLength,
                    file = itemFile
                )
            }.observeOn(schedulerProvider.mainScheduler()).subscribe(
                { image ->
                    addImageViewModel(image)
                }, { /* error */ },
                {
                    /* complete */
                }, getDisposables()::add
            )
        }
    }

    /**
     * Decides whether the remove control is shown. A null or empty guid, or no loaded model, gives
     * false. Otherwise the result is true unless requireImage is true, and a null requireImage
     * counts as false.
     */
    fun isRemarkRequired(remarkGuid: String?): Boolean {
        if (remarkGuid.isNullOrEmpty()) {
            return false
        }

        val model = remarkModel ?: return false
        return !(model.requireImage ?: false)
    }

    /**
     * A null model fails right away with RemarkException. Otherwise the checks run inside map, so
     * a thrown exception arrives as onError. For example, requireImage true with no images gives
     * RemarkNoRequiredImageException, while no images and an empty title give
     * RemarkNoDataException.
     */
    fun validateAndMap(remarkData: RemarkViewModel?): Observable<RemarkViewModel> {
        if (remarkData == null) {
            return Observable.error(RemarkException())
        }
        return Observable.just(remarkData)
            .map { remarkViewModel ->
                if (remarkViewModel.requireImage == true && remarkViewModel.images.size == 0) {
                    throw RemarkNoRequiredImageException()
                }
                if (remarkViewModel.images.size == 0 && remarkViewModel.title.isNullOrEmpty()) {
                    throw RemarkNoDataException()
                }
                remarkViewModel
            }
    }

    /**
     * Loading starts first and is asynchronous. The title mode is set at once from the guid alone:
     * edit mode is chosen when there is no guid.
     */
    fun initRemark(
        taskGuid: String,
        remarkGuid: String?
    ) {
        loadRemarkData(taskGuid, remarkGuid)

        getView()?.updateTitle(edit = remarkGuid.isNullOrEmpty())
    }

    /**
     * When the view model already has a local file, the editor opens with it directly. Otherwise
     * the image is loaded from its path, saved as a new PNG file, and the database row is pointed
     * at that file before the editor opens.
     */
    fun attachImage(value: RemarkImageViewModel) {
        if (value.file != null) {
            value.file?.let { file ->
                getView()?.openImageEditor(value.guid, file)
            }
        } else {
            val fileUri = value.file?.let {
                "file://${it.absolutePath}"
            }
            val uri = value.path
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(uri ?: fileUri ?: "",
                object : com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
                    override fun onLoadingStarted(
                        imageUri: String?,
                        view: View?
                    ) {
                        /*empty*/
                    }

                    override fun onLoadingCancelled(
                        imageUri: String?,
                        view: View?
                    ) {
                        /*empty*/
                    }

                    override fun onLoadingComplete(
                        imageUri: String?,
                        view: View?,
                        loadedImage: Bitmap?
                    ) {
                        // Only a non-null bitmap is handled, so failed or cancelled loads leave
                        // the screen unchanged. The row update and the editor opening happen only
                        // when the view model carries a guid.
                        loadedImage?.let { bitmap ->
                            val res = saveBitmapToFile(bitmap)
                            val imageGuid = value.guid
                            if (imageGuid != null) {
                                imageRepository.getByGuid(imageGuid)
                                    .compose(schedulerProvider.applySchedulers())
                                    .flatMap { image ->
                                        image.setFilePath(res.file.path)
                                        image.setDataModified()
                                        image.setUpdated(OffsetDateTime.now())
                                        imageRepository.update(image)
                                    }.subscribe(
                                        {
                                            getView()?.openImageEditor(
                                                value.guid,
                                                res
                                            )
                                        },
                                        { error ->
                                            logger.errorWithThrowable(
                                                TAG,
                                                "Failed to save to DB",
                                                error
                                            )
                                        }
                                    )
                            }
                        }
                    }

                    override fun onLoadingFailed(
                        imageUri: String?,
                        view: View?,
                        failReason: com.nostra13.universalimageloader.core.assist.FailReason?
                    ) {
                        /*empty*/
                    }
                }
            )
        }
    }

    /**
     * Removes the image only from the in-memory model and the view. The database row is marked
     * deleted at the next save, because it no longer matches any view model.
     */
    fun removeImage(value: RemarkImageViewModel) {
        remarkModel?.apply {
            images.remove(value)
            getView()?.removeRemarkImage(value)
        }
    }

    @SuppressLint("CheckResult")
    fun deleteRemark() {
        // With no loaded model, or a model that was never saved, there is nothing to delete, so
        // the screen just closes.
        val remarkModel = remarkModel ?: return getView()?.closeActivity() ?: Unit
        val guid = remarkModel.remarkGuid ?: return getView()?.closeActivity() ?: Unit

        // The order is: mark the note deleted, remove its evaluation link, then mark each of its
        // images deleted. The trailing lambda shows progress on subscribe. A
        // NoSuchElementException closes the screen, while other errors leave it open; any error
        // hides progress.
        remarkRepository.getByGuid(guid)
            .flatMap { remark ->
                remark.setUpdated(OffsetDateTime.now())
                remark.deleted = true
                remark.setDataModified()
                remarkRepository.update(remark)
            }
            .flatMap { note ->
                evaluationNoteRepository.deleteNote(note)
            }.flatMap { remark ->
                imageRepository.getBySelection(WhereClause.equalTo(ImageEntity.NOTE_GUID, remark.guid))
            }.flatMapIterable { images -> images }
            .flatMap { image ->
                image.setUpdated(OffsetDateTime.now())
                image.deleted = true
                image.setDataModified()
                imageRepository.update(image)
            }.compose(schedulerProvider.applySchedulers())
            .subscribe(
                { image -> },
                { error ->
                    getView()?.setProgressVisible(false)
                    if (error is NoSuchElementException) {
                        getView()?.closeActivity()
                    }
                },
                {
                    getView()?.setProgressVisible(false)
                    getView()?.closeActivity()
                }
            ) { getView()?.setProgressVisible(true) }
    }

    /**
     * Only stores the model. It takes effect on the next loadRemarkData call, and only while
     * remarkModel is still null.
     */
    fun setRemarkModel(remarkModel: RemarkViewModel) {
        pendingModel = Optional.ofNullable(remarkModel)
    }

    @SuppressLint("CheckResult")
    fun saveAndClose() {
        saveRemark(false)
    }

    fun saveAndStay() {
        // A successful save resets the screen to a fresh remark for the same task instead of
        // closing it.
        saveRemark(true)
    }

    fun addImageViewModel(imageViewModel: RemarkImageViewModel) {
        logger.debug("RemarkActivity", "on new Image path: $imageViewModel")
        // Nothing happens before the remark is loaded, so images arriving early are dropped.
        remarkModel?.let {
            logger.debug("RemarkActivity", "show image")
            it.images.add(imageViewModel)
            getView()?.addRemarkImage(imageViewModel)
        }
    }

    /**
     * Wraps the edited file in a new view model with the file's length and checksum. When the
     * replaced item has a guid, the old row is marked deleted, a new row is inserted for the file,
     * and the note is touched so it counts as modified. Both remarkModel and its remarkGuid must
     * be non-null on that path. Without a guid, nothing is written and the new view model is
     * emitted directly.
     */
    fun replaceOrAddImage(
        newFile: StoredFile,
        item: RemarkImageViewModel?
    ): Observable<RemarkImageViewModel> {
        val contentLength = newFile.contentLength
        val checksum = newFile.getChecksum()
        val replaceObj = RemarkImageViewModel(
            noteGuid = remarkModel!!.remarkGuid,
            checksum = checksum,
            contentLength = contentLength,
            file = newFile
        )
        var obj: Observable<RemarkImageViewModel>? = null
        item?.guid?.let { guid ->
            obj = imageRepository.getByGuid(guid)
                .concatMap { image ->
                    image.setDataModified()
                    image.deleted = true
                    imageRepository.update(image)
                }
                .concatMap { image ->
                    val remarkGuid = remarkModel!!.remarkGuid!!
                    createImageEntity(remarkGuid, replaceObj)
                }
                .concatMap { image ->
                    val remarkGuid = remarkModel!!.remarkGuid!!
                    remarkRepository.getByGuid(remarkGuid)
                }
                .map { remark ->
                    remark.setUpdated(OffsetDateTime.now())
                    remark.setDataModified()
                    remark
                }
                .concatMap { remark -> remarkRepository.update(remark) }
                .map { replaceObj }
        }
        return obj ?: Observable.just(replaceObj)
    }

    /**
     * Writes the bitmap as PNG into the storage root under a newly generated file id. Write
     * failures surface as IOException to the caller.
     */
    @Throws(IOException::class)
    fun saveBitmapToFile(bitmap: Bitmap): StoredFile {
        val content = BitmapSource(bitmap, Bitmap.CompressFormat.PNG, 100)
        val file = StoredFileImpl(storage.getRootDir(), FileIdGenerator().generate())
        file.write(content)
        return file
    }

    /**
     * When true, a save writes no evaluation link even if the remark carries an evaluationGuid.
     */
    private var skipEvaluation: Boolean = false

    fun setSkipEvaluation(skip: Boolean) {
        this.skipEvaluation = skip
    }

    /**
     * Replaces the saved remark with a blank one for the same task and refreshes the whole view.
     * The new model has no guid, so isRemarkRequired hides the remove control.
     */
    private fun resetRemark() {
        val remark = newRemarkModel(remarkModel!!.taskGuid!!)
        remarkModel = remark

        getView()?.showSavedMessage()
        getView()?.updateTitle(edit = true)
        getView()?.showRemark(remark)
        getView()?.setImages(remark.images)

        getView()?.setRemoveVisible(isRemarkRequired(remark.remarkGuid))
    }

    @SuppressLint("CheckResult")
    private fun saveRemark(resetRemark: Boolean) {
        validateAndMap(remarkModel)
            .flatMap(::saveImagesForRemark)
            .compose(schedulerProvider.applySchedulers())
            .subscribe(
                { image ->
                    logger.debug(TAG, "image ${image.guid} to DB")
                },
                { error ->
                    getView()?.setProgressVisible(false)
                    // The two validation errors only show a message and return. A missing user
                    // returns silently. RemarkException and any other error fall through to crash
                    // reporting and debug logging.
                    when (error) {
                        is NoUserLoggedInException -> return@subscribe
                        is RemarkException -> getView()?.showNoDataError()
                        is RemarkNoRequiredImageException -> {
                            getView()?.showNoRequiredImageError()
                            return@subscribe
                        }
                        is RemarkNoDataException -> {
                            getView()?.showNoDataError()
                            return@subscribe
                        }
                        else -> {
                            getView()?.showError(error)
                        }
                    }

                    CrashReporter.reportException(error)

                    logger.debugWithThrowable(TAG, "saveNoteAndImages", error)
                },
                {
                    getView()?.setProgressVisible(false)

                    if (resetRemark) {
                        this.resetRemark()
                    } else {

                        getView()?.closeActivity()
                    }
                }, { getView()?.setProgressVisible(true) }
            )
    }

    /**
     * Resolves the task and the current user id first. That step fails when no user is logged in,
     * through userIdOrThrow, which saveRemark handles as NoUserLoggedInException. Then it loads
     * the existing note or builds a new one, writes it, adds an evaluation link if needed, and
     * syncs the image rows.
     */
    private fun saveImagesForRemark(remarkData: RemarkViewModel): Observable<ImageEntity> =
        Observable.combineLatest(
            taskRepository.getByGuid(remarkData.taskGuid),
            Observable.fromCallable { accountant.userIdOrThrow }
        ) { task, s1 ->
            TaskUserObject(
                taskGuid = task.guid,
                objectGuid = task.objectGuid,
                userGuid = s1
            )
        }.flatMap { tuo: TaskUserObject ->
            remarkData.remarkGuid?.let { remarkGuid ->
                remarkRepository.getByGuid(remarkGuid)
            } ?: Observable.just(createNote(tuo.taskGuid, tuo.objectGuid, tuo.userGuid))
        }.flatMap { remark ->
            remark.setTitle(remarkData.title)
            remark.setVisible(remarkData.isVisibleToClient)
            remark.setUpdated(OffsetDateTime.now())
            if (remarkData.remarkGuid == null) {
                remarkRepository.insert(remark)
            } else {
                remark.setDataModified()
                remarkRepository.update(remark)
            }
        }.flatMap { remark ->
            remarkData.evaluationGuid?.let { data ->
                if (skipEvaluation) {
                    return@flatMap Observable.just(remark)
                }
                val now = OffsetDateTime.now()
                val entity = EvaluationNote().apply {
                    setGuid(AppUtils.randomUuid())
                    setEvaluationNoteGuid(remark.guid)
                    setEvaluationGuid(data)
                    created = now
                    setUpdated(now)
                    setDataCreated()
                }

                evaluationNoteRepository.insert(entity).map { remark }
            } ?: Observable.just(remark)
        }.flatMap { remark ->
            val remarkGuid = remark.guid
            imageRepository.getBySelection(WhereClause.equalTo(ImageEntity.NOTE_GUID, remarkGuid))
                .flatMap { databaseImages ->
                    val updateList = ArrayList<Observable<ImageEntity>>()
                    // images without a guid are new, the rest are matched against the database
                    val viewModels = remarkData.images
                        .groupBy { viewModel ->
                            viewModel.guid == null
                        }
                        .also { map ->
                            map[true]?.forEach { viewModel ->
                                val entity = createImageEntity(remark.guid, viewModel)
                                updateList.add(entity)
                            }
                        }

                    // Each stored image is matched by guid against the view models that have a
                    // guid. For example, with stored rows A and B and view models A with a new
                    // checksum plus a new C, C is inserted, A is updated, and B is marked deleted.
                    // An unchanged match adds nothing.
                    databaseImages.forEach { image ->
                        val viewModel = viewModels[false]?.find { viewModel ->
                            viewModel.guid == image.guid
                        }

                        if (viewModel == null) {
                            updateList.add(markImageForUpdate(image))
                        } else {
                            if (isImageChanged(
                                    image,
                                    viewModel
                                )
                            ) {
                                updateList.add(updateImage(image, viewModel))
                            }
                        }
                    }
                    // With nothing to write, the merged stream completes without emitting, so
                    // saveRemark still reaches its completion handler.
                    Observable.merge(updateList)
                }
        }

    /**
     * Soft delete: the row is marked modified and deleted, not removed.
     */
    private fun markImageForUpdate(image: ImageEntity): Observable<ImageEntity> {
        image.setDataModified()
        image.deleted = true
        return imageRepository.update(image)
    }

    /**
     * Also clears the deleted flag and copies the new length and checksum. The file path is left
     * unchanged.
     */
    private fun updateImage(
        image: ImageEntity,
        viewModel: RemarkImageViewModel
    ): Observable<ImageEntity> {
        image.setDataModified()
        image.setUpdated(OffsetDateTime.now())
        image.contentLength = viewModel.contentLength
        image.checksum = viewModel.checksum
        image.deleted = false
        return imageRepository.update(image)
    }

    /**
     * Combines the note with its image rows into one model. The LinkedHashSet keeps the order the
     * repository returns and drops view models that compare equal.
     */
    private fun loadRemark(remarkGuid: String): Observable<RemarkViewModel> = Observable.combineLatest(
        remarkRepository.getByGuid(remarkGuid),
        imageRepository.getBySelection(WhereClause.equalTo(ImageEntity.NOTE_GUID, remarkGuid))
            .map { entities ->
                val set = LinkedHashSet<RemarkImageViewModel>()
                entities.forEach { entity ->
                    val viewModel = EntityMapper.mapImage(entity)
                    set.add(viewModel)
                }
                set
            },
        { entity, set ->
            RemarkViewModel(
                entity.taskGuid,
                entity.guid,
                entity.title,
                entity.visible,
                set,
                entity.requireImage
            )
        }
    )

    /**
     * Only builds the entity, with a fresh guid and equal created and updated times. The caller
     * inserts it.
     */
    private fun createNote(
        taskGuid: String,
        objectGuid: String,
        userGuid: String
    ): NoteEntity {
        val now = OffsetDateTime.now()
        val entity = NoteEntity().apply {
            guid = AppUtils.randomUuid()
            created = now
            updated = now
            setTaskGuid(taskGuid)
            setObjectGuid(objectGuid)
            setUserGuid(userGuid)
            setDataCreated()
        }
        return entity
    }

    @SuppressLint("CheckResult")
    private fun loadRemarkData(
        taskGuid: String,
        remarkGuid: String?
    ) {
        // Loads only on the first call. Later calls, for example after the view attaches again,
        // keep the current model and just refresh the remove control and rebind the streams.
        if (this.remarkModel == null) {
            Observable.just(pendingModel)
                .flatMap { remark ->
                    if (remark.isPresent) {
                        Observable.just(remark.get())
                    } else {
                        if (remarkGuid == null) {
                            Observable.just(newRemarkModel(taskGuid))
                        } else {
                            loadRemark(remarkGuid)
                        }
                    }
                }
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                    { remark ->
                        this.remarkModel = remark
                        getView()?.showRemark(remark)
                        getView()?.setImages(remark.images)
                        getView()?.setRemoveVisible(isRemarkRequired(remark.remarkGuid))
                        getView()?.fillViewModel(remark)

                        // Binding comes after remarkModel is assigned, because the bound image
                        // stream reads it with !!.
                        bindViewObservables()
                    },
                    { error ->
                        getView()?.showError(error)
                        logger.errorWithThrowable("RemarkActivity", "loadRemark", error)
                    })
        } else {
            getView()?.setRemoveVisible(isRemarkRequired(remarkModel!!.remarkGuid))
            bindViewObservables()
        }
    }

    /**
     * Properties are passed by name when this is built, so the order of the declared fields does
     * not matter.
     */
    data class TaskUserObject(
        val taskGuid: String,
        val userGuid: String,
        val objectGuid: String
    )
}
