/*
 * Wraps a registration-id entity so that each getItems call yields a new single-element list
 * holding a RegistrationIdRequest for it. The entity is stored without a null check.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.models.core.RegistrationIdEntity;
import lt.telnolor.tasker.core.sync2.jobs.RegistrationIdRequest;

public class RegistrationIdSyncEvent implements ItemSource<Job> {

    private RegistrationIdEntity registrationId;

    public RegistrationIdSyncEvent(RegistrationIdEntity registrationId) {
        this.registrationId = registrationId;
    }

    @Override
    public List<Job> getItems() {
        return new ArrayList<Job>() {{
            add(new RegistrationIdRequest(registrationId));
        }};
    }
}
