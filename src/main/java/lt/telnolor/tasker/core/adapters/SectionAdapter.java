package lt.telnolor.tasker.core.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Klasė suteikia galimybę atvaizduoti labai dinaminį sąrašą.
 */
public class SectionAdapter extends BaseAdapter {
    /**
     * kai true, pranešimai apie duomenų pasikeitimą neperduodami
     */
    private boolean notificationsSuppressed = false;

    /**
     * ar antraštėms pernaudojamas convertView
     */
    private boolean reuseViews = false;

    public static final int HEADER_VIEW_TYPE = 0;

    private Context context;
    private int textResource;

    private SectionAdapterListener sectionListener;

    public final ArrayAdapter<String> headers;
    /**
     * LinkedHashMap keeps insertion order, so section order matches the header order in headers
     * while both are changed together.
     */
    public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();

    /**
     * 
     * @param context
     * @param headerLayoutId
     *            Layout id for section headers
     * 
     */
   
    public SectionAdapter(Context context, int headerLayoutId, int itemLayoutId) {
        // ArrayAdapter takes the third argument as the id of the TextView inside the header layout
        // that shows the section name.
        headers = new ArrayAdapter<String>(context, headerLayoutId, itemLayoutId);
        this.textResource = itemLayoutId;
        this.context = context;
    }

    /**
     * Pridedu sekciją, kuri bindinsis prie listview
     * 
     * @param section
     * @param adapter
     */
    public void addSection(String section, Adapter adapter) {
        // Adding an existing name replaces its adapter in place in sections, but appends a second
        // entry to headers.
        headers.add(section);
        sections.put(section, adapter);
    }

    /**
     * Atnaujina UI duomenis
     */
    @SuppressWarnings("deprecation")
    public void refreshData() {
        // This calls the base method directly, so it notifies even while notifications are
        // suppressed.
        super.notifyDataSetChanged();
    }

    public void invalidateData() {
        super.notifyDataSetInvalidated();
    }

    /**
     * Atstato į pradinę būseną
     */
    public void clearSections() {
        // Nothing is notified here; the caller has to refresh the list.
        headers.clear();
        sections.clear();
    }

    /**
     * šalint visus sekcijos eleentus
     * 
     * @param section
     */
    public void removeSection(String section) {
        headers.remove(section);
        sections.remove(section);
    }

    /**
     * Nustato klausytoją, kuriam pranešama apie antraštės view susiejimą
     * 
     * @param sectionListener
     */
    public void setSectionListener(SectionAdapterListener sectionListener) {
        this.sectionListener = sectionListener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        // Every section adds one row for its header, so an empty section still shows its header.
        // For example, sections of 2 and 1 items give a count of 5.
        int total = 0;
        for (Adapter adapter : sections.values())
            total += adapter.getCount() + 1; // + 1 for the header
        return total;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Positions are flattened section by section. With sections of 2 and 1 items, 0 is header
        // A, 1–2 are A's items, 3 is header B and 4 is B's item.
        int sectionIndex = 0;
        for (Object section : sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            if (position == 0) {
                // A header gets convertView only when reuse is on; otherwise ArrayAdapter inflates
                // a fresh header. Item rows always get convertView.
                View header =
                        headers.getView(sectionIndex, reuseViews ? convertView : null, parent);
                if (sectionListener != null)
                    sectionListener.onSectionHeaderBound(header, sectionIndex);
                return header;
            }

            if (position < size) {
                return adapter.getView(position - 1, convertView, parent);
            }

            // otherwise jump into next section
            position -= size;
            ++sectionIndex;

        }
        // A position past the last section yields null.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemViewType(int position) {
        // Type 0 is for headers. Each section's types are offset by the type counts of the
        // sections before it, e.g. a section with 2 types gets 1–2 and the next, with 1 type, gets
        // 3.
        int type = 1; // 0 skirtas antraštėms
        for (Object section : sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            if (position == 0) {
                return HEADER_VIEW_TYPE;
            }

            if (position < size)
                return type + adapter.getItemViewType(position - 1);

            // elementas už sekcijos ribų
            position -= size;
            type += adapter.getViewTypeCount();
        }
        // A position out of range yields -1.
        return -1;
    }

    /**
     * Nustato, ar antraštėms pernaudojamas convertView.
     * 
     * @param s
     *            true – pernaudoti
     */
    public void setReuseViews(boolean s) {
        reuseViews = s;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getViewTypeCount() {
        // This must match the offsets used in getItemViewType: with sections of 2 and 1 types the
        // total is 4.
        int total = 1; // for headers
        for (Adapter adapter : sections.values())
            total += adapter.getViewTypeCount();
        return total;
    }

    /**
     * @param suppress
     *            nuslopinti
     */
    public void setNotificationsSuppressed(boolean suppress) {
        notificationsSuppressed = suppress;
    }

    /**
     * leisti kas ne antraštei (HEADER)
     */
    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked; an out-of-range position (-1) counts as enabled.
        return (getItemViewType(position) != HEADER_VIEW_TYPE);
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("deprecation")
    @Override
    public void notifyDataSetChanged() {
        // Suppression affects only these two overrides, not refreshData or invalidateData.
        if (!notificationsSuppressed)
            super.notifyDataSetChanged();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void notifyDataSetInvalidated() {
        if (!notificationsSuppressed)
            super.notifyDataSetInvalidated();
    }

    public boolean isTogglable() {
        return false;
    }

    @Override
    public long getItemId(int position) {
        // The id is the flattened position, so it changes whenever sections change.
        return position;
    }

    public interface SectionAdapterListener {
        /**
         * Pranešama kada gaunamas sekcijos antraštės view objektas. Čia galima modifikuoti kiekvieną sekciją
         * naudojant jos index
         * 
         * @param view
         *              Headerio view
         * @param section
         *              Sekcijos indexas, pradedant nuo 0
         */
        public void onSectionHeaderBound(View view, int section);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getItem(int position2) {
        int position = position2;
        for (Object section : sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            if (position == 0) {
                // A header position returns the section name rather than an item.
                return section;
            }

            if (position < size) {
                return adapter.getItem(position - 1);
            }

            // jei nepatenkam i sekcijos reziu eikam i kita sekcija
            position -= size;
        }
        return null;
    }

}
