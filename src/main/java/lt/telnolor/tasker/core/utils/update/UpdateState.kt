/*
 * Lists the APK update states; the download observers set DOWNLOADING, DOWNLOADED and CANCELED.
 */
package lt.telnolor.tasker.core.utils.update

enum class UpdateState {
    NOT_REQUIRED,
    REQUIRED,
    INITIAL_FROM_PLAY_STORE,
    UNKNOWN_SOURCES_NOT_PERMITTED,
    NOT_ENOUGH_SPACE,
    DOWNLOADING,
    DOWNLOADED,
    DOWNLOAD_FAILED_DOWNLOAD_FROM_URL,
    CANCELED
}
