/*
 * Drives in-app updating of the running app. It compares the version stored in settings with the
 * installed version name and turns the result into an UpdateState. When asked to start, it acts on
 * that state. Each state change is pushed through a subject to observers as ApkData with zero
 * progress. Downloads are not done here but requested over the event bus, while installation uses
 * a PackageInstaller session from Android Q on and an install intent before that. The class also
 * receives the install-result broadcast, and it needs ON_RESUME to register the receiver and its
 * subscriptions and ON_PAUSE to release them.
 */
package lt.telnolor.tasker.core.utils.update

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageInstaller
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.sync_abs.service.AuthProvider
import lt.telnolor.tasker.core.AppConfig
import lt.telnolor.tasker.core.storage.files.StoredFile
import lt.telnolor.tasker.core.android.AndroidSettings
import lt.telnolor.tasker.core.media.FileSourceFactory
import lt.telnolor.tasker.core.media.FileUtils
import lt.telnolor.tasker.core.places.UrlOpener
import lt.telnolor.tasker.core.reports.CrashReporter
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.sync2.events.WrapperSyncProvider
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.utils.CrashReporter as AppLog
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.Version
import lt.telnolor.tasker.core.utils.settings.AppSettings
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.core.utils.prefs.AppVersionObserver
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.demo.R
import app.sync.events.SyncEventBus

/**
 * One instance ties update state to one activity: it implements the controller, receives the
 * INSTALL_COMPLETE broadcast itself and reacts to that activity's lifecycle events.
 */
class ApkUpdateControllerImpl(val activity: Activity, val logger: DelegatingLogger, val settings: SettingsSingleton, val appSettings: AppSettings, val settingsRepo: AppVersionObserver, val eventBusRx2: EventBus, val accountant: AuthProvider, val schedulerProvider: SchedulerProvider, val snackBarShower: SnackBarShower) : BroadcastReceiver(), ApkUpdateController, LifecycleObserver {
    /**
     * A PublishSubject does not replay, so a late subscriber gets the current state only through
     * observeStatus.
     */
    private val stateSubject: Subject<ApkData> = PublishSubject.create()
    /**
     * Subscription to app version changes, set in resumed and disposed in paused.
     */
    private var subscription: Disposable? = null
    /**
     * Stays NOT_REQUIRED until a version is evaluated in resumed, by the version stream or by
     * startDownload.
     */
    private var currentState: UpdateState = UpdateState.NOT_REQUIRED
    override val state get() = currentState
    /**
     * Every change is published with progress and speed 0, so these events never carry download
     * progress.
     */
    override fun setState(state: UpdateState) {
        currentState = state
        stateSubject.onNext(ApkData(state, 0, 0))
    }

    /**
     * The Single reads currentState when each observer subscribes, so every observer first gets
     * the state at that moment and then the live changes from the subject.
     */
    override fun observeStatus(): Observable<ApkData>
            = stateSubject.mergeWith(Single.create<ApkData> { it.onSuccess(ApkData(currentState, 0, 0)) })

    private val tag by lazy { ApkUpdateControllerImpl::class.java.simpleName }

    /**
     * Only a compareTo result of exactly 1 counts as newer; 0, -1 and any other value give false.
     */
    override fun hasApk(version: String): Boolean {
        logger.debug(tag, "isNeedToUpdate + $version")

        // Removes every "v" from both strings, so "v1.3" becomes "1.3", before they are compared
        // with Version.
        val newVersion = version.replace("v", "")
        val currentVersion = activity.getString(R.string.version_name).replace("v", "")
        val versionComparator = Version(newVersion).compareTo(Version(currentVersion))
        return when (versionComparator) {
            0 -> {
                logger.debug(tag, "versions: $newVersion and $currentVersion are equals")
                false
            }
            1 -> {
                logger.debug(tag, "version: $newVersion are newer than: $currentVersion")
                true
            }

            -1 -> {
                logger.debug(tag, "version: $newVersion are older than: $currentVersion")
                false
            }
            else -> false
        }
    }

