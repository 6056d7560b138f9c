/*
 * Helpers for bringing files picked in other apps into app storage. A picker intent comes from
 * createGetContentIntent and is wrapped by createFilePickerChooser. The picked uris come out of
 * getUrisFromIntent, and a name is read with getFileNameFromUri and made free in Storage with
 * createUniqueFile. copyFileFromUri and its Observable form then write the content into that file,
 * either straight from the asset descriptor or as a JPEG-compressed bitmap. Read failures surface
 * as FileAddException with FILE_NOT_FOUND.
 */
package lt.telnolor.tasker.core.utils.files

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.webkit.MimeTypeMap

import io.reactivex.Observable

import java.io.IOException

import lt.telnolor.tasker.core.storage.local.Storage
import lt.telnolor.tasker.core.storage.files.StoredFile
import lt.telnolor.tasker.core.storage.files.StoredFileImpl
import lt.telnolor.tasker.core.stream.AssetDescriptorSource
import lt.telnolor.tasker.core.stream.BitmapSource
import lt.telnolor.tasker.core.stream.StreamWriter
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.demo.R

import app.logging.Logger

import org.threeten.bp.OffsetDateTime

object UriFileUtils {

/**
 * Compression quality on the 0 to 100 scale of Bitmap.compress, used for bitmaps re-encoded during
 * a copy.
 */
private const val JPEG_QUALITY = 70

@JvmStatic
fun createGetContentIntent(): Intent {
    return Intent().apply {
        // Any mime type is accepted; CATEGORY_OPENABLE limits results to uris that can be opened
        // as streams, and EXTRA_LOCAL_ONLY limits them to content on the device.
        type = "*/*"
        action = Intent.ACTION_GET_CONTENT
        //flags
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        addCategory(Intent.CATEGORY_OPENABLE)

        putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
            // With multiple selection the result may arrive in clipData rather than data, and
            // getUrisFromIntent reads both.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    }
}

private fun createNewFile(storage: Storage, fileNameGiven: String): StoredFile? {
    val sf = StoredFileImpl(storage.getDirectory(), fileNameGiven)
    // Returns null when a file of that name already exists in the storage directory, which drives
    // the retry loop in createUniqueFile.
    return if (!sf.exists()) sf else null
}

@JvmStatic
fun createUniqueFile(storage: Storage, fileName: String): StoredFile {
    var f = createNewFile(storage, fileName)
    if (f != null) return f
    // The counter is raised before its first use, so indexed names start at (2), e.g. report.pdf,
    // then report(2).pdf, then report(3).pdf. The loop has no upper bound and runs until a free
    // name turns up.
    var indexCounter = 1
    do {
        indexCounter += 1
        val newFileName = buildIndexedFileName(indexCounter, fileName)
        f = createNewFile(storage, newFileName)
    } while (f == null)

    return f
}

// Inserts "(index)" before the last extension, or appends it when there is none
@JvmStatic
fun buildIndexedFileName(indexCounter: Int, fileName: String): String {
    // An empty name falls back to the literal "empty name", so index 2 gives "empty name(2)".
    return if (TextUtils.isEmpty(fileName)) String.format("%s(%s)", "empty name", indexCounter)
    else if (!fileName.contains(".")) {
        String.format("%s(%s)", fileName, indexCounter)
    } else {
        // Splitting on dots puts the index on the second-to-last piece before the pieces are
        // rejoined with dots, so archive.tar.gz with index 3 becomes archive.tar(3).gz.
        val list = fileName.split("\\.".toRegex()).toTypedArray()
        list[list.size - 2] = String.format("%s(%s)", list[list.size - 2], indexCounter)
        StringBuilder().apply {
            for (i in list.indices) {
                append(list[i])
                if (i != list.size - 1) append(".")
            }

        }.toString()
    }
}

@JvmStatic
fun isSizeValid(wrapper: StoredFile): Boolean {
    // A file is valid when its content length is from 1 up to 10,000,000 inclusive; zero and
    // anything larger fail.
    return wrapper.getContentLength() <= 10_000_000 && wrapper.getContentLength() > 0
}

@JvmStatic
fun isEmpty(wrapper: StoredFile): Boolean {
    // A zero or negative length counts as empty, the same lower bound that isSizeValid rejects.
    return wrapper.getContentLength() <= 0
}

@JvmStatic
fun createFilePickerChooser(context: Context, targetIntent: Intent): Intent {
    //hack for samsung
    val samsungIntent = Intent("com.sec.android.app.myfiles.PICK_DATA").apply {
        addCategory(Intent.CATEGORY_DEFAULT)
    }
    // If the device resolves this vendor pick action, the chooser opens with it and offers the
    // target intent as an extra initial choice; otherwise only the target intent is offered.
    return if (context.packageManager.resolveActivity(samsungIntent, 0) != null) {
        Intent.createChooser(samsungIntent, context.getString(R.string.lbl_add_file)).apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(targetIntent))
        }
    } else {
        Intent.createChooser(targetIntent, context.getString(R.string.lbl_add_file))
    }
}

