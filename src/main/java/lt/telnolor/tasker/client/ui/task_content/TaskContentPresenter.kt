/*
 * Drives the task content screen. Each public method runs one Rx chain from the repositories
 * through schedulerProvider.applySchedulers and hands the result to the view through view?., so a
 * detached view turns the callbacks into no-ops. Subscriptions are fire-and-forget except in
 * subscribeTask, whose Disposable is kept in subscription. loadTaskTabs orders tabs by walking
 * tabTypes and matching each key to a config. subscribeTask chooses between an in-progress message
 * and loadActiveTask. loadStartTime is shared state that loadTaskTabs sets on subscribe and reads
 * in its timing logs.
 */
package lt.telnolor.tasker.client.ui.task_content

import android.annotation.SuppressLint
import lt.telnolor.tasker.core.repository.TaskRepository
import app.tasker.inject.domain.usecase.TaskUseCase
import app.logging.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.LinkedList
import javax.inject.Inject
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.repository.ObjectDao
import lt.telnolor.tasker.core.repository.TabConfigurationRepository
import lt.telnolor.tasker.core.repository.TaskTypeDao
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.tabs.TabFactory
import lt.telnolor.tasker.core.ui.tabs.TabItemViewModel
import lt.telnolor.tasker.core.usecase.WarrantyUseCase
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton

