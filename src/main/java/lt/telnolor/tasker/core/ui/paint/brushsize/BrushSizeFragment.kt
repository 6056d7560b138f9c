/*
 * Lets the user pick a brush size on a seek bar with a live circle preview, then hands the chosen
 * value to PaintActivity. The starting size is written into the arguments bundle at construction
 * and read back lazily once the view exists. Dragging updates the preview and selectedSize. The OK
 * button sends selectedSize to the injected activity, which applies it and pops this fragment off
 * the back stack. The activity field is set by setupFragmentComponent.
 */
package lt.telnolor.tasker.core.ui.paint.brushsize

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.jakewharton.rxbinding3.view.clicks
import javax.inject.Inject
import android.widget.Button
import lt.telnolor.tasker.core.di.paint.PaintComponent
import lt.telnolor.tasker.core.ui.base.BaseFragment
import lt.telnolor.tasker.core.ui.paint.PaintActivity
import lt.telnolor.tasker.demo.R

class BrushSizeFragment(size: Int = 0) : BaseFragment<PaintComponent, BrushSizeComponent, PaintActivity>() {

    /**
     * Read once, on first use in onViewCreated, from the bundle that init filled.
     */
    private val sizeLazy = lazy { requireArguments().getInt(keySize) }
    private val size get() = sizeLazy.value

    // Size picked on the seek bar, handed to the activity when confirmed
    private var selectedSize = 0

    @Inject
    lateinit var activity: PaintActivity

    /**
     * These views are looked up through requireView on every access, so the getters only work
     * while the fragment's view exists.
     */
    private val seekBar: SeekBar
        get() = requireView().findViewById<SeekBar>(R.id.seekBar)

    private val displaySize: BrushSizePreviewView
        get() = requireView().findViewById<BrushSizePreviewView>(R.id.displaySize)

    private val okButton: Button
        get() = requireView().findViewById<Button>(R.id.okButton)

    companion object {
        val TAG: String by lazy { BrushSizeFragment::class.java.simpleName }

        val keySize = "KEY_SIZE"
    }

    /**
     * Creates the arguments bundle if absent, then stores the constructor size under keySize.
     */
    init {

        if (arguments == null) {
            arguments = Bundle()
        }

        requireArguments().putInt(keySize, size)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_brush_size, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // This is set before the listener is attached, so onProgressChanged does not run for it,
        // and selectedSize starts as the raw size.
        seekBar.progress = size

        displaySize.setCircleSize(size)

        selectedSize = size

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is shifted by one, so progress 0 gives size 1 and progress 4 gives 5.
                val newSize = progress + 1
                displaySize.setCircleSize(newSize)
                selectedSize = newSize
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Each click forwards selectedSize as a Float. The returned subscription is not kept,
        // hence the CheckResult suppression.
        okButton.clicks().subscribe {

            activity.onSizeSelected(selectedSize.toFloat())

        }
    }

    override fun onSetupComplete() {

    }

    /**
     * Builds the brush-size subcomponent from the paint component and injects this fragment, which
     * sets activity.
     */
    override fun setupFragmentComponent(appComponent: PaintComponent): BrushSizeComponent {
        val component =
            appComponent.provideBrushSizeComponent(
                BrushSizeModule(
                    this
                )
            )

        component.inject(this)

        return component
    }
}
