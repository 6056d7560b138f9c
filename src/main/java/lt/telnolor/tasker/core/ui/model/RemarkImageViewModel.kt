/*
 * Parcelable description of one remark image. It holds its ids, its checksum and size, an optional
 * local StoredFile and remote paths. url picks what the loader should display. equals and hashCode
 * compare only guid, noteGuid, checksum, contentLength and the file's absolute path.
 */
package lt.telnolor.tasker.core.ui.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue
import lt.telnolor.tasker.core.storage.files.StoredFile

@Parcelize
class RemarkImageViewModel(
    var guid: String? = null,
    var noteGuid: String? = null,
    var path: String? = null,
    var checksum: String? = null,
    var contentLength: Long? = null,
    var file: @RawValue StoredFile? = null,
    var sourceUrl: String? = null,
    // Evaluation answer the image belongs to, when it is an evaluation question image
    var evaluationGuid: String? = null
): Parcelable {

    // Remote path wins over the local file
    val url: String
        get() {
            val filePath = file?.absolutePath?.let { "file://$it" }
            val srcUrl = path

            // With both path and file null, this returns an empty string.
            return srcUrl ?: filePath ?: ""
        }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as RemarkImageViewModel
        // path, sourceUrl and evaluationGuid are left out, so models that differ only in those
        // fields are equal.
        return if (guid != that.guid) false else if (noteGuid != that.noteGuid) false else if (checksum != that.checksum) false else if (contentLength != that.contentLength) false else file?.absolutePath == that.file?.absolutePath
    }

    override fun hashCode(): Int {
        var result = guid?.hashCode() ?: 0
        result = 31 * result + (noteGuid?.hashCode() ?: 0)
        result = 31 * result + (checksum?.hashCode() ?: 0)
        result = 31 * result + (contentLength?.hashCode() ?: 0)
        // This uses Kotlin's nullable hashCode, which gives 0 when file or its path is null. That
        // matches equals treating two null paths as equal.
        result = 31 * result + (file?.absolutePath.hashCode())
        return result
    }

    override fun toString(): String {
        return "RemarkImageViewModel(guid=$guid, noteGuid=$noteGuid, path=$path, checksum=$checksum, contentLength=$contentLength, pathToFile=${file?.absolutePath})"
    }
}
