/*
 * Row for a file referenced by a Uri. canSync always returns true, and Parcelize generates the
 * Parcelable implementation from the constructor properties.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.files.models

import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import org.threeten.bp.OffsetDateTime

@Parcelize
class TempUriFileViewModel(val uri: Uri,
                           override val fileName: String,
                           override val createdDate: OffsetDateTime,
                           override var isChecked: Boolean = false) : AbstractFileViewModel(fileName, createdDate, isChecked), Parcelable {
    override fun canSync() = true

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (javaClass != o?.javaClass) return false

        val that = o as TempUriFileViewModel

        // Only the Uri decides equality, so rows differing just in name, date or check state are
        // equal. hashCode matches this by hashing the uri alone.
        if (uri != that.uri) return false

        return true
    }

    override fun hashCode(): Int {
        return uri.hashCode()
    }
}
