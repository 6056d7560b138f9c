/*
 * RecyclerView adapter for notes with their images. Rows are inflated from recycler_view_note_item
 * with alternating white and grey backgrounds, and NoteViewHolder2 binds each one together with
 * the ItemActionListener passed in.
 */
package lt.telnolor.tasker.core.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.core.models.note.NoteWithImages;
import lt.telnolor.tasker.demo.R;

class NoteAdapter extends RecyclerView.Adapter<NoteViewHolder2> {
    List<NoteWithImages> items = new ArrayList<>();
    ItemActionListener listener;
    int whiteColor;
    int greyColor;

    public NoteAdapter(Context context, ItemActionListener listener) {
        this.listener = listener;
        // Colors are resolved once here, so binding does no resource lookups.
        greyColor = context.getResources().getColor(R.color.list_item_grey);
        whiteColor = context.getResources().getColor(android.R.color.white);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same layout id as its view type, so there is a single view
        // type.
        return R.layout.recycler_view_note_item;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NoteViewHolder2 holder, int position) {
        // Even positions are white and odd ones grey: position 0 is white, 1 grey, 2 white. Both
        // branches set a color because recycled views keep their last background.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(greyColor);
        } else {
            holder.itemView.setBackgroundColor(whiteColor);
        }
        holder.bind(listener, items.get(position));
    }

    @NonNull
    @Override
    public NoteViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoteViewHolder2(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recycler_view_note_item, parent, false));
    }

    public void setItems(List<NoteWithImages> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
