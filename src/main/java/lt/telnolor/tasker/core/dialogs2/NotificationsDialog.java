/*
 * A dialog that lists notification messages and acts as the NotificationsView for a
 * MessagesPresenter. createContent injects the dependencies, builds the presenter over a
 * MessageRepositoryImpl, wires up the adapter, starts loading and creates a MessageObserver.
 * onResume registers that observer on the message and notification-task URIs, and onPause
 * unregisters it and disposes the presenter. The presenter switches between the list and the empty
 * state, and row taps reach it as a delete or an open, each one logged.
 */
package lt.telnolor.tasker.core.dialogs2;

import android.app.FragmentManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;
import app.logging.Logger;
import lt.telnolor.tasker.core.activities.TaskOpener;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.core.dialogs.MessageDialog;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.messages.MessagesPresenter;
import lt.telnolor.tasker.core.dialogs.messages.items.MessageObserver;
import lt.telnolor.tasker.core.messages.items.MessageRepositoryImpl;
import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.models.core.NotificationTaskJoin;
import lt.telnolor.tasker.demo.R;

public class NotificationsDialog extends BaseDialogFragment implements NotificationsView {
    /**
     * Used as the fragment tag, as the tag passed to MessageDialog and as the tag for analytics
     * log calls.
     */
    public static final String TAG29= NotificationsDialog.class.getSimpleName();

    @Inject
    Logger analytics3;

    private RecyclerView recyclerView;
    private TextView emptyText;

    private NotificationAdapter adapter;
    private MessagesPresenter presenter;
    private MessageObserver observer;

    public static NotificationsDialog newInstance() {
        return new NotificationsDialog();
    }

    @Override
    public void showDialog(FragmentManager aManager) {
        this.show(aManager, TAG29);
    }

    /**
     * Shows the error's message as a toast, then hides the list behind the empty-state text.
     */
    @Override
    public void showError(Throwable aError) {
        showMessage(aError.getMessage());
        showEmptyState();
    }

    @Override
    public void showMessage(String aMessage) {
        Toast.makeText(getActivity(), aMessage, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Returns the hosting activity, which is null while the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showMessageDialog(String aCaption, String aDescription) {
        MessageDialog.newInstance().showWithText(getFragmentManager(), aCaption, aDescription, TAG29, TAG29, null);
    }

    @Override
    public void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.INVISIBLE);
    }

    /**
     * Passes the message string to TaskOpener.openTask, then dismisses with state loss allowed so
     * that closing still works after the activity has saved its state.
     */
    @Override
    public void showErrorAndClose(String aMessage) {
        new TaskOpener(getActivity()).openTask(aMessage);
        dismissAllowingStateLoss();
    }

    /**
     * Sets the opposite visibility to showList; INVISIBLE keeps the hidden view's space in the
     * layout.
     */
    @Override public void showEmptyState() {
        recyclerView.setVisibility(View.INVISIBLE);
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onConfirm2() {
    }

    @Override
    protected boolean validate2() {
        return true;
    }

    @Override
    protected void onAddMore() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleRes(R.string.act_notifications);
        hideDialogKeyboard();
    }

    /**
     * Ignores the arguments and returns null, so this dialog cannot be chained the way
     * ConfirmDialog.setExtra can.
     */
    @Override
    public BaseDialogFragment setExtra(Bundle aArguments) {
        return null;
    }

    /**
     * Disposal also happens in onPause, so a normal teardown calls presenter.dispose twice.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes the presenter before the observer is unregistered; onResume registers the
        // observer again but does not reload the messages.
        presenter.dispose();
        getActivity().getContentResolver().unregisterContentObserver(observer);
    }

    @Override public void onResume() {
        super.onResume();

        final ContentResolver cr= getActivity().getContentResolver();
        // Relies on the observer created in createContent. Passing true also reports changes to
        // URIs below each base URI, and both registrations share the single observer that onPause
        // removes.
        cr.registerContentObserver(ProviderSchema.getContentUri(MessageEntity.class), true, observer);
        cr.registerContentObserver(NotificationTaskJoin.URI, true, observer);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected String getScreenNameKey() {
        return this.getString(R.string.lt_telnolor_tasker_core_dialogs_NotificationsDialog);
    }

    @Override public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v= inflater.inflate(R.layout.fragment_content_notifications, container, false);

        // Fields must be injected before anything below uses them; analytics3 is only read later,
        // in the item listener.
        AppComponentFactory.getComponent(getActivity()).injectNotificationsDialog(this);

        recyclerView = (RecyclerView) v.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        emptyText= (TextView) v.findViewById(R.id.no_notification_text);

        // The presenter gets this dialog as its view, and the adapter built next registers as its
        // Notifier. Both steps come before loadMessages, so the loaded results have somewhere to
        // go.
        presenter= new MessagesPresenter(new MessageRepositoryImpl(getActivity()), this);

        adapter= new NotificationAdapter(getActivity(), presenter);
        adapter.setItemListener(itemListener);

        recyclerView.setAdapter(adapter);

        presenter.loadMessages();

        // The observer is created after loading starts; it is only registered on the content
        // resolver in onResume.
        observer= new MessageObserver(presenter);

        Button btnSubmit = (Button)v.findViewById(R.id.button_submit);
        btnSubmit.setText(R.string.act_close);
        // The submit button is relabelled Close and uses the base class's okClickListener.
        btnSubmit.setOnClickListener(okClickListener);

        return v;
    }

    /**
     * This is initialized when the dialog is constructed, so it already exists when createContent
     * passes it to the adapter.
     */
    private NotificationAdapter.NotificationItemListener itemListener= new NotificationAdapter.NotificationItemListener() {
        @Override
        public void onDelete(NotificationAdapter.NotificationViewHolder aViewHolder) {
            // Records the click through onItemClickRes, asks the presenter to delete the holder's
            // item, then logs the view id string at error level.
            onItemClickRes(R.string.gas_notification_delete);
            presenter.deleteMessage(aViewHolder.getItem());
            analytics3.error(TAG29, "R.id.delete");
        }

        @Override
        public void onOpen(NotificationAdapter.NotificationViewHolder aViewHolder) {

            onItemClickRes(R.string.gas_notification_item);

            // Hands the tapped item to the presenter; showErrorAndClose and showMessageDialog are
            // view methods the presenter can call in reply.
            presenter.handleMessage(aViewHolder.getItem());
            analytics3.error(TAG29, "R.id.notification_layout");
        }
    };

}
