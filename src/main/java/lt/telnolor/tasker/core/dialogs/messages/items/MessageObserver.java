package lt.telnolor.tasker.core.dialogs.messages.items;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import lt.telnolor.tasker.core.messages.MessagesPresenter;

/**
 * Reloads the message list whenever the stored messages or their task links change. Changes are
 * delivered on the main thread, where the presenter updates its list.
 */
public class MessageObserver extends ContentObserver {
    private final MessagesPresenter presenter;

    public MessageObserver(MessagesPresenter presenter) {
        // The main-looper handler makes onChange run on the main thread, whichever thread reported
        // the change.
        super(new Handler(Looper.getMainLooper()));
        this.presenter = presenter;
    }

    @Override
    public void onChange(boolean selfChange) {
        // selfChange is ignored; every change reloads the whole list.
        presenter.loadMessages();
    }
}
