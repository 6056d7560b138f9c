/*
 * Runs submitted commands asynchronously on the Android main thread by posting them to its looper.
 */
package lt.telnolor.tasker.core

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class MainThreadExecutor : Executor {

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        mainHandler.post(command)
    }
}
