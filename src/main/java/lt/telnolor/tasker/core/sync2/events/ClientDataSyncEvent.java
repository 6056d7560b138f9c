/*
 * Holds the inputs for a task-request upload so they can be offered as job items. The constructor
 * only stores them, and each getItems call returns a new list holding one TaskRequestUploadJob
 * built from them.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.jobs.TaskRequestUploadJob;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class ClientDataSyncEvent implements ItemSource<Job> {

    private final Logger client;
    private final Storage dataSource;
    private final TaskerDeletableUploadTranslator queue;
    private final String key;
    private final DelegatingLogger storage;

    /**
     * No argument is checked here. All five go to the job unchanged and in the order they arrive:
     * key, storage, client, dataSource, queue.
     */
    public ClientDataSyncEvent(String key, DelegatingLogger storage, Logger client, Storage dataSource, TaskerDeletableUploadTranslator queue) {
        this.client = client;
        this.dataSource = dataSource;
        this.queue = queue;
        this.key = key;
        this.storage = storage;
    }

    @Override
    public List<Job> getItems() {
        return new ArrayList<Job>() {{
            add(new TaskRequestUploadJob(key, storage, client, dataSource, queue));
        }};
    }
}
