/*
 * Starts and stops travel for a task, keeping a TravelEntity per trip in step with the task's
 * travelling flag and accumulated travel time. toggleTravel picks a reactive flow from
 * taskRepository.isTaskCompleted: true runs stopTravelFlow and false runs startTravelFlow, each
 * saving task and travel, attaching device coordinates, then marking the task unsynced and
 * publishing it through TaskSaver. toggleTravelWithCallback does similar work through blocking
 * repository calls and calls the TravelCallback once a location result or error arrives. When a
 * stop finds no local travel, the task GUID is stored under sessionGuid and a sync is registered,
 * and onNext finishes the stop once that job succeeds.
 */
package lt.telnolor.tasker.core.travel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.text.format.DateUtils;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.Executors;

import java8.util.Optional;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.cursor.SyncEntriesProvider;
import lt.telnolor.tasker.core.location.LocationSource;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TravelEntity;
import lt.telnolor.tasker.core.repository.TravelDao;
import lt.telnolor.tasker.core.managers.task.TaskSaver;
import lt.telnolor.tasker.core.sync2.translators.TaskerDownloadTranslator;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.demo.R;

import app.logging.Logger;
import app.material.repository.MaterialSyncRepository;
import app.sync.events.SyncEventBus;
import app.sync.jobs.JobStatus;

import org.threeten.bp.OffsetDateTime;

/**
 * Implements Observer<JobStatus> so it can subscribe itself to sync job results on the EventBus.
 */
public class TravelManager implements TravelControls, Observer<JobStatus> {

    private static final String TAG = "z";
    private final Context context;
    private final TravelDao travelRepository;
    private final MaterialSyncRepository taskRepository;
    private final Logger logger;
    private final LocationTracker gpsLocationSource;
    private final TaskSaver syncNotifier;
    private final EventBus syncManager;
    private final TaskerDownloadTranslator syncQueue;
    private RxPermissionWrapper notifier;

    /**
     * Keyed only by sessionGuid, so it holds at most one entry: each stop without a local travel
     * replaces the task GUID waiting for onNext.
     */
    private HashMap<String, String> pendingTaskGuids = new HashMap<>();
    /**
     * Random per instance; passed to SyncEntriesProvider and compared with JobStatus messages in
     * onNext to find the pending task.
     */
    private String sessionGuid;
    /**
     * Backed by one thread, so the work the flows and onNext schedule on it runs one task at a
     * time, in submission order.
     */
    private final Scheduler ioScheduler = Schedulers.from(
            Executors.newSingleThreadExecutor()
    );
    /**
     * Holds the subscription handed to onSubscribe when this manager subscribes to sync job
     * statuses.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private final LocationSource locationSource;

    /**
     * Default constructor
     *
     * @param logger
     *      Logger for errors
     *
     * @param context
     *      Application context
     *
     * @param syncNotifier
     *      Publishes changed tasks for sync
     *
     * @param taskRepository
     *      Database to store {@link TaskEntity} entries
     *
     * @param travelRepository
     *      Database to store {@link TravelEntity} entries
     *
     * @param gpsLocationSource
     *      Device get current location abilities
     */
    public TravelManager(Logger logger,
                         Context context,
                         MaterialSyncRepository taskRepository,
                         TravelDao travelRepository,
                         LocationTracker gpsLocationSource,
                         TaskSaver syncNotifier,
                         EventBus syncManager,
                         TaskerDownloadTranslator syncQueue,
                         RxPermissionWrapper notifier,
                         LocationSource locationSource) {
        // Validate incoming params
        Preconditions.checkNotNull(logger);
        Preconditions.checkNotNull(taskRepository);
        Preconditions.checkNotNull(travelRepository);
        Preconditions.checkNotNull(gpsLocationSource);
        Preconditions.checkNotNull(syncNotifier);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(syncManager);
        Preconditions.checkNotNull(syncQueue);

        Preconditions.checkNotNull(notifier);

        this.syncNotifier = syncNotifier;
        this.logger = logger;
        this.taskRepository = taskRepository;
        this.travelRepository = travelRepository;
        this.gpsLocationSource = gpsLocationSource;
        this.context = context;
        this.syncManager = syncManager;
        this.syncQueue = syncQueue;
        this.notifier = notifier;
        this.locationSource = locationSource;

        this.sessionGuid = AppUtils.randomUuid();
    }

