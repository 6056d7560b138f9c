/*
 * Inflates the layout resource tied to a custom field's type into a view, without attaching it to
 * the parent.
 */
package lt.telnolor.tasker.core.ui.commons.customfields

import android.view.ViewGroup
import lt.telnolor.tasker.core.models.customfields.CustomField

object CustomFieldViewFactory {
    fun <T : ViewGroup> createView(viewGroup: ViewGroup, customField: CustomField): T {
        // The caller's type argument decides what the inflated root is returned as.
        return viewGroup.inflate(customField.fieldType.layoutRes)
    }
}
