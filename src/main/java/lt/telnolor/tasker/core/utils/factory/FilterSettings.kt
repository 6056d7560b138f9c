/*
 * Stores the user's filter and location settings in a preference store and publishes which filter
 * chips are enabled, grouped by filter group. At construction it registers one change listener per
 * TaskFilter value, keyed by that filter's name. When any of them fires, the whole grouping is
 * rebuilt with getFilterChipsByGroup and pushed to chipsSubject, which observeFilterChipsByGroup
 * hands out. Location start and end times, and the default-location-time and NFC-message flags,
 * are kept under the companion keys.
 */
package lt.telnolor.tasker.core.utils.factory

import android.content.Context
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import lt.telnolor.tasker.core.utils.prefs.PreferenceStore

class FilterSettings @Inject constructor(context: Context) : PreferenceStore(context), FilterSettingsApi {

    companion object {
        const val NFC_MESSAGE_DISMISSED_KEY = "KEY_NFC_MESSAGE_DISMISSED"

        const val LOCATION_START_TIME_KEY = "KEY_LOCATION_START_TIME"

        const val LOCATION_END_TIME_KEY = "KEY_LOCATION_END_TIME"

        const val DEFAULT_LOCATION_TIME_KEY = "KEY_DEFAULT_LOCATION_TIME"

        const val LOCATION_TIME_IN_RANGE_KEY = "KEY_LOCATION_TIME_IN_RANGE"
    }

    /**
     * A PublishSubject keeps no last value, so a new subscriber gets nothing until the next chip
     * change and must call getFilterChipsByGroup for the current state.
     */
    private val chipsSubject = PublishSubject.create<HashMap<TaskFilterGroup, ArrayList<TaskFilter>>>()

    // Holds the registered listeners, one per filter chip preference
    private val selectedChips = HashSet<PreferenceChangeListener>(TaskFilter.values().size)

    init {
        // Listener keys match the keys setFilterChipEnabled writes, so any chip toggle triggers a
        // full regrouping; the set is only added to here.
        TaskFilter.values().forEach { taskFilter ->
            val listener = PreferenceChangeListener(taskFilter.name, object : PreferenceChangedCallback{
                override fun onChanged() {
                    chipsSubject.onNext(getFilterChipsByGroup())
                }
            })
            addChangeObserver(listener)
            selectedChips.add(listener)
        }
    }

    override fun setLocationEndTime(endTime: String) {
        setStringCommit(LOCATION_END_TIME_KEY, endTime)
    }

    override fun setDefaultLocationTime(isDefault: Boolean) {
        setBooleanCommit(DEFAULT_LOCATION_TIME_KEY, isDefault)
    }

    override fun setFilterChipEnabled(filterChipType: TaskFilter, enabled: Boolean) {
        // The enum constant's name is the storage key, so renaming a TaskFilter constant makes it
        // read a different stored value.
        setBooleanApply(filterChipType.name, enabled)
    }

    override fun setNfcMessageDismissed(dismissed: Boolean) {
        setBooleanCommit(NFC_MESSAGE_DISMISSED_KEY, dismissed)
    }

    override fun isFilterChipEnabled(filterChipType: TaskFilter): Boolean {
        // False is passed as the default, so a chip that was never set reads as disabled.
        return getBooleanOrSetDefault(filterChipType.name, false)
    }

    override fun isNfcMessageDismissed(): Boolean {
        return getBooleanOrSetDefault(NFC_MESSAGE_DISMISSED_KEY, false)
    }

    override fun isDefaultLocationTime(): Boolean {
        return getBooleanOrSetDefault(DEFAULT_LOCATION_TIME_KEY, false)
    }

    /**
     * The first pass collects enabled chips in TaskFilter declaration order, and the second
     * buckets them by group. Groups with no enabled chip are left out, so an empty map means
     * nothing is enabled. For example, with A and C in G1 enabled and B in G2 disabled, the result
     * is {G1: [A, C]}.
     */
    override fun getFilterChipsByGroup(): HashMap<TaskFilterGroup, ArrayList<TaskFilter>> {
        val enabledChips = ArrayList<TaskFilter>()

        TaskFilter.values().forEach { taskFilterType ->
            if (isFilterChipEnabled(taskFilterType))
                enabledChips.add(taskFilterType)
        }

        val chipsByGroup = HashMap<TaskFilterGroup, ArrayList<TaskFilter>>()

        TaskFilterGroup.values().forEach { taskFilterGroup ->
            val chips = ArrayList<TaskFilter>()
            enabledChips.forEach chip@ {
                // Identity comparison is enough because TaskFilterGroup values come from an enum.
                if (it.group !== taskFilterGroup) return@chip
                chips.add(it)
            }
            if (chips.size > 0)
                chipsByGroup[taskFilterGroup] = chips
        }

        return chipsByGroup
    }

    override fun getPreferencesName(): String {
        return "UserSettings"
    }

    override fun getLocationEndTime(): String? {
        return getString(LOCATION_END_TIME_KEY)
    }

    override fun getLocationStartTime(): String? {
        return getString(LOCATION_START_TIME_KEY)
    }

    override fun setLocationStartTime(startTime: String) {
        setStringCommit(LOCATION_START_TIME_KEY, startTime)
    }

    /**
     * The subject itself is returned, typed as Observable.
     */
    override fun observeFilterChipsByGroup(): Observable<HashMap<TaskFilterGroup, ArrayList<TaskFilter>>> {
        return chipsSubject
    }

}
