/*
 * Limits EvaluationAnswer rows to those whose evaluation guid belongs to one of the given
 * evaluations.
 */
package lt.telnolor.tasker.core.evaluations.selections;

import java.util.List;

import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer;
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;

/**
 * The answers of the given evaluations.
 */
public class EvaluationAnswersSelection extends EvaluationGuidsSelection {

	public EvaluationAnswersSelection(List<EvaluationEntity> evaluations) {
		// A null list fails the superclass's null check.
		super(evaluations, EvaluationAnswer.EVALUATIONGUID);
	}
}
