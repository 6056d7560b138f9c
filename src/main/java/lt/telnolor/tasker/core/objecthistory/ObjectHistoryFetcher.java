/*
 * One-shot network job that downloads one object's history and pushes it to an RxJava emitter.
 * createCall builds the request from objectId; the job names NetworkResponseProcessor as its
 * single dependency, whose output reaches setDependencyOutput, which checks the types and stores
 * the page's items. createSuccessResult then emits that stored list once and completes, so it must
 * come after setDependencyOutput; createErrorResult forwards a failure instead. It requests no
 * retries and returns no follow-up jobs.
 */
package lt.telnolor.tasker.core.objecthistory;

import androidx.annotation.Nullable;

import io.reactivex.ObservableEmitter;

import java.util.LinkedList;
import java.util.List;

import app.network.api.ApiCallJob;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;

import lt.telnolor.network.entities.generic.PageableEntity;
import app.network.api.NetworkResponse;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.DataChangeListener;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;

import retrofit2.Call;

@Deprecated
public class ObjectHistoryFetcher implements
    ApiCallJob<TaskerApi, PageableEntity<ObjectHistoryEntity>>,
    DataChangeListener {

  /**
   * Returned by getName as the job's name.
   */
  public static final String TAG = "d";
  /**
   * The `? super` bound accepts an emitter of any supertype of the list type.
   */
  private final ObservableEmitter<? super List<ObjectHistoryEntity>> subscriber;

  private String objectId;
  private List<ObjectHistoryEntity> items;

  public ObjectHistoryFetcher(String itemId,
      ObservableEmitter<? super List<ObjectHistoryEntity>> subscriber) {
    this.objectId = itemId;
    this.subscriber = subscriber;
  }

  @Override public String getName() {
    return TAG;
  }

  @Override
  public Call<PageableEntity<ObjectHistoryEntity>> createCall(ApiWrapper<TaskerApi> api)
      throws IllegalArgumentException {
    return api.get().downloadObjectHistory(objectId);
  }

  @Override public boolean isValid() {
    return true;
  }

  public int getRetryCount() {
    return 0;
  }

  @Override public LinkedList<Class<? extends Processor>> getDependencies() {
    // Anonymous LinkedList subclass filled in its initializer; a new one-element list is built on
    // each call.
    return new LinkedList<Class<? extends Processor>>() {{
      add(NetworkResponseProcessor.class);
    }};
  }

  /**
   * No-op: the job holds nothing per dependency that would need clearing.
   */
  @Override public void clearDependency(Class<? extends Processor> processor) {
  }

  @Override
  public void setDependencyOutput(Class<? extends Processor> calling, Object processedResult) {
    if (!(processedResult instanceof NetworkResponse)) {
      throw new IllegalArgumentException("must be an instance of BasicResponse");
    }
    final NetworkResponse networkEntityResponse = (NetworkResponse) processedResult;
    if (!(networkEntityResponse.entity() instanceof PageableEntity)) {
      throw new IllegalArgumentException("must be an instance of PageableEntity");
    }

    // Unchecked cast: the element type is not verified at runtime, only that the entity is a
    // PageableEntity.
    final PageableEntity<ObjectHistoryEntity> entityPageable =
        (PageableEntity<ObjectHistoryEntity>) networkEntityResponse.entity();
    this.items = entityPageable.getItems();
    // A null list is rejected; an empty list passes and is later emitted as is.
    if (this.items == null) {
      throw new IllegalArgumentException("list is empty");
    }
  }

  @Override @Nullable public Job createErrorResult(Throwable t) {
    // The error is sent only if the subscriber has not been disposed.
    if (!this.subscriber.isDisposed()) {
      // RxJava's create emitter passes an error sent after disposal to the global error handler,
      // which is why this path checks first; onNext and onComplete after disposal are dropped.
      this.subscriber.onError(t);
    }
    return null;
  }

  @Override public Job createSuccessResult() {
    // Emits the list stored by setDependencyOutput, then completes the stream; returning null
    // schedules no further job.
    this.subscriber.onNext(this.items);
    this.subscriber.onComplete();
    return null;
  }

  @Override public List<Job> getFollowUpJobs() {
    // Null means there are no follow-up jobs.
    return null;
  }

  @Override public int getJobType() {
    // A one-off download the user waits for: the lowest type, so it runs first.
    return 0;
  }
}
