package lt.telnolor.tasker.core.ui.work2

/**
 * Receives the elapsed time already split into hours, minutes and seconds.
 */
interface WorkTimerView {
    /**
     *
     * @param hours Long
     * @param minutes Long
     * @param seconds Long
     */
    fun showElapsed(hours: Long, minutes: Long, seconds: Long)

    /**
     *
     * @param running Boolean
     */
    fun setRunning(running: Boolean)
}
