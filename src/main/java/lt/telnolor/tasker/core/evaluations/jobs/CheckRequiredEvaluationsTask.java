/*
 * Runs on a worker thread as a Callable and adds an evaluation for every required question of the
 * task's type that the task has no evaluation for yet. It first collects the question guids of the
 * task's existing evaluations and turns them into a not-equal filter. EvaluationQueries then
 * builds the full selection and inserts the rows, and the pass ends by logging how long it took.
 */
package lt.telnolor.tasker.core.evaluations.jobs;

import android.content.ContentResolver;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.logging.Logger;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.utils.Preconditions;

/**
 * Checks for the missing required Evaluations and inserts them
 */
public class CheckRequiredEvaluationsTask implements Callable<Void>
{
	private static final String logTag = "b";

	private final Logger logger;
	private final TaskEntity task;
	private final ContentResolver resolver;

	public CheckRequiredEvaluationsTask(Logger logger, TaskEntity task, ContentResolver resolver)
	{
		Preconditions.checkNotNull(task, "task is null");
		Preconditions.checkNotNull(logger, "logger is null");
		Preconditions.checkNotNull(resolver, "resolver is null");

		this.task = task;
		this.logger = logger;
		this.resolver = resolver;

	}

	private void checkRequiredEvaluations(TaskEntity task)
	{
		long timeStarted = Calendar.getInstance().getTimeInMillis();

		//get existing questions for this task
		List<String> questionGuids = EvaluationQueries.getQuestionGuids(resolver, task);
		// An empty list gives an empty filter, which insertEvaluationsForTask then leaves out, so
		// every required question qualifies.
		String whereFilter = QuestionFilter.buildQuestionGuidFilter(questionGuids);

		EvaluationQueries.insertEvaluationsForTask(resolver, "evaluationForm.required = 1", whereFilter, task, logger);

		long timeEnded = Calendar.getInstance().getTimeInMillis();
		logger.debug(logTag, "CheckRequiredEvaluations: timeStarted: " + new Date(timeStarted) +
									 " | timeEnded: " + new Date(timeEnded) + " | time passed: " +
									 (timeEnded - timeStarted) +
									 " ms"
		);
	}

	@Override
	public Void call() throws Exception
	{
		checkRequiredEvaluations(task);
		return null;
	}
}
