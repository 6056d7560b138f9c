package lt.telnolor.tasker.core.ui.remark

import pager.indicator.animation.AnimationManager
import pager.indicator.animation.controller.ValueController
import pager.indicator.animation.data.Value
import pager.indicator.draw.DrawManager
import pager.indicator.draw.data.Indicator

/**
 * Connects indicator animation to drawing: each animated value is stored in the draw manager, then
 * the listener is told to redraw.
 */
internal class IndicatorManager(private val listener: OnChangeListener?): ValueController.UpdateListener {
    val drawManager = DrawManager()
    val indicatorController = AnimationManager(drawManager.indicator(), this)

    override fun onValueUpdated(value: Value?) {
        drawManager.updateValue(value)
        // The listener may be null, in which case values are stored without a redraw notice.
        listener?.onChanged()
    }

    fun getIndicator(): Indicator = drawManager.indicator()

    interface OnChangeListener {
        fun onChanged()
    }
}
