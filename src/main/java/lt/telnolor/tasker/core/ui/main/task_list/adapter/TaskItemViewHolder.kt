/*
 * Binds one task row of the list. bind copies a TaskRecyclerViewModel into child views cached at
 * construction, showing or hiding each piece from the model, and wires click listeners that
 * forward to the adapter's TaskItemListener. The expand arrow and extra-info panel take their
 * state from the TaskItem: position holds the rotation in degrees and isSelectable means expanded.
 * toggleAdditionalInfo flips that state, and bind restores it when a recycled holder is reused.
 * Open helpers choose the status icon, the action button label and the stop-reason line.
 */
package lt.telnolor.tasker.core.ui.main.task_list.adapter

import android.animation.Animator
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.common.base.Strings
import eu.davidea.viewholders.FlexibleViewHolder
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskItem
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskRecyclerViewModel
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.core.ui.commons.text2.joinNonEmptyWithComma
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.utils.AppUtils.dpToPx
import lt.telnolor.tasker.core.utils.AppUtils.formatMinutes as getDurationFromMinutes
import lt.telnolor.tasker.demo.R
import n.a.signature.SignatureType
import eu.davidea.flexibleadapter.helpers.AnimatorHelper

/**
 * loggedInUserGuid is compared with each model's userGuid to decide whether the action button
 * appears.
 */
