/*
 * Error kinds carried by FileAddException; UriFileUtils raises FILE_NOT_FOUND when reading fails.
 */
package lt.telnolor.tasker.core.utils.files

enum class FileAddErrorType {
    CANCELED,
    EMPTY_DATA, BAD_SIZE_TO_BIG, BAD_SIZE_TO_SMALL, FILE_NOT_FOUND, FILE_NAME_EMPTY
}
