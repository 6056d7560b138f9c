/*
 * Contract for the persisted app settings implemented by AppSettingsImpl: account and registration
 * values, the sync time, download and splash flags, pending bug report files, task report download
 * ids, shake sensitivity and an installation identifier. Observers of value changes are attached
 * and detached through addChangeObserver and removeChangeObserver.
 */
package lt.telnolor.tasker.core.utils.settings

import lt.telnolor.tasker.core.storage.files.StoredFile
import lt.telnolor.tasker.core.utils.prefs.PreferenceStore

interface AppSettings {
    fun setUsername(username: kotlin.String)
    fun getUsername(): kotlin.String?

    fun setDomain(domain: kotlin.String?)
    fun getDomain(): kotlin.String?

    fun setRegistrationId(token: kotlin.String)
    fun getRegistrationId(): kotlin.String?

    fun setRegistrationUploaded(registrationUploaded: kotlin.Boolean)
    fun isRegistrationUploaded(): kotlin.Boolean

    fun getLastSyncTime(): org.threeten.bp.OffsetDateTime?
    fun updateLastSyncTime()

    fun setApkDownloadStarted(downloadStarted: kotlin.Boolean)
    fun isApkDownloadStarted(): kotlin.Boolean
    /**
     * Stores the report file path, the key-value data and the database path together;
     * clearBugReport and deleteBugReportDatabase undo this in two separate steps.
     */
    fun saveBugReport(file: java.io.File, dataToSend: kotlin.collections.Map<kotlin.String, kotlin.String>, dbFile: java.io.File): kotlin.Unit

    fun getBugReportFile(): StoredFile?
    fun getBugReportHashMap(): HashMap<String, String>

    fun hasBugReportFile(): kotlin.Boolean

    fun clearBugReport()
    fun getBugReportDatabase(): StoredFile?
    fun deleteBugReportDatabase(): kotlin.Unit
    fun removeChangeObserver(observer: PreferenceStore.PreferenceChangeListener): kotlin.Unit
    fun addChangeObserver(observer: PreferenceStore.PreferenceChangeListener): kotlin.Unit

    fun isDoNotShowSplash(): kotlin.Boolean
    fun setDoNotShowSplash(doNotShowSplash: kotlin.Boolean): kotlin.Unit
    fun addTaskReportDownloadId(id: kotlin.Long)
    fun removeTaskReportDownloadId(id: kotlin.Long)
    fun getTaskReportDownloadIds(): kotlin.collections.Set<kotlin.Long>
    fun setShakeSensitivity(value: kotlin.Int)
    fun getShakeSensitivity(): kotlin.Int

    @Deprecated(message = "sould be removed after all clients will not use imei")
    fun setUniqueIdentifier(identifier: String)

    /**
     * Returns only a stored value, whereas getUniqueIdentifier creates and stores one when none
     * exists.
     */
    @Deprecated(message = "sould be removed after all clients will not use imei")
    fun getApplicationUniqueIdentifier(): String?

    fun getUniqueIdentifier(): String

    /**
     * Resets both the registration id and its uploaded flag.
     */
    fun clearRegistration()
}
