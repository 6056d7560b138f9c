/*
 * Holds one office's optional contact fields for a user info row; its description is always empty.
 */
package lt.telnolor.tasker.core.ui.userInfo.adapter

import lt.telnolor.tasker.core.model.Describable

class OfficeItem(val guid: String,
                 val title:String?,
                 val email:String?,
                 val phone:String?,
                 val address:String?) : Describable {

    override fun getDescription(): CharSequence =
        ""

}
