/*
 * Presenter for the user info screen. On attach it subscribes to the account owner stream, turns
 * each owner into an item list and pushes it to the attached view. uploadSignature passes the
 * signature file path to checkPermission. When that reports true, onViewAttached runs again to
 * subscribe afresh and refresh the list. Errors from both streams are only printed as stack
 * traces.
 */
package lt.telnolor.tasker.core.ui.userInfo

import android.annotation.SuppressLint
import javax.inject.Inject
import io.reactivex.disposables.Disposable
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.model.Describable
import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.models.core.OwnerEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.signature.SignatureResult
import lt.telnolor.tasker.core.ui.userInfo.adapter.OfficeItem
import lt.telnolor.tasker.core.ui.userInfo.adapter.SignatureItem

class UserInfoPresenter @Inject constructor(
        val accountant: AccountSession,
        val schedulerProvider: SchedulerProvider
) : BasePresenter<UserInfoView>() {

    override fun onViewDetached() {
        super.onViewDetached()
    }

    @SuppressLint("CheckResult")
    override fun onViewAttached() {
        super.onViewAttached()
        // Each owner emission is mapped to items before the schedulers are applied. The
        // subscription's disposable is added to disposables() through trackDisposable.
        accountant.ownerObservable
                .map { mapOwnerToItems(it) }
                .compose(schedulerProvider.applySchedulers())
                .subscribe(deliverItems, logError, {}, trackDisposable)
    }

    @SuppressLint("CheckResult")
    fun uploadSignature(signatureResult: SignatureResult) {
        // The !! throws NullPointerException if the result has no file; only its absolute path is
        // passed on.
        val signatureFile = signatureResult.signatureFile!!
        accountant.checkPermission(signatureFile.absolutePath)
                .compose(schedulerProvider.applySchedulers())
                .subscribe(onUploadResult, logError)

    }

    /**
     * The order is fixed: the user row if present, then the office if present, then one signature
     * item built from whatever signatureFile holds. For example, an owner with neither user nor
     * office gives a one-item list. Null user name, surname, email and phone fields become empty
     * strings.
     */
    private fun mapOwnerToItems(owner: OwnerEntity): ArrayList<Describable> {
        val items = ArrayList<Describable>()
        owner.user?.let {
            val userEntity = it
            items.add(UserViewModel(
                    userEntity.guid,
                    userEntity.name.orEmpty(),
                    userEntity.surname.orEmpty(),
                    userEntity.role,
                    userEntity.email.orEmpty(),
                    userEntity.phone.orEmpty()
            ))
        }

        owner.office?.let {
            val officeEntity = it
            items.add(OfficeItem(
                    officeEntity.guid,
                    officeEntity.title,
                    officeEntity.email,
                    officeEntity.phone,
                    officeEntity.address
            ))
        }

        val signatureFile = owner.signatureFile
        items.add(SignatureItem(signatureFile))

        return items
    }

    private val deliverItems: (value: ArrayList<Describable>) -> Unit = {
        view?.showItems(it)
    }

    private val logError: (value: Throwable) -> Unit = {
        it.printStackTrace()
    }

    private val trackDisposable: (value: Disposable) -> Unit = {
        disposables().add(it)
    }

    // Reload the owner data once the signature has been stored
    private val onUploadResult: (uploaded: Boolean) -> Unit = {
        if (it) onViewAttached()
    }
}
