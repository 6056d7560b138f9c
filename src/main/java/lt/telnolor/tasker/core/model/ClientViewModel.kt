/*
 * Holds one client's data; its description is the title, then the company code on a second line
 * when that code is non-empty.
 */
package lt.telnolor.tasker.core.model

import com.google.common.base.Strings

class ClientViewModel(
        val guid: String,
        val title: String,
        val city: String,
        val address: String,
        val companyCode: String,
        val companyVatCode: String,
        val phone: String,
        val email: String): Describable {

    override fun getDescription(): CharSequence {
            val sb = StringBuilder()
            sb.append(title)
            if( !Strings.isNullOrEmpty(companyCode)){
                sb.append("\n")
                sb.append(companyCode)
            }
            // The StringBuilder itself is returned as the CharSequence, not a String copy.
            return sb
        }
}
