/*
 * Provides a task's files both as a one-shot query and as a live stream that re-emits whenever the
 * file DAO notifies its listeners. It also checks whether a required file exists. The live stream
 * keeps one subject per task guid in a map and registers a change observer on the DAO. Disposing
 * the stream removes both.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.dao.FileDao
import lt.telnolor.tasker.core.dao2.Refreshable
import lt.telnolor.tasker.core.repository.FileRepository
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.models.file.FileEntity
import lt.telnolor.tasker.core.usecase.validation.TabFilledResult

class TaskFilesRepository(private val dao: FileDao) : ObservableDaoWrapper<FileEntity>(dao), FileRepository {

    /**
     * Repeat calls for the same guid reuse the subject stored under that guid.
     */
    private val taskFilesObservers = HashMap<String, Subject<List<FileEntity>>>()

    override fun getFilesByTask(taskGuid: String): Observable<List<FileEntity>> = Observable.create { emitter ->
        val result = dao.findFilesByTask(taskGuid)
        emitter.onNext(result)
        emitter.onComplete()
    }

    /**
     * Each call adds a new DAO listener, even when a subject already exists. Disposing any one
     * subscription removes the guid's map entry. A PublishSubject does not replay, so the current
     * list comes from the merged getFilesByTask query.
     */
    override fun getFilesByWork(taskGuid: String): Observable<List<FileEntity>> {

        val subject = taskFilesObservers[taskGuid] ?: PublishSubject.create()
        val changeObserver = TaskFilesChangeObserver(subject, this, taskGuid)
        dao.addListener(changeObserver)
        taskFilesObservers[taskGuid] = subject

        return subject
                .doOnDispose {
                    dao.removeListener(changeObserver)
                    taskFilesObservers.remove(taskGuid)
                }
                .mergeWith(getFilesByTask(taskGuid))
    }

    override fun validateFile(taskGuid: String, tabType: SectionKey, required: Boolean): Observable<TabFilledResult> = Observable.create { emitter ->
        val validationResult = if (required)
            dao.hasFileForGuid(taskGuid) else true

        emitter.onNext(TabFilledResult(tabType, validationResult))
        emitter.onComplete()
    }

    class TaskFilesChangeObserver(
            private val subject: Subject<List<FileEntity>>,
            private val repository: TaskFilesRepository,
            private val taskGuid: String
    ) : Refreshable {
        override fun refresh() {
            // On each DAO notification the task's files are reloaded and pushed into the shared
            // subject.
            subject.onNext(repository.dao.findFilesByTask(taskGuid))
        }

    }
}
