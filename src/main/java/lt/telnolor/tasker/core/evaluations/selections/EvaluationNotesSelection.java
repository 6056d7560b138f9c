/*
 * Selects the notes of the given evaluations, passing the evaluation list and the note's
 * evaluation-guid column to the shared guid selection.
 */
package lt.telnolor.tasker.core.evaluations.selections;

import java.util.List;

import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;
import lt.telnolor.tasker.core.evaluations.models.EvaluationNote;

/**
 * The notes of the given evaluations.
 */
public class EvaluationNotesSelection extends EvaluationGuidsSelection {

	public EvaluationNotesSelection(List<EvaluationEntity> evaluations) {
		super(evaluations, EvaluationNote.EVALUATIONGUID);
	}
}
