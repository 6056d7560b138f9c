/*
 * Stateless source that yields a fresh CheckGcmSuccessEvent in a new single-item list on every
 * call.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;

public class DeferredSyncProvider implements ItemSource<Job> {
    @Override
    public List<Job> getItems() {
        return new ArrayList<Job>() {{
            add(new CheckGcmSuccessEvent());
        }};
    }
}
