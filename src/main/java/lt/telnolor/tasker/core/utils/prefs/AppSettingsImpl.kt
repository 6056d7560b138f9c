/*
 * Stores the app's settings in the preference file named by PREFERENCES_NAME, through the typed
 * get and put helpers inherited from PreferenceStore. Most setters write with a single setXCommit
 * call, while the shake sensitivity and the identifier use beginEdit, put and applyEdit, and the
 * download id set uses beginEdit, put and commitEdit. A pending bug report is split across two
 * path keys and one serialized map written with writeObjectToFile, so saveBugReport,
 * clearBugReport and deleteBugReportDatabase each touch part of that state. The last sync time
 * travels as text, produced and parsed by one shared formatter.
 */
package lt.telnolor.tasker.core.utils.prefs

import android.content.Context
import java.io.File
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.core.google.api.GoogleApiFactory
import lt.telnolor.tasker.core.reports.CrashReporter
import lt.telnolor.tasker.core.storage.files.StoredFile
import lt.telnolor.tasker.core.storage.files.StoredFileImpl
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.StringUtils
import lt.telnolor.tasker.core.utils.settings.AppSettings
import org.threeten.bp.DateTimeException
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.OffsetDateTime

class AppSettingsImpl(context: Context) : PreferenceStore(context), AppSettings {
    /**
     * One formatter both writes and parses the sync time, so strings stored by updateLastSyncTime
     * stay readable by getLastSyncTime.
     */
    private val dateFormatter = DateTimeFormats.isoDateTimeFormatter()

    override fun getPreferencesName(): String = PREFERENCES_NAME

    override fun getUsername(): String? = getString(USERNAME_KEY)

    override fun setUsername(username: String) {
        setStringCommit(USERNAME_KEY, username)
    }

    override fun getDomain(): String? = getString(DOMAIN_KEY)

    override fun setDomain(domain: String?) {
        setStringCommit(DOMAIN_KEY, domain)
    }

    // Base URL of the directions and distance matrix service; Google's host unless set.
    fun getDirectionsBaseUrl(): String = getString(DIRECTIONS_BASE_URL_KEY) ?: GoogleApiFactory.BASE_URL

    override fun getRegistrationId(): String? = getStringOrSetDefault(REGISTRATION_ID_KEY, null)

    override fun setRegistrationId(token: String) {
        setStringCommit(REGISTRATION_ID_KEY, token)
    }

    override fun isRegistrationUploaded(): Boolean = getBooleanOrSetDefault(REGISTRATION_UPLOADED_KEY, false)

    override fun setRegistrationUploaded(registrationUploaded: Boolean) {
        setBooleanCommit(REGISTRATION_UPLOADED_KEY, registrationUploaded)
    }

    override fun isApkDownloadStarted(): Boolean = getBooleanOrSetDefault(APK_DOWNLOAD_STARTED_KEY, false)

    override fun setApkDownloadStarted(downloadStarted: Boolean) {
        setBooleanCommit(APK_DOWNLOAD_STARTED_KEY, downloadStarted)
    }

    /**
     * A missing or blank stored path gives null; otherwise the path is wrapped without checking
     * that the file exists.
     */
    override fun getBugReportFile(): StoredFile? {
        val bugReportFilePath = getString(BUG_REPORT_FILE_PATH_KEY)
        return if (StringUtils.isBlank(bugReportFilePath)) {
            null
        } else StoredFileImpl(bugReportFilePath)
    }

    override fun getBugReportDatabase(): StoredFile? {
        val bugReportFilePath = getString(BUG_REPORT_DATABASE_KEY)
        return if (StringUtils.isBlank(bugReportFilePath)) {
            null
        } else StoredFileImpl(bugReportFilePath)
    }

    override fun isDoNotShowSplash(): Boolean = getBooleanOrSetDefault(DO_NOT_SHOW_SPLASH_KEY, false)

    override fun setDoNotShowSplash(doNotShowSplash: Boolean) {
        setBooleanCommit(DO_NOT_SHOW_SPLASH_KEY, doNotShowSplash)
    }

    override fun getShakeSensitivity(): Int = getInt(SHAKE_SENSITIVITY_KEY)

    override fun setShakeSensitivity(value: Int) {
        beginEdit()
        putInt(SHAKE_SENSITIVITY_KEY, value)
        applyEdit()
    }

    override fun getApplicationUniqueIdentifier(): String? = getString(APPLICATION_UNIQUE_IDENTIFIER_KEY)

