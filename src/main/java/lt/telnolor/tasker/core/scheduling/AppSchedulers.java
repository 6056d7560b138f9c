package lt.telnolor.tasker.core.scheduling;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

/**
 * Local class to declare and access RXJava schedulers used in the app.
 */
public class AppSchedulers implements SchedulerProvider {

    /**
     * All work subscribed on this scheduler runs one task at a time on a single thread owned by
     * this instance.
     */
    private final Scheduler ioScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    /**
     * Declare scheduler types for subscription and observing callbacks.
     */
    private ObservableSource subscribeAndObserve(Observable observable){
        // Upstream work subscribes on the single IO thread and results are delivered on the
        // Android main thread. Used by applySchedulers, for example through compose.
        return observable.subscribeOn(ioScheduler()).observeOn(mainScheduler());

    }


    @NonNull
    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return observable -> subscribeAndObserve(observable);
    }

    @NonNull
    @Override
    public Scheduler ioScheduler() {
        return ioScheduler;
    }

    @NonNull
    @Override
    public Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