    /**
     * Both observers get this controller, are subscribed to the event bus in resumed and have
     * their disposables released in paused.
     */
    private val downloadObserver = DownloadStatusObserver(logger, this)
    private val syncProgressObserver = SyncProgressObserver(logger, this)

    override fun startDownload() {
        // REQUIRED and NOT_ENOUGH_SPACE request a download, a missing permission opens the
        // settings screen, a market link opens the store and DOWNLOADED installs the upgrade file;
        // any other state has no action here.
        when {
            currentState == UpdateState.REQUIRED -> {
                downloadUpdate()
            }
            currentState == UpdateState.UNKNOWN_SOURCES_NOT_PERMITTED -> openUnknownSourcesSettings()
            currentState == UpdateState.DOWNLOAD_FAILED_DOWNLOAD_FROM_URL -> AppUtils.buildInstallErrorMessage(activity, accountant.username)
            currentState == UpdateState.INITIAL_FROM_PLAY_STORE -> openPlayStore()
            currentState == UpdateState.DOWNLOADED -> installApk(FileSourceFactory.forUpgradeApk(activity))
            currentState == UpdateState.NOT_ENOUGH_SPACE -> downloadUpdate()
        }

        // Runs whatever the action was and recomputes the state from the stored version; with no
        // stored version the state stays as it was.
        val newVersion = settings.appVersion
        if (newVersion != null) {
            updateStateForVersion(newVersion)
        }
    }

    override fun cancelDownload() {
        // Returns early when no server id is set, when the package URL is null or empty, or when
        // it is a market: link; otherwise downloadUpdate applies its own guards.
        if (AppConfig.isServerIdMissing()) {
            return
        }

        val packageUrl = settings.appUrl
        if (packageUrl.isNullOrEmpty()) {
            return
        }

        if (packageUrl.startsWith("market:")) {
            return
        }

        downloadUpdate()
    }

    fun updateStateForVersion(newVersion: String) {
        // Order matters: a version that is not newer gives NOT_REQUIRED before the URL is read, a
        // null URL then leaves the state unchanged, and a market: URL is checked before the
        // unknown-sources permission, which is checked before the file.
        if (!hasApk(newVersion)) {
            setState(UpdateState.NOT_REQUIRED)
            return
        }

        val packageUrl = settings.appUrl ?: return
        if (packageUrl.startsWith("market:")) {
            setState(UpdateState.INITIAL_FROM_PLAY_STORE)
        } else if (!AndroidSettings.canInstallUnknownApps(activity)) {
            setState(UpdateState.UNKNOWN_SOURCES_NOT_PERMITTED)
        } else {
            val upgradeApk = FileSourceFactory.forUpgradeApk(activity)
            // The infix and does not short-circuit, so matchesChecksum runs even when the file is
            // missing; DOWNLOADED needs both checks to be true.
            if (upgradeApk.exists() and
                            upgradeApk.matchesChecksum(settings.appChecksum)) {
                setState(UpdateState.DOWNLOADED)
            } else {
                setState(UpdateState.REQUIRED)
            }
        }
    }

    private fun downloadUpdate() {
        // Skips when a download is already flagged as started, when no version is stored, or when
        // that version is not newer than the installed one.
        if (appSettings.isApkDownloadStarted()) {
            return
        }

        val appVersion = settings.appVersion ?: return
        if (!hasApk(appVersion)) {
            return
        }

        val apkFile = FileSourceFactory.forUpgradeApk(activity)
        val ready = apkFile.exists()
        val verified = apkFile.matchesChecksum(settings.appChecksum)
        // An existing file with a matching checksum needs no download; an existing file that fails
        // the check is deleted first.
        if (ready) {
            if (verified) {
                return
            }

            apkFile.delete()
        }

        // Registers the download as a job on the event bus with the upgrade file as its target;
        // the observers subscribed in resumed listen on the job-info and sync-status channels.
        eventBusRx2.post(SyncEventBus.COMMAND_REGISTER, WrapperSyncProvider(apkFile, "download_apk_"))
    }

