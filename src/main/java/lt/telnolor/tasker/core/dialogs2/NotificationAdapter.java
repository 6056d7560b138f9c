/*
 * A RecyclerView adapter that shows the message items held by a MessagesPresenter and forwards row
 * taps to a single NotificationItemListener. The constructor registers the adapter as the
 * presenter's Notifier. getItemCount and onBindViewHolder read the presenter's current list on
 * every call, so the adapter keeps no copy of its own. Each holder stores itself as the tag of its
 * row and delete button, which lets the click handlers recover the holder and the item bound to
 * it.
 */
package lt.telnolor.tasker.core.dialogs2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;

import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.messages.ListUpdater.Notifier;
import lt.telnolor.tasker.core.messages.MessagesPresenter;
import lt.telnolor.tasker.core.messages.items.MessageItem;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.demo.R;

public class NotificationAdapter extends
    RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> implements Notifier {

  class NotificationViewHolder extends RecyclerView.ViewHolder {
    public View layout;
    public TextView titleView;
    public TextView dateView;
    public ImageButton deleteButton;
    public MessageItem item;

    /**
     * These listeners are created once per holder and reused by every later bind, so rebinding
     * does not allocate new listeners.
     */
    private final View.OnClickListener layoutClickListener= view -> onLayoutClicked(view);
    private final View.OnClickListener deleteClickListener= view -> onDeleteClicked(view);

    public NotificationViewHolder(View v) {
      super(v);
      layout = v.findViewById(R.id.notification_layout);
      titleView = (TextView) v.findViewById(R.id.title);
      dateView = (TextView) v.findViewById(R.id.date);
      deleteButton = (ImageButton) v.findViewById(R.id.delete);
    }

    /**
     * The cast expects the tag set in bind; if no listener is set, the tap is ignored.
     */
    private void onLayoutClicked(View aView) {
      if (listener != null) {
        listener.onOpen((NotificationViewHolder) aView.getTag());
      }
    }

    private void onDeleteClicked(View aView) {
      if (listener != null) {
        listener.onDelete((NotificationViewHolder) aView.getTag());
      }
    }

    /**
     * A null or empty title is shown as an empty string, and any other title is rendered as HTML.
     * The tags are set to this holder on every bind, so a recycled row always reports the item it
     * shows now.
     */
    public void bind(MessageItem aItem) {
      item = aItem;
      final String title = aItem.getTitle();
      titleView.setText(Strings.isNullOrEmpty(title) ? ""
          : AppUtils.fromHtml(title));
      dateView.setText(aItem.formatDate(dateFormatter));
      deleteButton.setTag(this);
      deleteButton.setOnClickListener(deleteClickListener);
      layout.setTag(this);
      layout.setOnClickListener(layoutClickListener);
    }

    public MessageItem getItem() {
      return item;
    }
  }

  interface NotificationItemListener {
    void onOpen(NotificationViewHolder viewHolder);

    void onDelete(NotificationViewHolder viewHolder);
  }

  private NotificationItemListener listener;
  private MessagesPresenter notifications;
  private Context context;
  /**
   * A single ISO date-time formatter shared by all rows for the date column.
   */
  private org.threeten.bp.format.DateTimeFormatter dateFormatter= DateTimeFormats.isoDateTimeFormatter();

  public NotificationAdapter(Context aContext, MessagesPresenter mp) {
    context= aContext;
    notifications = mp;
    // Registers the adapter with the presenter through the Notifier interface, so the presenter
    // can reach the adapter whose list it supplies.
    notifications.setNotifier(this);
  }

  @Override
  public int getItemCount() {
    return notifications.getItems().size();
  }

  @Override
  public void onBindViewHolder(NotificationViewHolder holder, int position) {
    // The position indexes the presenter's live list, so it stays valid only while that list
    // matches the size given by getItemCount.
    MessageItem messageEntity = notifications.getItems().get(position);
    holder.bind(messageEntity);
  }

  @Override public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final LayoutInflater lf= LayoutInflater.from(context);
    View notification = lf.inflate(R.layout.activity_lw_adapter_notifications, null, false);

    return new NotificationViewHolder(notification);
  }

  /**
   * Must be called before rows are tapped; while listener is null, taps on rows and delete buttons
   * do nothing.
   */
  public void setItemListener(NotificationItemListener listener) {
    this.listener = listener;
  }

}
