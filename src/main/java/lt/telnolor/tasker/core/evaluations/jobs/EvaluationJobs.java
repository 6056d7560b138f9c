package lt.telnolor.tasker.core.evaluations.jobs;

import lt.telnolor.tasker.core.evaluations.models.EvaluationForm;
import lt.telnolor.tasker.core.models.TaskEntity;

/**
 * Jobs related to evaluations
 */
public interface EvaluationJobs
{
	/**
	 * Delete evaluations of this evaluation form
	 */
	public void deleteEvaluations(String evaluationGuid, TaskEntity task, EvaluationCallback callback);

	/**
	 * Finds missing required evaluations and inserts them
	 */
	public void checkRequiredEvaluations(TaskEntity task, EvaluationCallback callback);

	/**
	 * Sets deleted=0 for all the evaluations of this EvaluationForm to restore them
	 */
	public void restoreEvaluations(EvaluationForm evaluationForm, TaskEntity task, EvaluationCallback callback);
}
