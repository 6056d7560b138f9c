/*
 * Packages a client id, client secret and string value into one TaskUploadEvent job. On every
 * call, getItems pairs the id and secret into a new TaskClientSignature and passes the translator
 * alongside it.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;

public class TaskSignatureSyncEvent implements ItemSource<Job> {

    private final TaskerDeletableUploadTranslator queue;
    private final String clientId;
    private final String clientSecret;
    private final String signature;

    public TaskSignatureSyncEvent(TaskerDeletableUploadTranslator queue, String clientId, String clientSecret, String signature) {
        this.queue = queue;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.signature = signature;
    }

    @Override
    public List<Job> getItems() {
        return new ArrayList<Job>() {{
            // The signature string becomes the job's taskId, which TaskUploadEvent uses as its
            // name and in every status it posts.
            add(new TaskUploadEvent(queue, new TaskClientSignature(clientId, clientSecret), signature));
        }};
    }
}
