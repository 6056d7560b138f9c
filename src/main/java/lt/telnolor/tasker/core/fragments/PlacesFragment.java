/*
 * Keeps a task's place records in step with the places of the task's object, then reloads the tab.
 * onCreateView injects dependencies, loads the task by guid and starts two loaders: one for the
 * undeleted places of the task's object and one for the task's records. onLoadFinished turns each
 * cursor into an entity list. Once both lists are in, it destroys the loaders and runs syncPlaces,
 * which batches inserts of unscanned records for places without one and deletes records whose
 * place is gone. A sync bus subscription restarts the loaders whenever a sync job finishes,
 * whether it succeeded or failed.
 */
package lt.telnolor.tasker.core.fragments;

import android.content.ContentProviderOperation;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.database.StatementFactory;
import app.sync.events.SyncEventBus;
import app.sync.jobs.JobStatus;
import app.task.repository.MaterialBase;

import io.reactivex.Observer;

import java.util.ArrayList;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.PlaceEntity;
import lt.telnolor.tasker.core.models.PlaceRecordEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.taskvalidation.PlacesScannedValidator;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.demo.R;

public class PlacesFragment extends TabFragment {
    /**
     * These ids tell the two place loaders apart; onCreateLoader and onLoadFinished pass any other
     * id to the parent.
     */
    public static final int PLACE_LOADER_ID = 25465;
    public static final int RECORD_LOADER_ID = 35465;

    @javax.inject.Inject
    EventBus syncBus;

    @javax.inject.Inject
    MaterialBase taskRepository;

    protected ArrayList<PlaceEntity> places;
    protected ArrayList<PlaceRecordEntity> placeRecords;

    /**
     * Each flag is set when its loader delivers and both are cleared after syncPlaces, so a sync
     * runs only when both lists of the same round are present.
     */
    protected boolean placesLoaded = false;
    protected boolean recordsLoaded = false;
    protected TaskEntity task;
    /**
     * Holds the sync bus subscription handed over in onSubscribe, and is disposed in onPause.
     */
    protected io.reactivex.disposables.Disposable disposable;
    protected SyncObserver syncObserver = new SyncObserver();

    public static PlacesFragment newInstance6(Bundle arguments) {
        PlacesFragment fragment = new PlacesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void initLoaders() {
        // onLoadFinished destroys both loaders after each sync, so these calls create fresh
        // loaders that query again.
        getLoaderManager().initLoader(PLACE_LOADER_ID, null, this);
        getLoaderManager().initLoader(RECORD_LOADER_ID, null, this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case PLACE_LOADER_ID:
                placesLoaded = true;
                // The list is sized to the row count; an empty cursor fails moveToFirst and leaves
                // the list empty, but the loaded flag is still set.
                places = new ArrayList<>(data.getCount());

                if (data.moveToFirst()) {
                    do {
                        places.add(new PlaceEntity(data));
                    } while (data.moveToNext());
                }

                break;

            case RECORD_LOADER_ID:
                recordsLoaded = true;
                placeRecords = new ArrayList<>(data.getCount());

                if (data.moveToFirst()) {
                    do {
                        placeRecords.add(new PlaceRecordEntity(data));
                    } while (data.moveToNext());
                }

                break;

            default:
                // Other loaders go to the parent but still reach the both-loaded check below,
                // which is a no-op unless both place flags are set.
                super.onLoadFinished(loader, data);
                break;
        }

        if (placesLoaded && recordsLoaded) {
            // Destroyed loaders stop delivering, so a content change cannot start another sync
            // until initLoaders runs.
            getLoaderManager().destroyLoader(PLACE_LOADER_ID);
            getLoaderManager().destroyLoader(RECORD_LOADER_ID);
            syncPlaces();
        }
    }

    public void syncPlaces() {

        // With no places, no operations are built, so records are neither inserted nor deleted;
        // the flags still reset and the tab still reloads.
        if (places.size() > 0) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>(placeRecords.size());

            // Every place is compared with every record, and then every record with every place.
            // For example, places A and B with records for B and C give one insert for A and one
            // delete for the record of C, while B is left untouched.
            for (PlaceEntity place : places) {
                String placeGuid = place.index();

                boolean placeFound = false;
                for (PlaceRecordEntity record : placeRecords) {
                    String localPlaceGuid = record.getPlaceGuid();

                    if (localPlaceGuid != null && localPlaceGuid.equals(placeGuid)) {
                        placeFound = true;
                        break;
                    }
                }

                // A new record starts unscanned, with one timestamp used for both created and
                // updated and a random guid.
                if (!placeFound) {
                    org.threeten.bp.OffsetDateTime date = org.threeten.bp.OffsetDateTime.now();

                    PlaceRecordEntity placeRecord = new PlaceRecordEntity();
                    placeRecord.setPlaceGuid(place.index());
                    placeRecord.setTaskGuid(task.index());
                    placeRecord.setIsScanned(false);
                    placeRecord.setDataCreated();
                    placeRecord.setCreated(date);
                    placeRecord.setUpdated(date);
                    placeRecord.setGuid(AppUtils.randomUuid());


                    ContentProviderOperation insertOperation = ContentProviderOperation.
                            newInsert(ProviderSchema.getContentUri(PlaceRecordEntity.class))
                            .withValues(placeRecord.pack())
                            .build();
                    operations.add(insertOperation);
                }
            }

            for (PlaceRecordEntity place : placeRecords) {
                String localRecordGuid = place.getPlaceGuid();

                boolean placeFoundLocally = false;
                for (PlaceEntity distantPlace : places) {
                    String distantPlaceGuid = distantPlace.index();

                    // A record with a null place guid matches no place, as in the null-guarded
                    // check above.
                    if (localRecordGuid != null && localRecordGuid.equals(distantPlaceGuid)) {
                        placeFoundLocally = true;
                        break;
                    }
                }

                if (!placeFoundLocally) {
                    // The delete selects by the record's own guid, not its place guid, so only
                    // that one record is removed.
                    ContentProviderOperation deleteOperation = ContentProviderOperation.
                            newDelete(ProviderSchema.getContentUri(PlaceRecordEntity.class))
                            .withSelection(
                                    StatementFactory.guidSelection(place.getGuid()),
                                    null
                            )
                            .build();
                    operations.add(deleteOperation);
                }

            }
            try {
                // All inserts and deletes go to the provider authority as one batch; either
                // exception is only logged, and the flags below reset either way.
                context.getContentResolver().applyBatch("lt.telnolor.tasker.demo.contentprovider", operations);
            } catch (RemoteException e) {
                TaskLog.recordException(e);
            } catch (OperationApplicationException e) {
                TaskLog.recordException(e);
            }
        }

        // Cleared so the next round waits again for both loaders before syncing.
        placesLoaded = false;
        recordsLoaded = false;

        super.reload();
    }

