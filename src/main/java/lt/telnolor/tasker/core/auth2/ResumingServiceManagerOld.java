/*
 * Unlike ResumingServiceManager, this class never registers with a lifecycle and has no lifecycle
 * callbacks, so callers drive it through start() and dispose(). start() takes the same
 * API-dependent path. When the 300 ms timer fires on the main thread, the activity's finishing and
 * destroyed flags decide whether the service is started. dispose() clears pending timers and keeps
 * the container usable for later starts.
 */
package lt.telnolor.tasker.core.auth2;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.LifecycleObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import app.logging.Logger;

/**
 * Starts the service; on API 26+ after a short delay and only if the activity
 * is neither finishing nor destroyed.
 */
@Deprecated
public class ResumingServiceManagerOld implements LifecycleObserver {

    private final Activity activity;
    private final Intent serviceIntent;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Logger logger;

    public ResumingServiceManagerOld(Logger logger, Activity activity, Intent serviceIntent) {
        this.activity = activity;
        this.serviceIntent = serviceIntent;
        this.logger = logger;
    }

    private void startServiceDelayed() {
        // Below API 26 the service starts at once, and the activity state is not checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            activity.startService(serviceIntent);
        } else {
            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            ResumingServiceManagerOld.this.disposables.add(d);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Checked when the timer fires, not when it is scheduled, so an
                            // activity that begins finishing during the delay does not start the
                            // service.
                            if (!activity.isFinishing() && !activity.isDestroyed())
                                activity.startService(serviceIntent);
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

    public void dispose() {
        // clear() rather than dispose(), so a later start() can still add its timer.
        disposables.clear();
    }

    public void start() {
        startServiceDelayed();
    }

}
