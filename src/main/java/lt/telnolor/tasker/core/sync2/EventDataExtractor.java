package lt.telnolor.tasker.core.sync2;

import java.util.List;

import lt.telnolor.tasker.core.models.core.EventData;

/**
 * extracts event data from an item
 */
public interface EventDataExtractor {
	/**
	 * Returns the event data carried by the given item.
	 */
	List<EventData> extract(Object event);
}
