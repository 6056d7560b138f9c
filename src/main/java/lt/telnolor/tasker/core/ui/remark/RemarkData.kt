/*
 * Parcelable remark state holding the owning task id, optional remark and evaluation ids, a title,
 * a client visibility flag, an image requirement flag, and an insertion-ordered set of images.
 */
package lt.telnolor.tasker.core.ui.remark

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import lt.telnolor.tasker.core.ui.model.RemarkImageViewModel as EvaluationItem

@Parcelize
class RemarkData(
    var taskGuid: String,
    var remarkGuid: String? = null,
    var title: String? = null,
    var isVisibleToClient: Boolean = false,
    var images: LinkedHashSet<EvaluationItem> = linkedSetOf(),
    var requireImage: Boolean? = false,
    var evaluationGuid: String? = null
) : Parcelable
