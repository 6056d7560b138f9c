/*
 * Drives the notifications screen. loadMessages subscribes to repo.observeAll, and each emitted
 * list switches the view between empty state and list, then is diffed into items through a
 * ListUpdater. setNotifier must be called for items to change at all; without it only the view
 * state toggles. handleMessage turns repo.resolveAction results into view calls, and dispose
 * releases the stored subscription.
 */
package lt.telnolor.tasker.core.messages;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.messages.items.MessageAction;
import lt.telnolor.tasker.core.messages.items.MessageItem;
import lt.telnolor.tasker.core.messages.items.MessageRepository;
import lt.telnolor.tasker.core.dialogs2.NotificationsView;
import lt.telnolor.tasker.demo.R;

public class MessagesPresenter {

    private ListUpdater<MessageItem> adapterHelper;
    private MessageRepository repo;
    private NotificationsView view;
    private Disposable subscription;

    /**
     * The same list instance is returned by getItems and mutated in place by the updater, so an
     * adapter holding it sees every change.
     */
    List<MessageItem> items;

    public MessagesPresenter(MessageRepository repo, NotificationsView view) {
        this.repo = repo;
        this.view = view;
        this.items = new ArrayList<>();
    }

    /**
     * The empty or list state is chosen from the incoming list before diffing, so it reflects the
     * new data even when no updater is set.
     */
    private void applyItems(List<MessageItem> messages) {
        if (messages.size() == 0) {
            view.showEmptyState();
        } else {
            view.showList();
        }

        // Stays null until setNotifier runs, and emissions before then leave items untouched.
        if (adapterHelper != null) {
            adapterHelper.update(messages, items);
        }
    }


    /**
     * The target table is picked by exact entity class; anything other than MessageEntity is
     * deleted as a notification. The whole list is then reloaded and diffed.
     */
    public void deleteMessage(MessageItem item) {

        if (item.getEntityClass() == MessageEntity.class) {
            repo.deleteMessage(item.getIndex());
        } else {
            repo.deleteNotification(item.getIndex());
        }

        loadMessages();
    }

    public List<MessageItem> getItems() {
        return items;
    }

    public void handleMessage(MessageItem item) {

        MessageAction result = repo.resolveAction(item);
        // NO_ACTION has no case, so such a result changes nothing on screen.
        switch (result.getType()) {
            case MESSAGE:
                // The labels are handed to pickText; MessageItemImpl.pickText ignores both and
                // returns its stored message.
                String clientName = view.getContext().getString(R.string.lbl_client);
                String objectName = view.getContext().getString(R.string.lbl_object);
                view.showMessageDialog(item.getTitle(), item.pickText(objectName, clientName));
                break;
            case ERROR:
                view.showMessage(result.getMessage());
                break;
            case TASK:
                // TASK carries the task guid rather than a message, and that guid is passed to the
                // view.
                view.showErrorAndClose(result.getTaskGuid());
                break;
            case ABORTED:
                view.dismiss();
                break;
            case TASK_DELETED:
                view.showMessage(result.getMessage());
                break;
        }

    }

    /**
     * Each call makes a fresh subscription and onSubscribe overwrites the stored one, so dispose
     * acts only on the latest.
     */
    public void loadMessages() {

        repo.observeAll().subscribe(new Observer<List<MessageItem>>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscription = d;
            }

            @Override
            public void onNext(List<MessageItem> messageItems) {
                applyItems(messageItems);
            }

            @Override
            public void onError(Throwable e) {
                // A failed load is logged and shown through the view, while items keep their
                // previous contents.
                e.printStackTrace();
                view.showError(e);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Replaces any previous updater; the new one diffs into the same items list.
     */
    public void setNotifier(ListUpdater.Notifier notifier) {
        this.adapterHelper = new MessageListUpdater(notifier);
    }

    public void dispose() {
        AppUtils.disposeAll(subscription);
    }

    private class MessageListUpdater extends ListUpdater<MessageItem>{

        public MessageListUpdater(Notifier notifier) {
            super(notifier);
        }

        @Override
        protected boolean areItemsTheSame(MessageItem oldItem, MessageItem newItem) {
            return oldItem.getEntityClass() == newItem.getEntityClass()
                    && oldItem.getIndex().equals(newItem.getIndex());
        }
    }
}
