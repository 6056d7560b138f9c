/*
 * Deletes the disk file an attachment entity points at, doing nothing when the path is null, empty
 * or the file is already absent.
 */
package lt.telnolor.tasker.core.dao2

import com.google.common.base.Strings
import java.io.File
import lt.telnolor.tasker.core.models.file.FileEntity

internal fun FileEntity.deleteFile() {
    val f = filePath
    if (!Strings.isNullOrEmpty(f)) {
        val file = File(f)
        if (file.exists()) {
            file.delete()
        }
    }
}
