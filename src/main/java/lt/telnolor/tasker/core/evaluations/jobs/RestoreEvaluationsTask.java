/*
 * Brings back a task's evaluations for one evaluation form, or creates them when the task has none
 * for it. restoreEvaluations looks up the task's evaluations of that form through the by-form
 * view. If any exist, it clears the deleted flag on each in one batch. Otherwise it calls
 * insertMissingEvaluations, which reuses the same query helpers as the required-evaluations check
 * but narrows them to this form instead of to required forms.
 */
package lt.telnolor.tasker.core.evaluations.jobs;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import app.database.StatementFactory;
import app.logging.Logger;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.evaluations.models.AllEvalByForm;
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;
import lt.telnolor.tasker.core.evaluations.models.EvaluationForm;
import lt.telnolor.tasker.core.models.TaskEntity;

/**
 * Sets deleted=0 for the evaluations of an evaluation form, or inserts them if there are none
 */
public class RestoreEvaluationsTask implements Callable<Void>
{
	private static final String logTag = "a";

	private final Logger logger;
	private final EvaluationForm evaluationForm;
	private final TaskEntity task;
	private final ContentResolver resolver;

	public RestoreEvaluationsTask(EvaluationForm evaluationForm, TaskEntity task, Logger logger, ContentResolver resolver)
	{
		this.evaluationForm = evaluationForm;
		this.task = task;
		this.logger = logger;
		this.resolver = resolver;
	}

	private void restoreEvaluations()
	{
		Cursor cursor = resolver.query(
				AllEvalByForm.URI, new String[]{
						"evaluation.guid"
				},
				"taskGuid = ?  and evaluationForm.guid = ? ",
				new String[]{task.index(), evaluationForm.index()}, null);

		ArrayList<ContentProviderOperation> batch = new ArrayList<>(cursor.getCount());
		// One ContentValues instance is shared by every update, since each one sets the same
		// deleted = 0.
		ContentValues values = new ContentValues();
		values.put("deleted", 0);
		if (cursor.moveToFirst())
		{
			do
			{
				String guid = cursor.getString(0);

				ContentProviderOperation.Builder ops =
						ContentProviderOperation.newUpdate(ProviderSchema.getContentUri(EvaluationEntity.class))
								.withSelection(StatementFactory.guidSelection(guid), null);
				ops.withValues(values);
				batch.add(ops.build());
			}
			while (cursor.moveToNext());

			try
			{
				// A failed batch is only logged, so call() still returns and the listener gets
				// onSuccess.
				resolver.applyBatch("lt.telnolor.tasker.demo.contentprovider", batch);
			}
			catch (RemoteException | OperationApplicationException e)
			{
				logger.errorWithThrowable(logTag, "error", e);
			}

		}
		else
		{
			// The cursor stays open during this insert and is closed afterwards on both paths.
			insertMissingEvaluations(evaluationForm.index(), task);
		}
		cursor.close();
	}

	@Override
	public Void call() throws Exception
	{
		restoreEvaluations();
		return null;
	}

	public void insertMissingEvaluations(String evaluationFormGuid, TaskEntity task)
	{
		StringBuilder where = new StringBuilder();

		where.append(String.format(Locale.US, "%s.%s = %s",
				"evaluationForm",
				"guid",
				DatabaseUtils.sqlEscapeString(evaluationFormGuid)
		));

		//get existing questions for this task
		List<String> questionGuids = EvaluationQueries.getQuestionGuids(resolver, task);

		//build filter for query not to return evaluations that we already have
		String filter = QuestionFilter.buildQuestionGuidFilter(questionGuids);

		// The form filter takes the place of the required-form condition, so every non-deleted
		// question of this form and the task's type that the task has no evaluation for yet gets
		// one, required or not.
		EvaluationQueries.insertEvaluationsForTask(resolver, where.toString(), filter, task, logger);
	}
}
