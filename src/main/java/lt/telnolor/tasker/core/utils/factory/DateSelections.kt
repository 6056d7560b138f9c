package lt.telnolor.tasker.core.utils.factory

import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.core.utils.WhereClause
import org.threeten.bp.OffsetDateTime

object DateSelections {

    fun plannedAfter(today: OffsetDateTime): WhereClause {
        val formatter = DateTimeFormats.dateTimeMinutesFormatter()
        // Starts at midnight two days after today, so today and tomorrow are left to plannedOn and
        // plannedOnNextDay.
        val startDate = today.plusDays(2).withHour(0).withMinute(0).withSecond(0).withNano(0)
        // The bound is strict, so a task planned exactly at that midnight is not selected.
        return WhereClause.and(
                WhereClause.greaterThan("plannedTime", startDate.format(formatter)))
    }

    fun plannedOn(today: OffsetDateTime): WhereClause {
        val formatter = DateTimeFormats.dateTimeMinutesFormatter()
        // Zeroing every time field gives midnight of today; the range runs to the next midnight,
        // both bounds exclusive.
        val startDate = today.withHour(0).withMinute(0).withSecond(0).withNano(0)
        val endDate = startDate.plusDays(1)
        return WhereClause.and(
                WhereClause.greaterThan("plannedTime", startDate.format(formatter)),
                WhereClause.lessThan("plannedTime", endDate.format(formatter)))
    }

    fun plannedOnNextDay(today: OffsetDateTime): WhereClause {
        val formatter = DateTimeFormats.dateTimeMinutesFormatter()
        // Same window as plannedOn, shifted one day forward.
        val startDate = today.plusDays(1).withHour(0).withMinute(0).withSecond(0).withNano(0)
        val endDate = startDate.plusDays(1)
        return WhereClause.and(
                WhereClause.greaterThan("plannedTime", startDate.format(formatter)),
                WhereClause.lessThan("plannedTime", endDate.format(formatter)))
    }
}
