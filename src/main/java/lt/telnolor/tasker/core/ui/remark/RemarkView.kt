package lt.telnolor.tasker.core.ui.remark

import io.reactivex.Observable
import lt.telnolor.tasker.core.storage.files.StoredFile
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.model.RemarkImageViewModel

/**
 * The remark screen as its presenter sees it: the note text and client visibility come in as
 * streams, images go out one by one or as a whole set.
 */
interface RemarkView : BaseView.MvpView {

    fun showError(error: Throwable)

    /**
     * Shown when a remark has neither text nor images.
     */
    fun showNoDataError()

    fun addRemarkImage(remarkImageViewModel: RemarkImageViewModel)

    fun removeRemarkImage(remarkImageViewModel: RemarkImageViewModel)

    fun setProgressVisible(visible: Boolean)

    fun closeActivity()

    fun setImages(images: HashSet<RemarkImageViewModel>)

    /**
     * Files picked from the camera or the gallery, ready to become remark images.
     */
    fun getImageStream(): Observable<StoredFile>

    fun openImageEditor(caption: String?, image: StoredFile)

    fun fillViewModel(remarkViewModel: RemarkData)

    fun showRemark(remarkViewModel: RemarkData)

    /**
     * True while a new remark is being added, false when an existing one is edited.
     */
    fun updateTitle(edit: Boolean)

    fun setRemoveVisible(visible: Boolean)

    /**
     * Emits the client visibility each time the user changes it.
     */
    fun getVisibleChanges(): Observable<Boolean>

    /**
     * Emits the note text as it changes.
     */
    fun getTextChanges(): Observable<String>

    fun showSavedMessage()

    /**
     * Shown when a remark that requires an image has none.
     */
    fun showNoRequiredImageError()
}
