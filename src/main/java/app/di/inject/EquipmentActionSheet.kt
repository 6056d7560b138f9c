/*
 * Bottom sheet that shows an action menu for one equipment item of a task, headed by that item's
 * title. The item and the task GUID come from fragment arguments. onCreateView injects
 * dependencies through the host TaskContentActivity's component before inflating, so only that
 * activity can host the sheet. Each of the four handled menu choices dismisses the sheet. Two of
 * them open the work or material screen preset with the equipment GUID, and two show the assign or
 * remove dialog. The presenter and BugReportHelper see this sheet only between onResume and
 * onPause.
 */
package app.di.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.navigation.NavigationView
import javax.inject.Inject
import lt.telnolor.tasker.bugreport.BugReportHelper
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment as EquipmentViewModel
import lt.telnolor.tasker.core.analytics.actions.ActionLogger
import lt.telnolor.tasker.core.models.equipments.EquipmentAction
import lt.telnolor.tasker.core.ui.barcodescanner.ManualCodeInputDialog as SelectionHolder
import lt.telnolor.tasker.core.ui.commons.menu.applyFonts
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.sheets.clearSheetBackground
import lt.telnolor.tasker.core.ui.account.EquipmentPresenter
import lt.telnolor.tasker.core.ui.account.SelectionListener
import lt.telnolor.tasker.core.ui.account.EquipmentView
import lt.telnolor.tasker.demo.R

class EquipmentActionSheet : BottomSheetDialogFragment(), SelectionListener, EquipmentView {

    @Inject
    lateinit var presenter: EquipmentPresenter
    @Inject
    lateinit var analytics: ActionLogger
    @Inject
    lateinit var inputDialogController: SelectionHolder
    @Inject
    lateinit var taskActivity: TaskContentActivity

    companion object {

        /**
         * Arguments key for the serialized equipment view model that equipmentViewModel reads.
         */
        const val VALUE_KEY = "KEY_VALUE"
        /**
         * Arguments key for the task GUID. It must be present, or taskGuid throws on first use.
         */
        const val TASK_GUID_KEY = "KEY_TASK_GUID"
        const val ACTION_TYPE_KEY = "EquipmentActionType"
        const val VIEW_MODEL_KEY = "EquipmentViewModel"

        /**
         * Used in the exception message when the host activity has the wrong type.
         */
        val TAG by lazy { EquipmentActionSheet::class.java.simpleName }
    }

    /**
     * This needs an attached context on first access, because requireContext throws otherwise.
     * getFont returns a nullable Typeface, which is why onViewCreated checks both fonts.
     */
    val regularTypeface by lazy {
        ResourcesCompat.getFont(requireContext(), R.font.roboto)
    }
    val mediumTypeface by lazy {
        ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
    }

    /**
     * The GUID is read once and cached; a missing argument makes the !! throw when a work or
     * material item is chosen.
     */
    private val taskGuid: String by lazy {
        requireArguments().getString(TASK_GUID_KEY)!!
    }

