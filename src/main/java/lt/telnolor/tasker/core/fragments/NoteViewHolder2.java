/*
 * Holds the views of one note row in a RecyclerView and fills them from a NoteWithImages. The
 * constructor looks up the row's views once and gives the row a horizontal image strip with its
 * own ImageAdapter. bind then sets click handlers that forward to an ItemActionListener. It also
 * sets the visibility of the delete button, date header and visibility label, and fills in the
 * title and the images.
 */
package lt.telnolor.tasker.core.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.models.note.NoteWithImages;

class NoteViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final RecyclerView imagesList;
    public final TextView dateHeaderView;
    public final TextView visibleToClientView;
    public final ImageButton editButton;
    public final ImageButton deleteButton;
    public final ImageAdapter imagesAdapter;
    /**
     * Shared by every formatDate call for dates other than today.
     */
    private final org.threeten.bp.format.DateTimeFormatter dateFormatter = DateTimeFormats.dateFormatter();


    public NoteViewHolder2(@NonNull View itemView) {
        super(itemView);

        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.imagesList = (RecyclerView) itemView.findViewById(lt.telnolor.tasker.demo.R.id.recyclerViewImages);
        this.dateHeaderView = (TextView) itemView.findViewById(lt.telnolor.tasker.demo.R.id.textViewDateHeader);
        this.visibleToClientView = (TextView) itemView.findViewById(lt.telnolor.tasker.demo.R.id.visibleToClientTextView);
        this.editButton = (ImageButton) itemView.findViewById(lt.telnolor.tasker.demo.R.id.edit_button);
        this.deleteButton = (ImageButton) itemView.findViewById(lt.telnolor.tasker.demo.R.id.delete_button);

        // Horizontal and not reversed, so a note's images scroll side by side in one line inside
        // the vertical note list.
        this.imagesList.setLayoutManager(new LinearLayoutManager(imagesList.getContext(), LinearLayoutManager.HORIZONTAL, false));
        imagesAdapter = new ImageAdapter();
        this.imagesList.setAdapter(imagesAdapter);

    }

    /**
     * Compares only the calendar date, taken in the timestamp's own offset, with today's date in
     * the device's default zone; a match gives the "today" label, and any other date gives the
     * formatter's output.
     */
    private String formatDate(org.threeten.bp.OffsetDateTime date) {
        org.threeten.bp.LocalDate localDate = date.toLocalDate();

        if (localDate.equals(org.threeten.bp.LocalDate.now())) {
            return itemView.getContext().getResources().getString(lt.telnolor.tasker.demo.R.string.lbl_today);
        }

        return localDate.format(dateFormatter);
    }

    public void bind(ItemActionListener model, NoteWithImages item) {
        // Listeners are replaced on every bind, so a recycled holder reports the item it now shows
        // and not the one bound before.
        this.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.onEditClick(item);
            }
        });

        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.onDeleteClick(item);
            }
        });

        // The flag is a boxed Boolean and null is treated like false, so the button shows unless
        // the note requires an image; INVISIBLE keeps the button's space so the row layout does
        // not shift.
        if (item.note.getRequireImage() != null) {
            this.deleteButton.setVisibility(item.note.getRequireImage() ? View.INVISIBLE : View.VISIBLE);
        } else {
            this.deleteButton.setVisibility(View.VISIBLE);
        }

        // The label's visibility follows isDirty, while its text follows the note's visible flag
        // set below.
        this.visibleToClientView.setVisibility(item.isDirty ? View.VISIBLE : View.GONE);
        this.dateHeaderView.setVisibility(item.isNew ? View.VISIBLE : View.GONE);
        // The header text is set on every bind even when the header is hidden, so a holder later
        // bound to a new item shows the right date.
        this.dateHeaderView.setText(formatDate(item.note.getCreated()));


        // A null visible flag clears the label, so no text is left over from an item bound earlier
        // to this holder.
        if (item.note.getVisible() != null) {
            if (item.note.getVisible()) {
                this.visibleToClientView.setText(lt.telnolor.tasker.demo.R.string.lbl_visible_notes_title);
            } else {
                this.visibleToClientView.setText(lt.telnolor.tasker.demo.R.string.lbl_invisible_notes_title);
            }
        } else {
            this.visibleToClientView.setText("");
        }

        String noteTitle = item.note.getTitle();
        // A missing title shows "-" so the row is never blank.
        titleView.setText(noteTitle == null ? "-" : noteTitle);
        imagesAdapter.setItems(item.images);
    }
}
