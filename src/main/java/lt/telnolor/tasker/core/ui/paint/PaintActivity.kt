/*
 * Hosts the drawing screen: it builds the paint Dagger component, adds a PaintFragment to the
 * fragment container once, and stacks a brush-size or color-picker fragment over it when
 * PaintFragment's listener callbacks fire. Pickers report back through onSizeSelected or
 * onColorSelected, which push the value into the PaintFragment and then pop the back stack. A
 * back-stack listener retitles the toolbar for the fragment now on top. The toolbar's up arrow
 * closes an open picker before it finishes the activity.
 */
package lt.telnolor.tasker.core.ui.paint

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN
import app.di.component.AppComponent
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import lt.telnolor.tasker.core.di.paint.PaintComponent
import lt.telnolor.tasker.core.di.paint.PaintModule
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeFragment
import lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerFragment
import lt.telnolor.tasker.core.ui.paint.paintfragment.PaintFragment
import lt.telnolor.tasker.demo.R

class PaintActivity : BaseActivity<PaintComponent>(), PaintFragment.OnButtonsClickListener,
    PaintFragment.OnActivityOrientationChange {

    /**
     * Handed to the base class by getSnackBarView2.
     */
    private val container: View by lazy { findViewById<View>(R.id.container) }

    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    private val fragmentContainer: FrameLayout by lazy { findViewById<FrameLayout>(R.id.fragmentContainer) }

    /**
     * Opens the brush-size picker over the PaintFragment. The float size is truncated to Int, so
     * 3.7 arrives as 3. The back-stack entry lets onSizeSelected and the toolbar arrow remove the
     * picker again.
     */
    override fun onBrushSizeChanged(size: Float) {
        supportFragmentManager.beginTransaction()
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .add(
                fragmentContainer.id,
                BrushSizeFragment(size.toInt()),
                BrushSizeFragment.TAG
            )
            .addToBackStack(BrushSizeFragment.TAG).commit()

    }

    /**
     * Same flow as onBrushSizeChanged, seeding ColorPickerFragment with the current color int.
     */
    override fun onColorChanged(color: Int) {
        supportFragmentManager.beginTransaction()
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .add(
                fragmentContainer.id,
                ColorPickerFragment(color),
                ColorPickerFragment.TAG
            )
            .addToBackStack(ColorPickerFragment.TAG).commit()

    }

    override fun getSnackBarView2(): View {
        return container
    }

    /**
     * Creates the paint subcomponent from the app component with this activity in its module. It
     * injects the activity before returning the component to the base class.
     */
    override fun setupActivityComponent(appComponent: AppComponent): PaintComponent {
        val component =
            appComponent.buildPaintSubcomponent(PaintModule(this))

        component.injectPaint(this)

        return component
    }

    /**
     * Locks the activity to the requested orientation instead of leaving it free to rotate.
     */
    override fun onOrientationChanged(isLandscape: Boolean) {
        if (isLandscape) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else if (!isLandscape) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_paint)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = resources.getString(R.string.lbl_drawing_tool)

        // The up arrow pops an open picker first and leaves the screen only when the back stack is
        // empty.
        toolbar.setNavigationOnClickListener { _ ->
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }

        // Every push or pop of a picker changes the back-stack count, which updateTitle uses to
        // find the top fragment.
        supportFragmentManager.addOnBackStackChangedListener { updateTitle() }

        // On recreation the fragment manager restores the existing PaintFragment, so a new one is
        // added only when none with its tag is found.
        if (supportFragmentManager.findFragmentByTag(PaintFragment.TAG) == null) {
            // Without addToBackStack, the PaintFragment is the base of the stack, and the count
            // reflects only open pickers.
            supportFragmentManager.beginTransaction()
                .add(
                    fragmentContainer.id,
                    PaintFragment(),
                    PaintFragment.TAG
                )
                .commit()
        }
    }

    override fun onInjectionReady() {}

    private fun updateTitle() {

        // This relies on the fragments list holding the PaintFragment first and then one picker
        // per back-stack entry. With one picker open the count is 1 and index 1 is that picker;
        // with none open, index 0 is the PaintFragment.
        val tag = supportFragmentManager.fragments[supportFragmentManager.backStackEntryCount].tag

        // Any other tag leaves the title unchanged.
        if (tag == PaintFragment.TAG) {
            supportActionBar?.title = resources.getString(R.string.lbl_drawing_tool)
        } else if (tag == ColorPickerFragment.TAG) {
            supportActionBar?.title = resources.getString(R.string.act_pick_color)
        } else if (tag == BrushSizeFragment.TAG) {
            supportActionBar?.title = resources.getString(R.string.act_pick_size)
        }
    }

    /**
     * The color picker calls this. It applies the color to the PaintFragment if one is attached,
     * then pops the picker, which also retitles the toolbar through the back-stack listener.
     */
    fun onColorSelected(color: Int) {
        supportFragmentManager.fragments.firstOrNull { it is PaintFragment }?.let {
            (it as PaintFragment).setBrushColor(color)
        }

        supportFragmentManager.popBackStack()

    }

    /**
     * Size counterpart of onColorSelected, called from BrushSizeFragment's OK button.
     */
    fun onSizeSelected(size: Float) {

        supportFragmentManager.fragments.firstOrNull { it is PaintFragment }?.let {
            (it as PaintFragment).setBrushSize(size)
        }

        supportFragmentManager.popBackStack()

    }

    companion object {
        val TAG: String by lazy { PaintActivity::class.java.simpleName }
    }

}
