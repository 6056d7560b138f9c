/*
 * Upserts a list of TravelEntity items through NetworkListUpsertJob. When executed with action 1,
 * it posts a success status for the job's guid on the event bus.
 */
package lt.telnolor.tasker.core.sync2.travel;

import java.util.LinkedList;

import app.network.api.Translator;
import app.network.processor.NetworkResponseProcessor;
import app.sync.events.SyncEventBus;
import app.sync.jobs.JobStatusInfo;
import app.sync.jobs.NetworkListUpsertJob;
import app.sync.jobs.OperationStatus;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.CallbackJob;
import lt.telnolor.sync_abs.core.processors.CallbackProcessor;
import lt.telnolor.tasker.core.models.TravelEntity;

public class TravelSyncTask extends NetworkListUpsertJob
                      implements CallbackJob {
    /**
     * Identifies this job in the posted JobStatusInfo.
     */
    private final String guid;

    public TravelSyncTask(Translator translator, String guid) {
        super(translator, TravelEntity.class);
        this.guid = guid;
    }


    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {

        // Network-response processor first, then the callback processor.
        return new LinkedList<Class<? extends Processor>>() {{
            add(NetworkResponseProcessor.class);
            add(CallbackProcessor.class);
        }};
    }

    @Override
    public void execute(int action, EventBus eventBus) {
        // Any other action value posts nothing.
        if (action == 1) {
            eventBus.post(SyncEventBus.COMMAND_JOB_INFO,
                    new JobStatusInfo(OperationStatus.FINISHED_SUCCESS, guid));
        }
    }
}
