/*
 * Exception carrying the task guid and the first tab found unfilled.
 */
package lt.telnolor.tasker.core.usecase.validation

class DataNotFilledException(val taskGuid: String, val tabFilledResult: TabFilledResult) : Exception()
