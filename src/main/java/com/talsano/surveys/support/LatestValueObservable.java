/*
 * Observable that remembers the last value sent and replays it to each new subscriber, so a late
 * subscriber gets the current state at once.
 */
package com.talsano.surveys.support;

import androidx.annotation.Nullable;

public class LatestValueObservable<T> extends Observable<T> {

    @Nullable
    private volatile T latestValue;

    @Override
    public void subscribe(Observer<? super T> observer) {
        super.subscribe(observer);

        synchronized (this) {
            // Replay runs even when the observer was already subscribed. A null latest value, as
            // left by notifyEmpty, is not replayed.
            if (latestValue != null) {
                observer.update(latestValue);
            }
        }
    }

    @Override
    public void notifyObservers(T value) {
        super.notifyObservers(value);
        // The value is stored only after every current observer has been notified.
        latestValue = value;
    }

    @Nullable
    public T getLatestValue() {
        return latestValue;
    }
}
