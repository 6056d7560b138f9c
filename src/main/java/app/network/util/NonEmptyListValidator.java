/*
 * Accepts a job only when it is a valid, non-null ApiCallJob whose item list, if it is an
 * ItemSource, exists and holds at least one item.
 */
package app.network.util;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.job.api.ItemSource;

import app.network.api.ApiCallJob;
import app.network.api.JobMatcher;
import app.network.wrap.ApiWrapper;

public class NonEmptyListValidator implements JobMatcher<Job> {

    ApiWrapper service;

    public NonEmptyListValidator(final ApiWrapper service) {
        if (service == null) {
            throw new IllegalArgumentException("Cannot function without a service!");
        }
        this.service = service;
    }

    @Override
    public boolean matches(final Job job) {
        if (job == null) {
            return false;
        }

        if (!(job instanceof ApiCallJob)) {
            return false;
        }

        if (!job.isValid()) {
            return false;
        }

        // The null check must come before the size check below, which would otherwise throw on a
        // null list.
        if (job instanceof ItemSource && ((ItemSource) job).getItems() == null) {
            return false;
        }

        if (job instanceof ItemSource && ((ItemSource) job).getItems().size() == 0) {
            return false;
        }

        // Jobs that are not ItemSource pass without any item check.
        return true;
    }
}
