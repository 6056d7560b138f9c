/*
 * Prepares a file for a camera capture. createTempPhoto names a new StoredFile in the storage
 * directory and turns it into a FileProvider content URI. It grants every activity that resolves
 * ACTION_IMAGE_CAPTURE read and write access to that URI. It returns the file and the URI together
 * as a TempPhoto.
 */
package lt.telnolor.tasker.core.ui.remark

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import javax.inject.Inject
import java.io.IOException
import lt.telnolor.tasker.core.android.AndroidSettings
import lt.telnolor.tasker.core.storage.naming.FileIdGenerator
import lt.telnolor.tasker.core.storage.local.Storage
import lt.telnolor.tasker.core.storage.files.StoredFile
import lt.telnolor.tasker.core.storage.files.StoredFileImpl
import lt.telnolor.tasker.demo.R

class PhotoCaptureHelper @Inject constructor(
    val context: Context,
    val storage: Storage
) {
    @Throws(IOException::class)
    private fun createImageFile(storage: Storage): StoredFile {
        // A fresh generated name is used for each call.
        val imageFileName = FileIdGenerator().generate()
        val out = StoredFileImpl(storage.directory, imageFileName)
        out.notExists()
        return out
    }

    @Throws(IOException::class, Exception::class)
    fun createTempPhoto(): TempPhoto {
        val file = createImageFile(storage)
        // Creating the URI also grants the permissions, so the file must be created first.
        val externalUri = createShareUri(file)

        return TempPhoto(file, externalUri)
    }

    @Throws(Exception::class)
    fun createShareUri(file: StoredFile): Uri {
        // Create a content:// URI.
        val contentUri = FileProvider.getUriForFile(
            context,
            context.resources.getString(R.string.file_provider_authority),
            file.file
        )

        // Let every camera app read and write the URI.
        AndroidSettings
            .queryResolvedActivities(context, MediaStore.ACTION_IMAGE_CAPTURE)
            .forEach {
                // The capture app runs as another package and writes the picture into contentUri,
                // so it needs explicit grants, which stay in effect until revoked.
                context.grantUriPermission(
                    it.activityInfo.packageName,
                    contentUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }

        return contentUri
    }
}
