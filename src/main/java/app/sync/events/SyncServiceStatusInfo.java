/*
 * An immutable snapshot of the sync service, carried by the COMMAND_SYNC_STATUS key. Only the
 * nested Builder can create one, through the private constructor. getState derives WORKING or IDLE
 * from the running flag and the active job count. In the builder, setName clears the timestamp and
 * count when the name is null or empty.
 */
package app.sync.events;

import com.google.common.base.Strings;

public class SyncServiceStatusInfo {
    private String name;
    private long timestamp;
    private int count;
    private boolean running;
    private int activeJobs;

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }

    /**
     * WORKING when activeJobs > 0, or when running is true and activeJobs is exactly 0. Example:
     * running=false with activeJobs=2 gives WORKING, and running=false with 0 gives IDLE.
     * running=true with activeJobs=-1 matches neither branch and gives IDLE.
     */
    public SyncState getState() {
        if (activeJobs > 0) {
            return SyncState.WORKING;
        }
        else if (running && activeJobs == 0) {
            return SyncState.WORKING;
        }
        else {
            return SyncState.IDLE;
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Private, so instances come only from Builder.build().
     */
    private SyncServiceStatusInfo(String name, long timestamp, int count, boolean running, int activeJobs) {
        this.name = name;
        this.timestamp = timestamp;
        this.count = count;
        this.running = running;
        this.activeJobs = activeJobs;
    }

    @Override
    public String toString() {
        // Returns a fixed label with no field values.
        return "SyncServiceStatusInfo";
    }

    public enum SyncState {
        WORKING, IDLE
    }

    public static class Builder {
        private long timestamp;
        private int count;
        private boolean running;
        private String name;
        private int activeJobs;

        /**
         * Unset builder fields keep Java defaults: null name, 0 timestamp and count, false
         * running.
         */
        public SyncServiceStatusInfo build() {
            return new SyncServiceStatusInfo(name, timestamp, count, running, activeJobs);
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setRunning(boolean running) {
            this.running = running;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setActiveJobs(int activeJobs) {
            this.activeJobs = activeJobs;
            return this;
        }

        /**
         * A null or empty name resets timestamp and count to 0, so call order matters: setName("")
         * after setTimestamp(5) leaves 0, but setTimestamp(5) after setName("") keeps 5.
         */
        public Builder setName(String name) {
            this.name = name;
            if (Strings.isNullOrEmpty(name)) {
                timestamp = 0;
                count = 0;
            }
            return this;
        }
    }
}
