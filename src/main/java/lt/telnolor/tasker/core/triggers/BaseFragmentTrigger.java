/*
 * Base for triggers that show a DumbConfirmationDialog under the tag a subclass supplies, with the
 * stored callback attached. The constructor looks the dialog up once so one already in the manager
 * gets the callback; trigger looks it up again and shows it with the subclass's title and message.
 * getTag runs during this constructor, before subclass fields are set, so overrides must not
 * depend on them.
 */
package lt.telnolor.tasker.core.triggers;

import android.app.FragmentManager;

import lt.telnolor.tasker.core.dialogs.DumbConfirmationDialog;
import lt.telnolor.tasker.core.triggers.api.FragmentTrigger;

public abstract class BaseFragmentTrigger implements FragmentTrigger {

  private static final String TAG = "a";
  DumbConfirmationDialog.Callback config;

  public BaseFragmentTrigger(FragmentManager manager, DumbConfirmationDialog.Callback config) {
    if (manager == null)
      throw new IllegalArgumentException("Cannot function without a context!");

    // Assigned before the lookup because findOrCreateFragment attaches this.config to the dialog.
    this.config = config;
    // attaches the callback to an already existing dialog, if any
    findOrCreateFragment(manager);
  }

  @Override
  public void trigger(FragmentManager fragmentManager, String tag) {
    if (fragmentManager == null) {
      throw new IllegalArgumentException("Cannot function without a fragmentManager!");
    }
    // The tag argument is not used; the dialog's tag comes from getTag.
    showFragment(fragmentManager);
  }

  DumbConfirmationDialog findOrCreateFragment(FragmentManager manager) {
    final DumbConfirmationDialog fragment = (DumbConfirmationDialog) manager.findFragmentByTag(getTag());

    // A fresh dialog is made only when nothing is registered under the tag.
    final DumbConfirmationDialog dialogFragment = fragment == null
        ? new DumbConfirmationDialog()
        : fragment;
    dialogFragment.setCallback(this.config);
    return dialogFragment;
  }

  protected abstract String getTitle();

  protected abstract String getMessage();

  protected abstract String getTag();

  void showFragment(FragmentManager manager) {
    findOrCreateFragment(manager).show(manager, getTitle(), getMessage(), getTag());
  }
}
