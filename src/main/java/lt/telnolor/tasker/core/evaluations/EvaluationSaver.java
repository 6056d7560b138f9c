/*
 * Writes evaluation changes to the app's content provider off the calling thread. saveEvaluations
 * runs "before" on the caller's thread, then queues a job on a single background thread. The job
 * applies the delete batch, then the update batch, then bulk-inserts the answer values. "after"
 * then runs through a Futures callback on the MainThreadExecutor, on success and on failure alike.
 * One lazily created instance is shared, so saves from any caller are queued behind each other.
 */
package lt.telnolor.tasker.core.evaluations;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.Looper;
import android.os.RemoteException;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import lt.telnolor.tasker.core.MainThreadExecutor;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer;
import lt.telnolor.tasker.core.evaluations.models.EvaluationUploadBatch;
import lt.telnolor.tasker.core.utils.logging.TaskLog;

public class EvaluationSaver {

	private static final String TAG = "d";

	private static EvaluationSaver instance;

	/**
	 * A single worker thread runs queued saves one at a time, in the order they were submitted.
	 */
	private ListeningExecutorService executor = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());

	/**
	 * Static and replaced on every getInstance call. The callback for a save uses whichever
	 * executor is current when saveEvaluations runs.
	 */
	private static MainThreadExecutor database;

	/**
	 * Applies one batch to the provider authority and logs how long it took, in milliseconds, from
	 * wall-clock readings taken before and after.
	 */
	private void applyOperations(Context context, ArrayList<ContentProviderOperation> operations) {
		long timeStarted = Calendar.getInstance().getTimeInMillis();
		try {
			// A failed batch is logged and rethrown, so the remaining work stops and callers
			// get onFailure and run "after".
			context.getContentResolver().applyBatch("lt.telnolor.tasker.demo.contentprovider", operations);
		}
		catch (RemoteException | OperationApplicationException e) {
			TaskLog.errorTagged(TAG, "applyOperations failed", e);
			throw new RuntimeException(e);
		}
		long timeEnded = Calendar.getInstance().getTimeInMillis();
		long ms = timeEnded - timeStarted;
		TaskLog.debugTagged(TAG, "executeContentOperations: " + "timeStarted: " + new Date(timeStarted) + " | timeEnded: " + new Date(
				timeEnded) + " | time passed: " + ms + " ms");


	}

	/**
	 * No null check, so callers must always pass a non-null "after".
	 */
	private void runCallback(Runnable callback) {
		callback.run();
	}

	/**
	 * Every call replaces the shared MainThreadExecutor, so the executor used for callbacks is the
	 * one created by the latest call.
	 */
	public static EvaluationSaver getInstance() {
		// Created on first use and reused by every later call.
		if (instance == null) {
			instance = new EvaluationSaver();
		}
		database = new MainThreadExecutor();
		return instance;
	}

	public void saveEvaluations(final Context context, final Runnable before, final Runnable after,
	                            final ArrayList<ContentProviderOperation> deleteOperations,
	                            final EvaluationUploadBatch batch) {
		// Runs synchronously before submission, so a progress message it shows is up before any
		// writing starts. It must not be null.
		before.run();
		ListenableFuture<Void> future =
		 executor.submit(new Callable<Void>() {
				public Void call() throws Exception {
					// Deletes are applied first, then updates, then the answer inserts. An
					// exception at any step skips the steps after it.
					applyOperations(context, deleteOperations);
					applyOperations(context, batch.getOperations());
					// Answer rows are inserted separately from the batch operations, using the
					// values array built into the same upload batch.
					context.getContentResolver()
							.bulkInsert(ProviderSchema.getContentUri(EvaluationAnswer.class), batch.getValuesArray()
							);

					return null;
				}
			});

		// the callbacks run on the shared executor set up in getInstance()
		Futures.addCallback(future, new FutureCallback<Void>() {
			@Override
			public void onSuccess(Void result) {
				TaskLog.debugTagged(TAG, "onSuccess");
				TaskLog.debugTagged(TAG, Looper.myLooper() != null ? Looper.myLooper()
						.toString() : "null");
				runCallback(after);
			}

			@Override
			public void onFailure(Throwable t) {
				TaskLog.errorTagged(TAG, "onFailure", t);
				TaskLog.debugTagged(TAG, Looper.myLooper() != null ? Looper.myLooper()
						.toString() : "null");
				runCallback(after);
			}
		}, database);
	}
}
