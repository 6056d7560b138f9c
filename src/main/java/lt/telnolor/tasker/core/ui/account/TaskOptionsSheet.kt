/*
 * Bottom sheet listing actions for one task, whose TaskRecyclerViewModel arrives serialized in the
 * fragment arguments. Once the view exists, onViewCreated binds the NavigationView, puts the task
 * title in its header and calls updateMenuItems. updateMenuItems sets visibility from the task
 * status and the logged-in user, and it may query the repository in the background for the trip
 * item. A tapped item goes through handleMenuItem to the hosting MainActivity or to label
 * printing, and then the sheet dismisses itself. Subclasses can change the menu by overriding
 * updateMenuItems, handleMenuItem and canStartTrip.
 */
package lt.telnolor.tasker.core.ui.account

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.material.repository.MaterialSyncRepository
import app.printer.model.PrinterCredentials
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.navigation.NavigationView
import com.google.common.base.Strings
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import lt.telnolor.sync_abs.NoUserLoggedInException
import lt.telnolor.tasker.client.ui.main.MainActivity
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskRecyclerViewModel
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.di.AppComponentFactory
import lt.telnolor.tasker.core.reports.CrashReporter
import lt.telnolor.tasker.core.ui.commons.sheets.clearSheetBackground
import lt.telnolor.tasker.core.ui.commons.menu.applyFontToItem
import lt.telnolor.tasker.core.ui.commons.menu.applyFonts
import io.reactivex.android.schedulers.AndroidSchedulers
import lt.telnolor.tasker.core.ui.factory.SearchActivity
import lt.telnolor.tasker.core.utils.printer.LabelSize
import lt.telnolor.tasker.core.utils.printer.PrintOption
import lt.telnolor.tasker.core.utils.printer.PrintStatusDialog
import lt.telnolor.tasker.core.utils.printer.PrinterSelectDialog
import lt.telnolor.tasker.core.utils.printer.label.LabelLayoutBuilder
import lt.telnolor.tasker.demo.R

open class TaskOptionsSheet : BottomSheetDialogFragment() {

    /**
     * Fonts load on first use and need the fragment attached, because requireContext throws
     * otherwise.
     */
    val regularFont: Typeface? by lazy { ResourcesCompat.getFont(requireContext(), R.font.roboto) }
    val mediumFont: Typeface? by lazy { ResourcesCompat.getFont(requireContext(), R.font.roboto_medium) }

    /**
     * Set in onViewCreated, and every menu item property below reads it, so none of them may be
     * touched before the view exists.
     */
    lateinit var navigationView: NavigationView

    @Inject
    lateinit var accountant: AccountSession
    /**
     * Runs from onViewCreated. Reassignment visibility and the trip item both need a logged-in
     * user. When userIdOrThrow throws NoUserLoggedInException, the catch leaves both items as the
     * layout declared them, while the first three assignments have already taken effect.
     */
    protected open fun updateMenuItems() {
        reportDownloadMenuItem.isVisible = taskViewModel.status.isClosed()
        googleMapsNavigationMenuItem.isVisible = true
        responsiblePersonMenuItem.isVisible = true
        try {

            reassignTaskMenuItem.isVisible = canStartTrip(accountant.userIdOrThrow, taskViewModel)
            refreshStartStopItem(startStopTripMenuItem)
        } catch (exception: NoUserLoggedInException) {

        }
    }

    /**
     * Resolved on first access; fails with an exception if the arguments are missing or KEY_VALUE
     * holds another type.
     */
    private val taskViewModel: TaskRecyclerViewModel by lazy {
        requireArguments().getSerializable("KEY_VALUE") as TaskRecyclerViewModel
    }

    /**
     * Each item is looked up once navigationView is set and is cached after its first access.
     */
    protected val reportDownloadMenuItem: MenuItem by lazy { navigationView.menu.findItem(R.id.btn_menu_download_report) }
    protected val googleMapsNavigationMenuItem: MenuItem by lazy { navigationView.menu.findItem(R.id.btn_menu_google_maps_navigation) }
    protected val responsiblePersonMenuItem: MenuItem by lazy { navigationView.menu.findItem(R.id.btn_menu_responsible_persons) }
    protected val reassignTaskMenuItem: MenuItem by lazy { navigationView.menu.findItem(R.id.btn_menu_reassign_task) }
    protected val startStopTripMenuItem: MenuItem by lazy { navigationView.menu.findItem(R.id.btn_menu_start_stop_trip) }

    open fun onSheetHidden() {}

    private fun onNavItemSelected(it: MenuItem): Boolean {
        return handleMenuItem(it.itemId)
    }

    /**
     * Each known id passes the task to a MainActivity method or prints a label, then dismisses the
     * sheet and reports the event as consumed. An unknown id returns false and leaves the sheet
     * open. The cast throws if any other activity hosts the sheet.
     */
    protected open fun handleMenuItem(itemId: Int): Boolean {
        val searchActivity: SearchActivity<*> = requireActivity() as MainActivity
        when (itemId) {
            R.id.btn_menu_download_report -> searchActivity.bindTaskListModel(taskViewModel)
            R.id.btn_menu_google_maps_navigation -> searchActivity.updateTaskListModel(taskViewModel)
            R.id.btn_menu_responsible_persons -> searchActivity.showTaskListModel(taskViewModel)
            R.id.btn_menu_reassign_task -> searchActivity.replaceTaskListModel(taskViewModel)
            R.id.btn_menu_start_stop_trip -> searchActivity.refreshTaskListModel(taskViewModel)
            R.id.btn_menu_print_label -> printLabel()
            else -> {
                return false
            }
        }
        // The state-loss variant still dismisses if the host has already saved its state.
        dismissAllowingStateLoss()
        return true
    }

