package lt.telnolor.tasker.core.data.storage

import android.content.Context

import kotlin.jvm.JvmStatic

/**
 * The location of the t2tasks.db file: the context's database path, where the app keeps it.
 */
object DatabasePaths {

    @JvmStatic
    fun getDatabasePath(context: Context): String {
        return context.getDatabasePath("t2tasks.db").path
    }
}
