/*
 * Turns accelerometer events into shake notifications for a BugReportController. start registers
 * the detector at the fastest sensor rate. Each onSensorChanged marks the sample as accelerating
 * or not and appends it to a time-ordered ShakeWindow. Once the window looks like a shake and more
 * than four seconds have passed since the last one, it clears the window and calls
 * captureScreenshot. Window nodes come from a free list and go back to it, so the high event rate
 * reuses them instead of allocating one per event; stop unregisters and empties the window.
 */
package lt.telnolor.tasker.bugreport;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Watches the accelerometer and reports a shake to the callback when most
 * recent samples exceed the threshold.
 */
public class ShakeDetector  implements SensorEventListener {
  /**
   * Thresholds are compared against the magnitude of the acceleration vector in the sensor's units
   * (m/s² on Android), so gravity alone, about 9.8, stays below even LOW.
   */
  public static final int LOW_THRESHOLD = 11;
  public static final int MEDIUM_THRESHOLD = 13;
  public static final int HIGH_THRESHOLD = 15;
  private static final int DEFAULT_THRESHOLD = MEDIUM_THRESHOLD;
  /**
   * Minimum gap of 4 s between two reported shakes, measured on event timestamps.
   */
  private static final long SHAKE_INTERVAL_NANOS = 4_000_000_000L;

  private static final String TAG
      = ShakeDetector.class.getSimpleName();

  private final BugReportController listener;
  private int threshold;

  private SensorManager sensorManager;
  private Sensor accelerometer;
  /**
   * Timestamp of the last reported shake; it is 0 until the first one, so the first check compares
   * against the raw event timestamp.
   */
  private long lastShakeTime;
  private final ShakeWindow window;

  public ShakeDetector (final BugReportController listener) {
    this.threshold = DEFAULT_THRESHOLD;
    this.window = new ShakeWindow();
    this.listener =  listener;
  }

  /**
   * Compares the squared magnitude with the squared threshold, so no square root is needed: with
   * threshold 13 the limit is 169, and values (10, 8, 6) give 100 + 64 + 36 = 200, so the sample
   * counts as accelerating.
   */
  private boolean isShake (SensorEvent event) {
    float x = event.values[0];
    float y = event.values[1];
    float z = event.values[2];
    double acceleration = x * x + y * y + z * z;
    return acceleration > threshold * threshold;
  }

  /**
   * Takes effect from the next sensor event; no range is checked.
   */
  public void setThreshold (int threshold) {
    this.threshold = threshold;
  }

  /**
   * Returns true when the detector was already registered or is newly registered, and false when
   * the manager has no accelerometer; the manager is kept only on success, so stop can unregister
   * from it.
   */
  public boolean start (SensorManager manager) {
    Log.d (TAG, "start");
    if (accelerometer != null) {
      Log.d (TAG, "Already started");
      return true;
    }

    accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    if (accelerometer != null) {
      Log.d (TAG, "Register Listener");
      this.sensorManager = manager;
      manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
    }
    return accelerometer != null;
  }

  public void stop () {
    Log.d (TAG, "stop");
    if (accelerometer != null) {
      Log.d (TAG, "accelerometer != null");
      sensorManager.unregisterListener(this, accelerometer);
      sensorManager = null;
      accelerometer = null;
      // Emptying the window keeps samples taken before stop from counting toward a shake after a
      // later start.
      window.clear();
      Log.d (TAG, "unregisterListener");

    }
  }

  @Override public void onSensorChanged (SensorEvent event) {
    boolean accelerating = isShake(event);
    long timestamp = event.timestamp;
    // The sample is added before the check, so the current event takes part in the decision.
    window.add(timestamp, accelerating);
    if (timestamp - lastShakeTime > SHAKE_INTERVAL_NANOS
          && window.isShaking()) {
      // After a detection the next shake has to build up a fresh window of samples.
      window.clear();

      try {
        // lastShakeTime is set before the callback, so the 4 s gap still applies when
        // captureScreenshot throws; both checked exceptions are only printed.
        lastShakeTime = timestamp;
         listener.captureScreenshot();
      } catch (InterruptedException e) {
        e.printStackTrace();
      } catch (ExecutionException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onAccuracyChanged (Sensor sensor, int accuracy) {
    // ignore
  }

  static class Sample {
    Sample next;
    long timestamp;
    boolean accelerating;
  }

  /**
   * Free list of Sample nodes linked through next: obtain pops a node or allocates one, and
   * recycle pushes a node back; an obtained node holds stale values until the caller overwrites
   * them.
   */
  static class EntryPool {
    private Sample head;

    Sample obtain () {
      final Sample entry;
      if (head == null) {
        entry = new Sample();
      } else {
        entry = head;
        head = entry.next;
      }
      return entry;
    }

    void recycle (Sample entry) {
      entry.next = head;
      head = entry;
    }
  }

  /**
   * Singly linked queue with the oldest sample at first and the newest at last; add, evictBefore
   * and clear keep size and accelerationCount in step with the nodes.
   */
  static class ShakeWindow {
    private final EntryPool pool = new EntryPool();

    private Sample first;
    private Sample last;
    private int accelerationCount;
    private int size;

    void add (long timestamp, boolean accelerating) {
      evictBefore(timestamp - WINDOW_NANOS);

      final Sample entry = pool.obtain();
      entry.timestamp = timestamp;
      entry.accelerating = accelerating;
      // next must be reset because a recycled node may still point into the free list.
      entry.next = null;

      if (last != null) last.next = entry;
      last = entry;
      if (first == null) first = entry;
      ++size;
      if (accelerating) ++accelerationCount;
    }

    /**
     * The listed samples are the live pooled nodes, so their contents change once the window
     * evicts or clears them.
     */
    List<Sample> toList () {
      final List<Sample> list = new ArrayList<>();
      for (Sample s = first; s != null; s = s.next) list.add(s);
      return list;
    }

    void clear () {
      while (first != null) {
        Sample s = first;
        first = first.next;
        pool.recycle(s);
      }
      last = null;
      size = 0;
      accelerationCount = 0;
    }

    /**
     * Requires at least 250 ms between the oldest and newest sample and accelerationCount >=
     * size/2 + size/4 using integer division: size 8 needs 4 + 2 = 6, and size 10 needs 5 + 2 = 7.
     */
    boolean isShaking () {
      return last != null && first != null
          && last.timestamp - first.timestamp >= MIN_SPAN_NANOS
          && accelerationCount >= (size >> 1) + (size >> 2); // 75% accelerating
    }

    // Drops samples older than the limit while enough samples remain.
    void evictBefore (long limit) {
      // The limit is the new timestamp minus 500 ms, compared as a difference. Eviction stops once
      // three samples remain, so when events are sparse, samples older than the window can stay
      // and count toward the span.
      while (size >= MIN_SAMPLES && first != null
          && limit - first.timestamp > 0) {
        if (first.accelerating) --accelerationCount;
        --size;
        Sample evicted = first;
        Sample next = first.next;
        first = next;
        // Keeps last consistent when the queue becomes empty.
        if (next == null) last = null;

        pool.recycle(evicted);
      }
    }

    private static final long WINDOW_NANOS = 500_000_000L;
    private static final long MIN_SPAN_NANOS = 250_000_000L;
    private static final int MIN_SAMPLES = 4;
  }
}
