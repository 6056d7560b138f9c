/*
 * A TaskRequester that reports SUCCESS on the Handler's thread 3000 ms after start; cancel drops
 * every pending report.
 */
package lt.telnolor.tasker.core.unassigned.detail;

import android.os.Handler;

// Reports success after a fixed delay without contacting the server
class DelayedTaskRequester implements TaskRequester {

    /**
     * new Handler() binds to the Looper of the thread constructing this object.
     */
    private final Handler handler = new Handler();

    @Override
    public void start(final AssignmentResultListener listener) {
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                listener.onResult(AssignmentResult.SUCCESS);
            }
        }, 3000);
    }

    @Override
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
