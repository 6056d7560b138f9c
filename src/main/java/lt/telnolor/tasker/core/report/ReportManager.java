/*
 * Builds a sectioned report list and drives its loaders. Each ReportSection's adapter is
 * registered in one SectionAdapter under the section's title, or under a generated headless key,
 * and a loader is started under the section's loader id. The LoaderManager then calls
 * onCreateLoader, which asks the matching section for its CursorLoader, and onLoadFinished, which
 * either drops the section when its cursor holds no real data or binds the cursor into that
 * section's adapter. loaderFinished records per loader id whether data has arrived, and once every
 * entry is true the host's empty view and list visibility are settled. A one-row footer section is
 * appended after the real sections, and its height depends on whether any section had data.
 */
package lt.telnolor.tasker.core.report;

import android.app.FragmentManager;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lt.telnolor.tasker.core.adapters.SectionAdapter;
import lt.telnolor.tasker.core.adapters.inflater.CursorAdapterBase;
import lt.telnolor.tasker.core.notes.adapters.BaseCursorAdapter;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.demo.R;

public class ReportManager implements LoaderManager.LoaderCallbacks<Cursor>, SectionAdapter.SectionAdapterListener {

    public static final String TAG = ReportManager.class.getName();
    /**
     * Prefix of the keys given to sections without a title; headers of such sections are always hidden.
     */
    public static final String HEADLESS_SECTION = "headlessSection";
    private static final String FOOTER_ADAPTER_KEY = "footerAdapter";
    private static final int NO_LOADER_ID = -5;
    private LoaderManager loaderManager;
    private Context context;
    private ArrayList<ReportSection> sections;
    /**
     * Extra header layouts keyed by section key (title or headless key), inflated into the
     * header's additional container.
     */
    private Map<String, Integer> sectionLayouts;
    /**
     * Section key per loader id, so a finished loader can remove its section from the
     * SectionAdapter.
     */
    private Map<Integer, String> sectionTitles;
    /**
     * Adapter per loader id; onLoadFinished picks the adapter to feed by the loader's id, so
     * loader ids must differ between sections.
     */
    private Map<Integer, BaseAdapter> adapters;
    private ReportHost host;
    private ArrayList<String> headlessSections;
    private Map<String, Integer> loaderIds = new HashMap<>();
    private HashMap<Integer, Boolean> loaderFinished = new HashMap<>(); // keeps track of if all loaders are finished
    /**
     * Guards the final visibility update so it runs once per round of loads; onCreateLoader clears
     * it again.
     */
    private boolean allLoadersDone = false;
    /**
     * Stays true until some loader delivers rows; afterwards it both skips the "no data" handling
     * and gives the footer its visible height.
     */
    private boolean showListView = true;
    private SectionAdapter sectionAdapter;

    public ReportManager(Context context, LoaderManager loaderManager, String period, FragmentManager mFragmentManager, ArrayList<ReportSection> sections) {
        this.context = context;
        this.sections = sections;

        // With either argument null only context and sections are kept; no adapters or loaders are
        // created and getSectionAdapter returns null.
        if (loaderManager == null || period == null) {
            return;
        }

        this.loaderManager = loaderManager;

        // Section id to loader id, looked up by addSection and markLoadersPending.
        for (ReportSection section : sections) {
            loaderIds.put(section.getSectionId(), section.getLoaderId());
        }

        initialize();
    }

    /**
     * Registers one section. The headless key counts adapters after the put, e.g. with two
     * sections already added an untitled third one gets "headlessSection3". Header layout 0 means
     * no extra header view. initLoader is called last so the adapter and key are in place before
     * any callback for this loader arrives.
     */
    private void addSection(ReportSection section) {
        ensureAdapters();
        BaseAdapter adapter = section.getAdapter();
        String key = section.getTitle();
        String sectionId = section.getSectionId();

        adapters.put(loaderIds.get(sectionId), adapter);

        if (StringUtils.isBlank(key)) {
            key = "headlessSection" + (adapters.entrySet().size());
            headlessSections.add(key);
        }

        int headerLayout = section.getHeaderLayout();
        if (headerLayout != 0) {
            sectionLayouts.put(key, headerLayout);
        }

        sectionTitles.put(loaderIds.get(sectionId), key);
        sectionAdapter.addSection(key, adapter);
        loaderManager.initLoader(loaderIds.get(sectionId), null, this);
    }

