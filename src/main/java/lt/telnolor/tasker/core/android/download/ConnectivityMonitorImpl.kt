/*
 * Queues bearer-authorized summary PDF downloads with the Android DownloadManager and tracks them
 * by download id, keeping the ids in AppSettings as the state every method shares. downloadSummary
 * builds the request URI from accountant.username and uses accountant.email as the token, and goes
 * through refreshTokenAndDownload when that token is null. enqueueDownload records each new id.
 * The receiver registered in init runs checkDownloadStatus on completion or notification clicks,
 * which forgets successful ids and re-enqueues downloads that failed as unauthorized once login is
 * observed. cancelPending removes every stored id from DownloadManager.
 */
package lt.telnolor.tasker.core.android.download

import lt.telnolor.sync_abs.HttpErrorCodes
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import app.logging.Logger
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.settings.AppSettings

class ConnectivityMonitorImpl(val context: Context,
                              val accountant: AccountSession,
                              val appSettings: AppSettings,
                              val logger: Logger
): AndroidDownloadService {

    val tag by lazy { ConnectivityMonitorImpl::class.simpleName }
    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * The URI takes accountant.username as its prefix, so a guid abc gives
     * username/api/v2/tasks/abc/summary.
     */
    override fun downloadSummary(guid: String, code: String) {
        val baseUrl = accountant.username
        val token = accountant.email
        val remoteUri = Uri.parse("$baseUrl/api/v2/tasks/$guid/summary")
        if (token == null) {
            // Passes null as the download id because nothing has been enqueued yet, so there is no
            // old download to drop.
            refreshTokenAndDownload(null, remoteUri, code)
            return
        }
        enqueueDownload(remoteUri, token, code)
    }

    override fun cancelPending() {
        val taskReportIds = appSettings.getTaskReportDownloadIds()
        // With no stored ids there is nothing to remove, so DownloadManager is not called.
        if(taskReportIds.isEmpty()) {
            return
        }
        downloadManager.remove(*taskReportIds.toLongArray())
    }

    /**
     * Declared above init so it is already initialized when init registers it, because property
     * initializers and init blocks run in source order.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkDownloadStatus()
        }
    }

    init {
        val filter = IntentFilter().apply {
            addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED)
        }
        context.registerReceiver(receiver, filter)
        // Checks the stored ids once at construction, so downloads that finished before the
        // receiver was registered are still processed.
        checkDownloadStatus()
    }

    @SuppressLint("CheckResult")
    fun refreshTokenAndDownload(
        downloadId: Long?,
        uri: Uri,
        code: String
    ) {
        // Every true emission of observeLoggedIn enqueues a new download, and errors are ignored.
        // The subscription is not kept, which is why the CheckResult lint warning is suppressed.
        accountant.observeLoggedIn().subscribe(
            { success ->
                if (success) {
                    // drop the failed download before enqueuing it again with the new token
                    if(downloadId != null) {
                        // Forgetting the id as well stops checkDownloadStatus from seeing the same
                        // failed row and retrying it again.
                        appSettings.removeTaskReportDownloadId(downloadId)
                        downloadManager.remove(downloadId)
                    }
                    val token: String = accountant.email
                    enqueueDownload(uri, token, code)
                }
            },
            { }
        )
    }

    fun enqueueDownload(uri: Uri, token: String, code: String) {
        val request = DownloadManager.Request(uri)
        request.apply {
            // The title carries code so that checkDownloadStatus can read it back from
            // COLUMN_TITLE and re-enqueue with the same title and file name.
            setTitle(code)
            addRequestHeader("Authorization", String.format("Bearer %s", token))
            allowScanningByMediaScanner()
            setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
            )
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                AppUtils.makePdfFileName(code)
            )
        }
        // Saving the id lets checkDownloadStatus and cancelPending find this download later.
        val refreshedDownloadId = downloadManager.enqueue(request)
        saveDownloadId(refreshedDownloadId)
    }

    fun saveDownloadId(downloadId: Long) {
        appSettings.addTaskReportDownloadId(downloadId)
    }

    fun checkDownloadStatus() {
        // Only downloads whose ids are stored are queried, and an empty set returns before a query
        // is built.
        val taskReportIds = appSettings.getTaskReportDownloadIds()
        if(taskReportIds.isEmpty()) {
            return
        }
        val query = DownloadManager.Query()
            .setFilterById(*taskReportIds.toLongArray())
        // Every row the query returns is examined on each call.
        val cursor = downloadManager.query(query)
        while (cursor.moveToNext()) {
            val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
            val reasonIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
            val id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID))
            // COLUMN_URI holds the remote URI the download was enqueued with, and it is reused for
            // a retry.
            val path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))
            val code = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE))
            when(cursor.getInt(statusIndex)) {
                DownloadManager.STATUS_FAILED -> {
                    val reason = cursor.getInt(reasonIndex)
                    // Stays empty for any reason code that none of the branches list.
                    var reasonStr = ""
                    when(reason) {
                        DownloadManager.ERROR_CANNOT_RESUME -> reasonStr = "ERROR_CANNOT_RESUME"
                        DownloadManager.ERROR_DEVICE_NOT_FOUND -> reasonStr = "ERROR_DEVICE_NOT_FOUND"
                        DownloadManager.ERROR_FILE_ALREADY_EXISTS -> reasonStr = "ERROR_FILE_ALREADY_EXISTS"
                        DownloadManager.ERROR_FILE_ERROR -> reasonStr = "ERROR_FILE_ERROR"
                        DownloadManager.ERROR_HTTP_DATA_ERROR -> reasonStr = "ERROR_HTTP_DATA_ERROR"
                        DownloadManager.ERROR_INSUFFICIENT_SPACE -> reasonStr = "ERROR_INSUFFICIENT_SPACE"
                        DownloadManager.ERROR_TOO_MANY_REDIRECTS -> reasonStr = "ERROR_TOO_MANY_REDIRECTS"
                        DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> reasonStr = "ERROR_UNHANDLED_HTTP_CODE"
                        DownloadManager.ERROR_UNKNOWN -> reasonStr = "ERROR_UNKNOWN"
                        // For HTTP failures DownloadManager reports the HTTP status code as the
                        // reason, so it can match HttpErrorCodes.UNAUTHORIZED alongside the ERROR_
                        // constants.
                        HttpErrorCodes.UNAUTHORIZED -> {
                            // token rejected: refresh it and download again
                            refreshTokenAndDownload(id, Uri.parse(path), code)
                            reasonStr = "HTTP not authorized"
                        }
                    }
                    // Failed ids other than the unauthorized case stay stored, so later checks
                    // find them and log them again.
                    logger.error(tag, "DownloadManager.STATUS_FAILED")
                    logger.error(tag, "FAILED: $reasonStr")
                }
                DownloadManager.STATUS_PAUSED -> {
                    logger.warn(tag, "DownloadManager.STATUS_PAUSED")
                    var reason = ""
                    when(cursor.getInt(reasonIndex)) {
                        DownloadManager.PAUSED_QUEUED_FOR_WIFI -> reason = "PAUSED_QUEUED_FOR_WIFI"
                        DownloadManager.PAUSED_UNKNOWN -> reason = "PAUSED_UNKNOWN"
                        DownloadManager.PAUSED_WAITING_FOR_NETWORK -> reason = "PAUSED_WAITING_FOR_NETWORK"
                        DownloadManager.PAUSED_WAITING_TO_RETRY -> reason = "PAUSED_WAITING_TO_RETRY"
                    }
                    logger.warn(tag, "PAUSED: $reason")
                }
                DownloadManager.STATUS_PENDING -> logger.debug(tag, "DownloadManager.STATUS_PENDING")
                DownloadManager.STATUS_RUNNING -> logger.debug(tag, "DownloadManager.STATUS_RUNNING")
                DownloadManager.STATUS_SUCCESSFUL -> {
                    logger.debug(tag, "DownloadManager.STATUS_SUCCESSFUL")
                    // Forgetting a finished id ends its tracking, and later checks no longer query
                    // it.
                    appSettings.removeTaskReportDownloadId(id)
                }
            }
        }
        cursor.close()
    }
}
