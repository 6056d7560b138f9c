package lt.telnolor.tasker.core.ui.summary.rows

/** Price sum Recycler View item type */
enum class PriceSumRowType {
    /** Sum work prices item */
    WORK,

    /** Sum material prices item */
    MATERIAL,

    /** Sum route prices item */
    ROUTE,

    /** Total sum item */
    TOTAL
}
