package app.network.api;

import retrofit2.Call;

import app.network.wrap.ApiWrapper;
import lt.telnolor.sync_abs.core.job.Job;

/**
 * A job that builds its own retrofit Call from the wrapped API service.
 */
public interface ApiCallJob<ApiService, CallEntityType> extends Job {

    /**
     * Responsible for setting up Call object which Job will interact
     */
    Call<CallEntityType> createCall(ApiWrapper<ApiService> wrapper) throws IllegalArgumentException;

}
