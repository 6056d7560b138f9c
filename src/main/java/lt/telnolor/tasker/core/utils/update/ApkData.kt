/*
 * Carries one update snapshot: its state, progress and transfer rate in bits per second.
 */
package lt.telnolor.tasker.core.utils.update

data class ApkData(val apkUpdateState: UpdateState, val progress: Int, val bitsPerSecond: Long)
