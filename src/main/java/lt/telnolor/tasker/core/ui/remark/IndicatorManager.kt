/*
 * Connects the page indicator library's animation to its drawing state. The AnimationManager is
 * built on the DrawManager's indicator and sends each animated Value back here. Each Value is
 * stored in the DrawManager, and then the optional listener is notified.
 */
package lt.telnolor.tasker.core.ui.remark

import com.rd.animation.AnimationManager
import com.rd.animation.controller.ValueController
import com.rd.animation.data.Value
import com.rd.draw.DrawManager
import com.rd.draw.data.Indicator

internal class IndicatorManager(private val listener: OnChangeListener?): ValueController.UpdateListener {
    val drawManager = DrawManager()
    /**
     * Properties initialise in declaration order, so drawManager already exists when this line
     * reads its indicator.
     */
    val indicatorController = AnimationManager(drawManager.indicator(), this)

    override fun onValueUpdated(value: Value?) {
        drawManager.updateValue(value)
        listener?.onChanged()
    }

    fun getIndicator(): Indicator = drawManager.indicator()

    interface OnChangeListener {
        fun onChanged()
    }
}
