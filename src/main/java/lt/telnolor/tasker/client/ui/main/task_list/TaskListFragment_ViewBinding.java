/*
 * Binds four TaskListFragment image buttons to the fragment's click handlers and later releases
 * them. The constructor looks up each view in the source view, keeps a reference to it, and
 * attaches a debouncing listener that calls the matching fragment method. unbind detaches every
 * listener and clears the references, and it can succeed only once.
 */
package lt.telnolor.tasker.client.ui.main.task_list;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lt.telnolor.tasker.demo.R;

public final class TaskListFragment_ViewBinding implements Unbinder {
  private TaskListFragment fragment;

  private View menuImageButton;

  private View notificationsImageButton;

  private View refreshImageButton;

  private View barcodeImageButton;

  @UiThread
  public TaskListFragment_ViewBinding(final TaskListFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.menuImageButton, "method 'onClickMenuImageButton'");
    menuImageButton = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a burst of taps reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the fragment, which is why unbind removes each listener.
        fragment.onClickMenuImageButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.notificationsImageButton, "method 'onClickNotificationsImageButton'");
    notificationsImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickNotificationsImageButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshImageButton, "method 'onClickRefreshImageButton'");
    refreshImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickRefreshImageButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.barcodeImageButton, "method 'onClickBarcodeImageButton'");
    barcodeImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickBarcodeImageButton();
      }
    });
  }

  @Override
  public void unbind() {
    // A null fragment means the bindings were already released, so a second unbind fails at once
    // instead of dereferencing the cleared views.
    TaskListFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Removing the listeners drops the views' references to the fragment along with the anonymous
    // classes.
    menuImageButton.setOnClickListener(null);
    menuImageButton = null;
    notificationsImageButton.setOnClickListener(null);
    notificationsImageButton = null;
    refreshImageButton.setOnClickListener(null);
    refreshImageButton = null;
    barcodeImageButton.setOnClickListener(null);
    barcodeImageButton = null;
  }
}
