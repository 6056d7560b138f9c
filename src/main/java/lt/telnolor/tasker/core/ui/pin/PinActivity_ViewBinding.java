/*
 * Wires the refresh image button of a PinActivity to onRefreshImageButtonClick and detaches it on
 * unbind.
 */
package lt.telnolor.tasker.core.ui.pin;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lt.telnolor.tasker.demo.R;

public final class PinActivity_ViewBinding implements Unbinder {
  private PinActivity target;

  private View refreshImageButton;

  @UiThread
  public PinActivity_ViewBinding(PinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinActivity_ViewBinding(PinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view has this id, and the quoted text names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.refreshImageButton, "method 'onRefreshImageButtonClick'");
    refreshImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshImageButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    PinActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the view's hold on the activity captured by the anonymous
    // listener.
    refreshImageButton.setOnClickListener(null);
    refreshImageButton = null;
  }
}
