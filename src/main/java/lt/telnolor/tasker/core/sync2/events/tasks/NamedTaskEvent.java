package lt.telnolor.tasker.core.sync2.events.tasks;

import app.sync.jobs.i_2;

public class NamedTaskEvent extends n.a.i.h.a {
    private String name;
    /**
     * The name is stored as given and may be null.
     */
    public NamedTaskEvent(i_2 status, String message, String name) {
        super(status, message);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
