/*
 * Error logger for wearable exceptions that records the throwable at debug level through the
 * delegating logger; the DataMap passed in is not used.
 */
package lt.telnolor.tasker.core.wear

import com.google.android.gms.wearable.DataMap

import lt.telnolor.tasker.core.crashlog.ErrorLogger
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger

class WearExceptionHandler(
        val eventLogger: DelegatingLogger
): ErrorLogger {

    private val tag by lazy {
        WearExceptionHandler::class.java.simpleName
    }

    override fun logError(throwable: Throwable, map: DataMap) {
        eventLogger.debugWithThrowable(tag, "handleException", throwable)
    }
}
