/*
 * Adapts the generic trigger to a Boolean flag; casting the dependency means a non-Boolean value
 * throws ClassCastException.
 */
package lt.telnolor.tasker.core.triggers.api;

public interface BooleanTrigger extends Trigger<Object, Object> {
  @Override
  default void trigger(Object dependency, Object data) {
    triggerBoolean((Boolean) dependency, data);
  }

  void triggerBoolean(Boolean success, Object data);
}
