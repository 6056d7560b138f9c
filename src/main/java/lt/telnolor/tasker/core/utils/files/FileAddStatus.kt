/*
 * Deprecated per-file outcome set that FileAddViewHolder maps to display messages.
 */
package lt.telnolor.tasker.core.utils.files

@Deprecated("use FileExceptionType")
enum class FileAddStatus {
    SUCCESS,
    BAD_SIZE_TO_BIG,
    BAD_SIZE_TO_SMALL,
    FILE_NOT_FOUND,
    FILE_NAME_EMPTY
}
