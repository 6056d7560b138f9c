/*
 * Builds a new TaskStatusEntity that snapshots a task's current status, its updated time, its
 * stop-status message and the last known coordinates. insertStatus then passes the result to the
 * status DAO. The entity gets a fresh random guid and is marked as created data. Both repositories
 * are required at construction.
 */
package lt.telnolor.tasker.core.models.taskstatus;

import lt.telnolor.tasker.core.dao.CoordinatesRepository;
import lt.telnolor.tasker.core.dao.TaskStatusDao;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskStatusEntity;
import lt.telnolor.tasker.core.models.core.CoordinatesEntity;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;

import org.threeten.bp.OffsetDateTime;

@Deprecated
public class TaskStatusCreator {
    public static final String TAG = "a";

    protected final CoordinatesRepository coordinatesRepository;
    protected final TaskStatusDao taskStatusRepository;

    public TaskStatusCreator(
        CoordinatesRepository coordinatesRepository,
        TaskStatusDao taskStatusRepository
    ) {
        // Both dependencies are checked up front so that a missing one shows at construction and
        // not on the first status insert.
        Preconditions.checkNotNull(coordinatesRepository, "coordinatesRepository can not be null");
        Preconditions.checkNotNull(taskStatusRepository, "taskStatusRepository can not be null");

        this.coordinatesRepository = coordinatesRepository;
        this.taskStatusRepository = taskStatusRepository;
    }

    public TaskStatusEntity createStatus(
        TaskEntity entity
    ) {
        TaskStatusEntity newStatus = new TaskStatusEntity();

        newStatus.setDeleted(false);
        newStatus.setStatus(entity.getStatus());
        // The task is linked through its index() value, which becomes the status row's task guid.
        newStatus.setTaskGuid(entity.index());

        newStatus.setDataCreated();
        newStatus.setGuid(AppUtils.randomUuid());

        OffsetDateTime taskUpdated = entity.getUpdated();
        // The task's updated time is required, because the status records which task revision it
        // was created from.
        Preconditions.checkNotNull(taskUpdated, "updated can not be null");
        newStatus.setTaskUpdated(taskUpdated);

        // When no last known position is available, latitude and longitude are left unset.
        // Otherwise both are stored as their String.valueOf text.
        CoordinatesEntity coordinates = getCoordinates();
        if (coordinates != null) {
            newStatus.setLatitude(String.valueOf(coordinates.getLatitude()));
            newStatus.setLongitude(String.valueOf(coordinates.getLongitude()));
        }

        newStatus.setStopStatusMessage(entity.getStopStatusMessage());

        return newStatus;
    }

    public CoordinatesEntity getCoordinates() {
        return coordinatesRepository.getLastKnown();
    }

    /**
     * Creates the status exactly as createStatus does and returns whatever the DAO's insert
     * returns.
     */
    public TaskStatusEntity insertStatus(TaskEntity entity) {
        TaskStatusEntity newStatus = createStatus(entity);
        return taskStatusRepository.insert(newStatus);
    }
}
