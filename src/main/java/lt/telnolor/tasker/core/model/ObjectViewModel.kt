/*
 * Holds one object's data, linked to a client by clientGuid; its description is the title plus, on
 * a second line, the address when non-empty.
 */
package lt.telnolor.tasker.core.model

import com.google.common.base.Strings

class ObjectViewModel(
        val guid: String,
        val title: String,
        val city: String,
        val address: String,
        val serialNumber: String,
        val note: String,
        val clientGuid: String): Describable{

    override fun getDescription(): CharSequence {
            val sb = StringBuilder()
            sb.append(title)
            if( !Strings.isNullOrEmpty(address)){
                sb.append("\n")
                sb.append(address)
            }
            return sb
        }
}
