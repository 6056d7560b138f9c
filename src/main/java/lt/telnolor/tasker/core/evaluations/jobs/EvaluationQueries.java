/*
 * Static helpers that build SQL selections over the evaluation tables and insert missing
 * evaluations through the content provider. insertEvaluationsForTask assembles the where clause
 * from fixed conditions and caller filters and hands it to insertEvaluations. That method reads
 * matching question rows from the create-join view and batch-inserts one new evaluation per row.
 * getQuestionGuids supplies the guids that callers use to exclude questions already covered.
 */
package lt.telnolor.tasker.core.evaluations.jobs;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.logging.Logger;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.evaluations.models.AllEvalCreateJoin;
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.logging.TaskLog;

public class EvaluationQueries
{
	private static final String logTag = "g";

	public static List<String> getQuestionGuids(ContentResolver resolver, TaskEntity task)
	{
		List<String> guids = new ArrayList<>();

		// Returns the question guid of each evaluation row for the task, including repeats when
		// several evaluations share a question; the cursor is closed in finally even if reading
		// fails.
		Cursor c = resolver.query(
				ProviderSchema.getContentUri(EvaluationEntity.class),
				new String[]{"evaluationQuestionGuid"},
				"evaluation.taskGuid = ?",
				new String[]{task.getGuid()},
				null
		);

		try
		{
			if (c.moveToFirst())
			{
				do
				{
					guids.add(c.getString(0));
				}
				while (c.moveToNext());
			}
		}
		finally
		{
			c.close();
		}

		return guids;
	}

	/**
	 * Inserts an evaluation for each question row matching {@code where}
	 *
	 * @return number of inserted evaluations, 0 on failure
	 */
	public static long insertEvaluations(ContentResolver resolver, String where, TaskEntity task, Logger logger)
	{
		// The selection is raw SQL with values already escaped, so no selection arguments are
		// passed.
		Cursor cursor = resolver.query(
				AllEvalCreateJoin.URI,
				AllEvalCreateJoin.ALL_COLUMNS,
				where,
				null,
				null
		);

		try
		{
			if (cursor.moveToFirst() && cursor.getCount() > 0)
			{
				int result;
				ArrayList<ContentProviderOperation> operations = new ArrayList<>(cursor.getCount());

				do
				{
					// Each new evaluation gets a fresh random guid, the row's question guid and
					// the task's index as taskGuid.
					EvaluationEntity evaluation = new EvaluationEntity();
					evaluation.setEvaluationQuestionGuid(cursor.getString(cursor.getColumnIndex("guid")));
					evaluation.setTaskGuid(task.index());
					evaluation.setDataCreated();
					evaluation.setGuid(AppUtils.randomUuid());

					operations.add(ContentProviderOperation.newInsert(ProviderSchema.getContentUri(EvaluationEntity.class)).withValues(evaluation.pack()).build());
				}
				while (cursor.moveToNext());

				try
				{
					// The count is the number of per-operation results, which equals the number of
					// rows read; a 0 return cannot tell a failure from no matching questions.
					result = resolver.applyBatch("lt.telnolor.tasker.demo.contentprovider", operations).length;
				}
				catch (RemoteException | OperationApplicationException e)
				{
					logger.errorWithThrowable(logTag, e.toString(), e);
					return 0;
				}
				return result;

			}

		}
		finally
		{
			cursor.close();
		}

		return 0;
	}

	/**
	 * Inserts evaluations for the questions of this task's type that are not deleted and match both filters
	 *
	 * @param evalFormFilter  - filter for evaluation form (can be empty)
	 * @param questionFilter  - filter for question (can be empty)
	 */
	public static void insertEvaluationsForTask(ContentResolver resolver,
												String evalFormFilter,
												String questionFilter,
												TaskEntity task,
												Logger logger)
	{
		// For example, with a question filter excluding q1, the form filter
		// evaluationForm.required = 1 and task type T, the clause reads:
		// evaluationQuestion.deleted = 0 and evaluationForm.deleted = 0 and
		// evaluationQuestion.guid != 'q1' and evaluationForm.required = 1 and
		// evaluationForm.taskTypeGuid = 'T'.
		StringBuilder where = new StringBuilder();

		where.append("evaluationQuestion.deleted = 0 ");

		where.append(" and ").append("evaluationForm.deleted = 0 ");

		//filter for questions
		if (!TextUtils.isEmpty(questionFilter))
		{
			where.append(" and ").append(questionFilter);
		}

		//filter for evaluation forms
		if (!TextUtils.isEmpty(evalFormFilter))
		{
			where.append(" and ").append(evalFormFilter);
		}

		where.append(" and ").append(
				String.format(
						Locale.US,
						"%s.%s = %s",
						"evaluationForm",
						"taskTypeGuid",
						DatabaseUtils.sqlEscapeString(task.getTaskTypeGuid())));

		long entries = insertEvaluations(resolver, where.toString(), task, logger);
		TaskLog.debugTagged(logTag, "insertedEvaluation: " + entries);
	}
}
