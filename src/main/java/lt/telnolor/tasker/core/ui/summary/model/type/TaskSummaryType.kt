package lt.telnolor.tasker.core.ui.summary.model.type

import lt.telnolor.tasker.core.ui.summary.rows.PriceSumRowType

/**
 * The kind of summary a details fragment shows (work, material, route or total); the same values
 * as the price sum row types.
 */
typealias TaskSummaryType = PriceSumRowType