    /**
     * Ids are kept as a string set; each entry is parsed back to Long, and entries that fail are
     * reported and skipped, so {"12", "x"} yields {12}.
     */
    override fun getTaskReportDownloadIds(): Set<Long> {
        val idsInString = getStringSet(TASK_REPORT_DOWNLOAD_IDS_KEY)
        val ids = HashSet<Long>()
        val iterator = idsInString.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            try {
                val id = key.toLong()
                ids.add(id)
            } catch (e: NumberFormatException) {
                CrashReporter.reportException(e)
            }
        }
        return ids
    }

    override fun getLastSyncTime(): OffsetDateTime? {
        // No stored value means no sync has been recorded, and null is returned without reporting.
        val date = getString(LAST_SYNC_TIME_KEY) ?: return null
        return try {
            OffsetDateTime.parse(date, dateFormatter)
        } catch (e: DateTimeParseException) {
            null
        } catch (e: DateTimeException) {
            CrashReporter.reportException(e)
            null
        }
    }

    override fun getBugReportHashMap(): HashMap<String, String> {
        // Reads back the map that saveBugReport wrote under the same key and casts it; an object
        // of another type stored there would fail the cast with ClassCastException.
        return readObjectFromFile(BUG_REPORT_HASH_MAP_KEY) as HashMap<String, String>
    }

    override fun updateLastSyncTime() {
        setStringCommit(LAST_SYNC_TIME_KEY, dateFormatter.format(OffsetDateTime.now()))
    }

    /**
     * Looks only at the stored path, not at the file itself, the saved map or the database path.
     */
    override fun hasBugReportFile(): Boolean {
        return !StringUtils.isBlank(getString(BUG_REPORT_FILE_PATH_KEY))
    }

    /**
     * Writes the report path, then the serialized map, then the database path; getBugReportFile,
     * getBugReportHashMap and getBugReportDatabase read these three back.
     */
    override fun saveBugReport(file: File, dataToSend: Map<String, String>, dbFile: File) {
        setStringCommit(BUG_REPORT_FILE_PATH_KEY, file.absolutePath)
        writeObjectToFile(BUG_REPORT_HASH_MAP_KEY, dataToSend)
        setStringCommit(BUG_REPORT_DATABASE_KEY, dbFile.absolutePath)
    }

    /**
     * Clears the report path and the map file but not the database path, which
     * deleteBugReportDatabase removes along with the database file.
     */
    override fun clearBugReport() {
        remove(BUG_REPORT_FILE_PATH_KEY)
        deleteFile(BUG_REPORT_HASH_MAP_KEY)
    }

    override fun deleteBugReportDatabase() {
        val pathToDatabase = getString(BUG_REPORT_DATABASE_KEY)
        if (StringUtils.isBlank(pathToDatabase)) {
            return
        }
        val crashDatabase = File(pathToDatabase)
        // The key is removed before the existence check, so a stale path whose file is already
        // gone is still cleared.
        remove(BUG_REPORT_DATABASE_KEY)
        if (!crashDatabase.exists()) {
            return
        }
        crashDatabase.delete()
    }

    /**
     * If no value is stored, the first call creates a random UUID and stores it, so later calls
     * return the same identifier.
     */
    override fun getUniqueIdentifier(): String {
        val uniqueIdentifier = getString(APPLICATION_UNIQUE_IDENTIFIER_KEY)
        return if (uniqueIdentifier != null) {
            uniqueIdentifier
        } else {
            createIdentifier()
        }
    }

    override fun setUniqueIdentifier(identifier: String) {
        beginEdit()
        putString(APPLICATION_UNIQUE_IDENTIFIER_KEY, identifier)
        applyEdit()
    }

    private fun createIdentifier(): String {
        val uniqueIdentifier = AppUtils.randomUuid()
        setUniqueIdentifier(uniqueIdentifier)
        return uniqueIdentifier
    }

    /**
     * Read, modify, write: the set from getStringSet is changed in place and stored back; adding
     * an id that is already present leaves the set unchanged.
     */
    override fun addTaskReportDownloadId(id: Long) {
        val idInString = id.toString()
        val ids = getStringSet(TASK_REPORT_DOWNLOAD_IDS_KEY)
        ids.add(idInString)
        beginEdit()
        putStringSet(TASK_REPORT_DOWNLOAD_IDS_KEY, ids)
        commitEdit()
    }

    /**
     * Removing an id that is not stored writes the same set back unchanged.
     */
    override fun removeTaskReportDownloadId(id: Long) {
        val idInString = id.toString()
        val ids = getStringSet(TASK_REPORT_DOWNLOAD_IDS_KEY)
        ids.remove(idInString)
        beginEdit()
        putStringSet(TASK_REPORT_DOWNLOAD_IDS_KEY, ids)
        commitEdit()
    }

    /**
     * Both registration keys are written as null through the string setter, which resets the id
     * and the upload flag together.
     */
    override fun clearRegistration() {
        setStringCommit(REGISTRATION_UPLOADED_KEY, null)
        setStringCommit(REGISTRATION_ID_KEY, null)
    }

    companion object {
        private const val PREFERENCES_NAME = "APP"
        private const val USERNAME_KEY = "username"
        private const val DOMAIN_KEY = "domain"
        private const val DIRECTIONS_BASE_URL_KEY = "directions_base_url"
        private const val REGISTRATION_ID_KEY = "registration_id"
        private const val REGISTRATION_UPLOADED_KEY = "registration_is_uploaded"
        private const val APK_DOWNLOAD_STARTED_KEY = "KEY_APK_DOWNLOAD_STARTED"
        private const val LAST_SYNC_TIME_KEY = "key_last_sync_time"
        private const val BUG_REPORT_FILE_PATH_KEY = "BUG_REPORT_FILE_PATH"
        private const val BUG_REPORT_HASH_MAP_KEY = "NIG_REPORT_HASH_MAP"
        private const val BUG_REPORT_DATABASE_KEY = "KEY_BUG_REPORT_DATABASE_FILE"
        private const val DO_NOT_SHOW_SPLASH_KEY = "KEY_DO_NOT_SHOW_SPLASH"
        private const val TASK_REPORT_DOWNLOAD_IDS_KEY = "KEY_TASK_REPORT_DOWNLOAD_IDS"
        private const val APPLICATION_UNIQUE_IDENTIFIER_KEY = "KEY_APPLICATION_UNIQUE_IDENTIFIER"
        private const val SHAKE_SENSITIVITY_KEY = "KEY_SHAKE_SENSITIVITY"

        // Listener that fires when the last sync time changes
        fun createObserver(changeListener: PreferenceStore.PreferenceChangedCallback): PreferenceStore.PreferenceChangeListener {
            // The listener is bound to LAST_SYNC_TIME_KEY, the key that updateLastSyncTime writes,
            // and takes effect once it is passed to addChangeObserver.
            return PreferenceStore.PreferenceChangeListener(LAST_SYNC_TIME_KEY, changeListener)
        }
    }
}
