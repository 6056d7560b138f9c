package lt.telnolor.sync_abs.core.job;

/**
 * Keeps track of the pages of a paged download: the network result tells the next page, and the
 * job advances to it once the current page has been handled.
 */
public interface Paging {

  /**
   * True while the server announced a page after the current one.
   */
  boolean hasNextPage();

  /**
   * Reads the next page number from a processor's result.
   */
  void onResult(Class<? extends Processor> sourceClass, Object result);

  /**
   * Moves on to the next page.
   */
  void advancePage(Class<? extends Processor> sourceClass);

  /**
   * Page to request next.
   */
  int getNextPage();
}