    /**
     * Lazily creates the collections and the SectionAdapter; both addSection and addFooter call
     * it, so whichever runs first sets everything up. The SectionAdapter shares one header layout
     * whose report_label shows the section key, and reports header binds back to this class.
     */
    private void ensureAdapters() {
        if (headlessSections == null) {
            headlessSections = new ArrayList<>();
        }

        if (sectionAdapter == null) {
            sectionAdapter = new SectionAdapter(
                    context, R.layout.activity_lw_finish_adapter_stitch_header, R.id.report_label
            );
            sectionAdapter.setSectionListener(this);
            sectionAdapter.setReuseViews(true);
        }

        if (adapters == null) {
            adapters = new HashMap<>();
        }
        if (sectionTitles == null) {
            sectionTitles = new HashMap<>();
        }

        if (sectionLayouts == null) {
            sectionLayouts = new HashMap<>();
        }
    }

    /**
     * The footer is always headless, so its header stays hidden, and it starts no loader, so it
     * has no loaderFinished entry and never holds back allLoadersFinished.
     */
    private void addFooter() {
        ensureAdapters();

        BaseAdapter adapter = new FooterAdapter(context);
        adapters.put(loaderIds.get(FOOTER_ADAPTER_KEY), adapter);

        String key = "headlessSection" + (adapters.entrySet().size());
        headlessSections.add(key);
        sectionTitles.put(loaderIds.get(FOOTER_ADAPTER_KEY), key);

        sectionAdapter.addSection(key, adapter);
    }

    // checks if all the loaders have finished
    private boolean allLoadersFinished() {
        // With no entries this returns true.
        for (boolean finished : loaderFinished.values()) {
            if (!finished) return false;
        }
        return true;
    }

    /**
     * Moves to the first row and reports it empty when every column other than guid is null or the
     * string "0". Any other value, or a column whose index lookup fails, stops the scan with
     * false. For example guid "x", title null, total "0" gives true, while total "12" gives false.
     * A cursor whose only column is guid gives false because the flag starts false.
     */
    private boolean isEmptyCursor(Cursor data) {
        boolean correctValue = false;

        data.moveToFirst();
        for (int i = 0; i < data.getColumnNames().length; i++) {
            if (!data.getColumnNames()[i].equals("guid")) {
                if (data.getColumnIndex(data.getColumnNames()[i]) != -1) {
                    if (data.getString(data.getColumnIndex(data.getColumnNames()[i])) == null ||
                            data.getString(data.getColumnIndex(data.getColumnNames()[i])).equals("0")) {
                        correctValue = true;
                    } else {
                        correctValue = false;
                        break;
                    }
                } else {
                    correctValue = false;
                    break;
                }
            }
        }
        return correctValue;
    }

    /**
     * Linear search by loader id; returns null when no section uses the id.
     */
    private ReportSection findSection(int loaderId) {
        for (ReportSection section : sections) {
            if (section.getLoaderId() == loaderId) {
                return section;
            }
        }
        return null;
    }

    private void initialize() {
        TaskLog.debugTagged(TAG, "Initializing");

        // mark loaders as waiting for data
        markLoadersPending(sections);

        for (ReportSection section : sections) {
            addSection(section);
        }

        // Added after the loop so the footer follows every real section.
        addFooter();
        TaskLog.debugTagged(TAG, "Initializing finished");
    }

    private void markLoadersPending(ArrayList<ReportSection> reportSections) {
        for (ReportSection section : reportSections) {
            loaderFinished.put(loaderIds.get(section.getSectionId()), false);
        }
    }

