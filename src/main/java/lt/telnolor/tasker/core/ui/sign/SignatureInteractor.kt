/*
 * Builds the e-mail recipient lists for a task's signature screen from the task's client and its
 * responsible persons. The configured responsible-person type decides which persons are loaded.
 * getSignatureEmails first waits on a gate driven by connectivity events and the account's sync
 * flag, then loads the synced task. getTaskEmails reads the task directly. Both put the client
 * entry ahead of the person entries and re-emit whenever their sources emit.
 */
package lt.telnolor.tasker.core.ui.sign

import android.annotation.SuppressLint
import app.material.repository.MaterialSyncRepository
import app.tasker.inject.domain.usecase.TaskUseCase
import io.reactivex.Observable
import javax.inject.Inject
import lt.telnolor.tasker.core.android.internet.InternetChecker
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.config.ClientConfiguration
import lt.telnolor.tasker.core.repository.ClientDao
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao
import lt.telnolor.tasker.core.geo.StringProvider
import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.text2.joinNonEmptyWithSpace as userNameSurnameFormat
import lt.telnolor.tasker.core.ui.commons.model2.EmailViewModel
import lt.telnolor.tasker.core.utils.prefs.ResponsiblePersonType
import lt.telnolor.tasker.demo.R
import java.util.concurrent.TimeUnit

class SignatureInteractor @Inject internal constructor(
    val schedulerProvider: SchedulerProvider,
    val configuration: ClientConfiguration,
    val responsiblePersonRepository: ResponsiblePersonDao,
    val clientRepository: ClientDao,
    val translationResolver: StringProvider,
    val taskUseCase: TaskUseCase,
    val taskRepository: MaterialSyncRepository,
    private val internetInfoProvider : InternetChecker,
    private val accountant: AccountSession
) {

    /**
     * Picks the DAO query from configuration: the object GUID alone, the object and client GUIDs
     * together, or the client GUID alone. The when has no else branch, so a new
     * ResponsiblePersonType value needs a branch here.
     */
    fun responsiblePersonConfigObservable(task: TaskEntity): Observable<List<ResponsiblePersonEntity>> =
        when (configuration.responsiblePersonType) {
            ResponsiblePersonType.OBJECT_RESPONSIBLE_PERSON -> {
                responsiblePersonRepository.getByClient(task.objectGuid)
            }
            ResponsiblePersonType.OBJECT_OR_CLIENT_RESPONSIBLE_PERSON -> {
                responsiblePersonRepository.getByGuidAndClient(task.objectGuid, task.clientGuid)
            }
            ResponsiblePersonType.ALL_RESPONSIBLE_PERSON -> {
                responsiblePersonRepository.getByWork(task.clientGuid)
            }
        }


    @SuppressLint("CheckResult")
    fun getSignatureEmails(taskGuid: String): Observable<List<EmailViewModel>> =
        taskSignatureRequestValidationObservable(taskGuid)
            .observeOn(schedulerProvider.ioScheduler())
            .flatMap { task ->
                val responsiblePersonObservable = responsiblePersonConfigObservable(task)

                // combineLatest emits nothing until both client and person list have emitted once,
                // then rebuilds the whole list whenever either emits. Inside flatMap, each new
                // task emission adds another such stream rather than replacing the old one.
                Observable.combineLatest(clientRepository.getByGuid(task.clientGuid),
                        responsiblePersonObservable) { client: ClientEntity, responsiblePersons: List<ResponsiblePersonEntity> ->
                    val list = mutableListOf<EmailViewModel>()

                    // The client entry comes first and exists only when the client has a non-null
                    // e-mail, labelled with the translated client string.
                    client.email?.let { clientEmail ->
                        list.add(EmailViewModel(translationResolver.resolve(R.string.lbl_client), clientEmail))
                    }

                    // Persons with a null e-mail are skipped, so a client with an e-mail plus two
                    // persons, one without an e-mail, gives two entries.
                    responsiblePersons.forEach {
                        it.email?.let { email ->
                            list.add(EmailViewModel(userNameSurnameFormat(it.firstName, it.lastName).toString(), email))
                        }
                    }
                    list.toList()
                }
        }

    @SuppressLint("CheckResult")
    fun getTaskEmails(taskGuid: String): Observable<List<EmailViewModel>> {
        // Reads the task straight from the repository, with no connectivity or sync gating and no
        // scheduler switch of its own.
        return taskRepository.getByGuid(taskGuid)
                .flatMap { task ->
                    val responsiblePersonObservable = responsiblePersonConfigObservable(task)

                    return@flatMap Observable.combineLatest(clientRepository.getByGuid(task.clientGuid),
                            responsiblePersonObservable) { client: ClientEntity, responsiblePersons: List<ResponsiblePersonEntity> ->
                        val list = mutableListOf<EmailViewModel>()
                        client.email?.let { clientEmail ->
                            list.add(EmailViewModel(translationResolver.resolve(R.string.lbl_client), clientEmail))
                        }

                        responsiblePersons.forEach {
                            // Persons without an e-mail still get an entry with an empty address
                            // here, so the same client and two persons give three entries.
                            val email = it.email ?: ""
                            list.add(EmailViewModel(userNameSurnameFormat(it.firstName, it.lastName).toString(), email))
                        }
                        list.toList()
                    }
                }
    }

    /**
     * Each connectivity event that passes the 400 ms throttle subscribes to the sync flag. Only
     * true values pass the filter, and each one starts its own getSyncedTask lookup on the io
     * scheduler. As a result, one taskGuid can yield the task several times.
     */
    fun taskSignatureRequestValidationObservable(taskGuid: String): Observable<TaskEntity>{
        return internetInfoProvider.internetConnections
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulerProvider.ioScheduler())
            .flatMap{ accountant.observeSyncEnabled() }
            .doOnNext{
                if (!it) {
                    // a missing signature is not reported here
                }
            }
            .filter{
                it
            }
            .observeOn(schedulerProvider.ioScheduler())
            .flatMap{
                taskUseCase.getSyncedTask(taskGuid)
            }
    }
}
