package lt.telnolor.tasker.core.scheduling;

import androidx.annotation.NonNull;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * Interface to access Schedulers for different RXJava thread types.
 */
public interface SchedulerProvider {
    /**
     * @return IO Scheduler instance.
     */
    @NonNull
    Scheduler ioScheduler();


    /**
     * @return main thread scheduler instance.
     */
    @NonNull
    Scheduler mainScheduler();

    /**
     * @return transformer that subscribes on the IO scheduler and observes on the main scheduler.
     */
    @NonNull
    <T> ObservableTransformer<T,T> applySchedulers();

}
