/*
 * Decodes, rotates, downscales and JPEG-encodes photos, wrapping the blocking steps in
 * Observables. processPhotoFile decodes a stored file, applies its EXIF rotation, caps both sides
 * at 2048 pixels and writes the JPEG back into the same file. saveBitmapAsync writes a bitmap to a
 * temporary file instead. No scheduler is set here, so the work runs on the subscribing thread.
 */
package lt.telnolor.tasker.core.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import lt.telnolor.tasker.core.storage.local.Storage
import lt.telnolor.tasker.core.storage.files.StoredFile
import lt.telnolor.tasker.core.stream.BitmapSource
import lt.telnolor.tasker.core.utils.StringUtils
import java.io.IOException

object PhotoProcessor {

    fun resizeBitmapAsync(bitmap: Bitmap): Observable<Bitmap> {
        return Observable.create<Bitmap> { emitter: ObservableEmitter<Bitmap?>? ->
            emitter!!.onNext(scaleBitmap(2048, bitmap))
            emitter.onComplete()
        }
    }

    fun processPhotoFile(photoFile: StoredFile): Observable<StoredFile> {
        return Observable.create<Bitmap> { emitter: ObservableEmitter<Bitmap?>? ->
            emitter!!.onNext(loadOrientedBitmap(photoFile))
            emitter.onComplete()
        }.map { bitmap -> resizeToFile(2048, bitmap, photoFile) }
    }

    fun decodeBitmap(filePath: String): Bitmap? {
        return BitmapFactory.decodeFile(filePath)
    }

    fun getExifRotation(imagePath: String): Int {
        if (StringUtils.isBlank(imagePath)) {
            return 0
        }
        try {
            val exif = ExifInterface(imagePath)
            // Only the three pure rotation tags map to degrees; missing, normal or mirrored
            // orientations and read failures all give 0.
            when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                ExifInterface.ORIENTATION_ROTATE_180 -> return 180
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    return 270
                }
                ExifInterface.ORIENTATION_ROTATE_90 -> return 90
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return 0
    }

    fun loadOrientedBitmap(photoFile: StoredFile): Bitmap {
        val bitmap = decodeBitmap(photoFile.absolutePath) ?: throw IllegalArgumentException("bitmap is null")
        return rotateBitmap(bitmap, getExifRotation(photoFile.absolutePath))
    }

    /**
     * Takes the smaller axis ratio to keep the aspect ratio: 4000x3000 at 2048 gives 0.512, so
     * 2048x1536; a 1000x500 image gets 2.048 and is enlarged to 2048x1024.
     */
    fun scaleBitmap(maxDimension: Int, bitmap: Bitmap): Bitmap {
        var scale = maxDimension.toFloat() / bitmap.width
        val scaleY = maxDimension.toFloat() / bitmap.height
        if (scale > scaleY) {
            scale = scaleY
        }
        val width = ((bitmap.width * scale).toInt())
        val height = ((bitmap.height * scale).toInt())
        return Bitmap.createScaledBitmap(bitmap, width, height, false)
    }

    fun resizeToFile(maxDimension: Int, bitmap: Bitmap, file: StoredFile): StoredFile {
        if (!file.exists()) {
            file.create()
        }
        val scaledBitmap = scaleBitmap(maxDimension, bitmap)
        file.write(BitmapSource(scaledBitmap, Bitmap.CompressFormat.JPEG, 90))
        // Only the scaled copy is recycled after encoding; the caller's input bitmap stays usable.
        scaledBitmap.recycle()
        return file
    }

    fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        // Returns the same instance for zero degrees, so a new bitmap exists only for nonzero
        // rotations.
        if (degrees == 0) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.setRotate(degrees.toFloat(), (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun writeBitmapToFile2(storage: Storage, bitmap: Bitmap): StoredFile {
        // Encodes as JPEG at quality 90 into a fresh temporary file obtained from storage.
        val tmpFileSource: StoredFile = FileSourceFactory.createTempSource(storage)
        tmpFileSource.write(BitmapSource(bitmap, Bitmap.CompressFormat.JPEG, 90))
        return tmpFileSource
    }

    fun saveBitmapAsync(storage: Storage, bitmap: Bitmap): Observable<StoredFile> {
        return Observable.create<StoredFile> { emitter: ObservableEmitter<StoredFile?>? ->
            emitter!!.onNext(writeBitmapToFile2(storage, bitmap))
            emitter.onComplete()
        }
    }

}
