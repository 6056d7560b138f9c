/*
 * Stateless source that returns a new one-element list holding a fresh online status job on every
 * getItems call.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.sync2.jobs.OnlineStatusJob;

public class DefaultSyncProvider implements ItemSource<Job> {


    @Override
    public List<Job> getItems() {
        return new ArrayList<Job>() {{
            add(new OnlineStatusJob());
        }};
    }
}
