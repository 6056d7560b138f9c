/*
 * Asks each wrapped controller to validate and returns true only if every one passes.
 */
package lt.telnolor.tasker.core.ui.commons.model

@Deprecated("")
class CompositeValidator(validationControllers: List<ValidationController>) {

    private val controllers: ArrayList<ValidationController> = ArrayList()

    init {
        this.controllers.addAll(validationControllers)
    }

    fun validateAll(): Boolean {
        var allValid = true

        // There is no early exit, so every controller still runs and shows its own error.
        for (controller in controllers) {
            if (!controller.validate()) {
                allValid = false
            }
        }
        return allValid
    }

}