    /**
     * Sends the task's label to the saved printer. With no printer saved, the printer picked in the
     * select dialog is saved instead, at the address of the printer paired with the device.
     */
    @SuppressLint("MissingPermission")
    private fun printLabel() {
        val component = AppComponentFactory.getComponent(requireContext())
        // isComplete on the stored printer credentials decides between printing now and choosing a
        // printer first.
        if (component.timeProvider.printer.isComplete) {
            // The label has four lines: the task code in the big size, then the title, client and
            // address in medium.
            val label = LabelLayoutBuilder(listOf(PrintOption(taskViewModel.code, true, LabelSize.BIG),
                    PrintOption(taskViewModel.taskTitle, true, LabelSize.MEDIUM),
                    PrintOption(taskViewModel.clientTitle, true, LabelSize.MEDIUM),
                    PrintOption(taskViewModel.address, true, LabelSize.MEDIUM)))
            // Shown through the activity's framework fragment manager, not the support one.
            PrintStatusDialog().withCommands(listOf(label))
                    .show(requireActivity().fragmentManager, PrintStatusDialog::class.java.simpleName)
        } else {
            // First bonded device whose major class is imaging. It is null when Bluetooth is
            // unavailable or nothing matches, and the saved credentials then carry a null address.
            val paired = BluetoothAdapter.getDefaultAdapter()?.bondedDevices
                    ?.firstOrNull { it.bluetoothClass?.majorDeviceClass == BluetoothClass.Device.Major.IMAGING }
            // This branch only saves the chosen printer; nothing is printed until the item is
            // tapped again.
            PrinterSelectDialog.showDialog(requireActivity()) { type ->
                component.deviceInfoProvider.changeDefaultPrinter(PrinterCredentials.ofNullable(type.displayName, paired?.address, type))
            }
        }
    }

    /**
     * True only when the task has a non-empty assignee equal to the logged-in user, its status is
     * assigned or in progress, and it is not travelling. For example, assignee "u1" with user
     * "u1", status in progress and no trip gives true, while an empty assignee gives false
     * whatever else holds.
     */
    protected open fun canStartTrip(loggedInUserGuid: String, viewModel: TaskRecyclerViewModel): Boolean {
        val userGuid = viewModel.userGuid
        return Strings.isNullOrEmpty(userGuid).let {
            return@let !it && userGuid == loggedInUserGuid && (viewModel.status.isAssigned() || viewModel.status.isInProgress()) && !viewModel.isTravelling
        }
    }

    /**
     * Three cases. A trip under way shows the stop label. A closed task shows the start label
     * without changing visibility. Otherwise the repository's isTaskClosed answer is fetched on
     * the io scheduler and applied on the main thread.
     */
    @SuppressLint("CheckResult")
    private fun refreshStartStopItem(item: MenuItem) {
        if (taskViewModel.isTravelling) {
            updateStartStopItem(isTrip = true, item = item)
        } else {
            if (taskViewModel.status.isClosed()) {
                updateStartStopItem(isTrip = false, item = item)
            } else {
                // The answer arrives after this method returns, so the item keeps its layout state
                // until then; errors only reach the crash reporter.
                taskRepository.isTaskClosed(taskViewModel.guid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ isTripActive ->
                            run {
                                applyTripStatus(item, isTripActive)
                            }
                        }, { e ->
                            reportError(e)
                        })
            }
        }
    }

    /**
     * The isAdded guard is needed because the answer can arrive after the sheet is gone, when
     * requireActivity in updateStartStopItem would throw. A true answer hides the item; false
     * relabels it from isTravelling and shows it.
     */
    private fun applyTripStatus(startStopTripMenuItem: MenuItem, isTripActive: Boolean) {
        if (isAdded) {
            if (isTripActive) {
                startStopTripMenuItem.isVisible = false
            } else {
                updateStartStopItem(taskViewModel.isTravelling, startStopTripMenuItem)
                startStopTripMenuItem.isVisible = true
            }
        }
    }

    private fun reportError(e: Throwable) {
        CrashReporter.reportException(e)
    }

    /**
     * Picks the stop label and flag icon for a trip in progress, otherwise the start label and car
     * icon.
     */
    private fun updateStartStopItem(isTrip: Boolean, item: MenuItem) {
        val label: String
        val icon: Int
        if (isTrip) {
            label = getString(R.string.lbl_stop_trip)
            icon = R.drawable.ic_baseline_flag_24
        } else {
            label = getString(R.string.lbl_start_trip)
            icon = R.drawable.ic_directions_car_black_24dp
        }
        item.title = label
        item.icon = ContextCompat.getDrawable(requireActivity(), icon)
        // The font is applied again after the title change so that the new title gets the regular
        // font.
        applyFontToItem(item, regularFont)
    }

    /**
     * Fields
     */
    @Inject
    lateinit var taskRepository: MaterialSyncRepository


    /**
     * Override Methods
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        clearSheetBackground()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_dialog_task_options_content_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationView = view.findViewById(R.id.navigationView)
        // Header view 0 must be a TextView, or the cast throws.
        val header = navigationView.getHeaderView(0) as TextView
        header.text = taskViewModel.taskTitle
        navigationView.setNavigationItemSelectedListener { onNavItemSelected(it) }
        navigationView.menu.let {
            it.applyFonts(regularFont, mediumFont)
        }
        // Must run after navigationView is assigned, because the menu item properties read it.
        updateMenuItems()
    }
}
