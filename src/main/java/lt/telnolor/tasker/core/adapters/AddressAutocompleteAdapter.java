/*
 * Renders address suggestions as rows, with the item's key in the large text and its label in the
 * small text. Tapping a row, while the owning popup is still showing, sends that key to the popup
 * and dismisses it. Row views are recycled, and the ViewHolder stored in each view's tag avoids
 * repeated findViewById calls.
 */
package lt.telnolor.tasker.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import lt.telnolor.tasker.core.models.autocomplete.AutocompleteItem;
import lt.telnolor.tasker.core.dialogs.AddressPredictionPopup;
import lt.telnolor.tasker.demo.R;

public class AddressAutocompleteAdapter extends ArrayAdapter<AutocompleteItem> {

    protected LayoutInflater inflater;

    private AddressPredictionPopup listener;


    public AddressAutocompleteAdapter(Context context, AddressPredictionPopup listener) {
        // Resource id 0 is passed because getView inflates its own row layout. Items come through
        // the inherited ArrayAdapter add methods.
        super(context, 0);
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // just created, not recycled
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_address_autocomplete, null);
            holder = new ViewHolder();
            holder.bigText = (TextView) convertView.findViewById(R.id.big_text);
            holder.smallText = (TextView) convertView.findViewById(R.id.smaller_text);
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AutocompleteItem item = getItem(position);

        // A null item leaves a recycled row with its previous texts and click listener.
        if (item != null) {
            holder.bigText.setText(item.getKey());
            holder.smallText.setText(item.getLabel());
            // A fresh listener is attached on every bind, capturing this position's item, so a
            // recycled row never selects the key of the item it showed before.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are ignored when no popup was given or it has already been hidden.
                    if (listener != null && listener.isShowing()) {
                        listener.selectValue(item.getKey());
                        listener.dismiss();
                    }
                }
            });
        }
        // Marks the reused row for a full layout pass, since its texts may now differ in length.
        convertView.forceLayout();
        return convertView;
    }

    static class ViewHolder {
        protected TextView bigText;
        protected TextView smallText;
        protected LinearLayout container;
    }
}
