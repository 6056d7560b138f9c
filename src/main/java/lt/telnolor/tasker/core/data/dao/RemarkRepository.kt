/*
 * Serves task remarks and notes as RxJava streams over NoteRepository and checks whether a task's
 * notes section passes validation. The one-shot methods query on subscription and then complete.
 * getNotesByClient keeps a per-task subject open. A Refreshable registered with the dao schedules
 * a re-query on a single-thread executor after each change and pushes the list into that subject,
 * which is merged with an initial getNotes result. Disposal unregisters the Refreshable and drops
 * the map entry.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import io.reactivex.subjects.Subject
import io.reactivex.subjects.PublishSubject
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.dao.NoteRepository
import lt.telnolor.tasker.core.dao2.Refreshable
import lt.telnolor.tasker.core.models.NoteEntity
import lt.telnolor.tasker.core.repository.NoteDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.ui.model.RemarkItemModel as RemarkItemViewModel
import lt.telnolor.tasker.core.usecase.validation.TabFilledResult
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class RemarkRepository(
        private val dao: NoteRepository
) : ObservableDaoWrapper<NoteEntity>(dao), NoteDao {

    /**
     * ExecutorFactory creates this on first use; its one thread runs the delayed reloads in order
     * of their due time.
     */
    private val service: ScheduledExecutorService by lazy(ExecutorFactory)

    private val taskRemarksObservers: HashMap<String, Subject<List<RemarkItemViewModel>>> = HashMap()

    override fun validateNote(taskGuid: String, tabType: SectionKey, required: Boolean): Observable<TabFilledResult> {
        return Observable.create{
            // The tab passes only if allRemarksEmpty holds and, when required, the task has notes;
            // e.g. required=false yields allRemarksEmpty alone, while required=true with no notes
            // yields false.
            it.onNext(
                    TabFilledResult(
                            tabType,
                            allRemarksEmpty(dao.getAttachments(taskGuid))
                                    && ((required && dao.hasNotes(taskGuid)) || !required)
                    )
            )
            it.onComplete()
        }
    }

    override fun getNotesByWork(taskGuid: String): Observable<List<RemarkItemViewModel>> {
        return Observable.create {
            it.onNext(dao.getRemarkItemsByTask(taskGuid))
            it.onComplete()
        }
    }

    override fun getNotes(taskGuid: String): Observable<List<RemarkItemViewModel>> {
        return Observable.create{
            it.onNext(dao.getNoteItemsByTask(taskGuid))
            it.onComplete()
        }
    }

    override fun getNotesByClient(taskGuid: String): Observable<List<RemarkItemViewModel>> {
        val subject = taskRemarksObservers.getOrElse(taskGuid){PublishSubject.create()}
        val changeObserver = object: Refreshable {
            override fun refresh() {
                // Reloads the remarks 300 ms after a change is reported
                service.schedule(Runnable {
                    subject.onNext(dao.getNoteItemsByTask(taskGuid))
                }, 300, TimeUnit.MILLISECONDS)
            }
        }
        dao.addListener(changeObserver)
        // Stored so that a later call for the same task picks up this subject through getOrElse,
        // until a disposal removes it.
        taskRemarksObservers[taskGuid] = subject
        return subject.doOnDispose {
            dao.removeListener(changeObserver)
            taskRemarksObservers.remove(taskGuid)
        }.mergeWith(getNotes(taskGuid))
    }

    private object ExecutorFactory : () -> ScheduledExecutorService {
        override fun invoke(): ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    }
}
