/*
 * Runs a Callable on AsyncTask's thread pool and hands its result to a success callback on the
 * main thread, or its exception to an error callback. Each execute variant stores its callbacks,
 * builds a fresh AsyncTask and keeps it in task, so cancel stops only the latest run. Callbacks
 * set by an earlier call stay in place for later ones.
 */
package com.talsano.surveys.utils;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

public class BackgroundTask<T> {
    @Nullable
    private Consumer<? super T> successConsumer;
    @Nullable
    private Consumer<? super Throwable> errorConsumer;
    @Nullable
    private Callable<? extends T> callable;

    private AsyncTask<Void, Void, T> task;

    @SuppressLint("StaticFieldLeak")
    private AsyncTask<Void, Void, T> createAsyncTask() {
        return new AsyncTask<Void, Void, T>() {
            @Override
            protected T doInBackground(Void... voids) {
                try {
                    return callable.call();
                } catch (Exception e) {
                    if (errorConsumer != null) {
                        errorConsumer.accept(e);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(T result) {
                // A null result is dropped, so a callable that returns null, or one that failed,
                // never triggers the success callback.
                if (successConsumer != null && result != null) {
                    successConsumer.accept(result);
                }
            }
        };
    }

    private BackgroundTask(@Nullable Callable<? extends T> callable) {
        this.callable = callable;
    }

    public static <T> BackgroundTask<T> create(Callable<? extends T> callable) {
        return new BackgroundTask<>(callable);
    }

    public void cancel() {
        if (task != null) {
            // Interrupts a running callable; AsyncTask then skips onPostExecute, so no success
            // callback follows.
            task.cancel(true);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public BackgroundTask<T> execute() {
        task = createAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return this;
    }

    public BackgroundTask<T> executeWithSuccess(Consumer<? super T> successConsumer) {
        this.successConsumer = successConsumer;
        this.task = createAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return this;
    }

    public BackgroundTask<T> executeWithCallbacks(Consumer<? super T> successConsumer,
                                          Consumer<? super Throwable> errorConsumer) {
        this.successConsumer = successConsumer;
        this.errorConsumer = errorConsumer;
        this.task = createAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return this;
    }
}
