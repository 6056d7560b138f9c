/*
 * Common contract for field checks, whose validate returns true when the field's input is
 * acceptable.
 */
package lt.telnolor.tasker.core.ui.commons.model

interface ValidationController  {

    fun validate(): Boolean
}
