/*
 * Data class of task work figures: Int price, VAT price, duration and unit, plus a Long
 * summaryDuration.
 */
package app.task.summary

data class TaskWorkSum(

    val price: Int,
    val priceWithVat: Int,
    val duration: Int,
    val unit: Int,
    val summaryDuration:Long
)
