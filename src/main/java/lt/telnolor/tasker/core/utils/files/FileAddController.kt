/*
 * Turns the result of a file-picker activity into copied, size-checked files in app storage.
 * handleActivityResult chains the steps: extractUriFromIntent filters the result by request and
 * result code and yields the picked URIs, copyFileFromUri copies each one into a uniquely named
 * stored file, and validateFile checks its size. The work runs on the IO scheduler and is observed
 * on the main scheduler. The chooser from createPickerIntent must be started with
 * FILEPICKER_REQUEST_CODE for its result to be recognised here.
 */
package lt.telnolor.tasker.core.utils.files

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import io.reactivex.Observable
import lt.telnolor.tasker.core.storage.local.Storage
import lt.telnolor.tasker.core.storage.files.StoredFile
import lt.telnolor.tasker.core.attachments.IntentUtils
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.TempUriFileViewModel
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import app.logging.Logger
import org.threeten.bp.OffsetDateTime

class FileAddController
@javax.inject.Inject
constructor(
    val eventLogger: DelegatingLogger,
    val logger: Logger,
    private val schedulerProvider: SchedulerProvider,
    val context: Context,
    val storage: Storage)
{
  private val TAG by lazy { FileAddController::class.java.simpleName }
  val FILEPICKER_REQUEST_CODE = 153

  fun copyFileFromUri(uri: Uri): Observable<StoredFile> {
    // A URI with no resolvable name falls back to an empty file name before the unique file is
    // created.
    val fileName = UriFileUtils.getFileNameFromUri(context, uri)
            ?: ""

    val file = UriFileUtils.createUniqueFile(storage, fileName)
    return UriFileUtils.copyFileFromUriAsync(TAG, logger, context, uri, file)
  }

  fun createPickerIntent(): Intent {
    val getContentIntent = UriFileUtils.createGetContentIntent()
    return UriFileUtils.createFilePickerChooser(context, getContentIntent)
  }

  fun extractUriFromIntent(requestCode: Int, resultCode: Int, data: Intent?): Observable<List<Uri>> {
    return Observable.create<Intent> { emitter ->
      if (requestCode != this.FILEPICKER_REQUEST_CODE) {
        emitter.onComplete() // not our result, just complete. Skip processing
        return@create
      }

      if (resultCode != Activity.RESULT_OK) {
        // Any result other than OK, including a cancel, is reported as a CANCELED error.
        emitter.onError(FileAddException(FileAddErrorType.CANCELED))
        return@create
      }

      if (data == null) {
        emitter.onError(FileAddException(FileAddErrorType.EMPTY_DATA))
        return@create
      }

      emitter.onNext(data)
      emitter.onComplete()
    }
        .flatMapIterable({ this.extractUris(it) })
        .toList()
        .toObservable()
  }

  private fun extractUris(intent: Intent): List<Uri> {
    val uris = UriFileUtils.getUrisFromIntent(intent)

    for (uri in uris) {
      // Grants read access on each URI to this app's own package before the files are copied.
      context.grantUriPermission(context.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    return uris
  }

  fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Observable<FileAddResult> {
    return extractUriFromIntent(requestCode, resultCode, data)
        .flatMapIterable { it }
        .flatMap { this.copyFileFromUri(it) }
        .map { validateFile(it) }
        .subscribeOn(schedulerProvider.ioScheduler())
        .observeOn(schedulerProvider.mainScheduler())
  }

  fun createFileItem(uri: Uri): TempUriFileViewModel {
    val displayName = IntentUtils.getDisplayName(context, uri)
    val createdDate = OffsetDateTime.now()
    return TempUriFileViewModel(uri, displayName, createdDate, false)
  }

  fun validateFile(file: StoredFile): FileAddResult {
    // An empty file is reported without being deleted. An oversized file is deleted before it is
    // reported. Only SUCCESS carries the file.
    if (UriFileUtils.isEmpty(file)) {
      return FileAddResult(file.name, FileAddStatus.BAD_SIZE_TO_SMALL, null)
    }

    if (!UriFileUtils.isSizeValid(file)) {
      file.delete()
      return FileAddResult(file.name, FileAddStatus.BAD_SIZE_TO_BIG, null)
    }

    return FileAddResult(file.name, FileAddStatus.SUCCESS, file)
  }

}