    @SuppressLint("CheckResult")
    private fun installApk(apkFile: StoredFile): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Writing the session is file I/O, so it runs inside an Observable composed with the
            // provider's schedulers; errors are only printed.
            Observable.create<Boolean> {
                val file = apkFile.getFile()
                installPackage(activity, file, activity.packageName)
                it.onNext(true)
                it.onComplete()
            }.compose(schedulerProvider.applySchedulers())
                    .subscribe ({

                    }, {
                        it.printStackTrace()
                    })

            return false
        }

        return try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                try {
                    val paths = ContextCompat.getExternalCacheDirs(activity)
                    paths.forEach { logger.debug(tag, it?.toString() ?: "null file") }

                    // not getExternalCacheDir() !
                    var cacheFile: File? = null
                    if (paths.isNotEmpty()) {
                        cacheFile = File(paths[0], "upgrade.apk")
                        if (cacheFile.exists()) {
                            cacheFile.delete()
                        }

                        cacheFile.createNewFile()
                        FileUtils.copyFile(apkFile.getFile(), cacheFile)
                    }
                    val uri = Uri.parse("file://${(cacheFile?.absolutePath
                            ?: apkFile.absolutePath)}")
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(uri, "application/vnd.android.package-archive")
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    activity.startActivity(intent)
                } catch (e: IOException) {
                    // An IOException while copying is only logged, so the method still returns
                    // true.
                    logger.errorWithThrowable(tag, "apk update error", e)
                }
            } else {
                // From N to P the installer gets a content URI from the FileProvider with read
                // permission granted, and the result comes back to the activity under
                // INSTALL_REQUEST_CODE.
                val apkUri = FileProvider.getUriForFile(activity, activity.resources.getString(R.string.file_provider_authority), apkFile.getFile())
                val intent = Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
                    putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                    data = apkUri
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                }
                activity.startActivityForResult(intent, UpdateConstants.INSTALL_REQUEST_CODE)
            }

            true
        } catch (e: IllegalStateException) {
            // Both catch blocks set DOWNLOAD_FAILED_DOWNLOAD_FROM_URL and return false; only
            // errors other than IllegalStateException also go to the crash reporter.
            logger.errorWithThrowable(tag, "not installed", e)
            setState(UpdateState.DOWNLOAD_FAILED_DOWNLOAD_FROM_URL)
            false
        } catch (e: Throwable) {
            logger.errorWithThrowable(tag, "not installed", e)
            setState(UpdateState.DOWNLOAD_FAILED_DOWNLOAD_FROM_URL)
            CrashReporter.reportException(e)
            false
        }
    }

    private fun createInstallIntentSender(context: Context, sessionId: Int): IntentSender {
        // The session id is used as the request code, so each session gets its own PendingIntent,
        // and setPackage keeps the broadcast inside this app.
        val intent = Intent("lt.telnolor.tasker.INSTALL_COMPLETE").setPackage(context.packageName)
        // From S on a PendingIntent must state its mutability; it is mutable so the installer can
        // add the status extras that handleInstallResult reads.
        val pendingIntent = PendingIntent.getBroadcast(
                context,
                sessionId,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        return pendingIntent.intentSender
    }

    fun openPlayStore() {
        UrlOpener.open(activity, settings.appUrl)
    }

    fun openUnknownSourcesSettings() {
        try {
            // From O the per-app unknown-sources screen is opened for this package; older releases
            // get the general security settings, without a data URI.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
            } else {
                Intent(Settings.ACTION_SECURITY_SETTINGS)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) intent.data = Uri.parse("package:${activity.packageName}")
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Every extra is logged before the intent is handed on, so the installer's full reply
        // shows in the log.
        logger.debug(tag, "onReceive called $intent")
        val extras = intent.extras
        if (extras != null) {
            for (key in extras.keySet()) {
                logger.debug(tag, "KEY: $key:  ${extras.get(key)}")
            }
        }
        handleInstallResult(context, intent)
    }

    fun handleInstallResult(context: Context, intent: Intent) {
        // Any other action is ignored, and an intent without extras is not handled either.
        if ("lt.telnolor.tasker.INSTALL_COMPLETE" != intent.action) {
            return
        }

        val extras = intent.extras
        if (extras != null) {
            // getInt returns 0 when the key is missing, which equals STATUS_SUCCESS, so a reply
            // without a status is handled as success.
            val status = extras.getInt(PackageInstaller.EXTRA_STATUS)
            val message = extras.getString(PackageInstaller.EXTRA_STATUS_MESSAGE)
            logger.debug(tag, "$status, $message")
            when (status) {
                PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                    // The user has to confirm the install.
                    snackBarShower.showSnackBar(R.string.lbl_please_wait)
                    // The extra holds the system confirmation screen; once the user answers it,
                    // another broadcast reports the final status.
                    val confirmIntent = extras[Intent.EXTRA_INTENT] as Intent
                    context.startActivity(confirmIntent)
                }
                PackageInstaller.STATUS_SUCCESS -> {
                    snackBarShower.showSnackBar(R.string.lbl_success)
                }
                PackageInstaller.STATUS_FAILURE, PackageInstaller.STATUS_FAILURE_ABORTED, PackageInstaller.STATUS_FAILURE_BLOCKED, PackageInstaller.STATUS_FAILURE_CONFLICT, PackageInstaller.STATUS_FAILURE_INCOMPATIBLE, PackageInstaller.STATUS_FAILURE_INVALID, PackageInstaller.STATUS_FAILURE_STORAGE -> {
                    snackBarShower.showSnackBar(R.string.err_general)
                }
                else -> {
                    // Statuses not listed above are only logged and show no message.
                    AppLog.logMessage(0, tag, "INSTALL FAILED: $message")
                }
            }
        }
    }

    // Avoid broadcast exception fail
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun paused() {
        try {
            activity.unregisterReceiver(this)
        } catch (e: Exception) {  }

        // Disposing here pairs with the subscriptions made in resumed, so repeated resumes do not
        // stack subscriptions.
        downloadObserver.disposable?.dispose()
        syncProgressObserver.disposable?.dispose()
        subscription?.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumed() {
        // From Tiramisu a receiver must declare whether it is exported; RECEIVER_NOT_EXPORTED
        // limits it to broadcasts from this app, matching the package set on the PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) activity.registerReceiver(this, IntentFilter("lt.telnolor.tasker.INSTALL_COMPLETE"), Context.RECEIVER_NOT_EXPORTED) else activity.registerReceiver(this, IntentFilter("lt.telnolor.tasker.INSTALL_COMPLETE"))
        eventBusRx2.subscribe(SyncEventBus.COMMAND_JOB_INFO, downloadObserver)
        eventBusRx2.subscribe(SyncEventBus.COMMAND_SYNC_STATUS, syncProgressObserver)
        // Recomputes the state on every version change; the error and completion handlers do
        // nothing.
        subscription = settingsRepo.observeAppVersion().subscribe({ updateStateForVersion(it) }, { }, { }, { })

        // Evaluates the stored version right away, so the state is correct on resume before the
        // stream emits.
        val appVersion = settings.appVersion
        if (appVersion != null) {
            updateStateForVersion(appVersion)
        }
    }

    /**
     * Streams the whole APK into a new full-install session for this app's package and commits it;
     * the outcome arrives later as the INSTALL_COMPLETE broadcast.
     */
    fun installPackage(context: Context, apkFile: File, packageName: String) {
        val inputStream = FileInputStream(apkFile)
        val packageInstaller = context.packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        params.setAppPackageName(packageName)
        val sessionId = packageInstaller.createSession(params)
        val session = packageInstaller.openSession(sessionId)
        // Length -1 means the size is not given in advance; the name only labels the entry within
        // the session.
        val packageInSession = session.openWrite("COSU", 0, -1)
        inputStream.copyTo(packageInSession)
        // fsync flushes the written bytes, and both streams are closed before commit, as the
        // installer requires.
        session.fsync(packageInSession)
        inputStream.close()
        packageInSession.close()
        val intentSender = createInstallIntentSender(context, sessionId)
        // Commit hands the session to the system, and the local session object is closed
        // afterwards while the install continues.
        session.commit(intentSender)
        session.close()
    }

    fun onProgress(currentSize: Int, bitsPerSecond: Long) {
    }
}
