/*
 * Data class holding a task's material price and price with VAT, both as Int.
 */
package app.task.summary

data class TaskMaterialSum(

    val price: Int,
    val priceWithVat: Int
)
