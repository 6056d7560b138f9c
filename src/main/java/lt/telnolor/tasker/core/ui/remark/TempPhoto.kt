package lt.telnolor.tasker.core.ui.remark

import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import lt.telnolor.tasker.core.files.storage.StoredFile

/**
 * The file and its shareable URI are kept together so a capture can be completed after state
 * restore.
 */
@Parcelize
class TempPhoto(
    val file: StoredFile,
    val externalUri: Uri,
    val label: String? = null
) : Parcelable
