package lt.telnolor.tasker.core.utils.timers;

import android.os.Bundle;
import android.os.Handler;

/**
 * Runs a callback once the given duration has passed, taking into account the time already elapsed
 * before the state was saved.
 */
public class PausableTimer {
    private static final String DURATION_KEY = "duration_key";
    private Handler handler;
    private Runnable callback;
    private long savedElapsed;
    private long duration;
    /**
     * Captured at construction, so elapsed time counts from creation rather than from start().
     */
    private long startTime = System.currentTimeMillis();

    public PausableTimer(long duration, Bundle savedInstanceState) {
        if (savedInstanceState == null){
            this.savedElapsed=0;
        } else{
            savedElapsed = savedInstanceState.getLong(DURATION_KEY);
        }
        this.duration = duration;
        // The Handler binds to the looper of the constructing thread, so the callback runs on that
        // thread.
        handler = new Handler();
    }

    public void cancel() {
        handler.removeCallbacks(callback);
    }

    public void saveState(Bundle bundle) {
        // Stores the earlier saved elapsed time plus the time since this instance was created,
        // and removes the pending callback so it cannot fire after saving.
        bundle.putLong(DURATION_KEY, savedElapsed + System.currentTimeMillis() - startTime);
        handler.removeCallbacks(callback);
    }

    public void start(final Runnable callback) {
        this.callback = callback;
        // If the saved elapsed time already exceeds the duration, the callback is never posted;
        // equal values post it with zero delay, e.g. duration 5000 and saved 2000 waits 3000 ms.
        if (duration >= savedElapsed) {
            handler.postDelayed(callback, (duration - savedElapsed));
        }
    }
}
