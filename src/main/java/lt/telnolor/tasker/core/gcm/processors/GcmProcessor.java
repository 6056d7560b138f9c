/*
 * Contract for handlers that act on one push EventData.
 */
package lt.telnolor.tasker.core.gcm.processors;

import lt.telnolor.tasker.core.models.core.EventData;

public interface GcmProcessor {
    void process(EventData data) throws IllegalArgumentException;
}
