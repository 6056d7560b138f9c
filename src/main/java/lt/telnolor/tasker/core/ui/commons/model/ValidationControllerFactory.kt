/*
 * Builds validation controllers for form fields from the validators that the provider schema
 * registers for each column of one entity's table. The table descriptor is looked up once when the
 * factory is made. The companion create method is the only way to make one, since the constructor
 * is private.
 */
package lt.telnolor.tasker.core.ui.commons.model

import android.widget.TextView

import com.google.android.material.textfield.TextInputLayout

import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.database.TableDescriptor
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.ui.commons.elements.selection.BaseLabelledView
import lt.telnolor.tasker.core.validators.Validator

class ValidationControllerFactory private constructor(entityClass: Class<out BaseDbEntity>) {


    private val entityHolder: TableDescriptor

    init {
        this.entityHolder = ProviderSchema.getTableInfo(entityClass)
    }


    @Suppress("RedundantLambdaArrow")
    fun createTextController(
        textView: TextView,
        textInputLayout: TextInputLayout,
        column: String
    ): ValidationController {
        // A column with no registered validators gets an empty list, so its field always passes.
        val textValidators: List<Validator> = entityHolder.validators.getOrElse(
            column
        ) {
            ArrayList()
        }

        return TextFieldValidator(
            textView,
            textInputLayout,
            textValidators
        )

    }

    /**
     * The column is ignored, because selection checks depend only on the view's own isValid.
     */
    @Suppress("UNUSED_PARAMETER")
    fun createSelectionController(view: BaseLabelledView, column: String): SelectionController {
        return SelectionController(view)
    }


    companion object {

        fun create(entityClass: Class<out BaseDbEntity>): ValidationControllerFactory {
            return ValidationControllerFactory(entityClass)
        }
    }


}