    /**
     * The header text is the section key, so headless keys are recognised by text. A headless
     * header hides both label and divider, while a titled section with a blank title hides only
     * the label.
     */
    @Override
    public void onSectionHeaderBound(final View view, final int position) {
        View divider = view.findViewById(R.id.divider);
        TextView header = (TextView) view.findViewById(R.id.report_label);

        if (headlessSections != null) {
            String headerText = header.getText().toString();
            if (headlessSections.contains(headerText)) {
                header.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                if(StringUtils.isBlank(headerText)) {
                    header.setVisibility(View.GONE);
                } else {
                    header.setVisibility(View.VISIBLE);
                }
            }
        }

        LinearLayout additionalContainer = (LinearLayout) view.findViewById(R.id.additional_container);
        if (additionalContainer != null) {
            if (sectionLayouts != null && sectionLayouts.containsKey(header.getText())) {
                additionalContainer.setVisibility(View.VISIBLE);
                // Header views are reused, so the extra layout is inflated only into an empty
                // container, never added twice.
                if (additionalContainer.getChildCount() == 0) {
                    View additionalView = View.inflate(context, sectionLayouts.get(header.getText()), null);
                    additionalContainer.addView(additionalView);
                }
            } else {
                additionalContainer.setVisibility(View.GONE);
            }
        }
    }

    public SectionAdapter getSectionAdapter() {
        return sectionAdapter;
    }


    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        int lId = loader.getId();
        //mark new data as present
        loaderFinished.put(lId, true);

        // In case we get a single row
        if (data.getCount() == 0 || (data.getCount() == 1 && isEmptyCursor(data))) {
            sectionAdapter.removeSection(sectionTitles.get(loader.getId()));
            adapters.remove(loader.getId());
            sectionTitles.remove(loader.getId());

            TaskLog.debugTagged("ReportManager", lId + "empty");

        } else {
            TaskLog.debugTagged("ReportManager", lId + "not empty");

            // Any section with rows clears showListView and makes both the empty view and the list
            // visible.
            if (host != null && data.getCount() > 0) {
                showListView = false;
                if (host.getEmptyView() != null) {
                    host.getEmptyView().setVisibility(View.VISIBLE);
                }
                // show listview
                if (host.getListView() != null) {
                    host.getListView().setVisibility(View.VISIBLE);
                }
            }

            // Only the two known cursor adapter types receive the data; other adapters are left
            // unchanged.
            if (adapters.get(lId) instanceof CursorAdapterBase) {
                ((CursorAdapterBase) adapters.get(lId)).bindCursor(data);
            } else if (adapters.get(lId) instanceof BaseCursorAdapter) {
                ((BaseCursorAdapter) adapters.get(lId)).updateCursor(data);
            }
        }
        // Check if all the data is loaded (handled)
        if (allLoadersFinished() && !allLoadersDone) {
            allLoadersDone = true;

            // Reached only when no section had rows: the empty view is hidden, and on tablets a
            // shown list is hidden too.
            if (showListView) {
                if (host != null && host.getEmptyView() != null) {
                    host.getEmptyView().setVisibility(View.GONE);
                }
                boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);
                // on tablets hide the shown list when no section has data
                if (host != null && host.isListShown() && host.getListView() != null && isTablet) {
                    host.getListView().setVisibility(View.GONE);
                }
            }
        }

        // Runs on every delivery so removals, new cursors and the footer height reach the list.
        sectionAdapter.refreshData();
    }

    /**
     * May stay null; every host access checks for it, and visibility changes are skipped while it
     * is unset.
     */
    public void setHost(ReportHost host) {
        this.host = host;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A newly created loader reopens the final visibility check and is marked pending until
        // its data arrives. An id with no matching section leaves findSection returning null.
        allLoadersDone = false;
        loaderFinished.put(id, false);
        return findSection(id).createLoader(context);
    }


    @Override
    public void onLoaderReset(Loader loader) {
        // Only logs; adapters keep the cursor they were last given.
        TaskLog.debugTagged(TAG, "onLoaderReset: " + loader.getId());
    }

    /**
     * What the manager needs from the hosting screen to switch between the list and the empty
     * view.
     */
    public interface ReportHost {
        View getEmptyView();

        ListView getListView();

        boolean isListShown();
    }

    /**
     * Single-item adapter whose item is a plain grey view. convertView is ignored, so each call
     * builds a new view, and showListView is read at that moment, so refreshData updates the
     * height.
     */
    private class FooterAdapter extends BaseAdapter {

        private Context context;

        public FooterAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = new View(context);
            view.setId(R.id.footerView);

            view.setBackgroundColor(context.getResources().getColor(R.color.fragment_finish_grey_color));
            if (!showListView) {
                // 40 pixels tall once some section had rows, 0 otherwise.
                view.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, 40
                ));
            } else {
                view.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, 0
                ));
            }
            return view;
        }
    }
}
