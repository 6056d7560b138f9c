package lt.telnolor.tasker.core.utils.factory

import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.core.utils.Selection
import org.threeten.bp.k_2

object DateSelections {

    fun plannedAfter(today: k_2): Selection {
        val formatter = DateTimeFormats.dateTimeFormatter()
        // Starts at midnight two days after today, so today and tomorrow are left to plannedOn and
        // plannedOnNextDay.
        val startDate = today.S0(2).A1(0).B1(0).H1(0).E1(0)
        // The bound is strict, so a task planned exactly at that midnight is not selected.
        return Selection.and(
                Selection.greaterThan("plannedTime", startDate.C(formatter)))
    }

    fun plannedOn(today: k_2): Selection {
        val formatter = DateTimeFormats.dateTimeFormatter()
        // Zeroing every time field gives midnight of today; the range runs to the next midnight,
        // both bounds exclusive.
        val startDate = today.A1(0).B1(0).H1(0).E1(0)
        val endDate = startDate.S0(1)
        return Selection.and(
                Selection.greaterThan("plannedTime", startDate.C(formatter)),
                Selection.lessThan("plannedTime", endDate.C(formatter)))
    }

    fun plannedOnNextDay(today: k_2): Selection {
        val formatter = DateTimeFormats.dateTimeFormatter()
        // Same window as plannedOn, shifted one day forward.
        val startDate = today.S0(1).A1(0).B1(0).H1(0).E1(0)
        val endDate = startDate.S0(1)
        return Selection.and(
                Selection.greaterThan("plannedTime", startDate.C(formatter)),
                Selection.lessThan("plannedTime", endDate.C(formatter)))
    }
}
