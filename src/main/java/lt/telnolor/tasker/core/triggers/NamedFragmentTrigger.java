/*
 * A TagFragmentTrigger whose dialog title is the given string and whose fragment tag is this
 * class's name.
 */
package lt.telnolor.tasker.core.triggers;

import android.app.FragmentManager;

@Deprecated
public class NamedFragmentTrigger extends TagFragmentTrigger {

  private String tag;

  public NamedFragmentTrigger(String tag, FragmentManager manager) {
    super(manager);
    this.tag = tag;
  }

  @Override
  protected String getTitle() {
    return tag;
  }

  @Override
  protected String getTag() {
    // Does not use the tag field, so the lookup in the super constructor works before that field
    // is set.
    return NamedFragmentTrigger.class.getName();
  }
}
