/*
 * Listener told when an evaluation job starts and when it finishes.
 */
package lt.telnolor.tasker.core.evaluations.jobs;

public interface EvaluationCallback
{
	public void onStart2();

	public void onFinish();
}
