/*
 * Shows a notification as a conversion step. Its only processor is ConverterProcessor, and convert
 * ignores its input, calls show on the dispatcher given at construction and returns null. The
 * constructor rejects a null dispatcher through Preconditions, so convert has one to call.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.Converter;
import lt.telnolor.sync_abs.core.processors.ConverterProcessor;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.utils.Preconditions;

public class ShowNotificationJob implements Job, Converter {

    private NotificationDispatcher notification;

    public ShowNotificationJob(NotificationDispatcher notification) {
        Preconditions.checkNotNull(notification);
        this.notification = notification;
    }

    @Override
    public Object convert(Object d) {
        // The input value is not read; each conversion shows the notification again.
        notification.show();
        return null;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>(){{
            add(ConverterProcessor.class);
        }};
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> d) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> d, Object data) {

    }

    @Override
    public int getJobType() {
        return 0;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
