/*
 * Downloads paged messages through the versioned pageable job base, then stores and announces
 * them. setDependencyOutput passes every output to the parent and keeps it here only when it is a
 * NetworkResponse. getFollowUpJobs reads the items from a successful pageable response, hands them
 * to the notification dispatcher, and queues one ChildUpsertJob to persist them.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.network.entities.generic.PageableEntity;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.sync2.jobs.VersionPageableJob;
import lt.telnolor.tasker.core.utils.Preconditions;
import app.network.api.NetworkResponse;
import app.network.api.Translator;
import app.sync.jobs.ChildUpsertJob;

public class MessagesSync extends VersionPageableJob<PageableEntity<MessageEntity>> {

    private NotificationDispatcher notifications;

    private NetworkResponse api;

    public MessagesSync(Translator translator, NotificationDispatcher notifications) {
        super(translator, MessageEntity.class);
        Preconditions.checkNotNull(notifications);
        this.notifications = notifications;
    }

    @Override
    public void setDependencyOutput(final Class<? extends Processor> processorClass, final Object input) {
        super.setDependencyOutput(processorClass, input);
        if (!(input instanceof NetworkResponse))
            return;

        api = (NetworkResponse) input;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // Null, not an empty list, is returned when no usable response is held: none set yet,
        // unsuccessful, or a body that is not pageable.
        if (api == null)
            return null;

        if (!api.isSuccessful())
            return null;

        if (!(api.entity() instanceof PageableEntity))
            return null;

        final List<MessageEntity> messages  = ((PageableEntity)api.entity()).getItems();

        // The dispatcher receives the downloaded list before the upsert job is even created.
        notifications.addMessages(messages);

        return new LinkedList<Job>() {{
            add(new ChildUpsertJob(MessageEntity.class, messages));
        }};
    }
}
