/*
 * Works out, as a reactive stream, whether each tab of a task holds the data it needs.
 * isTaskItemsValid loads the task and then its task type, merges that type's tab configurations
 * with those from TabConfigFactory, and asks the repository or use case matching each tab's
 * SectionKey for a TabFilledResult. All results are collected into one ArrayList that is emitted
 * once. validateTaskItems wraps that stream and turns the first unfilled result into a
 * DataNotFilledException error. mapTabTypeWithRepository is open and protected so a subclass can
 * change how a tab type is checked.
 */
package lt.telnolor.tasker.core.usecase.validation

import android.annotation.SuppressLint
import app.logging.Logger
import app.material.repository.MaterialSyncRepository
import app.material.repository.TaskMaterialRepository
import io.reactivex.Observable
import lt.telnolor.tasker.client.ui.task_content.TabConfigFactory
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.repository.EvaluationRepository
import lt.telnolor.tasker.core.repository.FileRepository
import lt.telnolor.tasker.core.repository.NoteDao
import lt.telnolor.tasker.core.repository.PlaceRecordDao
import lt.telnolor.tasker.core.repository.RouteHistoryDao
import lt.telnolor.tasker.core.repository.TabConfigurationRepository
import lt.telnolor.tasker.core.repository.TaskTypeDao
import lt.telnolor.tasker.core.repository.WorkDao
import lt.telnolor.tasker.core.usecase.EquipmentTaskUseCase

/**
 * Object that checks if given task tabs are filled
 */
open class TaskTabsValidator(
        private val logger: Logger,
        private val taskRepository: MaterialSyncRepository,
        private val taskTypeRepository: TaskTypeDao,
        private val tabConfigRepository: TabConfigurationRepository,
        private val workRepository: WorkDao,
        private val materialRepository: TaskMaterialRepository,
        private val remarkRepository: NoteDao,
        private val fileRepository: FileRepository,
        private val routeRepository: RouteHistoryDao,
        private val evaluationRepository: EvaluationRepository,
        private val placeRecordsRepository: PlaceRecordDao,
        private val equipmentUseCase: EquipmentTaskUseCase
) {
    private val TAG: String by lazy { TaskTabsValidator::class.java.simpleName }

    /**
     * Validate task tabs and fail if any of them is not filled
     * @param taskGuid [TaskEntity.guid]
     * @return [Observable] which generates [DataNotFilledException] if task has not filled data in tab
     */
    fun validateTaskItems(taskGuid: String): Observable<ArrayList<TabFilledResult>> {
        // Throwing inside doOnNext makes RxJava end the stream with that exception as onError, so
        // the list is not passed on and subscribers get either all-filled results or the error.
        return isTaskItemsValid(taskGuid).doOnNext { throwIfNotFilled(taskGuid, it) }
    }

    private fun throwIfNotFilled(taskGuid: String, results: ArrayList<TabFilledResult>) {
        // Only the first unfilled tab in list order is reported; for example, results [WORK
        // filled, NOTE unfilled, FILES unfilled] raise the exception for NOTE, and an empty list
        // passes.
        val notFilled = results.firstOrNull { !it.isFilled }
        if (notFilled != null) {
            throw DataNotFilledException(taskGuid, notFilled)
        }
    }

    /**
     * Collect [TabFilledResult]'s for the tabs of the task
     * @param taskGuid [TaskEntity.guid]
     * @return [Observable] which emits a single [ArrayList]<[TabFilledResult]>
     */
    @SuppressLint("CheckResult")
    fun isTaskItemsValid(taskGuid: String): Observable<ArrayList<TabFilledResult>> {
        // Each step feeds the next: the task gives taskTypeGuid, and the task type's guid selects
        // the tab configurations; collect emits only after every source completes, and an error
        // from any source ends the whole stream.
        return taskRepository.getByGuid(taskGuid)
                .flatMap { task ->
                    // find the task type
                    taskTypeRepository.getByGuid(task.taskTypeGuid)
                }
                .flatMap { taskType ->
                    // get visible or required tabs for this task type
                    tabConfigRepository.getTabConfigurations(taskType.guid)
                            .mergeWith(TabConfigFactory.createTabConfigs())
                }
                .flatMapIterable {
                    // Tab types present in both merged sources are not deduplicated, so each
                    // occurrence is checked and adds its own result.
                    it // emit each tab configuration separately
                }
                .flatMap { visibleTabConfiguration ->
                    mapTabTypeWithRepository(taskGuid, visibleTabConfiguration.tabType, visibleTabConfiguration.isRequired)
                }
                // Gather all tab results to single 'ArrayList'
                .collect({ ArrayList<TabFilledResult>() }, { tabFilledResults, tabFilledResult ->
                    tabFilledResults.add(tabFilledResult)
                })
                .toObservable()
    }

    /**
     * Checks the tab of given type with its repository; tabs without data to check emit nothing
     */
    protected open fun mapTabTypeWithRepository(taskGuid: String, tabType: SectionKey, required: Boolean): Observable<TabFilledResult> {
        // The required flag reaches the material, route, place, work, file and note checks, while
        // the equipment and evaluation checks are called without it.
        return when (tabType) {
            SectionKey.KEY_MATERIAL -> {
                materialRepository.checkTabFilled(taskGuid, tabType, required)
            }
            SectionKey.KEY_ROUTE -> {
                routeRepository.validateRoute(taskGuid, tabType, required)
            }
            SectionKey.KEY_PLACES -> {
                placeRecordsRepository.validatePlace(taskGuid, tabType, required)
            }
            SectionKey.KEY_WORK -> {
                workRepository.validateWork(taskGuid, tabType, required)
            }
            SectionKey.KEY_FILES -> {
                fileRepository.validateFile(taskGuid, tabType, required)
            }
            SectionKey.KEY_NOTE -> {
                remarkRepository.validateNote(taskGuid, tabType, required)
            }
            SectionKey.KEY_EQUIPMENTS -> {
                equipmentUseCase.checkTabFilled(taskGuid, tabType)
            }
            SectionKey.KEY_EVAL -> {
                evaluationRepository.validateEvaluation(taskGuid, tabType)
            }
            // Completing with no item leaves these tabs out of the collected list, counting them
            // neither filled nor unfilled.
            SectionKey.KEY_INFO,
            SectionKey.KEY_OBJECT_HISTORY,
            SectionKey.UNKNOWN -> Observable.empty()
            else -> {
                // Thrown inside the flatMap mapper, this becomes an error of the whole validation
                // stream.
                throw IllegalArgumentException("tabType: $tabType is not supported")
            }
        }
    }

}
