package lt.telnolor.tasker.core.triggers.api;

import android.app.FragmentManager;

public interface FragmentTrigger extends Trigger<Object, Object> {
  // the generic form forwards to the FragmentManager/String overload
  @Override
  default void trigger(Object dependency, Object data) {
    // Casts throw ClassCastException unless dependency is a FragmentManager and data is a String
    // or null.
    trigger((FragmentManager) dependency, (String) data);
  }

  void trigger(FragmentManager fragmentManager, String dialogTag);
}
