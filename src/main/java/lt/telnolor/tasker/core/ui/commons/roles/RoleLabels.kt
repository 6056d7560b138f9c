/*
 * Maps role identifiers to localized labels from string resources, and an unknown role yields an
 * empty string rather than null.
 */
package lt.telnolor.tasker.core.ui.commons.roles

import android.content.Context

import lt.telnolor.tasker.demo.R

object RoleLabels {

    fun getRoleLabel(context: Context, role: String): String {
        // Matching is exact and case-sensitive, so for example "role_admin" falls through to the
        // empty label.
        return when (role) {
            "ROLE_DEVICE" -> context.getString(R.string.lbl_device)
            "ROLE_MATE" -> context.getString(R.string.lbl_mate)
            "ROLE_BACKEND" -> context.getString(R.string.lbl_role_beckend)
            "ROLE_ACCOUNTING" -> context.getString(R.string.lbl_accounting)
            "ROLE_MANAGER" -> context.getString(R.string.lbl_manager)
            "ROLE_ADMIN" -> context.getString(R.string.lbl_admin)
            else -> ""
        }
    }
}
