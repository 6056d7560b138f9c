/*
 * A FrameLayout that inflates the filter chip layout and maps each TaskFilter to its chip.
 * Checking or unchecking a chip logs analytics, persists the choice through the presenter and
 * refreshes the badge on the navigation controller. The clear button unchecks every chip, and each
 * uncheck goes through the same listener path. The presenter's view is set while the layout is
 * attached to a window and cleared on detach.
 */
package lt.telnolor.tasker.core.ui.main.filter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import javax.inject.Inject
import lt.telnolor.tasker.core.di.AppComponentFactory
import lt.telnolor.tasker.core.analytics.actions.ActionLogger
import lt.telnolor.tasker.core.ui.factory.FilterSheetController
import lt.telnolor.tasker.core.utils.factory.TaskFilter
import lt.telnolor.tasker.core.utils.factory.TaskFilter.*
import lt.telnolor.tasker.demo.R

class FilterViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FilterView {

    @Inject
    lateinit var filterPresenter: FilterPresenter

    @Inject
    lateinit var analytics: ActionLogger

    /**
     * This is the badge target; until setNavigationIconListener is called, updateSelectedCount
     * changes nothing.
     */
    private var navigationIconListener: FilterSheetController? = null

    /**
     * The cast throws if the resource is missing or of another type.
     */
    private val clearDrawable: Drawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_baseline_filter_list_primary_color_24) as Drawable
    }
    private val clearIndicator: LayerDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.filter_clear_close_indicator) as LayerDrawable
    }
    private val primaryColor: Int by lazy {
        ContextCompat.getColor(context, R.color.colorPrimary)
    }
    private val whiteColor: Int by lazy {
        ContextCompat.getColor(context, android.R.color.white)
    }

    /**
     * Iteration order over this map is unspecified, so listener binding and clearing happen in no
     * fixed filter order.
     */
    private val filterChips = HashMap<TaskFilter, Chip>()

    init {

        // Injection must come before anything touches filterPresenter or analytics, and inflation
        // must come before findViewById.
        AppComponentFactory.getComponent(context).inject(this)
        View.inflate(context, R.layout.chip_filters, this)
        TaskFilter.values().forEach { setChipCount(it, 0) }
        // A TaskFilter with no entry here has no chip, and setChipChecked and setChipCount skip
        // it.
        filterChips[INACTIVE] = findViewById(R.id.filterStatusInactive)
        filterChips[CONFIRMED] = findViewById(R.id.filterStatusConfirmed)
        filterChips[INPROGRESS] = findViewById(R.id.filterStatusInProgress)
        filterChips[PAUSED] = findViewById(R.id.filterStatusStopped)
        filterChips[UNSIGNED] = findViewById(R.id.filterStatusUnsigned)
        filterChips[COMPLETED] = findViewById(R.id.filterStatusCompleted)
        filterChips[ABORTED] = findViewById(R.id.filterStatusCanceled)
        filterChips[PERIODICAL] = findViewById(R.id.filterPeriodicalChip)
        filterChips[URGENT] = findViewById(R.id.filterUrgentChip)
        filterChips[OVERDUE] = findViewById(R.id.filterOverdueChip)
        filterChips[TODAY] = findViewById(R.id.filterToday)
        filterChips[TOMORROW] = findViewById(R.id.filterTomorrow)
        filterChips[AFTER_TOMORROW_AND_LATER] = findViewById(R.id.filterAfterTomorrow)
        filterChips[ASSISTANT] = findViewById(R.id.filterAssistantChip)

        // Listeners are bound only after the map is complete, so any later check change can be
        // matched to its filter.
        filterChips.forEach { (filter, chip) ->
            bindChipListener(filter, chip)
        }
        // The indicator drawable must have at least two layers: the first is tinted primary and
        // the second white.
        clearIndicator.getDrawable(0).setTint(primaryColor)
        clearIndicator.getDrawable(1).setTint(whiteColor)
        findViewById<MaterialButton>(R.id.clearFilterButton).setIcon(createClearIcon())
        findViewById<MaterialButton>(R.id.clearFilterButton).setOnClickListener { clearFilters(it) }
    }

    private fun clearFilters(view: View) {
        analytics.logActionRes(R.string.gas_tasks_clear_filters)
        // Each chip that was checked fires its listener, so the presenter stores false for that
        // filter and the badge is recounted after every chip.
        filterChips.forEach { it.value.isChecked = false }
    }

    private fun bindChipListener(filterChipType: TaskFilter, chip: Chip) {
        chip.setOnCheckedChangeListener { buttonView, isChecked ->
            onChipCheckedChanged(
                filterChipType,
                buttonView,
                isChecked
            )
        }
    }

    private fun createClearIcon(): Drawable {
        val layerDrawable = LayerDrawable(arrayOf(clearDrawable, clearIndicator))
        // Layer 1 is the indicator, inset in pixels by 38 left, 32 top, 0 right and 8 bottom. This
        // pushes it toward the lower right of the filter icon.
        layerDrawable.setLayerInset(1, 38, 32, 0, 8)
        return layerDrawable
    }

    private fun onChipCheckedChanged(
        filterChipType: TaskFilter,
        buttonView: CompoundButton, isChecked: Boolean
    ) {
        if (isChecked) {
            // Only checks are logged. The message is formatted with the TaskFilter key whose chip
            // is the one that changed.
            filterChips.entries.filter { it.value == buttonView }.firstOrNull()?.let {
                val text = resources.getString(R.string.gas_tasks_filter_selected, it.key)
                analytics.logAction(text)
            }
        }
        // The setting is saved first, then the badge is recounted from the chips' current states.
        filterPresenter.onFilterChipChanged(filterChipType, isChecked)
        updateSelectedCount()
    }

    override fun updateSelectedCount() {
        // This counts checked chips across the whole map; for example, three checked chips set the
        // badge to 3.
        val selectedFilterCount = filterChips.entries.filter { it.value.isChecked }.size
        navigationIconListener?.setBadgeCount(selectedFilterCount)
    }

    override fun setChipChecked(filterChipType: TaskFilter, checked: Boolean) {
        filterChips[filterChipType]?.isChecked = checked
    }

    override fun setNavigationIconListener(navigationIconListener: FilterSheetController) {
        this.navigationIconListener = navigationIconListener
    }

    @SuppressLint("SetTextI18n")
    override fun setChipCount(filterChipType: TaskFilter, count: Long) {
        filterChips[filterChipType]?.let {
            val filterLabelRes = filterChipType.labelRes
            // The text is the filter's label followed by the count in parentheses; a count of 5
            // gives "<label> (5)".
            it.text = "${context.resources.getText(filterLabelRes)} ($count)"
        }
    }

    fun reset() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter reads view whenever a count result arrives, so clearing it on detach stops
        // updates to a view that is off screen.
        filterPresenter.view = this
    }

    override fun onDetachedFromWindow() {
        filterPresenter.view = null
        super.onDetachedFromWindow()
    }
}
