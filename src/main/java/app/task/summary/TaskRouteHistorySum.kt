/*
 * Data class holding a task's route-history price, price with VAT and distance, all Int.
 */
package app.task.summary

data class TaskRouteHistorySum(

    val price: Int,
    val priceWithVat: Int,
    val distance: Int
)