open class TaskItemViewHolder(
    view: View,
    val adapter: TaskItemAdapter,
    private val loggedInUserGuid: String,
) : FlexibleViewHolder(view, adapter) {

    val tag by lazy { TaskItemViewHolder::class.java.simpleName }

    /**
     * Created once per holder and reused on every bind.
     */
    val dateFormatter = DateTimeFormats.dateTimeMinutesFormatter()
    /**
     * Each id must exist in the row layout, since a null lookup fails when assigned to these
     * non-null properties.
     */
    val titleTextView: TextView = view.findViewById(R.id.titleTextView)
    val additionalInformationContainer: LinearLayout =
        view.findViewById(R.id.additionalInformationContainer)
    val expandImageButton: ImageButton = view.findViewById(R.id.expandImageButton)
    val plannedTimeTextView: TextView = view.findViewById(R.id.plannedTimeTextView)
    val taskTimeTextView: TextView = view.findViewById(R.id.taskTimeTextView)
    val typeColorView: View = view.findViewById(R.id.typeColorView)
    val statusImageView: ImageView = view.findViewById(R.id.statusImageView)
    val syncedImageView: ImageView = view.findViewById(R.id.syncedImageView)
    val signatureRequestedImageView: ImageView =
        view.findViewById(R.id.signatureRequestedImageView)
    val tripImageView: ImageView = view.findViewById(R.id.tripImageView)
    val objectTextView: TextView = view.findViewById(R.id.objectTextView)
    val clientTextView: TextView = view.findViewById(R.id.clientTextView)
    val addressTextView: TextView = view.findViewById(R.id.addressTextView)
    val startProvisionButton: TextView = view.findViewById(R.id.startProvisionButton)
    val popUpOpenButton: TextView = view.findViewById(R.id.popUpOpenButton)
    val fileAttachment: ImageView = view.findViewById(R.id.fileAttachment)
    val container: View = view.findViewById(R.id.container)
    val descriptionTextView: TextView = view.findViewById(R.id.descriptionTextView)
    val stopReasonTextView: TextView = view.findViewById(R.id.stopReasonTextView)
    /**
     * Captured once from the adapter, so every click handler of this holder uses the same
     * listener.
     */
    val taskItemListener = adapter.taskItemListener

    /**
     * 4 dp converted to pixels on first use, then cached for this holder.
     */
    val paddingPx by lazy { dpToPx(itemView.context, 4) }
    /**
     * Used for the planned-time text and icon when the task has a signature; greyColor is used
     * otherwise.
     */
    val errorColor by lazy {
        ContextCompat.getColor(
            itemView.context,
            R.color.err_red_color
        )
    }
    val greyColor by lazy {
        ContextCompat.getColor(
            itemView.context,
            R.color.material_grey
        )
    }


    /**
     * An activated row is raised by the same 4 dp value used for paddingPx.
     */
    override fun getActivationElevation(): Float {
        return paddingPx.toFloat()
    }

    /**
     * Ignores position and the animated flag: every row entering on scroll gets the same scale
     * animation starting from 0.
     */
    override fun scrollAnimators(animators: List<Animator>, position: Int, animated: Boolean) {
        AnimatorHelper.scaleAnimator(animators, this.itemView, 0f)
    }

    /**
     * Re-set on every bind so the lambda works on the TaskItem currently shown, not on the one
     * from a previous use of this holder.
     */
    open fun setExpandClickListener(taskItem: TaskItem) {
        expandImageButton.setOnClickListener { toggleAdditionalInfo(taskItem, this, it) }
    }

    /**
     * The text is assigned even when empty, so a hidden view never keeps an earlier row's text.
     * Only an empty string hides the view; a string of spaces stays visible.
     */
    open fun setTextOrHide(view: TextView, value: String) {
        view.text = value
        if (Strings.isNullOrEmpty(value)) {
            hide(view)
        } else {
            show(view)
        }
    }

    /**
     * STOPPED shares CONFIRMED's start label and DONE_WITH_NOTES shares DONE's summary label.
     * ABORTED and REOPENED hide the button. A status not listed leaves the button's visibility and
     * text unchanged.
     */
    open fun updateActionButton(status: TaskStatus, actionButton: TextView) {
        when (status) {
            TaskStatus.INACTIVE -> {
                show(actionButton)
                actionButton.setText(R.string.btn_confirm)
            }
            TaskStatus.CONFIRMED -> {
                show(actionButton)
                actionButton.setText(R.string.act_start_task)
            }
            TaskStatus.STOPPED -> {
                show(actionButton)
                actionButton.setText(R.string.act_start_task)
            }
            TaskStatus.IN_PROGRESS -> {
                show(actionButton)
                actionButton.setText(R.string.act_stop_task)
            }
            TaskStatus.DONE -> {
                show(actionButton)
                actionButton.setText(R.string.act_task_summary)
            }
            TaskStatus.DONE_WITH_NOTES -> {
                show(actionButton)
                actionButton.setText(R.string.act_task_summary)
            }
            TaskStatus.UNSIGNED -> {
                show(actionButton)
                actionButton.setText(R.string.act_sign_task)
            }
            TaskStatus.UNASSIGNED -> {
                show(actionButton)
                actionButton.setText(R.string.act_request_task)
            }
            TaskStatus.ABORTED -> {
                hide(actionButton)
            }
            TaskStatus.REOPENED -> {
                hide(actionButton)
            }
            else -> {}
        }
    }

    /**
     * DONE and REOPENED share the completed icon; a status not listed keeps whatever image the
     * view already had.
     */
    open fun updateStatusIcon(status: TaskStatus, statusImageView: ImageView) {
        when (status) {
            TaskStatus.INACTIVE -> statusImageView.setImageResource(R.drawable.ic_chip_filter_inactive)
            TaskStatus.CONFIRMED -> statusImageView.setImageResource(R.drawable.ic_chip_filter_confirmed)
            TaskStatus.STOPPED -> statusImageView.setImageResource(R.drawable.ic_chip_filter_stopped)
            TaskStatus.IN_PROGRESS -> statusImageView.setImageResource(R.drawable.ic_chip_filter_in_progress)
            TaskStatus.DONE_WITH_NOTES -> statusImageView.setImageResource(R.drawable.task_status_finished_reason)
            TaskStatus.UNSIGNED -> statusImageView.setImageResource(R.drawable.ic_chip_filter_unsigned)
            TaskStatus.UNASSIGNED -> statusImageView.setImageResource(R.drawable.task_status_unassigned)
            TaskStatus.DONE,
            TaskStatus.REOPENED
            -> statusImageView.setImageResource(R.drawable.ic_chip_filter_completed)
            TaskStatus.ABORTED -> statusImageView.setImageResource(R.drawable.ic_chip_filter_cancelled)
            else -> {}
        }
    }

    /**
     * The line shows only for a STOPPED task with a non-empty reason, inserted into the
     * lbl_stopping_reason string. Every other case hides it.
     */
    open fun updateStopReason(status: TaskStatus, stopReason: String?) {
        if (status != TaskStatus.STOPPED) {
            hide(stopReasonTextView)
            return
        }
        if (stopReason.isNullOrEmpty()) {
            hide(stopReasonTextView)
            return
        }
        stopReasonTextView.text =
            stopReasonTextView.resources.getString(R.string.lbl_stopping_reason, stopReason)
        show(stopReasonTextView)
    }

    /**
     * Called each time a row is displayed, including reuse of a recycled holder, so each view's
     * visibility is set explicitly in both branches.
     */
    open fun bind(taskItem: TaskItem, viewModel: TaskRecyclerViewModel) {
        titleTextView.text = viewModel.taskTitle
        typeColorView.backgroundTintList = ColorStateList.valueOf(viewModel.taskTypeColor)

        // The marker shows only for SIGNATURE_REMOTE_CLIENT; any other signature type hides it.
        if (viewModel.signatureType == SignatureType.SIGNATURE_REMOTE_CLIENT) {
            show(signatureRequestedImageView)
        } else {
            hide(signatureRequestedImageView)
        }

        updateStatusIcon(viewModel.status, statusImageView)

        // the action button is only offered on the logged-in user's own tasks
        if (loggedInUserGuid == viewModel.userGuid) {
            updateActionButton(
                viewModel.status,
                startProvisionButton
            )
        } else {
            hide(startProvisionButton)
        }

        if (viewModel.isTravelling) {
            show(tripImageView)
        } else {
            hide(tripImageView)
        }

        // The logic is inverted: the icon shows while the task is not yet synced.
        if (viewModel.isSynced) {
            hide(syncedImageView)
        } else {
            show(syncedImageView)
        }

        setTextOrHide(clientTextView, viewModel.clientTitle)
        // Address, city and postal code are combined by joinNonEmptyWithComma; if the result is
        // empty, the address line is hidden.
        setTextOrHide(
            addressTextView,
            joinNonEmptyWithComma(
                viewModel.address,
                viewModel.city,
                viewModel.postalCode
            ).toString()
        )
        setTextOrHide(objectTextView, viewModel.objectTitle)
        // A null customField1 is treated as empty, which hides the description.
        setTextOrHide(descriptionTextView, viewModel.customField1 ?: "")

        // The planned start is moved to the same instant at the offset supplied by
        // DateTimeFormats.currentZonedDateTime(), then formatted. A null start gives an empty
        // string, which hides the view.
        setTextOrHide(
            plannedTimeTextView, viewModel.plannedStartTime
                ?.withOffsetSameInstant(DateTimeFormats.currentZonedDateTime())
                ?.format(dateFormatter)
                .orEmpty()
        )

        // Text and compound-drawable tint are both set in each branch, so a recycled row never
        // keeps the other colour.
        if (viewModel.hasSignature) {
            plannedTimeTextView.setTextColor(errorColor)
            TextViewCompat.setCompoundDrawableTintList(
                plannedTimeTextView,
                ColorStateList.valueOf(errorColor)
            )
        } else {
            plannedTimeTextView.setTextColor(greyColor)
            TextViewCompat.setCompoundDrawableTintList(
                plannedTimeTextView,
                ColorStateList.valueOf(greyColor)
            )
        }

        // A null duration hides the view; otherwise the minutes are formatted by formatMinutes,
        // imported here as getDurationFromMinutes.
        val duration = viewModel.taskDuration
        if (duration == null) {
            setTextOrHide(taskTimeTextView, "")
        } else {
            setTextOrHide(
                taskTimeTextView,
                getDurationFromMinutes(taskTimeTextView.context, duration)
            )
        }

        // Re-set on each bind so the lambda captures this row's viewModel rather than an earlier
        // one.
        startProvisionButton.setOnClickListener { handleProvisionClick(this, viewModel, it) }
        // A rotation still running from a toggle on a previous row is cancelled first, so the
        // arrow jumps straight to this item's stored angle (0 or 180 after a toggle).
        expandImageButton.animate().cancel()
        expandImageButton.rotation = taskItem.position.toFloat()
        // Here isSelectable serves as the expanded flag, matching toggleAdditionalInfo.
        if (taskItem.isSelectable) {
            show(additionalInformationContainer)
        } else {
            hide(additionalInformationContainer)
        }
        setExpandClickListener(taskItem)
        // UNASSIGNED tasks get no pop-up button; for other statuses the listener is attached with
        // this row's model.
        if (viewModel.status == TaskStatus.UNASSIGNED) {
            hide(popUpOpenButton)
        } else {
            show(popUpOpenButton)
            popUpOpenButton.setOnClickListener { handlePopUpClick(this, viewModel, it) }
        }
        if (viewModel.isFiles) {
            show(fileAttachment)
        } else {
            hide(fileAttachment)
        }
        // This listener is attached whether or not the attachment icon is shown.
        fileAttachment.setOnClickListener { handleFileClick(this, viewModel, it) }
        // A tap anywhere on the row container goes to onItemClick.
        container.setOnClickListener { handleItemClick(this, viewModel, it) }

        // The model's comment field serves as the stop reason.
        updateStopReason(viewModel.status, viewModel.comment)
    }

    /**
     * Handlers take the holder explicitly and pass the model captured at bind time to the holder's
     * listener.
     */
    companion object {
        private fun handleProvisionClick(
            viewHolder: TaskItemViewHolder,
            viewModel: TaskRecyclerViewModel,
            view: View
        ) {
            viewHolder.taskItemListener.onProvisionClick(viewModel)
        }

        private fun handleFileClick(
            viewHolder: TaskItemViewHolder,
            viewModel: TaskRecyclerViewModel,
            view: View
        ) {
            viewHolder.taskItemListener.onFileAttachmentClick(viewModel)
        }

        private fun handleItemClick(
            viewHolder: TaskItemViewHolder,
            viewModel: TaskRecyclerViewModel,
            view: View
        ) {
            viewHolder.taskItemListener.onItemClick(viewModel)
        }

        private fun handlePopUpClick(
            viewHolder: TaskItemViewHolder,
            viewModel: TaskRecyclerViewModel,
            view: View
        ) {
            viewHolder.taskItemListener.onPopUpOpenClick(viewModel)
        }

        /**
         * Example: position 0 and isSelectable false. After a tap, position becomes 180, the arrow
         * animates to 180 degrees over 500 ms, the panel shows and isSelectable becomes true. A
         * second tap reverses all of this. The state lives on the TaskItem, so bind can apply it
         * again after recycling.
         */
        private fun toggleAdditionalInfo(
            taskItem: TaskItem,
            viewHolder: TaskItemViewHolder,
            view: View
        ) {
            // Any non-zero value counts as rotated and resets to 0.
            taskItem.position = if (taskItem.position == 0) 180 else 0
            viewHolder.expandImageButton
                .animate()
                .rotation(taskItem.position.toFloat())
                .setDuration(500)
                .start()

            // The panel follows the old flag inverted, then the flag is flipped, so isSelectable
            // stays equal to the panel's visibility.
            if (taskItem.isSelectable) {
                hide(viewHolder.additionalInformationContainer)
            } else {
                show(viewHolder.additionalInformationContainer)
            }
            taskItem.isSelectable = !taskItem.isSelectable
        }
    }
}
