/*
 * Combiner for Observable.combineLatest that takes a task out of travelling and adds the duration
 * of the travel given to the constructor to the task's accumulated travel time.
 */
package lt.telnolor.tasker.core.travel;

import io.reactivex.functions.BiFunction;

import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TravelEntity;

import org.threeten.bp.OffsetDateTime;

public final class TaskTravelMerger implements BiFunction<TravelEntity, TaskEntity, TaskEntity> {

    public final TravelEntity travel;

    public TaskTravelMerger(TravelEntity travel) {
        this.travel = travel;
    }

    @Override
    public TaskEntity apply(TravelEntity travelEntity, TaskEntity task) throws Exception {
        task.setUpdated(OffsetDateTime.now());
        task.setDataModified();
        task.setTravelling(Boolean.FALSE);
        final int time;
        // Null means no earlier trips, so null with a duration of 7 gives 7, while 15 with 7 gives
        // 22; the travelEntity argument is not read.
        if (task.getTimeTraveled() == null) {
            time = travel.getDuration();
        } else {
            time = task.getTimeTraveled() + travel.getDuration();
        }

        task.setTimeTraveled(time);

        return task;
    }
}
