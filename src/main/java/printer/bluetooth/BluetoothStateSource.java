/*
 * Contract for a Bluetooth on/off feed, streamed by observe or read once by observeFirst.
 */
package printer.bluetooth;

import androidx.annotation.NonNull;

import io.reactivex.Flowable;

public interface BluetoothStateSource {
    void start();

    void stop();

    @NonNull
    Flowable<Boolean> observe();

    @NonNull
    Flowable<Boolean> observeFirst();
}
