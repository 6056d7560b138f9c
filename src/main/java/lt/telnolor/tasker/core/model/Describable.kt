/*
 * Defines a serializable contract for anything that can supply a description text.
 */
package lt.telnolor.tasker.core.model

import java.io.Serializable

interface Describable : Serializable {
    fun getDescription(): CharSequence
}