    @Override
    public boolean isValid() {
        // A tab that is not required is always valid; otherwise the validator's check decides.
        if (!isRequired()) return true;

        return new PlacesScannedValidator(getActivity().getContentResolver(),
                getTasksId()).isSatisfied();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case PLACE_LOADER_ID:
                // Depends on the task loaded in onCreateView; String.valueOf turns a null guid
                // into the text "null" instead of failing.
                return new CursorLoader(context,
                        ProviderSchema.getContentUri(PlaceEntity.class),
                        null,
                        "objectGuid=? AND deleted = 0",
                        new String[]{String.valueOf(task.getObjectGuid())},
                        null
                );
            case RECORD_LOADER_ID:
                return new CursorLoader(context,
                        ProviderSchema.getContentUri(PlaceRecordEntity.class),
                        null,
                        "taskGuid =?",
                        new String[]{String.valueOf(task.index())},
                        null
                );
            default:
                return super.onCreateLoader(id, args);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppComponentFactory.getComponent(getActivity()).inject(this);

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The task must be loaded before the loaders start, because onCreateLoader reads it.
        task = taskRepository.getByGuid(getTasksId());

        getLoaderManager().initLoader(PLACE_LOADER_ID, null, this);
        getLoaderManager().initLoader(RECORD_LOADER_ID, null, this);

        return view;
    }

    @Override
    public int getIconResId() {
        return R.drawable.selector_barcode_light;
    }

    @Override
    public int getTabId() {
        return super.getTabId();
    }

    @Override
    public int getTitleResId() {
        return R.string.act_qr_scan;
    }

    @Override
    public void onPause() {
        // Ends the sync bus subscription made in onResume.
        AppUtils.disposeAll(disposable);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribes again on every resume; the previous subscription was disposed in onPause.
        syncBus.subscribe(SyncEventBus.COMMAND_JOB_INFO, syncObserver);
    }

    private class SyncObserver implements Observer<JobStatus> {

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(JobStatus value) {
            // Only the "sync_finished" message matters, and both a failed and a successful finish
            // restart the loaders, so the records are matched against whatever the database holds
            // after the attempt.
            if (!"sync_finished".equals(value.getMessage())) return;

            switch (value.getStatus()) {
                case FINISHED_FAILED:
                case FINISHED_SUCCESS:
                    initLoaders();
                    break;
            }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }
}
