/*
 * Tracks whether Bluetooth is on as a boolean held in a relay that starts at false. The relay is
 * fed by the adapter's current state when monitoring starts and by state-change broadcasts after
 * that. start registers the receiver, subscribes a logger and then seeds the current state. stop
 * disposes the logger and unregisters the receiver, so it has to follow a start. Consumers read
 * the relay continuously through observe or once through observeFirst.
 */
package printer.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.BackpressureOverflowStrategy;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

import timber.log.Timber;

public class BluetoothStateMonitor implements BluetoothStateSource {


  @NonNull
  private final SchedulerProvider schedulers;

  @NonNull
  private final BehaviorRelay<Boolean> stateSubject = BehaviorRelay.createDefault(false);

  @Nullable
  private Disposable subscription = null;

  private final BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Any broadcast other than one reporting STATE_ON maps to false, including the turning-on
      // and turning-off states.
      setEnabledState(isStateChangeIntent(intent));
    }
  };

  @NonNull
  private final Context context;

  public BluetoothStateMonitor(@NonNull Context context, @NonNull SchedulerProvider schedulers) {
    this.context = context;
    this.schedulers = schedulers;
  }

  @SuppressLint("MissingPermission")
  private boolean isBluetoothEnabled() {
    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    // A device with no adapter counts as disabled.
    return adapter != null && adapter.isEnabled();
  }

  @Override
  public void start() {
    final IntentFilter filter = new IntentFilter();
    filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    // The receiver is registered before the current state is read, so a change that arrives in
    // between is still delivered.
    context.registerReceiver(receiver, filter);

    subscription = stateSubject
      .subscribeOn(schedulers.ioScheduler())
      .observeOn(schedulers.mainScheduler())
      .subscribe(enabled -> Timber.tag("PRINTER").d("BTStateReporter: %s", enabled));

    // Seeds the real state; if Bluetooth is off this emits nothing new, because the relay already
    // holds false.
    setEnabledState(isBluetoothEnabled());
  }

  @Override
  public void stop() {
    if (subscription != null) {
      subscription.dispose();
    }

    // Android throws IllegalArgumentException if this receiver was never registered, so stop needs
    // a prior start.
    context.unregisterReceiver(receiver);
  }

  @NonNull
  @Override
  public Flowable<Boolean> observe() {
    // Up to 10 values are buffered for a slow subscriber, and newer values are dropped once the
    // buffer is full.
    return stateSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .onBackpressureBuffer(10L, () -> {
            }, BackpressureOverflowStrategy.DROP_LATEST);
  }

  @NonNull
  @Override
  public Flowable<Boolean> observeFirst() {
    // The relay replays its latest value on subscription, so this emits the current state right
    // away and then completes.
    return stateSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .onBackpressureBuffer(10L, () -> {
            }, BackpressureOverflowStrategy.DROP_LATEST)
            .take(1L);
  }


  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  public void setEnabledState(final boolean enabled) {
    // Emits only real changes; for example, two STATE_ON broadcasts in a row produce a single
    // true.
    if (stateSubject.getValue() != enabled) {
      stateSubject.accept(enabled);
    }
  }


  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  public boolean isStateChangeIntent(@NonNull Intent intent) {
    // The Integer.MIN_VALUE default makes a broadcast without the state extra read as not on.
    return BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction()) &&
      intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE) == BluetoothAdapter.STATE_ON;
  }
}
