/*
 * A bottom sheet offers copy and map actions for a company address passed in its arguments as a
 * CompanyInfoItem. onCreateView injects dependencies and inflates the layout. onViewCreated binds
 * fonts, sets the header title and installs the menu listener. Each menu choice is then routed
 * through handleMenuItem. The sheet must be hosted by TaskContentActivity, because the code casts
 * its activity to that class in several places.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindFont
import butterknife.ButterKnife
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.inject.Inject
import com.google.android.material.navigation.NavigationView
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity
import lt.telnolor.tasker.core.analytics.actions.ActionLogger
import lt.telnolor.tasker.core.ui.commons.menu.applyFonts
import lt.telnolor.tasker.core.ui.commons.sheets.clearSheetBackground
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.CompanyInfoItem
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.demo.R

class AddressMenuBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Looked up on every access and valid only while the view exists, since requireView throws
     * before onCreateView or after the view is destroyed.
     */
    private val navigationView: NavigationView
        get() = requireView().findViewById<NavigationView>(R.id.navigationView)

    @Inject lateinit var analytics: ActionLogger
    @BindFont(R.font.roboto) lateinit var font: Typeface
    @BindFont(R.font.roboto_medium) lateinit var mediumFont: Typeface

    /**
     * Read lazily and cached, so ARG_VALUE must hold a CompanyInfoItem before the fragment first
     * uses it. Otherwise the cast throws.
     */
    private val itemValue by lazy { requireArguments().getSerializable(ARG_VALUE) as CompanyInfoItem }
    /**
     * These lazy menu items go through navigationView, so they must first be touched after the
     * view exists. After that, they keep the item from that first view.
     */
    private val btnMenuCopyAddress by lazy { navigationView.menu.findItem(R.id.btn_menu_copy_address) }
    private val btnMenuGoogleMapsNavigation by lazy { navigationView.menu.findItem(R.id.btn_menu_google_maps_navigation) }
    private val btnMenuMapsLt by lazy { navigationView.menu.findItem(R.id.btn_menu_maps_lt) }

    private fun onNavigationItemClicked(menuItem: MenuItem): Boolean {
        return handleMenuItem(menuItem.itemId)
    }

    /**
     * Returning true tells NavigationView that the selection was handled. Unknown ids return
     * false.
     */
    private fun handleMenuItem(itemId: Int): Boolean {
        val activity = requireActivity() as TaskContentActivity
        when (itemId) {
            R.id.btn_menu_copy_address -> {
                copyAddressToClipboard(activity, itemValue.address.toString())
                activity.showSnackBar(R.string.msg_address_copied)
                dismissAllowingStateLoss()
                return true
            }
            // This item is hidden in onViewCreated, and choosing it only closes the sheet.
            R.id.btn_menu_google_maps_navigation -> {
                dismissAllowingStateLoss()
                return true
            }
            // The activity was captured before the dismiss call, so it is still available for
            // opening the URL after the sheet closes.
            R.id.btn_menu_maps_lt -> {
                dismissAllowingStateLoss()
                openInMapsLt(activity, itemValue.address.toString())
                return true
            }
            else -> return false
        }
    }

    private fun copyAddressToClipboard(context: Context, address: String) {
        analytics.logActionRes(R.string.gas_address_copy_to_clipboard)
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label reuses the "address copied" message string, and the clip text is the raw
        // address.
        val clip = ClipData.newPlainText(context.getString(R.string.msg_address_copied), address)
        clipboard.setPrimaryClip(clip)
    }

    private fun openInMapsLt(activity: TaskContentActivity, address: String) {
        try {
            analytics.logActionRes(R.string.gas_open_maps_lt)
            // Encoding makes spaces and non-ASCII letters safe to put into the URL fragment. For
            // example, "Main St 5" becomes "Main+St+5".
            val encoded = URLEncoder.encode(address, "utf-8")
            AppUtils.openUrl(context, "http://maps.lt/map/default.aspx#q=$encoded")
        } catch (ignore: UnsupportedEncodingException) {
            // The encode call with a named charset can throw this checked exception. Here it only
            // shows a generic error.
            activity.showSnackBar(R.string.err_general)
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        clearSheetBackground()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        (activity as TaskContentActivity).activityComponent.injectAddressMenu(this)
        return inflater.inflate(R.layout.bottom_sheet_dialog_address_content_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the @BindFont fields, which must happen before applyFonts reads them below.
        ButterKnife.bind(this, view)
        (navigationView.getHeaderView(0) as TextView).text = itemValue.title

        navigationView.setNavigationItemSelectedListener { item -> onNavigationItemClicked(item) }

        val menu = navigationView.menu
        menu.applyFonts(font, mediumFont)

        btnMenuGoogleMapsNavigation.isVisible = false
    }

    companion object {
        const val TAG = "AddressMenuFragment"
        /**
         * Arguments key that itemValue reads.
         */
        const val ARG_VALUE = "KEY_VALUE"
    }
}
