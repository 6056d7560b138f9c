/*
 * Processor that applies a successful settings response. It stores the current time under the
 * given remote path, then schedules task type notifications. The constructor checks its arguments,
 * then injects the SettingsSingleton through the app component. isInputValid filters the response,
 * and process runs the three steps in a fixed order.
 */
package lt.telnolor.tasker.core.sync2.upsert;

import android.content.Context;

import javax.inject.Inject;

import app.network.api.NetworkResponse;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.core.SettingsEntity;
import lt.telnolor.tasker.core.services.TaskTypeNotificationsIntentService;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Processor for updating settings.
 */
public class SettingsEntityProcessor implements Processor<NetworkResponse, Void> {
    /**
     * Remote path stored after the settings are applied.
     */
    String remotePath;

    /**
     * Null until the constructor's last statement, so nothing may use it earlier in construction.
     */
    @Inject SettingsSingleton notifier;
    Context context;

    /**
     * @param context The context required for dependency injection to be initialized
     * @param remotePath remote path stored after the settings are applied
     */
    public SettingsEntityProcessor(Context context, String remotePath) {
        // Both checks run before injection, so bad arguments fail before the component is touched.
        if (context == null) {
            throw new IllegalArgumentException("Cannot function without context!");
        }
        if (remotePath == null) {
            throw new IllegalArgumentException("Cannot function without remote path!");
        }

        this.context = context;
        this.remotePath = remotePath;
        // Injection comes after the fields are set and is the last step of construction.
        AppComponentFactory.getComponent(context).injectSettingsEntityProcessor(this);
    }

    @Override
    public Class<? extends Processor> getProcessorClass() {
        // Reports the subclass type, so this class and RemotePathSettingsProcessor both report the
        // same processor class.
        return RemotePathSettingsProcessor.class;
    }

    @Override
    public Class<NetworkResponse> getInputClass() {
        return NetworkResponse.class;
    }

    @Override
    public boolean isInputValid(Job job, NetworkResponse response) {
        if (response == null) {
            return false;
        }
        if (!response.isSuccessful()) {
            return false;
        }
        // Only successful responses whose entity is a SettingsEntity reach process, whatever the
        // job.
        if (!(response.entity() instanceof SettingsEntity)) {
            return false;
        }
        return true;
    }

    @Override
    public Void process(int progress, Job job, NetworkResponse response) throws ProcessorException {
        // Settings are applied before the time is saved and notifications are scheduled, so the
        // scheduling step sees the new settings.
        notifier.applySettings((SettingsEntity) response.entity());
        notifier.saveCurrentTime(remotePath);
        sendTaskTypeNotifications();
        return null;
    }


    /**
     * Schedules task type notifications through {@link TaskTypeNotificationsIntentService}.
     */
    public void sendTaskTypeNotifications() {
        // Passes the stored context and the injected SettingsSingleton to the service's scheduler.
        TaskTypeNotificationsIntentService.scheduleNotifications(this.context, notifier);
    }
}
