/*
 * Checked exception thrown when an evaluation delete selection would be empty.
 */
package lt.telnolor.tasker.core.evaluations;

public class EvaluationDeleteException extends Exception {
	public EvaluationDeleteException() {
		super();
	}
}