@JvmStatic
fun decodeBitmapFromUri(context: Context, uri: Uri): Bitmap? {
    return try {
        // Android 10 and up decode with ImageDecoder, while older versions use
        // MediaStore.getBitmap; an IOException yields null instead of throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            ImageDecoder.decodeBitmap(source)
        } else MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

@JvmStatic
fun queryDisplayName(context: Context, uri: Uri): String? {
    val contentResolver = context.contentResolver
    // Only the display name column is requested. A null cursor or a cursor with no rows gives
    // null, and the finally block closes the cursor even if reading fails.
    return contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.let { cursor ->
            try {
                return if (cursor.moveToFirst()) {
                    cursor.getString(0)
                } else null
            } finally {
                AppUtils.closeCursor(cursor)
            }
        }
}

@JvmStatic
fun getFileNameFromUri(context: Context, uri: Uri): String? {
    // Falls back to the uri's last path segment when the provider gives no name or an empty one,
    // so the result can still be null.
    return queryDisplayName(context, uri).let {
        if (it.isNullOrEmpty()) uri.lastPathSegment
        else it
    }
}

@Throws(FileAddException::class)
@JvmStatic
fun getBitmapFromResolverUri(tag: String, logger: Logger, context: Context, uri: Uri): Bitmap {
    // From Android 9 ImageDecoder is tried first, with decodeBitmapFromUri as a second attempt
    // after an IOException. A null from any path ends in FileAddException with FILE_NOT_FOUND.
    return when {
        Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P -> {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            try {
                ImageDecoder.decodeBitmap(source)
            } catch (e: IOException) {
                logger.debugWithThrowable(tag, "failed decodeBitmap", e)
                e.printStackTrace()
                decodeBitmapFromUri(context, uri)
            }
        }
        else -> decodeBitmapFromUri(context, uri)
    } ?: kotlin.run {
        logger.debug(tag, "no bitmap found by$uri")
        throw FileAddException(FileAddErrorType.FILE_NOT_FOUND)
    }

}

@JvmStatic
fun loadBitmapFromUriAsync(tag: String, logger: Logger, context: Context, uri: Uri): Observable<Bitmap> {
    // Decoding runs only on subscription, on the caller's scheduler; a thrown FileAddException
    // reaches subscribers as onError through Observable.create.
    return Observable.create<Bitmap> { emitter ->
        emitter.onNext(getBitmapFromResolverUri(tag, logger, context, uri))
        emitter.onComplete()
    }
}


private fun getMimeType(context: Context, uri: Uri): String {
    // Content uris ask the resolver, while other schemes guess the type from the url's file
    // extension; an unknown type becomes an empty string.
    return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        context.contentResolver.getType(uri).orEmpty()
    } else {
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase()
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension
        ).orEmpty()
    }
}

@JvmStatic
fun getUrisFromIntent(data: Intent): List<Uri> {
    val list = mutableListOf<Uri>()
    val curUri = data.data
    // When clipData is present its uris are used and data is ignored; otherwise the single data
    // uri is used, and a result with neither gives an empty list.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        val clip = data.clipData
        if (clip != null) {
            val clipCount = clip.itemCount
            if (clipCount > 0) {
                for (i in 0 until clipCount) {
                    val uri = clip.getItemAt(i).uri
                    list.add(uri)
                }
            }
        } else if (curUri != null) list.add(curUri)
    } else if (curUri != null) {
        list.add(curUri)
    }
    return list
}

private fun copyFileFromUri(tag: String, logger: Logger, context: Context, uri: Uri, emptyFile: StoredFile): StoredFile {
    val startTimeMs = OffsetDateTime.now().toInstant().toEpochMilli()
    var afd: AssetFileDescriptor? = null
    val targetFile = emptyFile
    try {
        // openAssetFileDescriptor signals a missing uri with FileNotFoundException, an
        // IOException, which the catch turns into FileAddException FILE_NOT_FOUND.
        afd = context.contentResolver.openAssetFileDescriptor(uri, "r")
        logger.debug(tag, "started copy of $uri")
        // When getMimeType returns "image", the content is decoded and re-encoded as JPEG at
        // JPEG_QUALITY; anything else is copied from the asset descriptor unchanged.
        val writer: StreamWriter = if (getMimeType(context, uri) == "image") {
            val bitmap = getBitmapFromResolverUri(tag,logger,context,uri)
            BitmapSource(bitmap, Bitmap.CompressFormat.JPEG, JPEG_QUALITY)
        } else AssetDescriptorSource(afd)

        targetFile.write(writer)
        return targetFile
    } catch (e: IOException) {
        logger.errorWithThrowable(tag, "emptyFile adding error", e)
        throw FileAddException(FileAddErrorType.FILE_NOT_FOUND)
    } finally {
        // The descriptor is closed and the copy time logged whether the copy succeeded or failed.
        AppUtils.closeQuietly(afd)
        val endTimeMs = OffsetDateTime.now().toInstant().toEpochMilli()
        logger.debug(tag, "emptyFile copy: ${endTimeMs - startTimeMs}ms")
    }

}

@JvmStatic
fun copyFileFromUriAsync(tag: String, logger: Logger, context: Context, uri: Uri, emptyFile: StoredFile): Observable<StoredFile> {
    // The copy starts on subscription and emits the filled file once; a FileAddException reaches
    // subscribers as onError.
    return Observable.create { emitter ->
        emitter.onNext(copyFileFromUri(tag, logger, context, uri, emptyFile))
        emitter.onComplete()
    }
}
}
