/*
 * Bridges a job's future to an EvaluationCallback: construction fires onStart2 right away on the
 * constructing thread, and either outcome of the future later posts onFinish to the main looper.
 */
package lt.telnolor.tasker.core.evaluations.jobs;

import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.FutureCallback;

import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.TaskLog;

/**
 * Callback for finished evaluation jobs
 */
public class EvaluationFutureCallback implements FutureCallback<Void>
{
	private static final String logTag = "i";
	private EvaluationCallback listener;

	public EvaluationFutureCallback(EvaluationCallback listener)
	{
		Preconditions.checkNotNull(listener, "listener is null");
		this.listener = listener;

		notifyStarted();
	}


	/**
	 * Notifies EvaluationCallback#onFinish() on the main thread after a 1 ms delay
	 */
	private void notifyFinishedDelayed()
	{
		Handler handler = new Handler(Looper.getMainLooper());
		// Posting with a 1 ms delay runs onFinish in a later main-loop message rather than inside
		// the current callback invocation.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onFinish();
			}
		}, 1);
	}

	private void notifyStarted()
	{
		listener.onStart2();
	}

	@Override
	public void onFailure(Throwable throwable)
	{
		// Failures only get logged; the listener sees the same onFinish as on success.
		TaskLog.errorTagged(logTag, "onFailure", throwable);
		notifyFinishedDelayed();
	}

	@Override
	public void onSuccess(Void aVoid)
	{
		TaskLog.debugTagged(logTag, "onSuccess");
		notifyFinishedDelayed();
	}
}
