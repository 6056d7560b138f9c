/*
 * Owner kinds of a file, each paired with a lowercase path string returned by getPath.
 */
package lt.telnolor.tasker.core.utils.files

enum class FileOwnerType(private val path: String) {
    TASK_FILE("task_file"),
    REQUEST_FILE("request_file"),
    OBJECT_FILE("object_file"),
    EQUIPMENT_FILE("equipment_file");

    fun getPath() = path
}
