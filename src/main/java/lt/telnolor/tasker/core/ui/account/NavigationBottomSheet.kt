/*
 * Shows a bottom-sheet navigation menu with a user header, hides menu entries according to client
 * configuration and settings, and sends each menu tap to a screen through Navigator. Dependencies
 * are injected in onCreateView from the host activity's component, and onViewCreated then reads
 * them to bind the header and set menu visibility. The presenter holds this fragment as its view
 * only between onResume and onPause, so it can deliver showUser, showSyncSuccess and showError
 * only while the sheet is resumed. Logout runs as a network check, then a confirmation dialog,
 * then presenter.requestSync, and ends in showSyncSuccess or showError.
 */
package lt.telnolor.tasker.core.ui.account

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

import com.google.android.material.navigation.NavigationView

import lt.telnolor.sync_abs.NoUserLoggedInException
import lt.telnolor.tasker.bugreport.BugReportHelper
import lt.telnolor.tasker.client.ui.main.MainActivity
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity
import lt.telnolor.tasker.core.analytics.actions.ActionLogger
import lt.telnolor.tasker.core.android.NetworkUtils
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.application.MemoryStore
import lt.telnolor.tasker.core.config.ClientConfiguration
import lt.telnolor.tasker.core.backup.DevSupportDialog
import lt.telnolor.tasker.core.intercom.IntercomHelper
import lt.telnolor.tasker.core.models.core.users.UserEntity
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.activity.info.InfoType
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.ui.commons.menu.applyFonts
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.text2.joinNonEmptyWithSpace
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton

import lt.telnolor.tasker.demo.R

/**
 * Abstract base for the navigation sheet; it acts as the presenter's AccountView and as the single
 * click listener for the header views.
 */
abstract class NavigationBottomSheet : BottomSheetDialogFragment(), AccountView, View.OnClickListener {
    
    /**
     * Looks the view up again on every access; requireView throws if this is read before
     * onCreateView returns or after the view is destroyed.
     */
    private val navigationView: NavigationView
        get() = requireView().findViewById(R.id.navigationView)
    private lateinit var userInitials: TextView
    private lateinit var avatarImageView: ImageView
    private lateinit var closeButton: View
    private lateinit var userContainer: View
    private lateinit var userNameTextView: TextView
    private lateinit var userPositionTextView: TextView
    @Inject
    lateinit var presenter: AccountPresenter
    @Inject
    lateinit var config: ClientConfiguration
    @Inject
    lateinit var snackBarShower: SnackBarShower
    @Inject
    lateinit var analytics: ActionLogger
    @Inject
    lateinit var accountant: AccountSession
    @Inject
    lateinit var memoryStore: MemoryStore
    @Inject
    lateinit var coreSettings: SettingsSingleton
    
    /**
     * Loaded on first access through requireActivity, so the fragment must be attached by then;
     * getFont may yield null, and that null is passed on to applyFonts.
     */
    val regularFont: Typeface? by lazy {
        ResourcesCompat.getFont(requireActivity(), R.font.roboto)
    }
    val mediumFont: Typeface? by lazy {
        ResourcesCompat.getFont(requireActivity(), R.font.roboto_medium)
    }


    /**
     * Each menu item is found once, on first access, and then cached; onViewCreated makes the
     * first access, so none may be read before the view exists.
     */
    private val createTaskMenuItem: MenuItem by lazy {
        navigationView.menu.findItem(R.id.create_task)
    }

    private val createTaskRequestMenuItem: MenuItem by lazy {
        navigationView.menu.findItem(R.id.create_task_request)
    }

    private val clientsMenuItem: MenuItem by lazy {
        navigationView.menu.findItem(R.id.clients)
    }

    private val objectsMenuItem: MenuItem by lazy {
        navigationView.menu.findItem(R.id.objects)
    }

    private val responsiblePersonMenuItem: MenuItem by lazy {
        navigationView.menu.findItem(R.id.responsible_persons)
    }

    private val equipmentMenuItem: MenuItem by lazy {
        navigationView.menu.findItem(R.id.equipments)
    }

