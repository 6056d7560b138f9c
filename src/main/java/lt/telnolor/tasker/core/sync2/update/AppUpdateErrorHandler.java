/*
 * Handles upgrade-required responses. When the error is an ApkUpdateRequiredError, it reads the
 * error body as AppUpdateInfo, posts it as an UpdateAppEntityEvent under COMMAND_JOB_INFO, and
 * then fails the request. handle casts without a check, so it relies on the condition that
 * shouldRetry tests.
 */
package lt.telnolor.tasker.core.sync2.update;

import java.io.IOException;

import app.network.check.ResponseChecker;
import app.network.filter.impl.ErrorCodeFilter;
import app.network.filter.spec.ResponseFilter;
import app.network.api.NetworkResponse;

import lt.telnolor.network.errors.exceptions.NetworkAuthorizationException;
import lt.telnolor.network.errors.exceptions.NetworkCriticalException;
import lt.telnolor.network.errors.exceptions.NetworkErrorType;
import lt.telnolor.network.errors.exceptions.NetworkGeneralException;
import lt.telnolor.network.response_converter.entities.ApkUpdateRequiredError;
import lt.telnolor.network.response_converter.entities.BasicNetworkResponse;
import lt.telnolor.sync_abs.ExtendedHttpErrorCodes;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.models.AppUpdateInfo;
import lt.telnolor.tasker.core.sync2.TaskerObjectMapper;
import lt.telnolor.tasker.core.sync2.events.UpdateAppEntityEvent;

import app.sync.events.SyncEventBus;

public class AppUpdateErrorHandler implements ResponseChecker {

    /**
     * Built during construction from errorCode(), so it filters on UPGRADE_REQUIRED.
     */
    ResponseFilter filter = new ErrorCodeFilter(errorCode());
    private final TaskerObjectMapper mapper = new TaskerObjectMapper();
    private final EventBus eventBus;

    public AppUpdateErrorHandler(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public boolean shouldRetry(NetworkResponse response) {
        // True only when the response is a BasicNetworkResponse whose error is an
        // ApkUpdateRequiredError; any other response, or a null error, gives false.
        if (!(response instanceof BasicNetworkResponse)) {
            return false;
        }
        if (!(response.getError() instanceof ApkUpdateRequiredError)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean handle(NetworkResponse response) throws NetworkAuthorizationException, NetworkGeneralException, NetworkCriticalException {
        // A response whose error is not an ApkUpdateRequiredError throws ClassCastException here.
        ApkUpdateRequiredError apkError = (ApkUpdateRequiredError) response.getError();

        String body = null;

        // A body that cannot be read or parsed throws the same GENERAL_APP_UPDATE exception
        // without posting any event.
        try {
            body = apkError.getBody().string();
        } catch (IOException e) {
            e.printStackTrace();
            throw new NetworkGeneralException(NetworkErrorType.GENERAL_APP_UPDATE, response);
        }

        try {
            AppUpdateInfo info = mapper.readValue(body, AppUpdateInfo.class);
            eventBus.post(SyncEventBus.COMMAND_JOB_INFO, new UpdateAppEntityEvent(info));
        } catch (IOException e) {
            e.printStackTrace();
            throw new NetworkGeneralException(NetworkErrorType.GENERAL_APP_UPDATE, response);
        }

        // The update info has been published; the request still fails
        throw new NetworkGeneralException(NetworkErrorType.GENERAL_APP_UPDATE, response);
    }

    @Override
    public int errorCode() {
        return ExtendedHttpErrorCodes.UPGRADE_REQUIRED;
    }

}