    /**
     * Start travel for task: mark it travelling, create travel entry
     * and publish the task for sync
     *
     * @param guid
     *      Task GUID
     *
     * @return
     *      Observable of the updated task
     */
    @SuppressLint("CheckResult")
    private Observable<TaskEntity> startTravelFlow(String guid) {
        // Load the task on ioScheduler, save it as travelling, insert a new travel combined with
        // the location stream, save each travel that comes out with its start coordinates, then
        // mark the task unsynced and publish it; later location emissions run the last two steps
        // again.
        return taskRepository.getByGuid(guid)
                .subscribeOn(ioScheduler)
                .flatMap(this::markTaskTravelling)
                .flatMap(this::createTravel)
                .observeOn(ioScheduler)
                .flatMap(travelRepository::update)
                .flatMap(travel -> reloadTaskAfterStart(guid, travel))
                ;
    }

    /**
     * The travel argument is not read; the task is reloaded by GUID, so the published task is the
     * one reloaded and saved.
     */
    private ObservableSource<TaskEntity> reloadTaskAfterStart(String guid, TravelEntity travel) throws Exception {
        return markUnsyncedAndPublish(guid);
    }

    /**
     * Stop travel and track location by GUID
     *
     * @param comingGuid
     *      Task GUID
     * @param done
     *      Callback which must be executed to notify client
     */
    @Deprecated
    private void stopTravelAndTrack(String comingGuid, @org.jetbrains.annotations.Nullable final TravelCallback done) {

        // blockingFirst(null) returns null on an empty stream, which would throw on orElse(null); the
        // orElse(null) call unwraps an absent travel to null.
        final TravelEntity travel =
                travelRepository.getTravels(comingGuid)
                        .blockingFirst(null)
                        .orElse(null);
        // No local travel to stop: as in checkLocationAvailable, the task GUID is recorded and a
        // sync is requested, so onNext can act on it.
        if (travel == null) {
            Toast.makeText(
                    context, R.string.err_travel_not_in_application, Toast.LENGTH_LONG
            ).show();

            pendingTaskGuids.put(sessionGuid, comingGuid);
            syncManager.subscribe(SyncEventBus.COMMAND_JOB_INFO, this);
            syncManager.post(
                    SyncEventBus.COMMAND_REGISTER,
                    new SyncEntriesProvider(syncQueue, sessionGuid)
            );
            return;
        }

        // One timestamp serves as both ended and updated, and the duration is counted in whole
        // minutes from started to it.
        final OffsetDateTime calculatedEnd = OffsetDateTime.now();

        travel.setEnded(calculatedEnd);
        travel.setUpdated(calculatedEnd);
        int duration = minutesBetween(calculatedEnd, travel.getStarted());
        travel.setDuration(duration);
        travel.setDataModified();

        // The travel is saved before the task is touched; these blocking calls run on the caller's
        // thread.
        travelRepository.update(travel).blockingFirst();

        final TaskEntity relativeTask = taskRepository.getByGuid(comingGuid)
                .blockingSingle();

        Preconditions.checkNotNull(relativeTask);

        relativeTask.setTravelling(Boolean.FALSE);
        // Adds the trip to the running total, treating null as no earlier time, the same rule
        // TaskTravelMerger applies in the reactive stop flow.
        relativeTask.setTimeTraveled(
                relativeTask.getTimeTraveled() == null ?
                        duration : relativeTask.getTimeTraveled() + duration
        );

        taskRepository.update(relativeTask).blockingFirst();

        // Captured before the location request so the observer can reload this travel by GUID
        // later.
        final String travelGuid = travel.index();

        getCurrentLocation()
                .subscribe(new Observer<Location>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Location value) {
                        // Each emitted location writes end coordinates, republishes the task and
                        // calls done again.
                        applyEndLocation(comingGuid, travelGuid, value, done);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.errorWithThrowable(TAG, "location error", e);
                        // On a location error the task is still republished, and the callback is
                        // still called.
                        applyEndLocation(comingGuid, travelGuid, null, done);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Deprecated
    private Observable<Location> getCurrentLocation() {
        // Raw Location stream, unlike locationStream, which yields Optional batches; used by the
        // two blocking callback paths.
        return locationSource.getLocations();
    }

    /**
     * Start travelling for task - mark as started
     * @param comingGuid
     *      Task GUID
     */
    @Deprecated
    @SuppressLint("CheckResult")
    private void startTravelAndTrack(final String comingGuid, @org.jetbrains.annotations.Nullable final TravelCallback done) {
        // Runs on the calling thread and blocks until the task is read; the travelling flag is
        // saved only after the travel is inserted.
        TaskEntity managedTask = taskRepository.getByGuid(comingGuid).blockingFirst();

        Preconditions.checkNotNull(managedTask);

        // Task state is updated
        managedTask.setTravelling(Boolean.TRUE);

        // A fresh travel gets a random GUID plus the task's user and GUID, and started, updated
        // and created share one timestamp.
        TravelEntity travel = new TravelEntity();
        travel.setGuid(AppUtils.randomUuid());
        travel.setDataCreated();
        travel.setUserGuid(managedTask.getUserGuid());
        travel.setTaskGuid(managedTask.index());

        final OffsetDateTime start = OffsetDateTime.now();

        travel.setStarted(start);
        travel.setUpdated(start);
        travel.setCreated(start);

        // The GUID is read from the inserted entity, so the location callbacks later find the
        // stored row.
        final String travelGuid = travelRepository.insert(travel).blockingFirst().index();

        taskRepository.update(managedTask).blockingFirst();

        // Start coordinates are written by applyStartLocation for each emitted location; an error
        // still finishes the step with no location.
        getCurrentLocation()
                .subscribe(new Observer<Location>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Location value) {
                        applyStartLocation(comingGuid, travelGuid, value, done);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.errorWithThrowable(TAG, "location error", e);
                        applyStartLocation(comingGuid, travelGuid, null, done);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Apply Start location to travel entity
     * @param taskGuid
     *      Task GUID
     * @param travelGuid
     *      Travel GUID
     * @param location
     *      Task start location
     */
    @Deprecated
    private void applyStartLocation(String taskGuid,
                                    String travelGuid,
                                    Location location,
                                    @org.jetbrains.annotations.Nullable final TravelCallback done) {
        // Without a location the task is still marked unsynced and published, and done is called.
        if (location == null) {
            resetTask(taskGuid);
            if (done != null) {
                done.onDone();
            }
            return;
        }

        logger.debug(TAG, "addStartLocation "
                + travelGuid
                + " "
                + location.toString()
                + " at: " + System.currentTimeMillis()
        );

        // Reloads the travel by GUID rather than holding a copy, so only the coordinates, modified
        // mark and updated time change on the stored row.
        final TravelEntity managedTravel =
                travelRepository.getByGuid(travelGuid).blockingFirst();

        managedTravel.setStartLatitude(String.valueOf(location.getLatitude()));
        managedTravel.setStartLongitude(String.valueOf(location.getLongitude()));
        managedTravel.setDataModified();
        managedTravel.setUpdated(OffsetDateTime.now());
        travelRepository.update(managedTravel).blockingFirst();

        // The task is republished only after the travel row holds the new coordinates.
        resetTask(taskGuid);

        if (done != null) {
            done.onDone();
        }
    }

    /**
     * Reload managed task and publish it for sync
     * @param taskGuid
     *      Managed task GUID
     */
    @Deprecated
    private void resetTask(String taskGuid) {
        // Marks the stored task modified and unsynced, saves it, and only then passes it to
        // syncNotifier; a null task stops at checkNotNull before any change.
        TaskEntity relativeTask = taskRepository.getByGuid(taskGuid).blockingFirst();
        Preconditions.checkNotNull(relativeTask);
        relativeTask.setDataModified();
        relativeTask.setSynced(false);
        relativeTask.setUpdated(OffsetDateTime.now());
        taskRepository.update(relativeTask).blockingFirst();
        syncNotifier.publishSyncEvent(relativeTask);
    }

    /**
     * Add end location to travel model
     * @param taskGuid
     *      Task GUID
     * @param travelGuid
     *      Travel GUID
     * @param endLocation
     *      Task location
     */
    @Deprecated
    private void applyEndLocation(String taskGuid,
                                  String travelGuid,
                                  Location endLocation,
                                  TravelCallback done) {
        // Same as the start case: with no end location the task is still republished and done
        // still runs.
        if (endLocation == null) {
            resetTask(taskGuid);
            if (done != null) {
                done.onDone();
            }
            return;
        }
        logger.debug(TAG, "addEndLocation "
                + travelGuid
                + " "
                + endLocation.toString()
                + " at: " + System.currentTimeMillis()
        );

        final TravelEntity managedTravel =
                travelRepository.getByGuid(travelGuid).blockingFirst();

        // Coordinates are stored as decimal strings from String.valueOf, for example 54.6872
        // becomes "54.6872".
        managedTravel.setEndLatitude(String.valueOf(endLocation.getLatitude()));
        managedTravel.setEndLongitude(String.valueOf(endLocation.getLongitude()));
        managedTravel.setDataModified();
        managedTravel.setUpdated(OffsetDateTime.now());
        travelRepository.update(managedTravel).blockingFirst();

        resetTask(taskGuid);

        if (done != null) {
            done.onDone();
        }
    }

    /**
     * Calculate whole minutes between two date-times
     * @param end
     *      End time
     * @param start
     *      Start time
     * @return
     *      Integer amount of minutes between this dates
     */
    public static int minutesBetween(OffsetDateTime end, OffsetDateTime start) {
        // Subtracts epoch milliseconds and divides by 60000, truncating toward zero: 10:00:00 to
        // 10:02:59 is 179000 ms, giving 2; an end before the start gives a negative count.
        return (int) (
                (end.toInstant().toEpochMilli() - start.toInstant().toEpochMilli()) / DateUtils.MINUTE_IN_MILLIS
        );
    }

    /**
     * Stop task travel
     * @param guid
     *      Task GUID
     */
    private Observable<TaskEntity> stopTravelFlow(String guid) {
        // Reads the task's travel on ioScheduler and moves to the main thread so
        // checkLocationAvailable can show its Toast, then returns to ioScheduler; an absent travel
        // is filtered out, so that case ends here and waits for onNext, while a present one is
        // finished, saved, and the task republished.
        return travelRepository.getTravels(guid)
                .subscribeOn(ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(checkTravelList -> checkLocationAvailable(guid, checkTravelList))
                .observeOn(ioScheduler)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .flatMap(travel -> finishTravel(guid, travel))
                .flatMap(travelRepository::update)
                .flatMap(travel -> reloadTaskAfterStop(guid, travel))
                ;
    }

    /**
     * Ends the travel with one timestamp and its whole-minute duration; once the saved travel and
     * the task have both emitted, TaskTravelMerger clears the task's travelling flag and adds the
     * duration, the task is saved, and end coordinates are attached.
     */
    private ObservableSource<TravelEntity> finishTravel(String taskGuid, TravelEntity travel) throws Exception {
        final OffsetDateTime calculatedEnd = OffsetDateTime.now();

        travel.setEnded(calculatedEnd);
        travel.setUpdated(calculatedEnd);
        travel.setDuration(minutesBetween(calculatedEnd, travel.getStarted()));
        travel.setDataModified();

        return Observable.combineLatest(
                travelRepository.update(travel),
                taskRepository.getByGuid(taskGuid),
                new TaskTravelMerger(travel)
        ).flatMap(taskRepository::update)
                .flatMap(task -> combineTravelWithLocation(travel, task));
    }

    private ObservableSource<TaskEntity> reloadTaskAfterStop(String guid, TravelEntity travel) throws Exception {
        return markUnsyncedAndPublish(guid);
    }

    /**
     * Reloads the task, marks it modified and unsynced, saves it, and publishes the saved result;
     * both reactive flows end here.
     */
    private Observable<TaskEntity> markUnsyncedAndPublish(String guid) {
        return taskRepository.getByGuid(guid)
                .flatMap(this::markTaskUnsynced)
                .doOnNext(syncNotifier::publishSyncEvent)
                ;
    }

    private ObservableSource<TaskEntity> markTaskUnsynced(TaskEntity task) throws Exception {
        task.setDataModified();
        task.setSynced(false);
        task.setUpdated(OffsetDateTime.now());

        return taskRepository.update(task);
    }

    private void checkLocationAvailable(String guid, Optional<TravelEntity> checkTravels) throws Exception {
        // No local travel: remember the task and request a sync, the job result arrives in onNext
        if (!checkTravels.isPresent()) {
            pendingTaskGuids.put(sessionGuid, guid);
            syncManager.subscribe(SyncEventBus.COMMAND_JOB_INFO, this);
            syncManager.post(
                    SyncEventBus.COMMAND_REGISTER,
                    new SyncEntriesProvider(syncQueue, sessionGuid)
            );

            // Toast needs a thread with a Looper, which is why stopTravelFlow calls this on the
            // main thread.
            Toast.makeText(
                    context, R.string.err_travel_not_in_application, Toast.LENGTH_LONG
            ).show();
        }
    }

    /**
     * Pairs the stored travel, reloaded by GUID, with each location batch; TravelLocationApplier
     * sets end coordinates when a batch holds a location, and the task argument is not read.
     */
    private ObservableSource<TravelEntity> combineTravelWithLocation(TravelEntity travel, TaskEntity task) throws Exception {
        return Observable.combineLatest(
                travelRepository.getByGuid(travel.getGuid()),
                locationStream(),
                TravelLocationApplier.INSTANCE
        );
    }

    /**
     * Optional batches let an empty result pass through the combineLatest steps without
     * coordinates.
     */
    private Observable<Optional<Location>> locationStream() {
        return locationSource.getLocationBatches();
    }

    /**
     * The travel is built in memory here; insertTravel persists it and adds the start coordinates.
     */
    private ObservableSource<TravelEntity> createTravel(TaskEntity managedTask) throws Exception {
        TravelEntity travel = new TravelEntity();
        travel.setGuid(AppUtils.randomUuid());
        travel.setDataCreated();
        travel.setUserGuid(managedTask.getUserGuid());
        travel.setTaskGuid(managedTask.index());

        final OffsetDateTime start = OffsetDateTime.now();

        travel.setStarted(start);
        travel.setUpdated(start);
        travel.setCreated(start);

        return insertTravel(travel);
    }

    /**
     * Saves the task as travelling before any travel row exists for this trip.
     */
    private ObservableSource<TaskEntity> markTaskTravelling(TaskEntity task) throws Exception {
        task.setUpdated(OffsetDateTime.now());
        task.setDataModified();
        task.setTravelling(Boolean.TRUE);
        return taskRepository.update(task);
    }

    private void onTriggerError(Throwable triggerTravelStatusError) throws Exception {
        logger.errorWithThrowable(TAG, "triggerTravelStatus error: ", triggerTravelStatusError);
    }

    private void onTaskItem(TaskEntity t) throws Exception {
        logger.debug(TAG, "item: " + t);
    }

    private ObservableSource<TaskEntity> startOrStopTravel(String guid, Boolean value) throws Exception {
        // True selects stopping and false selects starting, the same value isTravelling reads; a
        // null Boolean would fail on unboxing.
        if (value) {
            return stopTravelFlow(guid);
        } else {
            return startTravelFlow(guid);
        }
    }

    /**
     * Start or stop travel for task
     * @param guid
     *      Task GUID
     */
    @Override
    @SuppressLint("CheckResult")
    public void toggleTravel(String guid) {
        // Results are logged by onTaskItem on the main thread, and an error in either flow lands
        // in onTriggerError.
        taskRepository.isTaskCompleted(guid)
                .subscribeOn(ioScheduler)
                .flatMap(value -> startOrStopTravel(guid, value))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onTaskItem,
                        this::onTriggerError
                )
        ;
    }

    @Override
    @Deprecated
    @SuppressLint("CheckResult")
    public void toggleTravelWithCallback(String guid, @org.jetbrains.annotations.Nullable TravelCallback trackingCallback) {
        // isTravelling blocks the caller until the first value, so the choice and both branches
        // run synchronously up to the location request.
        if (isTravelling(guid)) {
            stopTravelAndTrack(guid, trackingCallback);
        } else {
            startTravelAndTrack(guid, trackingCallback);
        }
    }

    private void onUploadError(Throwable uploadError) throws Exception {
        logger.errorWithThrowable(TAG, "error: ", uploadError);
    }

    private void onTaskUploaded(TaskEntity taskEntity) throws Exception {
        logger.debug(TAG, "task uploaded: " + taskEntity);
    }

    /**
     * Clears the travelling flag and saves; unlike markTaskUnsynced, it neither sets synced to
     * false nor marks data modified.
     */
    private ObservableSource<TaskEntity> stopTaskTravel(TaskEntity task) throws Exception {
        task.setTravelling(Boolean.FALSE);
        task.setUpdated(OffsetDateTime.now());
        return taskRepository.update(task);
    }

    @Override
    public void onNext(JobStatus value) {
        // The job message is matched against the sessionGuid key; null messages, messages from
        // other sessions and a null stored GUID are ignored.
        String message = value.getMessage();

        if (message == null) {
            return;
        }

        if (!pendingTaskGuids.containsKey(message)) {
            return;
        }

        String guid = pendingTaskGuids.get(message);

        if (guid == null) {
            return;
        }

        // Only FINISHED_SUCCESS acts: if the task still has no local travel after the sync, its
        // travelling flag is cleared, saved and published; if a travel arrived, the filter drops
        // it and nothing is done here.
        switch (value.getStatus()) {
            case FINISHED_SUCCESS:
                final String relativeTaskGuid = guid;

                travelRepository.getTravels(relativeTaskGuid)
                        .subscribeOn(ioScheduler)
                        .filter(input -> !input.isPresent())
                        .flatMap(travels -> loadTask(relativeTaskGuid, travels))
                        .flatMap(this::stopTaskTravel)
                        .doOnNext(syncNotifier::publishSyncEvent)
                        .subscribe(this::onTaskUploaded, this::onUploadError);
                break;
        }

    }

    /**
     * The Optional is not read; it only triggers the reload from the filtered travel stream.
     */
    private ObservableSource<TaskEntity> loadTask(String relativeTaskGuid, Optional<TravelEntity> result) throws Exception {
        return taskRepository.getByGuid(relativeTaskGuid);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Keeps the sync event subscription in the composite; errors and completion from the bus
        // are ignored.
        disposables.add(d);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Inserts on ioScheduler and combines with each location batch; the function writes start
     * coordinates onto the captured travel, not the emitted instance, and returns it, so each
     * emission is that same object with the latest present location, and an empty batch returns it
     * unchanged.
     */
    public Observable<TravelEntity> insertTravel(final TravelEntity travel) {
        return Observable.combineLatest(
                travelRepository.insert(travel)
                        .subscribeOn(ioScheduler)
                        .observeOn(ioScheduler),
                locationStream(),
                new BiFunction<TravelEntity, Optional<Location>, TravelEntity>() {
                    @Override
                    @org.jetbrains.annotations.NotNull
                    public TravelEntity apply(@org.jetbrains.annotations.NotNull TravelEntity travelEntity,
                                       @org.jetbrains.annotations.NotNull Optional<Location> result) {

                        if (result.isPresent()) {
                            Location start = result.get();
                            travel.setStartLatitude(String.valueOf(start.getLatitude()));
                            travel.setStartLongitude(String.valueOf(start.getLongitude()));
                            travel.setDataModified();
                            travel.setUpdated(OffsetDateTime.now());
                        }

                        return travel;
                    }
                }
        )
                ;
    }

    /**
     * Reads taskRepository.isTaskCompleted and blocks for the first value; an empty stream yields
     * false, which toggleTravelWithCallback takes as not travelling and so starts a travel.
     */
    public boolean isTravelling(String guid) {
        return taskRepository.isTaskCompleted(guid)
                .blockingFirst(false);
    }
}
