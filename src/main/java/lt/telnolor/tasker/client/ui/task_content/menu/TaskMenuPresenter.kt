/*
 * Handles the task menu's finish action by routing it to login, signature capture, a direct stop
 * or a checked finish. completeTask calls stopTask with whichever signature string the view
 * supplies and reports success or error. submitWithChecks loads the task and its object, enforces
 * the warranty rule, validates the task items and then calls finishTask, navigating to the GUID of
 * the task that finishTask returns. saveSignature passes the signature file path to
 * checkPermission.
 */
package lt.telnolor.tasker.client.ui.task_content.menu

import android.annotation.SuppressLint
import app.material.repository.MaterialSyncRepository
import lt.telnolor.tasker.core.usecase.validation.TaskTabsValidator as TaskItemsValidator
import app.tasker.inject.domain.usecase.TaskUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function3
import javax.inject.Inject
import lt.telnolor.sync_abs.service.AuthProvider
import lt.telnolor.tasker.core.android.accountant.NoUserSignatureException
import lt.telnolor.tasker.core.repository.ObjectDao
import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.signature.SignatureResult
import lt.telnolor.tasker.core.usecase.validation.DataNotFilledException
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton

class TaskMenuPresenter @Inject constructor(

        val schedulerProvider: SchedulerProvider,
        val taskUseCase: TaskUseCase,
        val accountant: AuthProvider,
        val taskItemsValidator: TaskItemsValidator,
        val taskRepository: MaterialSyncRepository,
        val objectRepository: ObjectDao,
        val settings: SettingsSingleton

) : BasePresenter<TaskMenuView>() {

    fun onTaskAction(taskGuid: String) {
        view?.let { dispatchAction(taskGuid, it) }
    }

    /**
     * The order matters: without login nothing else runs, and when a signature is needed the
     * warranty check is skipped even if isWarrantyCheckNeeded is true.
     */
    private fun dispatchAction(taskGuid: String, view: TaskMenuView) {
        if (!view.isLoggedIn){
            view.requestLogin()
            return
        }

        if (view.isSignatureNeeded) {

            if (!view.hasSignature) {
                // Without a stored signature only the pad is shown and the task is left unchanged.
                view.showSignaturePad(true)
            } else {
                completeTask(taskGuid, view.signatureFilePath)
            }

        } else{
            if (view.isWarrantyCheckNeeded){
                submitWithChecks(taskGuid)
            }else {
                // With neither a signature nor a warranty check, the signer's name is sent as the
                // signature argument to stopTask.
                completeTask(taskGuid, view.signerName)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun completeTask(taskGuid: String, signature: String) {
        taskUseCase.stopTask(taskGuid, signature)
                .compose(schedulerProvider.applySchedulers())
                .subscribe({view?.showSuccess()}, {
                    it.printStackTrace()
                    view?.showError(it)
                })
    }

    @SuppressLint("CheckResult")
    private fun submitWithChecks(taskGuid: String) {
        taskRepository.getByGuid(taskGuid)
                .flatMap {
                    // settings.warrantyModuleStatus is read again for each task emission; the
                    // combiner throws to turn a warranty rule violation into an onError, and
                    // otherwise passes the task GUID on to item validation.
                    Observable.combineLatest(
                          Observable.just(settings.warrantyModuleStatus),
                          Observable.just(it),
                          objectRepository.getByGuid(it.objectGuid),
                          Function3<Boolean, TaskEntity, ObjectEntity, String> { moduleEnabled, task, objectEntity ->
                              // a task without a warranty indicator is rejected when its object requires one
                              with(
                                  moduleEnabled
                                      && (null == task.warrantyIndicator)
                                      && (true == objectEntity.warrantyRequired)) {
                                  // Example: with the module enabled, the task's warrantyIndicator
                                  // null, and the object's warrantyRequired true and
                                  // warrantyIndicator null, this throws
                                  // NotFilledWarrantyException(0.0); a null or false
                                  // warrantyRequired lets the task through.
                                  if (this) {
                                      throw NotFilledWarrantyException(
                                          objectEntity.warrantyIndicator ?: 0.0)
                                  }
                              }

                              task.guid
                          })
                }
                .flatMap { taskItemsValidator.validateTaskItems(it) }
                .flatMap { taskUseCase.finishTask(taskGuid) }
                .compose(schedulerProvider.applySchedulers())
              .subscribe(
                      { view?.navigateToTask(it.guid) },
                      {
                          // Known validation errors get their own messages; anything else is
                          // printed as a stack trace and shown as a generic error.
                          when (it) {
                              is NoUserSignatureException -> view?.showNoSignatureError()

                              is DataNotFilledException-> view?.showDataNotFilled(it)
                              is NotFilledWarrantyException-> view?.showWarrantyNotFilled(it.indicator)

                              else -> {
                                  it.printStackTrace()
                                  view?.showError(it)
                              }
                          }
                      })
    }

    fun saveSignature(signatureResult: SignatureResult): Observable<Boolean> {
        // The !! throws NullPointerException when the result has no signature file; the Observable
        // is returned unsubscribed, leaving subscription to the caller.
        return  accountant.checkPermission(signatureResult.signatureFile!!.absolutePath)
    }

}
