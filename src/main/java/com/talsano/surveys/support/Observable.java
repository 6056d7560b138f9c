/*
 * Minimal publish-subscribe helper. Observers are held in a list that every method accesses while
 * synchronized on it. Each observer is added at most once and is notified in subscription order.
 */
package com.talsano.surveys.support;

import java.util.ArrayList;
import java.util.Collection;

public class Observable<T> {

    public interface Observer<T> {

        void update(T value);

    }

    private final Collection<Observer<? super T>> observers = new ArrayList<>();

    public void subscribe(Observer<? super T> observer) {
        synchronized (observers) {
            // contains uses equals, so an observer equal to one already present is ignored rather
            // than notified twice.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public void unsubscribe(Observer<? super T> observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    public void unsubscribeAll() {
        synchronized (observers) {
            observers.clear();
        }
    }

    public int getObserverCount() {
        synchronized (observers) {
            return observers.size();
        }
    }

    public void notifyEmpty() {
        notifyObservers(null);
    }

    public void notifyObservers(T data) {
        ArrayList<Observer<? super T>> copy;

        synchronized (observers) {
            // Observers are notified from a snapshot taken under the lock, so they can subscribe
            // or unsubscribe inside update without a ConcurrentModificationException, and the lock
            // is not held while callbacks run. A change made during delivery takes effect from the
            // next notification.
            copy = new ArrayList<>(observers);
        }

        for (Observer<? super T> observer : copy) {
            observer.update(data);
        }
    }
}
