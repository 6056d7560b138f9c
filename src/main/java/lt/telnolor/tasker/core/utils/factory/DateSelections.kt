package lt.telnolor.tasker.core.utils.factory

import lt.telnolor.tasker.core.utils.WhereClause
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

object DateSelections {

    fun plannedAfter(today: OffsetDateTime): WhereClause {
        // Bounds are written as plannedTime is stored (ContentValuesBuilder.putDateTime: UTC,
        // ISO with offset), so the local midnight compares with the stored text of that instant.
        val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(ZoneOffset.UTC)
        // Starts at midnight two days after today, so today and tomorrow are left to plannedOn and
        // plannedOnNextDay.
        val startDate = today.plusDays(2).withHour(0).withMinute(0).withSecond(0).withNano(0)
        // The bound is inclusive, so a task planned exactly at that midnight is selected here.
        return WhereClause.and(
                WhereClause("plannedTime>=?", startDate.format(formatter)))
    }

    fun plannedOn(today: OffsetDateTime): WhereClause {
        val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(ZoneOffset.UTC)
        // Zeroing every time field gives midnight of today; the range runs to the next midnight,
        // which is left to plannedOnNextDay.
        val startDate = today.withHour(0).withMinute(0).withSecond(0).withNano(0)
        val endDate = startDate.plusDays(1)
        return WhereClause.and(
                WhereClause("plannedTime>=?", startDate.format(formatter)),
                WhereClause.lessThan("plannedTime", endDate.format(formatter)))
    }

    fun plannedOnNextDay(today: OffsetDateTime): WhereClause {
        val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(ZoneOffset.UTC)
        // Same window as plannedOn, shifted one day forward.
        val startDate = today.plusDays(1).withHour(0).withMinute(0).withSecond(0).withNano(0)
        val endDate = startDate.plusDays(1)
        return WhereClause.and(
                WhereClause("plannedTime>=?", startDate.format(formatter)),
                WhereClause.lessThan("plannedTime", endDate.format(formatter)))
    }
}
