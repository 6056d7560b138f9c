/*
 * Connects three image buttons in a TaskContentActivity's view tree to its click handlers and
 * undoes that on unbind. The one-argument constructor uses the activity window's decor view as the
 * search root. The two-argument one looks up each button by id, keeps the View for later cleanup
 * and installs a DebouncingOnClickListener that forwards to the matching method on the target.
 * unbind may run only once: it clears the target, removes each listener and drops the view
 * references.
 */
package lt.telnolor.tasker.client.ui.task_content;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lt.telnolor.tasker.demo.R;

public final class TaskContentActivity_ViewBinding implements Unbinder {
  private TaskContentActivity target;

  private View menuImageButtonView;

  private View notificationsImageButtonView;

  private View refreshImageButtonView;

  @UiThread
  public TaskContentActivity_ViewBinding(TaskContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskContentActivity_ViewBinding(final TaskContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the string names the handler
    // method for that failure message.
    view = Utils.findRequiredView(source, R.id.menuImageButton, "method 'onClickMenuImageButton'");
    menuImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenuImageButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.notificationsImageButton, "method 'onClickNotificationsImageButton'");
    notificationsImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotificationsImageButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshImageButton, "method 'onRefreshImageButton'");
    refreshImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefreshImageButton();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    menuImageButtonView.setOnClickListener(null);
    menuImageButtonView = null;
    notificationsImageButtonView.setOnClickListener(null);
    notificationsImageButtonView = null;
    refreshImageButtonView.setOnClickListener(null);
    refreshImageButtonView = null;
  }
}
