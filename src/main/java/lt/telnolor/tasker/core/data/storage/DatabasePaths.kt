package lt.telnolor.tasker.core.data.storage

import android.content.Context
import android.os.Environment

import kotlin.jvm.JvmStatic

/**
 * Builds the fixed location of the t2tasks.db file.
 */
object DatabasePaths {

    @JvmStatic
    fun getDatabasePath(context: Context): String {
        val packageName = context.packageName
        val dbPath = String.format(
            "//data//%s//databases//t2tasks.db",
            packageName
        )
        return String.format("%s%s", Environment.getDataDirectory().path, dbPath)
    }
}
