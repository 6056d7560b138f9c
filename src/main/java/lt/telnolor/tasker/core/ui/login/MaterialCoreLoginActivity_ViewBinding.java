/*
 * Binds the login screen's views to MaterialCoreLoginActivity fields, wires three click handlers
 * to activity methods and loads two drawables. unbind reverses these bindings. The constructor
 * looks up every view by id under one root view and fails if any view is missing. unbind clears
 * the view fields and listeners and can run only once per binding.
 */
package lt.telnolor.tasker.core.ui.login;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import lt.telnolor.tasker.demo.R;

/**
 * Holds the activity and its three clickable views so unbind can reach them after construction. It
 * must be created on the UI thread once the layout is in place.
 */
public class MaterialCoreLoginActivity_ViewBinding implements Unbinder {
  private MaterialCoreLoginActivity target;

  /**
   * Kept apart from target.loginButton so unbind can still remove the listener after the activity
   * field has been nulled.
   */
  private View loginButtonView;

  private View registerButtonView;

  private View forgotPasswordView;

  @UiThread
  public MaterialCoreLoginActivity_ViewBinding(MaterialCoreLoginActivity target) {
    // Uses the window's decor view as the search root, so this constructor works only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialCoreLoginActivity_ViewBinding(final MaterialCoreLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, and the quoted text
    // names the field in that error message.
    target.serverNameEditText = Utils.findRequiredViewAsType(source, R.id.serverNameEditText, "field 'serverNameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    // Clickable views are first found as plain View and then cast for the field, because the
    // uncast view is also needed to attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onLoginButtonClick'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    loginButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a fast double tap
    // calls onLoginButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener calls through the captured constructor parameter, not this.target, so it
        // reaches the activity until unbind removes the listener.
        target.onLoginButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'onRegisterClick'");
    target.registerButton = Utils.castView(view, R.id.registerButton, "field 'registerButton'", Button.class);
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.forgotPasswordTextView, "field 'forgotPasswordTextView' and method 'onForgotPasswordClick'");
    // Stored without a cast, so this field accepts whatever View type the layout uses for that id.
    target.forgotPasswordTextView = view;
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordClick();
      }
    });
    target.newUserTextView = Utils.findRequiredView(source, R.id.newUserTextView, "field 'newUserTextView'");
    target.passwordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordTextInputLayout, "field 'passwordTextInputLayout'", TextInputLayout.class);
    target.serverInputLayout = Utils.findRequiredViewAsType(source, R.id.serverInputLayout, "field 'serverInputLayout'", TextInputLayout.class);
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.emailInputLayout, "field 'emailInputLayout'", TextInputLayout.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView, "field 'logoImage'", AppCompatImageView.class);
    // Both drawables are loaded through ContextCompat from the root view's context.
    Context context = source.getContext();
    target.visibility = ContextCompat.getDrawable(context, R.drawable.ic_visibility_grey_24dp);
    target.visibilityOff = ContextCompat.getDrawable(context, R.drawable.ic_visibility_off_grey_24dp);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialCoreLoginActivity target = this.target;
    // A second unbind throws instead of doing nothing. Nulling target first is what makes a repeat
    // call detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serverNameEditText = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.loginButton = null;
    target.registerButton = null;
    target.progressBar = null;
    target.forgotPasswordTextView = null;
    target.newUserTextView = null;
    target.passwordTextInputLayout = null;
    target.serverInputLayout = null;
    target.emailInputLayout = null;
    target.container = null;
    target.logoImage = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so these views
    // no longer reference it after unbind.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
