/*
 * Opens the manual code input dialog with a title and message picked by equipment action. The
 * action and the equipment are attached in a bundle under fixed string keys.
 */
package app.di.inject

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.models.equipments.EquipmentAction
import lt.telnolor.tasker.core.ui.barcodescanner.ManualCodeInputDialog
import lt.telnolor.tasker.demo.R

fun showActionDialog(
    activity: AppCompatActivity,
    inputDialogController: ManualCodeInputDialog,
    actionType: EquipmentAction,
    viewModel: Equipment
) {
    val title: String
    val message: String
    // REMOVE, INSTALL and ASSIGN each get their own title but share the comment label as message,
    // and any other action leaves both empty.
    when (actionType) {
        EquipmentAction.REMOVE -> {
            title = activity.resources.getString(R.string.act_equipment_remove_action)
            message = activity.resources.getString(R.string.lbl_comment)
        }
        EquipmentAction.INSTALL -> {
            title = activity.resources.getString(R.string.act_equipment_install_action)
            message = activity.resources.getString(R.string.lbl_comment)
        }
        EquipmentAction.ASSIGN -> {
            title = activity.resources.getString(R.string.act_equipment_assign_action)
            message = activity.resources.getString(R.string.lbl_comment)
        }
        else    -> {
            title = ""
            message = ""
        }
    }

    // The bundle keys must match those used wherever the bundle is read back, and the third
    // argument is always an empty string.
    inputDialogController.show(title, message, "",
        bundleOf(
            "EquipmentActionType" to actionType,
            "EquipmentViewModel" to viewModel))
}
