/*
 * Interface with one no-argument callback, fired when an answer's selection changes.
 */
package lt.telnolor.tasker.core.ui.evaluations.form

interface AnswerChangedListener {

    fun onAnswerChanged()

}
