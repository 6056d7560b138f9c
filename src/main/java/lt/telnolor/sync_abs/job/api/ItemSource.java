package lt.telnolor.sync_abs.job.api;

import java.util.List;

/**
 * Supplies a batch of items, e.g. the jobs posted to the sync queue. The items are built only
 * when the consumer asks for them.
 */
public interface ItemSource<T> {

  List<T> getItems();
}
