/*
 * Shows a message dialog with confirm and cancel buttons. Each click logs a button event under
 * this dialog's screen name and then dismisses the dialog. Confirm also notifies the Callback
 * given to setCallback, if one was set. The analytics field is filled in onCreateView, so both
 * buttons depend on that injection.
 */
package lt.telnolor.tasker.core.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.demo.R;

public class DumbConfirmationDialog extends MessageDialogFragment
{
  @Inject
  EventLogger analytics;

  Callback callback;

  private void onConfirm( View v )
  {
    analytics.logViewEvent( getString( R.string.lt_telnolor_tasker_core_dialogs_DumbConfirmationDialog), "button_click", getString( R.string.gas_ok ) );

    dismiss();
    // Without a callback, confirming only logs and dismisses.
    if ( callback != null )
      callback.onConfirmed();
  }


  private void onCancel( View v )
  {
    analytics.logViewEvent( getString( R.string.lt_telnolor_tasker_core_dialogs_DumbConfirmationDialog ), "button_click", getString( R.string.gas_cancel ) );
    dismiss();
  }


  @Override
  protected void initViews( View v )
  {
    v.findViewById( R.id.button_submit ).setOnClickListener( v1 -> onConfirm( v1 ) );
    v.findViewById( R.id.button_cancel ).setOnClickListener( v1 -> onCancel( v1 ) );
  }


  @Override
  protected int getLayoutResId()
  {
    return R.layout.fragment_dialog_content_message;
  }


  public void setCallback( Callback callback )
  {
    this.callback = callback;
  }


  public interface Callback
  {
    void onConfirmed();
  }


  @Override
  public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
  {
    // Injection runs before the base view is built, so analytics is set by the time a button can
    // be clicked.
    AppComponentFactory.getComponent( getActivity() ).injectDumbConfirmationDialog( this );
    return super.onCreateView( inflater, container, savedInstanceState );
  }
}
