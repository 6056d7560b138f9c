/*
 * Gives the app one entry point for evaluation jobs. Each method wraps a task around the context's
 * ContentResolver, submits it to a single background thread and attaches an
 * EvaluationFutureCallback whose completion runs through mainThreadExecutor. Because the
 * listener's onStart2 fires inside that callback's constructor, it runs on the caller's thread
 * after submission, possibly while the job is already running.
 */
package lt.telnolor.tasker.core.evaluations.jobs;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executors;

import app.logging.Logger;
import lt.telnolor.tasker.core.MainThreadExecutor;
import lt.telnolor.tasker.core.evaluations.models.EvaluationForm;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.utils.Preconditions;

/**
 * Wrapper class to manage execution of associated asynchronous tasks. Starts evaluation jobs and
 * takes care of their delivery to UI thread.
 */
public class EvaluationJobExecutor implements EvaluationJobs
{
	private static final String logTag = "e";
	protected final Logger logger;
	protected final Context context;
	/**
	 * A single worker thread runs jobs one at a time in submission order, so a delete followed by
	 * a restore for the same form cannot overlap.
	 */
	protected final ListeningExecutorService executor = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
	protected final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();

	public EvaluationJobExecutor(@androidx.annotation.NonNull Logger logger, @androidx.annotation.NonNull Context context)
	{
		Preconditions.checkNotNull(logger, "logger is null");
		Preconditions.checkNotNull(context, "context is null");

		this.context = context;
		this.logger = logger;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteEvaluations(String evaluationGuid, TaskEntity task, EvaluationCallback callback)
	{
		// The evaluationGuid argument becomes DeleteEvaluationsTask's formGuid, so it is used as
		// an evaluation form guid; it is checked by that task's constructor here, on the caller's
		// thread, before anything is submitted.
		DeleteEvaluationsTask deleteTask = new DeleteEvaluationsTask(
				context.getContentResolver(),
				logger,
				task,
				evaluationGuid
		);

		final ListenableFuture future = executor.submit(deleteTask);
		Futures.addCallback(future, new EvaluationFutureCallback(callback), mainThreadExecutor);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void checkRequiredEvaluations(TaskEntity task, EvaluationCallback callback)
	{
		CheckRequiredEvaluationsTask checkTask = new CheckRequiredEvaluationsTask(
				logger,
				task,
				context.getContentResolver()
		);

		final ListenableFuture future = executor.submit(checkTask);
		Futures.addCallback(future, new EvaluationFutureCallback(callback), mainThreadExecutor);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void restoreEvaluations(EvaluationForm evaluationForm, TaskEntity task, EvaluationCallback callback)
	{
		RestoreEvaluationsTask restoreTask = new RestoreEvaluationsTask(
				evaluationForm,
				task,
				logger,
				context.getContentResolver()
		);

		final ListenableFuture future = executor.submit(restoreTask);
		Futures.addCallback(future, new EvaluationFutureCallback(callback), mainThreadExecutor);
	}
}
