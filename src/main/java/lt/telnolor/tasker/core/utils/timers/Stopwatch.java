package lt.telnolor.tasker.core.utils.timers;

import android.content.Context;
import android.os.Handler;

import javax.inject.Inject;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Counts elapsed seconds, ticking once per second via a handler
 */
public class Stopwatch {
    public static final String TAG = "e";
    private final Handler handler;
    private long elapsedSeconds;
    private boolean running;
    private StopwatchListener listener;

    @Inject DelegatingLogger settings;

    public Stopwatch(Context context, StopwatchListener listener) {
        AppComponentFactory.getComponent(context).inject(this);
        this.handler = new Handler();
        this.listener = listener;
    }

    private void startTicking() {
        running = true;
        tick();
    }

    /**
     * Performs everything necessary to execute on tick, {@link StopwatchListener#onTick(long, long, long)} executed in every tick
     *
     */
    private void tick() {
        // Increments before formatting, so the first onTick reports one second, not zero.
        elapsedSeconds++;
        long seconds = elapsedSeconds % 60;
        // Example: 3725 seconds gives 1 hour, 2 minutes, 5 seconds.
        long minutes = (elapsedSeconds % 3600) / 60;
        long hours = elapsedSeconds / 3600;

        if (listener != null) {
            listener.onTick(hours, minutes, seconds);
        }

        // A tick scheduled before pause() is removed there; clearing running stops any further
        // reposting.
        if (running) {
            handler.postDelayed(tickRunnable, 1000);
        }
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    /**
     * Checks elapsed seconds of this timer
     *
     * @return current elapsed seconds
     */
    public long getElapsedSeconds(){
        return elapsedSeconds;
    }

    /**
     * Restores the saved timer state
     */
    public void restore() {
        // Requires a non-null listener; unlike tick(), there is no null check here.
        elapsedSeconds = listener.getSavedElapsed();
    }

    /**
     * Stops the timer and starts it again from the saved state
     */
    public void restart() {
        // Removes any pending tick first so resume() does not leave two tick chains running.
        pause();
        resume();
    }

    /**
     * Restores the saved state and starts ticking
     */
    public void resume() {
        // Resuming always reloads from the listener, discarding the count reached since the last
        // restore.
        restore();
        startTicking();
    }

    /**
     * Pauses the timer, keeps current state
     */
    public void pause() {
        running = false;
        handler.removeCallbacks(tickRunnable);
    }

    public interface StopwatchListener {
        long getSavedElapsed();

        void onTick(long hours, long min, long sec);
    }
}
