/*
 * RecyclerView adapter that lists history entries as rows showing title, formatted end time and
 * user, with alternating row colours. setItems replaces the list and redraws every row; until it
 * is called the adapter reports zero rows. Each bind stores its entity as the row view's tag, and
 * the one shared click listener reads that tag back to hand the clicked entity to the caller's
 * OnItemClickListener.
 */
package lt.telnolor.tasker.core.objecthistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.demo.R;

@Deprecated
public class ObjectHistoryAdapter extends
    RecyclerView.Adapter<ObjectHistoryAdapter.HistoryViewHolder> {

  private final Context context;

  private final OnItemClickListener listener;
  private List<ObjectHistoryEntity> items;
  /**
   * One instance serves every row; it depends on bind having set the row's tag to its entity.
   */
  private final View.OnClickListener clickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      listener.onItemClick((ObjectHistoryEntity) v.getTag());
    }
  };

  /**
   * Created once per adapter and reused by every bind call.
   */
  private org.threeten.bp.format.DateTimeFormatter dateFormatter = DateTimeFormats.dateTimeMinutesFormatter();

  public ObjectHistoryAdapter(Context context, OnItemClickListener listener) {
    this.context = context;
    // The click handler calls the listener without a null check, so it is validated here.
    Preconditions.checkNotNull(listener);
    this.listener = listener;
  }

  // alternating row background
  @ColorInt
  private int getBackgroundColor(int position) {
    // Position 0 gets white, 1 grey, 2 white again; it is recomputed on each bind because the
    // colour depends on position, not on the holder.
    return AppUtils.getColorCompat(context,
        position % 2 == 0 ? android.R.color.white : R.color.list_item_grey);
  }

  @Override public int getItemCount() {
    // Before setItems runs, items is null and the count is 0, so onBindViewHolder is never reached
    // with a null list.
    return items != null ? items.size() : 0;
  }

  @Override public void onBindViewHolder(HistoryViewHolder holder, int position) {
    holder.bind(items.get(position));
    // Set on every bind because holders are recycled; a holder moved from an odd to an even
    // position would otherwise keep the grey background.
    holder.itemView.setBackgroundColor(getBackgroundColor(position));
  }

  @Override public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row view itself.
    return new HistoryViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_object_history, parent, false));
  }

  public void setItems(List<ObjectHistoryEntity> items) {
    // The list is kept by reference, and notifyDataSetChanged rebinds all visible rows.
    this.items = items;
    notifyDataSetChanged();
  }

  public interface OnItemClickListener {
    void onItemClick(ObjectHistoryEntity task);
  }

  /**
   * Non-static inner class so it can reach the adapter's clickListener and dateFormatter.
   */
  class HistoryViewHolder extends RecyclerView.ViewHolder {

    private final TextView nameView;
    private final TextView endView;
    private final TextView userView;

    public HistoryViewHolder(View itemView) {
      super(itemView);
      nameView = (TextView) itemView.findViewById(R.id.item_object_history_task_name);
      endView = (TextView) itemView.findViewById(R.id.item_object_history_task_end);
      userView = (TextView) itemView.findViewById(R.id.item_object_history_task_user);
      itemView.setOnClickListener(clickListener);
    }

    public void bind(ObjectHistoryEntity task) {
      nameView.setText(task.getTitle());
      // Converts the end time to the offset that zonedDateTimeOf returns for that same instant,
      // keeping the moment unchanged, then formats it; the entry must have a non-null end time.
      endView.setText(dateFormatter.format(
          task.getEnded().withOffsetSameInstant(DateTimeFormats.zonedDateTimeOf(task.getEnded().toInstant()))));
      userView.setText(task.getUser());
      // Read back by clickListener when the row is tapped.
      itemView.setTag(task);
    }
  }
}
