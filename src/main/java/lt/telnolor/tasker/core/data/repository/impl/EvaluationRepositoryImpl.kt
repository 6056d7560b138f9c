/*
 * Exposes evaluation questions, answers and per-form summaries from EvaluationEntityDao as RxJava
 * observables. Most reads wrap one synchronous DAO call in Observable.create, which emits a single
 * list and completes, so the query runs on whatever scheduler the caller subscribes on.
 * getEvaluationViewItems is the one live stream: it registers a ChangeObserver with the DAO so
 * that each refresh pushes fresh answer counts into a per-task subject, which it then merges with
 * an initial snapshot. getEvaluationStatus builds the form-filling model from joined raw rows plus
 * images, and getEvaluationsByFilter writes such a model back as answer rows.
 */
package lt.telnolor.tasker.core.data.repository.impl

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationEntityDao
import lt.telnolor.tasker.core.dao2.Refreshable
import lt.telnolor.tasker.core.data.dao.allValid as isAllRequiredEvaluationAnswered
import lt.telnolor.tasker.core.repository.EvaluationRepository
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity
import lt.telnolor.tasker.core.evaluations.models.EvaluationQuestion
import lt.telnolor.tasker.core.models.EvaluationAnswerCount
import lt.telnolor.tasker.core.ui.evaluations.form.model.CriteriaAnswerModel
import lt.telnolor.tasker.core.ui.evaluations.form.model.EvaluationFormFillModel
import lt.telnolor.tasker.core.ui.evaluations.form.model.EvaluationsRAWModel
import lt.telnolor.tasker.core.ui.evaluations.form.model.QuestionEvaluationModel
import lt.telnolor.tasker.core.ui.j.a.service.EvaluationsFormsViewModel
import lt.telnolor.tasker.core.ui.model.RemarkImageViewModel
import lt.telnolor.tasker.core.usecase.validation.TabFilledResult
import lt.telnolor.tasker.core.utils.AppUtils
import org.threeten.bp.OffsetDateTime

/**
 * The same DAO is passed to ObservableDaoWrapper, whose updateList is used by
 * getEvaluationsByTaskAndForm to persist the deleted flags.
 */
