/*
 * Calls the listener on a java.util.Timer background thread every PERIOD milliseconds while
 * running. start does nothing when already running and otherwise schedules a fresh task. stop
 * cancels that task and sets the state to idle, and start may be called again afterwards.
 */
package lt.telnolor.sync_abs.core.queue;

import java.util.Timer;
import java.util.TimerTask;

import lt.telnolor.sync_abs.runtime.Lifecycle2;

public class TickTimer implements Lifecycle2 {

  public static final long PERIOD = 5;

  public enum TimerState {
    IDLE,
    RUNNING;
  }

  public interface TickListener {

    void onTick();

  }

  TimerState state = TimerState.IDLE;

  /**
   * A TimerTask can be scheduled only once, so start makes a new task each time.
   */
  TimerTask tickTask = new TimerTask() {
    @Override public void run() {
      listener.onTick();
    }
  };

  Timer timer;
  TickListener listener;

  public TickTimer(final TickListener listener) {
    if (listener == null) {
      throw new IllegalArgumentException("Cant create Tick without callback listener!");
    }
    this.listener = listener;
    this.timer = new Timer();
  }

  void setState(TimerState state) {
    this.state = state;
  }

  @Override public void start() {
    if (state == TimerState.RUNNING) {
      return;
    }
    setState(TimerState.RUNNING);
    tickTask = new TimerTask() {
      @Override public void run() {
        listener.onTick();
      }
    };
    // The first tick comes after 1 ms and then every 5 ms at a fixed rate, so late ticks are run
    // in quick succession to catch up.
    timer.scheduleAtFixedRate(tickTask, 1, PERIOD);
  }

  /**
   * Resets the state and cancels the scheduled ticks.
   */
  @Override public void stop() {
    setState(TimerState.IDLE);
    tickTask.cancel();
  }
}
