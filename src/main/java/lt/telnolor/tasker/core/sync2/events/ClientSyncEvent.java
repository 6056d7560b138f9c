/*
 * Each getItems call supplies a single LogoutFlow job built with the stored logger; the logger is
 * used for nothing else.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.sync2.logout.LogoutFlow;

/**
 * Initiates a log out process
 */
public class ClientSyncEvent implements ItemSource<Job> {
    private Logger client;

    public ClientSyncEvent(Logger client) {
        this.client = client;
    }


    @Override
    public List<Job> getItems() {
        // A new list is built on every call, so changing it does not affect later calls.
        return new ArrayList<Job>() {{
            add(new LogoutFlow(client));
        }};
    }
}
