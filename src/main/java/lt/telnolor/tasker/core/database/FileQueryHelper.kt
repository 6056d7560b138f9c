/*
 * Maps content Uris for a ContentProvider to files in the app's private files folder and answers
 * the provider's path, OpenableColumns and mime-type queries. queryFilePath first tries a fileGuid
 * lookup in the FileEntity table; otherwise it maps the Uri path under filesDir and refuses paths
 * that resolve outside it. queryDisplayName builds its cursor from that path, while queryMimeType
 * uses the Uri text alone.
 */
package lt.telnolor.tasker.core.database

import android.content.ContentProvider
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import lt.telnolor.tasker.core.models.file.FileEntity
import java.io.File

/**
 * File side of the content provider: a Uri that no entity matches names a file by its path under
 * the app's files folder, e.g. content://<authority>/photos/a.jpg is files/photos/a.jpg.
 */
class FileQueryHelper {

    companion object {

        /**
         * Absolute path of the file the Uri names; the file need not exist. A Uri with a fileGuid
         * (AppUtils.openStoredFile) names the stored file row, whose file path it returns.
         */
        fun queryFilePath(provider: ContentProvider, uri: Uri): String {
            val fileGuid = uri.getQueryParameter("fileGuid")
            if (fileGuid != null) {
                // The guid is bound as a selection argument. A null cursor or a missing row falls
                // through to the path rule below.
                provider.query(ProviderSchema.getContentUri(FileEntity::class.java), arrayOf(FileEntity._FILE_PATH),
                        "${FileEntity.GUID} = ?", arrayOf(fileGuid), null)?.use {
                    if (it.moveToFirst()) return it.getString(0)
                }
            }
            val filesDir = provider.context!!.filesDir
            val file = File(filesDir, uri.path ?: "")
            // Canonical forms resolve .. segments and links before the comparison, so a Uri path
            // of /../databases/x.db lands outside files and is refused.
            val root = filesDir.canonicalFile
            val target = file.canonicalFile
            // Appending the separator stops a sibling folder such as files2 from passing as a
            // prefix of files.
            if (target != root && !target.path.startsWith(root.path + File.separator)) {
                throw SecurityException("Path is outside the files folder")
            }
            return file.absolutePath
        }

        /**
         * One-row cursor with the display name and size of the file, for the columns asked for
         * (both when projection is null). Null when the file does not exist.
         */
        fun queryDisplayName(provider: ContentProvider, uri: Uri, projection: Array<String>?): Cursor? {
            val file = File(queryFilePath(provider, uri))
            if (!file.exists()) {
                return null
            }
            val columns = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
            val row = arrayOfNulls<Any>(columns.size)
            for (i in columns.indices) {
                // Columns not matched here stay null in the row.
                when (columns[i]) {
                    OpenableColumns.DISPLAY_NAME -> row[i] = file.name
                    OpenableColumns.SIZE -> row[i] = file.length()
                }
            }
            val cursor = MatrixCursor(columns, 1)
            cursor.addRow(row)
            return cursor
        }

        /**
         * Mime type from the file extension; null when the extension is unknown.
         */
        fun queryMimeType(provider: ContentProvider, uri: Uri): String? {
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            if (extension.isNullOrEmpty()) {
                return null
            }
            // Lowercasing lets an extension such as JPG find the jpg entry.
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
        }
    }
}
