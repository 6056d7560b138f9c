/*
 * Loads a task's evaluation forms and creates or reactivates evaluations for the form the user
 * chooses. loadForms finds the task, fetches forms for its task type, and zips them with the
 * task's evaluation summaries to mark filled forms and sort them by title. saveForm either
 * undeletes existing evaluations for the task and form, or builds one new evaluation per question
 * and bulk-inserts them. Both streams go into disposables and run on the schedulerProvider's
 * schedulers. They reach the UI only through the nullable view, so any result delivered after
 * setView(null) is dropped.
 */
package lt.telnolor.tasker.core.ui.evaluations.add

import app.material.repository.MaterialSyncRepository
import app.logging.Logger
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import lt.telnolor.tasker.core.repository.EvaluationFormRepository
import lt.telnolor.tasker.core.repository.EvaluationQuestionRepository
import lt.telnolor.tasker.core.repository.EvaluationRepository
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity
import lt.telnolor.tasker.core.models.EvaluationAnswerCount
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.utils.AppUtils
import org.threeten.bp.OffsetDateTime

class AddEvaluationPresenter @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val evaluationsRepository: EvaluationRepository,
    private val evaluationQuestionRepository: EvaluationQuestionRepository,
    private val evaluationFormRepository: EvaluationFormRepository,
    private val logger: Logger,
    private val taskRepository: MaterialSyncRepository
) : BasePresenter<AddEvaluationView>() {

    /**
     * Computed once, on the first log call.
     */
    private val tag: String by lazy { AddEvaluationPresenter::class.java.simpleName }

    fun loadForms(taskGuid: String) {
        // zipWith pairs each forms emission with a summaries emission, so showForms runs only when
        // both sources emit. Example: forms [B, A] and one summary for A's GUID give [A (filled),
        // B].
        disposables.add(
            taskRepository.getByGuid(taskGuid)
                .flatMap { task -> evaluationFormRepository.getFormsByTaskType(task.taskTypeGuid) }
                .zipWith(evaluationsRepository.getEvaluationSummaries(taskGuid), FormsFilledZipper())
                .compose(schedulerProvider.applySchedulers())
                .subscribe({ items ->
                    view?.showForms(items)

                }, {
                    logger.error(tag, "failed to load: ${it.message}")
                    view?.hideLoading()
                }, {
                    // hideLoading runs on completion and on error, so the progress bar never
                    // stays visible.
                    view?.hideLoading()
                }, {
                    // This fourth callback runs at subscription, so the progress bar shows before
                    // any data arrives.
                    view?.showLoading()
                })
        )
    }

    fun saveForm(formViewModel: FormViewModel, taskGuid: String) {
        disposables.add(
            evaluationsRepository.findEvaluationsByGuids(taskGuid, formViewModel.guid)
                .flatMap {
                    // if form exists, just activate, else, save the new form
                    if (it.isNotEmpty()) {
                        it.forEach {
                            it.deleted = false
                        }
                        evaluationsRepository.updateList(it)
                    } else {
                        // Each question of the form becomes one EvaluationEntity; a form with 3
                        // questions yields 3 entities, each with its own random GUID.
                        evaluationQuestionRepository.getQuestions(formViewModel.guid)
                            .flatMapIterable { it }
                            .map { question ->
                                EvaluationEntity().apply {
                                    guid = AppUtils.randomUuid()
                                    evaluationQuestionGuid = question.guid
                                    this.taskGuid = taskGuid
                                    // One timestamp is taken and shared, so created and updated
                                    // are exactly equal on a new evaluation.
                                    OffsetDateTime.now().let {
                                        created = it
                                        updated = it
                                        setDataCreated()
                                    }
                                }
                            }
                            .toList()
                            .toObservable()
                            .flatMap { evaluationsRepository.bulkInsert(it) }
                    }

                }
                .compose(schedulerProvider.applySchedulers())
                .subscribe({ evaluations: List<EvaluationEntity> ->
                    for (evaluation in evaluations) {
                        // One debug line per saved evaluation, formatted guid:taskGuid.
                        logger.debug(tag, "${evaluation.guid}:${evaluation.taskGuid}")
                    }
                    // Closes only on success; on failure the screen stays open, a log entry is
                    // written and loading is hidden.
                    view?.close()
                }, {
                    logger.error(tag, "failed to save: ${it.message}")
                    view?.hideLoading()
                }, {
                    view?.hideLoading()
                }, {
                    view?.showLoading()
                })
        )
    }

    /**
     * Sets filled in place on the incoming FormViewModel objects, then returns a new list sorted
     * by title. A form counts as filled when any summary carries its GUID, whatever the summary's
     * count.
     */
    private class FormsFilledZipper : BiFunction<List<FormViewModel>, List<EvaluationAnswerCount>, List<FormViewModel>> {
        override fun apply(t1: List<FormViewModel>, t2: List<EvaluationAnswerCount>): List<FormViewModel> {
            t1.forEach { item ->
                item.filled = t2.find { it.evaluationsFormGuid == item.guid } != null
            }
            return t1.sortedWith(FormComparator())
        }
    }

    /**
     * Orders forms by title in ascending natural order through compareValues.
     */
    private class FormComparator : Comparator<FormViewModel> {
        override fun compare(o1: FormViewModel, o2: FormViewModel): Int = compareValues(o1.title, o2.title)
    }
}
