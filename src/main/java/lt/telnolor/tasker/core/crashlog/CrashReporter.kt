/*
 * Installs itself at construction as the default handler for uncaught exceptions on every thread,
 * and keeps whatever handler was installed before. For each uncaught throwable it runs a fixed set
 * of type and message checks. Each match logs the throwable with a label, then logs the class name
 * of the app's top activity. After the checks the throwable always goes on to the previous
 * handler, if there is one, so normal crash handling still runs.
 */
package lt.telnolor.tasker.core.crashlog

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.TransactionTooLargeException
import android.view.WindowManager
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger

/**
 * Handles crash if it happens and logs it
 */
class CrashReporter(val application: Application, val eventLogger: DelegatingLogger) {

    private val tagProvider = lazy { CrashReporter::class.java.simpleName }

    private val tag: String by tagProvider

    /**
     * Read before init replaces the handler, because property initializers and init run in
     * declaration order; read later, it would be this handler itself and would call itself.
     */
    val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    init {
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            handleUncaught(t, e)
        }
    }

    /**
     * A throwable can match more than one check, for example an IllegalArgumentException whose
     * cause is a BadTokenException, and then it is logged once for each match.
     */
    private fun handleUncaught(thread: Thread, t: Throwable) {

        val cause = t.cause
        // Only the direct cause is inspected, not deeper causes; here the cause, not the outer
        // throwable, is logged with its own message.
        if (cause is TransactionTooLargeException) {
            logWithTopActivity(cause.message, cause)
        }

        if (t is IndexOutOfBoundsException) {
            logWithTopActivity("IndexOutOfBoundsException: ", t)
        }
        if (cause is WindowManager.BadTokenException) {
            logWithTopActivity("android.view.WindowManager\$BadTokenException: ", t)
        }
        if (t is IllegalArgumentException) {
            val message = t.message
            if (message != null && message.contains("reportSizeConfigurations")) {
                logWithTopActivity("java.lang.IllegalArgumentException: reportSizeConfigurations: ActivityRecord not found for", t)
            }
        }
        if (t is UnsupportedOperationException) {
            logWithTopActivity("UnsupportedOperationException: ", t)
        }
        logKnownFailure(t)
        // Null when no handler existed before construction; the throwable is then only logged
        // here.
        defaultHandler?.uncaughtException(thread, t)
    }

    /**
     * On API 23 and above, every app task with a top activity is reported; below that, only the
     * first running task is reported.
     */
    private fun logWithTopActivity(message: String?, t: Throwable) {
        eventLogger.errorWithThrowable(tag, "message: $message", t)
        val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (activityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (task in activityManager.appTasks) {
                    // A task with no top activity is skipped, so no new exception is raised
                    // inside the crash handler.
                    val activityInfo = task.taskInfo.topActivity ?: continue
                    eventLogger.error(tag, "$message was in: ${activityInfo.className}")
                }
            } else {
                // Nothing is logged when no running task or top activity is returned.
                val activityInfo = activityManager.getRunningTasks(1).firstOrNull()?.topActivity
                if (activityInfo != null) {
                    eventLogger.error(tag, "$message was in: ${activityInfo.className}")
                }
            }
        }
    }

    private fun logKnownFailure(t: Throwable) {
        // All three conditions must hold: exact message text, state exception type, and a
        // ClassCastException as the direct cause.
        if (t is IllegalStateException
            && t.message != null
                && t.message == "ArrayAdapter requires the resource ID to be a TextView"
            && t.cause is ClassCastException) {
            logWithTopActivity("java.lang.ClassCastException ", t)
        }
    }
}
