/*
 * Pairs a photo's StoredFile with its content URI and an optional label. @RawValue writes the file
 * as a raw value, so its runtime type must be parcelable or serializable.
 */
package lt.telnolor.tasker.core.ui.remark

import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue
import lt.telnolor.tasker.core.storage.files.StoredFile

@Parcelize
class TempPhoto(
    val file: @RawValue StoredFile,
    val externalUri: Uri,
    val label: String? = null
) : Parcelable
