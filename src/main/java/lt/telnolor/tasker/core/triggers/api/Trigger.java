/*
 * Generic single-method callback that takes a dependency and a data value.
 */
package lt.telnolor.tasker.core.triggers.api;

public interface Trigger<DependencyType, DataType> {
  void trigger(DependencyType dependency, DataType data);
}
