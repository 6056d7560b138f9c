/*
 * Processor that hands the OwnerEntity of a successful response to the account session for saving.
 * isInputValid rejects a null response, an unsuccessful one, and a non-owner entity. It ignores
 * the job. process then casts and saves without checking again.
 */
package lt.telnolor.tasker.core.sync2.upsert;

import app.network.api.NetworkResponse;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.models.core.OwnerEntity;

/**
 * Passes the owner entity of a successful server response to the account session.
 */
public class OwnerEntityProcessor implements Processor<NetworkResponse, Void> {
    AccountSession accountant;

    public OwnerEntityProcessor(AccountSession accountant) {
        // Fails at construction, so process can use the session without a null check.
        if (accountant == null) {
            throw new IllegalArgumentException("Cannot function without an accountant!");
        }

        this.accountant = accountant;
    }

    @Override
    public Class<? extends Processor> getProcessorClass() {
        return OwnerEntityProcessor.class;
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
        // Error responses are skipped even when they carry an owner entity.
        if (!response.isSuccessful()) {
            return false;
        }
        if (!(response.entity() instanceof OwnerEntity)) {
            return false;
        }
        return true;
    }

    @Override
    public Void process(int progress, Job job, NetworkResponse response) throws ProcessorException {
        // Safe only after isInputValid; otherwise the cast may throw ClassCastException.
        OwnerEntity owner = (OwnerEntity) response.entity();
        // pass the owner entity to the accountant
        accountant.saveOwner(owner);
        return null;
    }
}
