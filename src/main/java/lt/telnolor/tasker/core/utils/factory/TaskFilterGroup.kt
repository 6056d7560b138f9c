/*
 * Tags that sort TaskFilter constants into status, type, date and other buckets.
 */
package lt.telnolor.tasker.core.utils.factory

enum class TaskFilterGroup {
    STATUS, TYPE, DATE, OTHER
}
