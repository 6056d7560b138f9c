/*
 * Removes every evaluation that a task has for one evaluation form, along with the answers stored
 * for each of those evaluations. call() runs deleteEvaluations with the guid and task given to the
 * constructor. That method reads the matching evaluation guids through the by-form view and sends
 * all deletions to the content provider as one batch.
 */
package lt.telnolor.tasker.core.evaluations.jobs;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.database.StatementFactory;
import app.logging.Logger;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.evaluations.models.AllEvalByForm;
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer;
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.utils.Preconditions;

/**
 * Deletes evaluations of an evaluation form together with their answers
 */
public class DeleteEvaluationsTask implements Callable<Void>
{
	private static final String logTag = "c";

	private final TaskEntity task;
	private final String formGuid;
	private final Logger logger;
	private final ContentResolver resolver;

	public DeleteEvaluationsTask(ContentResolver resolver, Logger logger, TaskEntity task, String formGuid)
	{
		Preconditions.checkNotNull(task, "task is null");
		Preconditions.checkNotEmpty(formGuid, "formGuid is null");

		this.task = task;
		this.formGuid = formGuid;
		this.resolver = resolver;
		this.logger = logger;
	}

	@Override
	public Void call() throws Exception
	{
		deleteEvaluations(formGuid, task);
		return null;
	}

	/**
	 * Deletes evaluations of this evaluation form
	 */
	public void deleteEvaluations(String formGuid, TaskEntity task)
	{
		Cursor cursor = resolver.query(
				AllEvalByForm.URI, new String[]{
						"evaluation.guid"
				},
				"taskGuid = ?  and evaluationForm.guid = ? ",
				new String[]{task.index(), formGuid}, null);

		// Each evaluation row adds two operations, so the list starts sized for the row count and
		// grows once it passes it; with no rows an empty batch is still applied.
		ArrayList<ContentProviderOperation> batch = new ArrayList<>(cursor.getCount());

		if (cursor.moveToFirst())
		{
			String guid;
			do
			{
				guid = cursor.getString(0);
				ContentProviderOperation ops = ContentProviderOperation.newDelete(ProviderSchema.getContentUri(EvaluationEntity.class)).withSelection(StatementFactory.guidSelection(guid), null).build();

				batch.add(ops);

				// Answers are matched by their evaluationGuid, so they go into the same batch
				// right after the evaluation they belong to.
				ContentProviderOperation ops2 =
						ContentProviderOperation.newDelete(ProviderSchema.getContentUri(EvaluationAnswer.class))
								.withSelection("evaluationGuid = ?", new String[]{guid})
								.build();

				batch.add(ops2);

			}
			while (cursor.moveToNext());

		}
		cursor.close();

		try
		{
			resolver.applyBatch("lt.telnolor.tasker.demo.contentprovider", batch);
		}
		catch (RemoteException | OperationApplicationException e)
		{
			// The failure is only logged; call() still returns normally, so the future succeeds
			// and the listener gets onSuccess.
			logger.errorWithThrowable(logTag, "error", e);
		}
	}
}
