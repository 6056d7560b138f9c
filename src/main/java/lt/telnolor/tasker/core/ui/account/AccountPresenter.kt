/*
 * Shows the signed-in user on the account screen and reports the result of a logout request. When
 * the view attaches, each value from the auth token stream is passed as a guid to the user
 * repository, and each user it emits goes to the view. It also listens on the event bus for the
 * logout success and failure replies, which answer the LOGOUT event that requestSync posts. Every
 * subscription registers its disposable in the base presenter's disposables, so all of them share
 * that lifetime.
 */
package lt.telnolor.tasker.core.ui.account

import android.annotation.SuppressLint
import app.sync.events.SyncEventBus
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.sync_abs.service.AuthProvider
import lt.telnolor.tasker.core.repository.UserDao
import lt.telnolor.tasker.core.models.core.users.UserEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter

/**
 * Presenter for the [AccountView] screen.
 */
class AccountPresenter @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    val eventBus: EventBus,
    val accountant: AuthProvider,
    val userRepository: UserDao) : BasePresenter<AccountView>() {

    @SuppressLint("CheckResult")
    override fun onViewAttached() {
        super.onViewAttached()
        // The fourth callback is the onSubscribe hook, so the disposable is stored before any item
        // arrives. An error from the token or user stream ends this chain without reaching the
        // view.
        accountant.observeAuthToken()
            .compose(schedulerProvider.applySchedulers())
            .flatMap(this::loadUserByGuid)
            .subscribe(
                this::onUserLoaded,
                this::ignoreAccountError,
                this::onAccountComplete,
                this::addAccountDisposable
            )

        subscribeSyncEvents()
    }

    /**
     * flatMap merges each lookup's stream, so a later token adds another lookup without cancelling
     * the earlier one.
     */
    private fun loadUserByGuid(guid: String) = userRepository.getByGuid(guid)

    private fun onUserLoaded(user: UserEntity) {
        view?.showUser(user)
    }

    private fun ignoreAccountError(throwable: Throwable) {

    }

    private fun onAccountComplete() {

    }

    private fun addAccountDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun requestSync() {
        // Posts LOGOUT with a true payload. The outcome returns on RESPONSE_LOGOUT_SUCCESS or
        // RESPONSE_LOGOUT_FAIL, which subscribeSyncEvents handles.
        eventBus.post(SyncEventBus.LOGOUT, true)
    }



    @SuppressLint("CheckResult")
    private fun subscribeSyncEvents() {
        // Items on the success channel are Booleans. The view is only told that the logout
        // succeeded, whatever the value.
        eventBus.observe(SyncEventBus.RESPONSE_LOGOUT_SUCCESS)
            .compose(schedulerProvider.applySchedulers())
            .subscribe(
                { s -> onSyncSuccess(s) },
                { s -> ignoreSyncError(s) },
                { onSyncComplete() },
                { disposable -> addSyncDisposable(disposable) }
            )

        // On the failure channel the emitted item is itself a Throwable and is shown as an error.
        // Only a failure of the stream itself goes to ignoreEquipmentError.
        eventBus.observe(SyncEventBus.RESPONSE_LOGOUT_FAIL)
            .compose(schedulerProvider.applySchedulers())
            .subscribe(
                { s -> onEquipmentError(s) },
                { s -> ignoreEquipmentError(s) },
                { onEquipmentComplete() },
                { disposable -> addEquipmentDisposable(disposable) }
            )
    }

    private fun ignoreSyncError(throwable: Throwable) {
    }

    private fun onSyncComplete() {
    }

    private fun addSyncDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    private fun ignoreEquipmentError(throwable: Throwable) {
    }

    private fun onEquipmentComplete() {
    }

    private fun addEquipmentDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    private fun onSyncSuccess(success: Boolean) {
        view?.showSyncSuccess()
    }

    private fun onEquipmentError(throwable: Throwable) {
        view?.showError(throwable)
    }

}