    // Once laid out, shows the sheet fully expanded with no peek height
    private fun expandBottomSheet(view: View) {
        // Runs only when EvaluationRepository.shouldExpandFully(this) is true. The work happens in
        // a global layout callback, after the view is laid out inside the dialog; a null dialog or
        // a missing design_bottom_sheet container means nothing is changed.
        if (EvaluationRepository.shouldExpandFully(this)) {
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    (dialog as BottomSheetDialog?)?.let { bottomSheetDialog ->
                        bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                            bottomSheetBehavior.peekHeight = 0
                        }
                    }
                }
            })
        }
    }

    /**
     * Negative button of the logout dialog; it only closes the dialog and leaves the session as it
     * is.
     */
    private fun cancelDialog(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    private fun onNavMenuItemClick(menuItem: MenuItem): Boolean {
        return onNavigationItemSelected(menuItem.itemId)
    }

    private fun showSnackBar(s: String) {
        snackBarShower.showSnackBar(s)
    }

    private fun showSnackBarRes(@StringRes id: Int) {
        snackBarShower.showSnackBar(id)
    }

    /**
     * Reached after requestSync succeeds. It clears the executor in memoryStore and then opens
     * login; if the fragment is detached, neither step runs.
     */
    override fun showSyncSuccess() {
        activity?.let {
            memoryStore.updateExecutor(null)
            Navigator.instance.openLogin(it)
        }
    }

    /**
     * Every failure shows the same fixed message, whatever the throwable is.
     */
    override fun showError(throwable: Throwable) {
        showSnackBarRes(R.string.err_cannot_logout)
    }

    /**
     * Positive button of the logout dialog. The outcome comes back later through showSyncSuccess
     * or showError, not from this call.
     */
    private fun confirmLogout(di: DialogInterface, which: Int) {
        presenter.requestSync()
    }

    /**
     * Returns true for the handled ids, which tells NavigationView to show the tapped item as
     * selected. The exception is intercom, which opens the messenger and then falls through to
     * false. Branches that cast activity need the fragment to be attached, because the cast throws
     * when activity is null.
     */
    fun onNavigationItemSelected(itemId: Int): Boolean {
        when (itemId) {
            R.id.action_change_user -> {
                // Clears the executor before opening the PIN screen, so the next user starts
                // without the previous one set; the sheet is then dismissed.
                memoryStore.updateExecutor(null)
                Navigator.instance.openPin(activity as Activity)
                dismissAllowingStateLoss()
                return true
            }
            R.id.action_logout -> {
                // If offline, only a snackbar is shown and no dialog opens. The branch returns
                // true even when activity is null and nothing happens.
                activity?.let { activity ->
                    if (!NetworkUtils.isNetworkConnected(activity)) {
                        showSnackBarRes(R.string.err_logout_offline)
                        return true
                    }
                    try {
                        AlertDialog.Builder(activity, R.style.AppAlertDialog_Light)
                                .setTitle(R.string.lbl_information)
                                .setMessage(R.string.err_are_you_sure)
                                .setPositiveButton(R.string.act_logout) { di, which -> confirmLogout(di, which) }
                                .setNegativeButton(R.string.btn_cancel) { di, which -> cancelDialog(di, which) }
                                .show()
                    } catch (e: NoUserLoggedInException) {
                        e.printStackTrace()
                    }
                }
                return true
            }
            R.id.app_info -> {
                Navigator.instance.openAppInfo(activity as Activity)
                return true
            }
            R.id.app_settings -> {
                Navigator.instance.openAppSettings(activity as Activity)
                return true
            }
            // Clients, create task, create task request and unassigned tasks dismiss the sheet
            // before navigating. App info, settings, debug, equipments, objects, responsible
            // persons and user manual leave it open.
            R.id.clients -> {
                dismissAllowingStateLoss()
                // Opens the info list for CLIENTS in SelectionMode.INFO with an empty list; the
                // equipments, objects and responsible-persons branches differ from this one only
                // in InfoType.
                Navigator.instance.openInfoList(activity as Activity,
                        InfoSetup(
                                InfoType.CLIENTS,
                                SelectionMode.INFO,
                                arrayListOf(),
                                null,
                                false
                        )
                )
                return true
            }
            R.id.create_task -> {
                analytics.logActionRes(R.string.gas_open_create_task)
                dismissAllowingStateLoss()
                Navigator.instance.openCreateTaskActivity(activity as Activity)
                return true
            }
            R.id.create_task_request -> {
                analytics.logActionRes(R.string.gas_open_create_task_request)
                dismissAllowingStateLoss()
                Navigator.instance.openProvider(activity as Activity)
                return true
            }
            // onViewCreated always hides this item. When the branch is reached, it shows
            // DevSupportDialog on the activity's fragment manager.
            R.id.debug -> {
                DevSupportDialog.newInstance().showDialog(requireActivity().supportFragmentManager)
                return true
            }
            R.id.equipments -> {
                Navigator.instance.openInfoList(activity as Activity,
                        InfoSetup(
                                InfoType.EQUIPMENTS,
                                SelectionMode.INFO,
                                arrayListOf(),
                                null,
                                false
                        )
                )
                return true
            }
            // Has no return statement, so it continues to the final return false.
            R.id.intercom -> {
                IntercomHelper.displayMessenger2()
            }
            R.id.objects -> {
                Navigator.instance.openInfoList(activity as Activity,
                        InfoSetup(
                                InfoType.OBJECTS,
                                SelectionMode.INFO,
                                arrayListOf(),
                                null,
                                false
                        )
                )
                return true
            }
            R.id.responsible_persons -> {
                Navigator.instance.openInfoList(activity as Activity,
                        InfoSetup(
                                InfoType.RESPONSIBLE_PERSONS,
                                SelectionMode.INFO,
                                arrayListOf(),
                                null,
                                false
                        )
                )
                return true
            }
            R.id.unassigned_task_list -> {
                analytics.logActionRes(R.string.gas_open_unassigned_tasks_list)
                dismissAllowingStateLoss()
                Navigator.instance.openUnassignedTasks(activity as Activity)
                return true
            }
            R.id.user_manual -> {
                Navigator.instance.openUserManual(activity as Activity)
                return true
            }

        }
        // Ids not listed, including ids from other menus, are reported as not handled.
        return false
    }


    override fun showUser(user: UserEntity) {
        val name = joinNonEmptyWithSpace(user.name, user.surname)
        // Takes the first character of the joined name, e.g. "Ona Petraitė" gives "O". An empty
        // joined name gives empty initials.
        userInitials.text = name.take(1)
        userNameTextView.text = name
        // The position line shows the localized label of the user's role rather than a free-text
        // title.
        userPositionTextView.text = getString(user.role.labelRes)
    }

    /**
     * Handles the header only. Taps on the avatar, the container or the initials open the user's
     * info, the close button dismisses the sheet, and any other id is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.avatarImageView,
            R.id.userContainer,
            R.id.userInitials -> Navigator.instance.openUserInfo(activity as Activity)
            R.id.closeButton -> dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to finish here, before onViewCreated reads config, coreSettings and the
        // other injected fields. Only MainActivity and TaskContentActivity provide a component,
        // and any other host throws IllegalArgumentException.
        when (val activity = requireActivity()) {
            is MainActivity -> activity.activityComponent.injectMenuWidget(this)
            is TaskContentActivity -> activity.activityComponent.inject(this)
            else -> throw IllegalArgumentException("${NavigationBottomSheet::class.java.simpleName} is not injected with correct activity")
        }
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.bottom_sheet_dialog_navigation_content_view, container, false)
    }

    /**
     * The presenter's view is cleared before super.onPause, and the dialog is unregistered from
     * BugReportHelper under the same tag that onResume used.
     */
    override fun onPause() {
        presenter.setView(null)
        super.onPause()
        BugReportHelper.getInstance().unregisterDialog(tag)
    }

    // Hook for subclasses; does nothing by default
    open fun onDismissed() {}

    /**
     * Always reports false to AccountView callers.
     */
    override fun isInEditMode(): Boolean {
        return false
    }


    /**
     * Reverse of onPause: super runs first, then this fragment becomes the presenter's view and
     * the dialog is registered with BugReportHelper under the fragment's tag.
     */
    override fun onResume() {
        super.onResume()
        presenter.setView(this)
        BugReportHelper.getInstance().registerDialog(tag, dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Expects the first header view to be a ConstraintLayout; the cast throws if the layout's
        // header is of another type.
        val navHeaderView = navigationView.getHeaderView(0) as ConstraintLayout
        avatarImageView = navHeaderView.findViewById(R.id.avatarImageView)
        userInitials = navHeaderView.findViewById(R.id.userInitials)
        closeButton = navHeaderView.findViewById(R.id.closeButton)
        userContainer = navHeaderView.findViewById(R.id.userContainer)
        // All four header views share this fragment as listener, and onClick tells them apart by
        // id.
        closeButton.setOnClickListener(this)
        avatarImageView.setOnClickListener(this)
        userInitials.setOnClickListener(this)
        userContainer.setOnClickListener(this)
        userNameTextView = navHeaderView.findViewById(R.id.userNameTextView)
        userPositionTextView = navHeaderView.findViewById(R.id.userPositionTextView)
        // Menu taps are passed on to onNavigationItemSelected by item id, and its Boolean becomes
        // the listener's result.
        navigationView.setNavigationItemSelectedListener {
            onNavMenuItemClick(it)
        }
        // Unassigned tasks follow client configuration, while change user follows the core
        // settings.
        navigationView.menu.findItem(R.id.unassigned_task_list).isVisible = config.isUnassignedTasksEnabled()
        navigationView.menu.findItem(R.id.action_change_user).isVisible = coreSettings.isChangeUserEnabled()
        navigationView.menu.findItem(R.id.debug).apply {
            isVisible = false
        }
        val menu = navigationView.menu
        // Fonts are applied to the whole menu before any visibility is set, so items that are
        // hidden now and shown later keep the same fonts.
        menu.applyFonts(regularFont, mediumFont)
        createTaskMenuItem.isVisible = config.isTaskCreationAllowed()
        createTaskRequestMenuItem.isVisible = config.isTaskRequestEnabled()
        clientsMenuItem.isVisible = config.isClientsEnabled()
        objectsMenuItem.isVisible = config.isObjectsEnabled()
        responsiblePersonMenuItem.isVisible = config.isResponsiblePersonsEnabled()
        equipmentMenuItem.isVisible = config.isEquipmentEnabled()
        // Called last, after all menu visibility has been decided.
        expandBottomSheet(view)
    }

}
