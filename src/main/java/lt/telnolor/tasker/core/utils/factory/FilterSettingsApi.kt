/*
 * Declares the settings operations that FilterSettings implements: per-chip enabled flags,
 * location start and end time strings, default-location-time and NFC-message flags, and the
 * enabled chips grouped by group, together with a stream of later changes to that grouping.
 */
package lt.telnolor.tasker.core.utils.factory

import io.reactivex.Observable

interface FilterSettingsApi {

    fun setLocationEndTime(endTime: String)

    fun setDefaultLocationTime(isDefault: Boolean)

    fun setFilterChipEnabled(filterChipType: TaskFilter, enabled: Boolean)

    fun setNfcMessageDismissed(dismissed: Boolean)

    fun isFilterChipEnabled(filterChipType: TaskFilter): Boolean

    fun isNfcMessageDismissed(): Boolean

    fun isDefaultLocationTime(): Boolean

    fun getFilterChipsByGroup(): HashMap<TaskFilterGroup, ArrayList<TaskFilter>>

    fun getLocationEndTime(): String?

    fun getLocationStartTime(): String?

    fun setLocationStartTime(startTime: String)

    /**
     * Emits only regroupings that happen after subscription, with no initial value.
     */
    fun observeFilterChipsByGroup(): Observable<HashMap<TaskFilterGroup, ArrayList<TaskFilter>>>
}