    /**
     * The cast throws if the argument is absent or of another type. It is first hit in
     * onViewCreated, when the title is set.
     */
    private val equipmentViewModel: EquipmentViewModel by lazy {
        requireArguments().getSerializable(VALUE_KEY) as EquipmentViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After base setup, the first header view of the NavigationView is cast to TextView and
        // given the equipment title, so the layout's header must be a TextView.
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById<NavigationView>(R.id.navigationView)
                .getHeaderView(0) as TextView).text = equipmentViewModel.title
        requireView().findViewById<NavigationView>(R.id.navigationView)
            .setNavigationItemSelectedListener { menuItem ->
                onMenuItemSelected(menuItem)
            }
        // The menu fonts change only when both typefaces loaded; otherwise the menu keeps its
        // default fonts.
        if (regularTypeface != null && mediumTypeface != null) {
            requireView().findViewById<NavigationView>(R.id.navigationView).menu.applyFonts(
                regularTypeface!!, mediumTypeface!!
            )
        }
    }

    /**
     * NavigationView takes a true result as a sign to show the item as selected.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        return handleMenuItem(item.itemId)
    }

    // Only the equipment assign/removal dialogs report the item as handled
    private fun handleMenuItem(id: Int): Boolean {
        // Unmatched ids skip every branch, return false and leave the sheet open.
        when (id) {
            R.id.btn_menu_add_work -> {
                // The add-work entry goes through onItemUpdated, which opens the work screen with
                // this equipment preset. dismissAllowingStateLoss does not throw if state was
                // already saved.
                onItemUpdated(taskGuid, equipmentViewModel.guid)
                dismissAllowingStateLoss()
            }
            R.id.btn_menu_add_material -> {
                // The add-material entry goes through onItemRenamed, which opens the material
                // screen with this equipment preset.
                onItemRenamed(taskGuid, equipmentViewModel.guid)
                dismissAllowingStateLoss()
            }
            R.id.btn_menu_equipment_removal -> {
                // The dialog call runs first and the sheet is dismissed right after it.
                showRemoveUnitDialog().also { dismissAllowingStateLoss() }
                return true
            }
            R.id.btn_menu_equipment_assign -> {
                showAssignUnitDialog().also { dismissAllowingStateLoss() }
                return true
            }
        }
        return false
    }

    override fun onItemRenamed(taskGuid: String, equipmentGuid: String) {
        // The equipment GUID travels in an extras Bundle under "PREDEFINED_EQUIPMENT"; the null
        // argument is passed through as it stands.
        Navigator.openMaterial(requireActivity(), taskGuid, null, Bundle().apply {
            putString("PREDEFINED_EQUIPMENT", equipmentGuid)
        })
    }

    override fun onItemUpdated(taskGuid: String, equipmentGuid: String) {
        // This uses the same "PREDEFINED_EQUIPMENT" extras key as openMaterial, so both screens
        // receive the equipment the same way.
        Navigator.openWork(
            requireActivity(),
            taskGuid,
            null,
            0L,
            Bundle().apply {
                putString("PREDEFINED_EQUIPMENT", equipmentGuid)
            }
        )
    }

    /**
     * This differs from showRemoveUnitDialog only in passing EquipmentAction.ASSIGN; both hand
     * over the injected activity, the dialog controller and the current equipment.
     */
    private fun showAssignUnitDialog() {

        showActionDialog(
            taskActivity,
            inputDialogController,
            EquipmentAction.ASSIGN,
            equipmentViewModel
        )
    }

    private fun showRemoveUnitDialog() {

        showActionDialog(
            taskActivity,
            inputDialogController,
            EquipmentAction.REMOVE,
            equipmentViewModel
        )
    }

    /**
     * This runs after the dialog and its view exist, so clearSheetBackground has a sheet to act
     * on.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        clearSheetBackground()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection happens before inflation, so every @Inject field is set by onViewCreated and
        // onResume. A host that is not a TaskContentActivity throws IllegalArgumentException.
        requireActivity().apply {
            if (this is TaskContentActivity) activityComponent.injectEquipmentActionSheet(this@EquipmentActionSheet)
            else throw IllegalArgumentException("$TAG is not injected with correct activity")
        }
        return inflater.inflate(R.layout.bottom_sheet_fragment_dialog_equipment_action_content_view, container, false)
    }

    /**
     * Always reports that the view is not in edit mode.
     */
    override fun isInEditMode() = false

    override fun onPause() {
        // The view is detached before super.onPause, so presenter callbacks stop reaching a paused
        // sheet; the dialog is unregistered under the fragment's tag.
        presenter.setView(null)
        super.onPause()
        BugReportHelper.getInstance().unregisterDialog(tag)
    }

    override fun onResume() {
        super.onResume()
        // The view is attached only after super.onResume, and the dialog is registered under the
        // same tag that onPause unregisters.
        presenter.setView(this)
        BugReportHelper.getInstance().registerDialog(tag, dialog)
    }

    override fun onSetupComplete() {

    }
}
