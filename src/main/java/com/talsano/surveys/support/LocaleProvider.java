/*
 * Publishes the device's default Locale. The value is sent once at construction and again on every
 * system locale-change broadcast. Because the observable keeps the latest value, each subscriber
 * receives the current locale immediately.
 */
package com.talsano.surveys.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Locale;

public class LocaleProvider {

    private LatestValueObservable<Locale> locale = new LatestValueObservable<>();

    public LocaleProvider(Context context) {
        // Seeding the value before registering the receiver means the observable has a value from
        // the start.
        locale.notifyObservers(Locale.getDefault());

        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LocaleProvider.this.locale.notifyObservers(Locale.getDefault());
            }
        },  new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    public Observable<Locale> getLocaleObservable() {
        return locale;
    }
}
