/*
 * Shows a color wheel with a saturation/value bar and passes the chosen color to the hosting paint
 * activity. setupFragmentComponent fills the injected activity field, which the OK handler needs.
 * onViewCreated links the bar to the wheel, seeds it from the stored color, and subscribes to OK
 * clicks.
 */
package lt.telnolor.tasker.core.ui.paint.colorpicker

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding3.view.clicks
import javax.inject.Inject
import android.widget.Button
import com.larswerkman.holocolorpicker.ColorPicker
import com.larswerkman.holocolorpicker.SVBar
import lt.telnolor.tasker.core.di.paint.PaintComponent
import lt.telnolor.tasker.core.ui.base.BaseFragment
import lt.telnolor.tasker.core.ui.paint.PaintActivity
import lt.telnolor.tasker.demo.R

/**
 * The initial color arrives as a constructor argument and is kept in the arguments bundle, so a
 * fragment recreated by the system, through the no-argument constructor, restores it from there.
 */
class ColorPickerFragment(color: Int = 0) : BaseFragment<PaintComponent, ColorPickerComponent, PaintActivity>() {

    /**
     * Bundle.getInt returns 0 if the key is missing; requireArguments throws if there is no
     * bundle.
     */
    val initialColor: Int
        get() = requireArguments().getInt(keyColor)

    init {
        // Reuses an existing bundle so other arguments survive and only the color key is
        // overwritten.
        arguments = (arguments ?: Bundle()).apply { putInt(keyColor, color) }
    }

    companion object {
        private const val keyColor = "KEY_COLOR"

        /**
         * The class's simple name is computed once, on the first read of TAG.
         */
        private val tagLazy = lazy(TagLazyInitializer)
        val TAG: String by tagLazy
    }

    @Inject
    lateinit var activity: PaintActivity

    /**
     * Looked up on every access through requireView, so it throws before the view is created or
     * after it is destroyed.
     */
    private val picker: ColorPicker
        get() = requireView().findViewById<ColorPicker>(R.id.picker)

    private val svbar: SVBar
        get() = requireView().findViewById<SVBar>(R.id.svbar)

    private val okButton: Button
        get() = requireView().findViewById<Button>(R.id.okButton)

    /**
     * Builds the subcomponent from the parent and injects at once, filling activity.
     */
    override fun setupFragmentComponent(appComponent: PaintComponent): ColorPickerComponent = appComponent.provideColorPickerComponent(ColorPickerModule(this)).apply { inject(this@ColorPickerFragment) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_color_picker, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        picker.apply {
            // Links the SVBar to the wheel so both adjust one color.
            addSVBar(this@ColorPickerFragment.svbar)
        }
        picker.apply {
            setColor(initialColor)
        }
        picker.apply {
            // The old center shows the starting color beside the new pick.
            setOldCenterColor(initialColor)
        }
        // Hand the picked color to the activity when OK is pressed
        okButton.clicks().subscribe { applyPickedColor() }
    }

    private fun applyPickedColor() {
        // Throws if injection has not set activity.
        activity.onColorSelected(picker.color)
    }

    override fun onSetupComplete() {

    }

    private object TagLazyInitializer : () -> String {
        override fun invoke(): String {
            return ColorPickerFragment::class.java.simpleName
        }
    }
}