class EvaluationRepositoryImpl(private val dao: EvaluationEntityDao) : ObservableDaoWrapper<EvaluationEntity>(dao),
    EvaluationRepository {

    /**
     * Keyed by task guid and holding the subject fed by that task's ChangeObservers; an entry
     * lives from getEvaluationViewItems until its stream is disposed.
     */
    private val taskEvaluationCountsObservers = HashMap<String, Subject<List<EvaluationAnswerCount>>>()

    // Pushes the task's current answer counts to the subject whenever the DAO reports a change.
    class ChangeObserver(private val subject: Subject<List<EvaluationAnswerCount>>,
                         private val repository: EvaluationRepositoryImpl,
                         private val taskGuid: String) : Refreshable {
        override fun refresh() {
            // The DAO is queried again on each refresh, so every emission is the task's full
            // current count list and not a delta.
            subject.onNext(repository.dao.findAnswersByEntity(taskGuid))
        }
    }

    /**
     * Chains two queries: first the questions of the task type, then the task's entities for those
     * questions, giving one emission.
     */
    override fun findEvaluations(taskGuid: String, taskTypeGuid: String): ObservableSource<List<EvaluationEntity>> {
        return Observable.create<List<EvaluationQuestion>> {
            it.onNext(dao.findQuestions(taskTypeGuid))
            it.onComplete()
        }
                .map {
                    return@map dao.findEntitiesForQuestions(taskGuid, it)
                }
    }

    override fun getEvaluationViewItems(taskGuid: String): Observable<List<EvaluationsFormsViewModel>> {
        // A second call for the same task reuses the existing subject, so both callers see every
        // refresh pushed into it.
        val subject = taskEvaluationCountsObservers[taskGuid] ?: PublishSubject.create<List<EvaluationAnswerCount>>()
        val changeObserver = ChangeObserver(subject, this, taskGuid)
        // The listener is registered before anyone subscribes, and a PublishSubject does not
        // replay, so a refresh fired before subscription is lost.
        dao.addListener(changeObserver)
        taskEvaluationCountsObservers[taskGuid] = subject
        // The subject emits only on DAO changes, so the one-shot getEvaluationSummaries query is
        // merged in to give subscribers an initial list.
        return subject
                .doOnDispose {
                    // Disposal unregisters this call's observer and drops the map entry for the
                    // task.
                    dao.removeListener(changeObserver)
                    taskEvaluationCountsObservers.remove(taskGuid)
                }
                .mergeWith(getEvaluationSummaries(taskGuid))
                .map { list: List<EvaluationAnswerCount> ->
                    return@map list.groupBy { it.evaluationsFormGuid }
                }
                .map {
                    // groupBy never yields an empty group, so group[0] is always safe for
                    // form-level fields. Example: one form with three counts whose answersCount is
                    // 2, 0, 0, where the last two are required, gives evaluationsCount 3, answers
                    // 1, required-to-answer 2.
                    val taskViewItems = ArrayList<EvaluationsFormsViewModel>(it.size)
                    it.values.forEach { group ->
                        val evaluationFormModel = EvaluationsFormsViewModel(
                                evaluationsFormGuid = group[0].evaluationsFormGuid,
                                evaluationsFormTitle = group[0].evaluationsFormTitle,
                                evaluationsCount = group.size,
                                evaluationsAnswersCount = group.count { it.answersCount > 0 },
                                evaluationsRequireToAnswer = group.count { it.questionRequired && it.answersCount == 0 },
                                evaluationsFormRequired = group[0].formRequired
                        )
                        taskViewItems.add(evaluationFormModel)
                    }
                    return@map taskViewItems
                }
    }

    override fun getEvaluationsByFilter(evaluationFormFillModel: EvaluationFormFillModel): Observable<List<EvaluationEntity>> {
        // Saves a filled form: each stored entity of the task and form takes its note from the
        // matching question model, and the model's selected criteria are stored as new answer
        // rows.
        return findEvaluationsByGuids(evaluationFormFillModel.taskGuid, evaluationFormFillModel.formGuid)
                .flatMapIterable { it }
                .map { evaluationEntity ->
                    val questionEvaluationModel =
                        evaluationFormFillModel.questionEvaluations.first {
                            // first throws NoSuchElementException when no question model matches
                            // the entity, and the whole stream then ends with that error.
                            it.evaluationGuid == evaluationEntity.guid
                        }

                    evaluationEntity.note = questionEvaluationModel.note
                    evaluationEntity.updated = OffsetDateTime.now()
                    evaluationEntity.setDataModified()
                    // deleteByGuid2 runs before the new answers are saved and before update stores
                    // the entity, so this order must be kept.
                    dao.deleteByGuid2(evaluationEntity.guid)

                    questionEvaluationModel.criteriaAnswers.forEach { answer ->
                        if (answer.isSelected) {
                            // Only selected criteria become answer rows, each with a fresh random
                            // guid and the question's evaluation guid.
                            val evaluationAnswer = EvaluationAnswer()
                            evaluationAnswer.guid = AppUtils.randomUuid()
                            evaluationAnswer.created = OffsetDateTime.now()
                            evaluationAnswer.updated = OffsetDateTime.now()
                            evaluationAnswer.setDataCreated()
                            evaluationAnswer.customAnswer = answer.customAnswer
                            evaluationAnswer.evaluationGuid = questionEvaluationModel.evaluationGuid
                            evaluationAnswer.evaluationCriteriaGuid = answer.criteriaGuid
                            dao.saveAnswer(evaluationAnswer)
                        }
                    }

                    // After the loop, toList gathers the updated entities back into one list
                    // emission.
                    dao.update(evaluationEntity)
                    return@map evaluationEntity
                }.toList().toObservable()
    }

    override fun findEvaluationsByGuids(taskGuid: String,
                               formGuid: String): Observable<List<EvaluationEntity>> {
        return Observable.create<List<EvaluationEntity>> {
            // Emits one list for the task and form, then completes.
            it.onNext(dao.findEntitiesByFormAndGuid(taskGuid, formGuid))
            it.onComplete()
        }
    }

    override fun getEvaluationSummaries(taskGuid: String): Observable<List<EvaluationAnswerCount>> {
        return Observable.create<List<EvaluationAnswerCount>> {
            // One-shot snapshot of the task's answer counts; also the first emission of
            // getEvaluationViewItems.
            it.onNext(dao.findAnswersByEntity(taskGuid))
            it.onComplete()
        }
    }

    override fun getEvaluationsByExecutor(taskGuid: String): Observable<List<EvaluationEntity>> {
        return Observable.create<List<EvaluationEntity>> {
            // The task guid is passed straight to findEntitiesByTaskType.
            it.onNext(dao.findEntitiesByTaskType(taskGuid))
            it.onComplete()
        }
    }

    /**
     * Flags every entity of the task and form as deleted after calling deleteByGuid2 on it, then
     * persists the list through updateList in one call.
     */
    override fun getEvaluationsByTaskAndForm(taskGuid: String, formGuid: String): Observable<List<EvaluationEntity>> {
        return findEvaluationsByGuids(taskGuid, formGuid)
            .flatMapIterable { it }
            .map { evaluationEntity ->
                dao.deleteByGuid2(evaluationEntity.guid)
                evaluationEntity.deleted = true
                return@map evaluationEntity
            }.toList().toObservable().flatMap {
                return@flatMap updateList(it)
            }
    }

    override fun validateEvaluation(taskGuid: String, tabType: SectionKey): Observable<TabFilledResult> {
        return Observable.create<TabFilledResult> {
            val rawModels = dao.findCriteriaByEntity(taskGuid)
            // The result pairs the tab key with the check the imported allValid alias makes on the
            // task's criteria rows.
            val filledResult = TabFilledResult(tabType, isAllRequiredEvaluationAnswered(rawModels))
            it.onNext(filledResult)
            it.onComplete()
        }
    }

    override fun getEvaluationStatus(taskGuid: String, formGuid: String): Observable<EvaluationFormFillModel> {
        return Observable.create<List<EvaluationsRAWModel>> {
                    it.onNext(dao.findFormItems(taskGuid, formGuid))
                    it.onComplete()
                }
                .map {
                    // first throws on an empty row list, so a form with no rows makes the stream
                    // end with an error, not a model.
                    val model = it.first()
                    val filterModel = EvaluationFormFillModel(taskGuid, formGuid, model.formTitle, model.formRequired)
                    // Rows whose key models are equal share one group; groupBy keeps first-seen
                    // order, so questions keep the DAO's row order.
                    val questionAnswers = it.groupBy {
                        QuestionEvaluationModel(
                                isMultiSelect = it.isQuestionMultiple,
                                evaluationGuid = it.evaluationGuid,
                                note = it.evaluationNote,
                                required = it.questionRequired,
                                title = it.questionTitle
                        )
                    }
                    Pair(filterModel, questionAnswers)
                }
                .map {
                    it.second.keys.forEach { questionEvaluationModel ->
                        it.second[questionEvaluationModel]?.forEach { rawModel ->
                            val criteriaAnswerModel = CriteriaAnswerModel(isCustomAnswer = rawModel.criteriaCustomAnswer,
                                    criteriaGuid = rawModel.criteriaGuid,
                                    criteriaTitle = rawModel.criteriaTitle,
                                    isSelected = !rawModel.answerGuid.isNullOrEmpty(),
                                    customAnswer = rawModel.answerCustom)
                            questionEvaluationModel.criteriaAnswers.add(criteriaAnswerModel)
                        }
                        if (questionEvaluationModel.criteriaAnswers.any { it.isSelected }) {
                            // answerCount counts questions that have at least one selected
                            // criterion, not the total of selected criteria.
                            it.first.answerCount += 1
                        }
                        it.first.questionEvaluations.add(questionEvaluationModel)
                        // Numbers are one-based and follow insertion order, so three questions get
                        // 1, 2 and 3.
                        questionEvaluationModel.number = it.first.questionEvaluations.size
                    }
                    return@map it.first
                }
                .concatMap { model ->
                    getEvaluationQuestionImages(taskGuid, formGuid).map {
                        model.questionEvaluations.forEach { questionEvaluationModel ->
                            it.forEach { image ->
                                if (questionEvaluationModel.evaluationGuid == image.evaluationGuid) {
                                    // When a question's images list is null, its matching images
                                    // are skipped.
                                    questionEvaluationModel.images?.add(image)
                                }
                            }
                        }
                        return@map model
                    }
                }
    }
    /**
     * Emits the task and form's image rows once, then completes.
     */
    private fun getEvaluationQuestionImages(taskGuid: String, formGuid: String): Observable<ArrayList<RemarkImageViewModel>> {
        return Observable.create<ArrayList<RemarkImageViewModel>> {
            it.onNext(dao.findResults(taskGuid, formGuid))
            it.onComplete()
        }
    }

}
