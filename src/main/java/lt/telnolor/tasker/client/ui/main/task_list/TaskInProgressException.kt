/*
 * Unchecked exception carrying the task and code it concerns.
 */
package lt.telnolor.tasker.client.ui.main.task_list

class TaskInProgressException(val task: String, val code: String) : RuntimeException() {

}
