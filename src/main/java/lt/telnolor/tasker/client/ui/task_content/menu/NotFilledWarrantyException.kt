/*
 * Exception that carries only a numeric warranty indicator, with no message or cause.
 */
package lt.telnolor.tasker.client.ui.task_content.menu

class NotFilledWarrantyException(val indicator: Double) : Exception()
