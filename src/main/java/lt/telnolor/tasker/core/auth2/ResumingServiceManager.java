/*
 * The constructor registers the object as an observer, so callbacks begin as soon as it is built.
 * ON_RESUME triggers a start, ON_STOP clears pending timers held in the CompositeDisposable, and
 * ON_DESTROY unregisters. On the delayed path the lifecycle state is checked again when the timer
 * fires, so a start queued just before the owner stops is dropped.
 */
package lt.telnolor.tasker.core.auth2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import app.logging.Logger;

/**
 * Starts the service each time the lifecycle is resumed; on API 26+ after a short delay
 * and only if the lifecycle is still at least started.
 */
public class ResumingServiceManager implements LifecycleObserver {

    private final Lifecycle lifecycle;
    private final Context context;
    private final Intent serviceIntent;

    /**
     * Holds timer subscriptions. clear() disposes them but leaves the container usable for the
     * next resume, which dispose() would not.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Logger logger;

    public ResumingServiceManager(Logger logger, Lifecycle lifecycle, Context context, Intent serviceIntent) {
        this.lifecycle = lifecycle;
        this.context = context;
        this.serviceIntent = serviceIntent;
        this.logger = logger;

        lifecycle.addObserver(this);
    }

    private void startServiceWhenResumed() {
        // From API 26 on, startService throws IllegalStateException when the app is not in the
        // foreground. That path therefore waits 300 ms on the main thread and starts only while
        // the state is STARTED or RESUMED.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(serviceIntent);
        } else {
            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            ResumingServiceManager.this.disposables.add(d);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // CREATED, INITIALIZED and DESTROYED fall through to default and skip
                            // the start.
                            switch (lifecycle.getCurrentState()) {
                                case RESUMED:
                                case STARTED:
                                    context.startService(serviceIntent);
                                    break;
                                default:break;
                                //ignore
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            logger.errorWithThrowable("ResumingServiceManager", "error", e);
                        }

                        @Override
                        public void onComplete() { }

                    });
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // Only unregisters; pending timers are cleared in stopped(), not here.
        lifecycle.removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        startServiceWhenResumed();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopped() {
        // Cancels a start still waiting on its timer, so a stop during the 300 ms delay prevents
        // it.
        disposables.clear();
    }
}
