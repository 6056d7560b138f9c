/*
 * Single-method contract for components that can be told to refresh.
 */
package lt.telnolor.tasker.core.pagers;

public interface Refreshable {

    public void refresh();
}
