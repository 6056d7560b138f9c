/*
 * Base for triggers that show a DumbDialogFragment kept under a tag the subclass supplies, reusing
 * one already in the manager or creating it. trigger quietly does nothing if either argument is
 * null; otherwise the caller's tag goes to show as the third argument while getTag names the
 * fragment. getTag is called from the constructor, before subclass fields are assigned.
 */
package lt.telnolor.tasker.core.triggers;

import android.app.FragmentManager;

import lt.telnolor.tasker.core.dialogs.DumbDialogFragment;
import lt.telnolor.tasker.core.triggers.api.FragmentTrigger;

public abstract class TagFragmentTrigger implements FragmentTrigger {

  private static final String TAG = "b";

  public TagFragmentTrigger(FragmentManager manager) {
    if (manager == null) {
      throw new IllegalArgumentException("Cannot function without a context!");
    }
    findOrCreateFragment(manager);
  }

  private DumbDialogFragment findOrCreateFragment(FragmentManager manager) {
    final DumbDialogFragment fragment = (DumbDialogFragment) manager.findFragmentByTag(getTag());
    return fragment == null
        ? new DumbDialogFragment()
        : fragment;
  }

  protected abstract String getTitle();

  protected abstract String getTag();

  @Override
  public void trigger(FragmentManager manager, String tag) {
    if (manager == null) {
      // Null inputs return without effect instead of throwing.
      return;
    }
    if (tag == null) {
      return;
    }
    showFragment(manager, tag);
  }

  void showFragment(FragmentManager manager, String fragmentId) {
    // The caller's id is passed as the third argument to show, separate from getTag, which names
    // the fragment.
    findOrCreateFragment(manager).show(manager, getTitle(), fragmentId, getTag());
  }
}
