/*
 * Callback that receives a new range as minimum and maximum seconds.
 */
package lt.telnolor.tasker.core.views;

public interface RangeListener {

  void onRangeChanged(long minSeconds, long maxSeconds);
}
