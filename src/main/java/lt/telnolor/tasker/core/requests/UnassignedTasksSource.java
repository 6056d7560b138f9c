/*
 * Turns one server request for unassigned tasks into an RxJava Observable. Each subscription
 * builds a fresh loader whose result handler emits the task list once and completes, and whose
 * error handler forwards the error. The loader is then posted to the event bus as a single-item
 * job source for registration.
 */
package lt.telnolor.tasker.core.requests;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Collections;
import java.util.List;

import lt.telnolor.network.response_converter.entities.NetworkList;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.models.UnassignedTaskEntity;
import lt.telnolor.tasker.core.unassigned.list.UnassignedTasksRemoteLoader;

import app.sync.events.SyncEventBus;

/**
 * Requests unassigned tasks from server
 */
public class UnassignedTasksSource implements ObservableOnSubscribe<List<UnassignedTaskEntity>> {

    public static String TAG = "c";

    private EventBus requestSender;

    public UnassignedTasksSource(EventBus requestSender) {
        this.requestSender = requestSender;
    }

    @Override
    public void subscribe(ObservableEmitter<List<UnassignedTaskEntity>> emitter) throws Exception {
        UnassignedTasksRemoteLoader loader = new UnassignedTasksRemoteLoader() {
            @Override
            protected void handleResult(NetworkList<UnassignedTaskEntity> entities) {
                // Calling onNext then onComplete gives each subscriber exactly one list.
                emitter.onNext(entities.getItems());
                emitter.onComplete();
            }

            @Override
            protected void handleError(Throwable error) {
                // tryOnError does not throw when the subscriber has already disposed, so a late
                // failure is dropped instead of reaching RxJava's global error handler.
                emitter.tryOnError(error);
            }
        };
        requestSender.post(SyncEventBus.COMMAND_REGISTER, (ItemSource<Job>) () -> Collections.singletonList(loader));
    }

}
