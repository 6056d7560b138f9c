package lt.telnolor.tasker.core.crashlog

import com.google.android.gms.wearable.DataMap

/**
 * Implementations receive extra context as a Wearable DataMap alongside the throwable.
 */
interface ErrorLogger {

    /**
     * Log error and all additional parameters as [dataMap]
     */
    fun logError(throwable: Throwable, dataMap: DataMap)
}
