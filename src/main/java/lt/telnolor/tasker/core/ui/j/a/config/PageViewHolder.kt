/*
 * Base RecyclerView holder for a page view that shows or hides an optional mandatory chip
 * according to a required flag fixed at construction. It tints that chip by authorization state
 * and reports errors through an injected snackbar shower. The chip's visibility is set once in
 * init, while updateChipState can be called later to recolor it. Subclasses may override
 * pagePosition, updateChipState, showError and clear.
 */
package lt.telnolor.tasker.core.ui.j.a.config

import android.animation.LayoutTransition
import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import com.google.android.material.chip.Chip
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.demo.R

open class PageViewHolder(
    private val pageView: ViewGroup,
    private val isRequired:Boolean
) : RecyclerView.ViewHolder(pageView){
    var positionIndex: Int = 0

    private val mandatoryChip:Chip? = pageView.findViewById(R.id.mandatoryChip)

    @Inject
    lateinit var snackBarShower: SnackBarShower

    init {
        // Keeps layout-change animations local to this page and enables CHANGING transitions so
        // size changes inside it animate; both calls are skipped when the layout has no
        // transition.
        pageView.layoutTransition?.setAnimateParentHierarchy(false)
        pageView.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)

        // Layouts without a mandatoryChip view skip this.
        if(mandatoryChip != null){
            if (isRequired()){
                mandatoryChip.show()
            }else{
                mandatoryChip.hide()
            }
        }
    }

    fun isInEditMode() = pageView.isInEditMode

    fun isRequired() = isRequired

    open fun pagePosition() = positionIndex


    open fun updateChipState(isAuthorized:Boolean){
        applyChipColor(isAuthorized)
    }

    protected fun applyChipColor(isAuthorized:Boolean){
        if(isAuthorized){
            mandatoryChip?.chipBackgroundColor =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        pageView.context,
                        R.color.material_grey_light
                    )
                )
        }else{
            mandatoryChip?.chipBackgroundColor =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        pageView.context,
                        R.color.chip_red_color
                    )
                )
        }
    }


    open fun showError(throwable: Throwable) {
        throwable.printStackTrace()
        // A non-null exception message is shown as is; a null one falls back to the generic error
        // string.
        val message = throwable.message?.let {
            throwable.message.toString()
        } ?: pageView.resources.getString(R.string.err_general)
        snackBarShower.showSnackBar(message)
    }

    open fun clear() {
    }
}
