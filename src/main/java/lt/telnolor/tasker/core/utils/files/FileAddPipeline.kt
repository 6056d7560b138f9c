/*
 * Copies each picked file, checks its size, and inserts a database entity for each successful one.
 * Once every file is done, all results are emitted together as one list, including the failed
 * ones.
 */
package lt.telnolor.tasker.core.utils.files

import io.reactivex.Observable
import lt.telnolor.tasker.core.storage.files.StoredFile
import lt.telnolor.tasker.core.repository.GenericObservableDao
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.TempUriFileViewModel

fun <T> persistFiles(
    fileAddController: FileAddController,
    mappedGuid: String,
    files: List<TempUriFileViewModel>,
    repository: GenericObservableDao<T>,
    entityCreator: (StoredFile, String) -> T): Observable<List<FileAddResult>> {

  return Observable.fromIterable(files)
      .flatMap { f -> fileAddController.copyFileFromUri(f.uri) }
      .map { f -> fileAddController.validateFile(f) }
      .flatMap { it ->
        if (it.result == FileAddStatus.SUCCESS) {
          // Only successful results carry a non-null file. The entity is linked to mappedGuid, and
          // the value emitted by the insert is replaced with the result.
          val dbItem = entityCreator(it.file!!, mappedGuid)
          repository.insert(dbItem).map { _ -> it }
        } else {
          Observable.just(it)
        }
      }
      .toList()
      .toObservable()
}