class TaskContentPresenter @Inject constructor(
        private val schedulerProvider: SchedulerProvider,
        val logger: Logger,

        val taskRepository: TaskRepository,
        val taskTypeRepository: TaskTypeDao,
        val objectRepository: ObjectDao,

        val tabConfigRepository: TabConfigurationRepository,
        val tabItemFactory: TabFactory,

        val taskUseCase: TaskUseCase,
        val settings: SettingsSingleton,

        val accountant: AccountSession,
        val warrantyIndicatorUseCase: WarrantyUseCase
) : BasePresenter<TaskContentView>() {

  private val TAG by lazy { TaskContentPresenter::class.java.simpleName }

  /**
   * Warranty handling
   */

  @SuppressLint("CheckResult")
  fun loadWarrantyIndicator(taskGuid: String) {

    // Resolves the task's object and forwards its warrantyIndicator, which may be null; errors are
    // only logged.
    taskRepository.getByGuid(taskGuid)
            .flatMap { objectRepository.getByGuid(it.objectGuid) }

            .compose(schedulerProvider.applySchedulers())
            .subscribe({ view?.setWarrantyIndicator(it.warrantyIndicator) }, { logger.errorWithThrowable(TAG, "loadWarrantyIndicator", it) })
  }

  /**
   * Emits whatever taskUseCase.startTask emits for this guid.
   */
  private fun fetchTask(taskGuid: String): Observable<TaskEntity> {

    return taskUseCase.startTask(taskGuid)
  }

  /**
   * Subscribes only for the side effect of startTask; the emitted task is ignored and errors are
   * logged.
   */
  @SuppressLint("CheckResult")
  protected fun loadTask(taskGuid: String) {

    fetchTask(taskGuid)
            .compose(schedulerProvider.applySchedulers<TaskEntity>())
            .subscribe({ task -> }, { logger.errorWithThrowable(TAG, "startTaskObservable", it) })
  }


  @SuppressLint("CheckResult")
  fun loadTaskTabs(taskGuid: String) {

    // The timing logs measure from loadStartTime, which doOnSubscribe further down sets when the
    // chain is subscribed, before any emission.
    taskRepository.getByGuid(taskGuid)
            .doOnNext { logger.debug(TAG, "TIME task loaded: " + (System.currentTimeMillis() - loadStartTime)) }

            .flatMap { task ->
              tabConfigRepository.getTabConfigurations(task.taskTypeGuid)
                      .doOnNext { logger.debug(TAG, "TIME task tab configs loaded: " + (System.currentTimeMillis() - loadStartTime)) }

                      .map { taskTabConfigs ->

                        val modifiedTabs = LinkedList<TabItemViewModel>()


                        // Result order follows tabTypes, not taskTabConfigs. For example, configs
                        // holding only NOTE and WORK yield INFO, WORK, NOTE, FILES, because info
                        // and files are always added.
                        for (tabKey in tabTypes) {

                          when {

                            // Files and info tabs are built locally, so they appear even when the
                            // repository returns no config for them.
                            tabKey == SectionKey.KEY_FILES -> modifiedTabs.add(tabItemFactory.createTab(TabConfigFactory.createFileTabConfig()))

                            tabKey == SectionKey.KEY_INFO -> modifiedTabs.add(tabItemFactory.createTab(TabConfigFactory.createInfoTabConfig()))

                            tabKey == SectionKey.KEY_EQUIPMENTS -> {

                              // continue drops the equipments key when the module setting is off,
                              // even if a config exists for it.
                              if (!settings.equipmentModuleStatus) continue

                              taskTabConfigs.firstOrNull { tabKey == it.tabType }?.let {

                                modifiedTabs.add(tabItemFactory.createTab(it))
                              }
                            }
                            else -> {

                              // Keys without a matching config are dropped; with duplicate
                              // configs, the first match wins.
                              taskTabConfigs.firstOrNull { tabKey == it.tabType }?.let {

                                modifiedTabs.add(tabItemFactory.createTab(it))
                              }
                            }
                          }

                        }

                        // Each emission of configs rebuilds the whole list.
                        modifiedTabs
                      }
            }
            .doOnNext { logger.debug(TAG, "TIME task tab configs rearanged loaded: " + (System.currentTimeMillis() - loadStartTime)) }

            .doOnSubscribe { loadStartTime = System.currentTimeMillis() }
            .compose(schedulerProvider.applySchedulers())
            .subscribe({
              // loadTime is taken before showTabs, so the later log can show rendering time next
              // to the database time.
              val loadTime = (System.currentTimeMillis() - loadStartTime)
              logger.debug(TAG, "TIME loading from DB: $loadTime")

              view?.showTabs(it)

              logger.debug(TAG, "TIME finished rendering: ${(System.currentTimeMillis() - loadStartTime)} ($loadTime)")
            }, {
              view?.showError(it)
              it.printStackTrace()
            })
  }

  @SuppressLint("CheckResult")
  fun loadTaskWithUser(taskGuid: String) {

    // combineLatest waits for both sources to emit once, then re-emits on every new token value or
    // task change, so the code and status refresh on either change.
    Observable.combineLatest(
            accountant.observeAuthToken(),
            taskRepository.getTask(taskGuid),
            BiFunction { userGuid: String, task: TaskEntity -> userGuid to task }
    )
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ (userId, task) ->
              view?.showTaskCode(task.code)
              // Owner only when the value from observeAuthToken equals task.userGuid.
              view?.setTaskStatus(isTaskOwner = userId == task.userGuid, status = task.status)

            }, { view?.showError(it) })
  }

  @SuppressLint("CheckResult")
  private fun loadActiveTask(taskGuid: String) {

    // When several active tasks are allowed, the task is started without looking for another
    // active one.
    if (settings.multipleActiveTasks) {
      loadTask(taskGuid)
      return
    }

    // Otherwise the logged user's work is observed: if a task is present its header is shown, else
    // this task is started.
    accountant.observeAuthToken()
            .compose(schedulerProvider.applySchedulers())
            .flatMap { loggedUserId -> taskRepository.observeTasksByWork(loggedUserId) }
            .subscribe({ kollectionResource ->

              if (kollectionResource.isPresent) {

                val task = kollectionResource.get()

                view?.showTaskHeader(task.index(), task.code)

              } else {
                // Runs on every empty emission of the work query, not only the first.
                loadTask(taskGuid)

              }


            },
                    { logger.errorWithThrowable(TAG, "error", it) },
                    { },
                    { s -> })


  }

  @SuppressLint("CheckResult")
  fun updateWarrantyPrice(taskGuid: String, price: Double) {

    // Passes the loaded task, its objectGuid and the price to setWarrantyAndUpdate; the result is
    // ignored and errors are logged.
    taskRepository.getByGuid(taskGuid)
            .flatMap { warrantyIndicatorUseCase.setWarrantyAndUpdate(it, it.objectGuid, price) }
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ (task, response) -> }, { logger.errorWithThrowable(TAG, "error", it) })
  }


  /**
   * Each subscribeTask call overwrites this reference with its new Disposable.
   */
  var subscription: Disposable? = null

  /**
   * Epoch milliseconds set when loadTaskTabs subscribes and read by its timing logs.
   */
  var loadStartTime: Long = 0L

  fun subscribeTask(taskGuid: String) {

    // setLoading(true) fires on subscribe and setLoading(false) only on completion.
    subscription = taskRepository.getByGuid(taskGuid)
            .compose(schedulerProvider.applySchedulers())
            .doOnSubscribe { view?.setLoading(true) }
            .doOnComplete { view?.setLoading(false) }
            .subscribe({ task ->

              if (task.status == TaskStatus.IN_PROGRESS) {
                // A task already in progress only shows a message; otherwise loadActiveTask
                // decides whether to start it.
                view?.showInProgressMessage()
              } else {
                loadActiveTask(task.guid)
              }

            }, {
              logger.errorWithThrowable(TAG, "onFabButtonClick", it)
              view?.showError(it)
            })
  }


}
