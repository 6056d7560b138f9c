/*
 * Builds and runs the tab pages of one task screen. The constructor checks its inputs, restores
 * the saved position and stop flag, then calls setupPager. setupPager builds one fragment for each
 * section that appears in both the fixed tabIds order and the supplied configuration, then binds
 * this object to the ViewPager as its adapter and page listener. Page changes go through
 * selectTab, which updates the shared add button and the action bar title for the visible section.
 * validateAll, applyValidation and the tab load listener share the stopClicked flag, and saveState
 * writes the values the constructor reads back.
 */
package lt.telnolor.tasker.core.pagers;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import javax.inject.Inject;

import app.task.repository.MaterialBase;
import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.activities.BarcodeActivity;
import lt.telnolor.tasker.core.activities.TabsActivity;
import lt.telnolor.tasker.core.adapters.FragmentTabAdapter;
import lt.telnolor.tasker.core.callbacks.ActivityCallback;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dialogs.AddMaterialDialog;
import lt.telnolor.tasker.core.dialogs.NewNoteDialog;
import lt.telnolor.tasker.core.dialogs.NewWorkDialog;
import lt.telnolor.tasker.core.database.routes.RouteDialog;
import lt.telnolor.tasker.core.evaluations.EvaluationTabFragment;
import lt.telnolor.tasker.core.evaluations.NewEvaluationFormDialog;
import lt.telnolor.tasker.core.fragments.BaseFragment;
import lt.telnolor.tasker.core.fragments.FilesTabFragment;
import lt.telnolor.tasker.core.fragments.NotesFragment;
import lt.telnolor.tasker.core.fragments.PlacesFragment;
import lt.telnolor.tasker.core.fragments.TabFragment;
import lt.telnolor.tasker.core.fragments.TaskCheckFragment;
import lt.telnolor.tasker.core.fragments.TaskInfoFragment;
import lt.telnolor.tasker.core.fragments.ValidatedTabFragment;
import lt.telnolor.tasker.core.models.RouteHistoryEntity;
import lt.telnolor.tasker.core.models.core.AllMaterials;
import lt.telnolor.tasker.core.models.core.AllPlaces;
import lt.telnolor.tasker.core.models.core.AllTaskNotesImages;
import lt.telnolor.tasker.core.models.core.AllWorks;
import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity;
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.objecthistory.ObjectHistoryFragment;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.core.widgets.PagerSlidingTabStrip;
import lt.telnolor.tasker.demo.R;

/**
 * Serves as both the pager's adapter and its page-change listener, so the same instance has to be
 * registered on the ViewPager, which setupPager does.
 */
@Deprecated
public class TaskTabsPagerAdapter extends FragmentTabAdapter implements ViewPager.OnPageChangeListener, PagerSlidingTabStrip.TabClickListener {

    /**
     * Bundle keys: the caption goes into each fragment's arguments, the container id holds the
     * saved pager position, and the manager identifier carries the section value of the tab.
     */
    public final static String KEY_TAB_CAPTION = "key_tab_caption";
    public final static String KEY_CONTAINER_ID = "key_container_id";
    public final static String KEY_MANAGER_IDENTIFIER = "key_manager_identifier";

    /**
     * Tag used when createOrRestoreFragment logs a restored fragment that is not a TabFragment.
     */
    public static final String TAG = "lt.telnolor.tasker.core.pagers.h";
    /**
     * Filled by the injector in the constructor's first step; read only to decide whether the
     * files tab shows its add button.
     */
    @Inject
    ClientConfiguration taskStore;
    /**
     * Read only by findObjectGuid, which runs while the object history tab is being built.
     */
    @Inject
    MaterialBase taskDao;

    /**
     * Private state key for stopClicked; it is written by saveState and read back in the
     * constructor.
     */
    private static final String KEY_STOP_CLICKED = "key_stop_clicked";

    protected final ViewPager viewPager;
    protected Context context;
    protected String taskGuid;
    private final Button addButton;
    private ActivityCallback activityCallbacks;
    private List<TabConfigurationEntity> tabConfigs;

    /**
     * Fixed page order: pages follow this order, not the order of the configuration list, and a
     * section gets a page only when the configuration has an entry for it. Subclasses can supply
     * another order through getTabIds.
     */
    private final int[] tabIds = {SectionKey.KEY_WORK.getValue(), SectionKey.KEY_MATERIAL.getValue(),
            SectionKey.KEY_NOTE.getValue(), SectionKey.KEY_FILES.getValue(),
            SectionKey.KEY_ROUTE.getValue(), SectionKey.KEY_EVAL.getValue(),
            SectionKey.KEY_PLACES.getValue(), SectionKey.KEY_INFO.getValue(), SectionKey.KEY_OBJECT_HISTORY.getValue()};

    /**
     * Keyed by page position 0..n-1 with no gaps, which lets the loops below treat get(i) as "page
     * at position i".
     */
    private SparseArray<BaseFragment> tabFragments;
    private FragmentManager fragmentManager;

    private final Refreshable tabListener;
    /**
     * Set by validateAll and restored from saved state; while it is true, every tab load reapplies
     * the validation marking.
     */
    private boolean stopClicked = false;

    public TaskTabsPagerAdapter(Context context, FragmentManager supportFragmentManager, Refreshable listener, ViewPager viewPager, Button addButton, String taskGuid, Bundle savedInstanceState, List<TabConfigurationEntity> tabConfig) {
        super(supportFragmentManager);

        // Injection runs first so that taskStore and taskDao are set before setupPager builds
        // fragments; building the object history tab reads taskDao during construction.
        AppComponentFactory.getComponent(context).injectPagerHelper(this);

        Preconditions.checkNotNull(context, "context is null");
        Preconditions.checkNotNull(supportFragmentManager, "fm is null");
        Preconditions.checkNotNull(listener, "listener is null");
        Preconditions.checkNotNull(viewPager, "viewPager is null");
        Preconditions.checkNotNull(addButton, "addButton is null");
        Preconditions.checkNotNull(taskGuid, "taskGuid is null");
        Preconditions.checkNotNull(tabConfig, "config is null");

        this.context = context;
        // Title callbacks work only when the context implements ActivityCallback; otherwise
        // setActionBarTitle does nothing.
        if (context instanceof ActivityCallback) {
            this.activityCallbacks = (ActivityCallback) context;
        }
        this.fragmentManager = supportFragmentManager;
        if (listener == null) {
            throw new IllegalArgumentException("listener can not be null");
        }
        this.tabListener = listener;
        this.addButton = addButton;
        this.taskGuid = taskGuid;
        this.viewPager = viewPager;

        if (tabConfig == null) {
            throw new IllegalArgumentException("config can not be null");
        }
        // An empty list is rejected here, but a non-empty list whose ids match none of tabIds
        // still produces zero pages.
        if (tabConfig.size() <= 0) {
            throw new IllegalArgumentException("config must contains at least one item");
        }
        this.tabConfigs = tabConfig;

        // On recreation, the inherited currentPosition takes the saved value, or -1 when it is
        // absent, and createOrRestoreFragment uses it to find fragments the FragmentManager has
        // already restored; stopClicked returns so that validation marking resumes.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(KEY_CONTAINER_ID, -1);
            stopClicked = savedInstanceState.getBoolean(KEY_STOP_CLICKED, false);
        }

        // Runs last because building pages needs every field assigned above.
        setupPager();
    }

    /**
     * Reuses a fragment already held by the fragment manager, otherwise creates a new one.
     */
    private BaseFragment createOrRestoreFragment(TabConfigurationEntity tabConfig, int tabPosition) {
        // Looks for an existing fragment only when a saved position exists; with currentPosition
        // -1 a new fragment is always created. A found fragment gets a new load listener so its
        // loads reach this adapter. A found fragment that is not a TabFragment is logged and still
        // reused.
        BaseFragment fragment = null;
        if (currentPosition != -1) {
            String tag = makeSwitcherTag(currentPosition, tabPosition);
            fragment = (BaseFragment) fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                try {
                    attachRefreshListener((TabFragment) fragment);
                } catch (ClassCastException e) {
                    TaskLog.infoTagged(TAG, e.toString());
                }
            }
        }

        if (fragment == null) {
            fragment = createFragment(tabConfig, tabPosition);
        }
        return fragment;
    }

    /**
     * Scans the pages in position order for one whose section index equals the config's tab id and
     * returns null when the section has no page. Every page is cast to TabItem.
     */
    private TabItem findTabDelegate(TabConfigurationEntity config) {
        for (int i = 0; i < tabFragments.size(); i++) {
            if (config.getTabId() == ((TabItem) tabFragments.get(i)).getIndex()) {
                return (TabItem) tabFragments.get(i);
            }
        }
        return null;
    }

    /**
     * Reads the task row by its GUID and returns the object GUID stored on it.
     */
    private String findObjectGuid() {
        return this.taskDao.getByGuid(this.taskGuid).getObjectGuid();
    }

    /**
     * Does nothing when the context is not an ActivityCallback.
     */
    private void setActionBarTitle(int res) {
        if (activityCallbacks != null)
            activityCallbacks.onButtonClickRes(res);
    }

    /**
     * Maps a section value to its title resource. KEY_OBJECT_HISTORY has no case, so selecting
     * that tab leaves the previous title in place.
     */
    private void setTitleForTab(int tabIndex) {
        switch (SectionKey.fromValue(tabIndex)) {
            case KEY_INFO: {
                setActionBarTitle(R.string.gas_tab_info);
                break;
            }
            case KEY_WORK: {
                setActionBarTitle(R.string.gas_tab_work);
                break;
            }
            case KEY_MATERIAL: {
                setActionBarTitle(R.string.gas_tab_material);
                break;
            }
            case KEY_NOTE: {
                setActionBarTitle(R.string.gas_tab_note);
                break;
            }
            case KEY_EVAL: {
                setActionBarTitle(R.string.gas_tab_eval);
                break;
            }
            case KEY_PLACES: {
                setActionBarTitle(R.string.gas_tab_places);
                break;
            }
            case KEY_ROUTE: {
                setActionBarTitle(R.string.gas_tab_route);
                break;
            }
            case KEY_FILES: {
                setActionBarTitle(R.string.gas_tab_files);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Each load the tab finishes reruns the validation marking, but only after validateAll has set
     * stopClicked.
     */
    protected void attachRefreshListener(TabFragment tabFragment) {
        tabFragment.setLoadListener(new TabFragment.TabLoadListener() {
            @Override
            public void onLoaded(Fragment fragment) {
                revalidateIfStopped();
            }
        });
    }

    /**
     * Sets up the shared add button for the page the ViewPager currently shows. The page must
     * implement TabItem, or this throws.
     */
    public void updateAddButton() {
        if (!(tabFragments.get(viewPager.getCurrentItem()) instanceof TabItem)) {
            throw new UnsupportedOperationException("added fragment is not a TabsConfigDelegate");
        }

        // Shown first; the branches below may hide it again.
        addButton.setVisibility(View.VISIBLE);

        TabItem tabItem = ((TabItem) tabFragments.get(viewPager.getCurrentItem()));
        int resTitleId = tabItem.getTitleResId();
        int resIconId = tabItem.getIconResId();

        switch (SectionKey.fromValue(tabItem.getIndex())) {
            // The files tab ignores the -1 title marker and shows or hides the button only by the
            // attachment-upload setting.
            case KEY_FILES:
                addButton.setText(context.getString(resTitleId));
                addButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, resIconId, 0);
                if (taskStore.isAttachmentUploadEnabled()) {
                    addButton.setVisibility(View.VISIBLE);
                } else {
                    addButton.setVisibility(View.GONE);
                }
                break;
            default:
                // A title resource of -1 means the tab has no add action, so the button is hidden.
                if (resTitleId != -1) {
                    addButton.setVisibility(View.VISIBLE);
                    addButton.setText(context.getString(resTitleId));
                    addButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, resIconId, 0);
                } else {
                    addButton.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public boolean isPageValid(int position) {
        // Returns the page fragment's active flag, which applyValidation sets to true for tabs
        // whose isValid is false.
        return tabFragments.get(position).isActive();
    }

    @Override
    public Fragment getItem(int position) {
        return tabFragments.get(position);
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes and programmatic page changes both end up in selectTab.
        selectTab(position);
    }

    public void selectTab(int position) {
        // The button and title are then read from getCurrentItem, not from position, so they match
        // the page the pager actually holds.
        viewPager.setCurrentItem(position);
        if (addButton != null) {
            updateAddButton();
        }
        setTitleForTab(((TabItem) tabFragments.get(viewPager.getCurrentItem())).getIndex());
    }

    @Override
    public int getCount() {
        // Equals the number of sections in tabIds that the configuration contains.
        return tabFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (tabFragments != null) ? ((TabItem) tabFragments.get(position)).getTitle() : null;
    }

    void setupPager() {
        populateFragments();
        // An offscreen limit equal to the page count stops the ViewPager from destroying tabs that
        // are not next to the current one, so validation can query every tab.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        // populateFragments, including its selectTab(0), runs before the adapter and listener are
        // attached, so that first selection does not pass through onPageSelected.
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Инициируем список табов
     */
    protected void populateFragments() {
        // Created on first use and cleared on later calls, so calling again rebuilds the pages
        // from scratch.
        if (tabFragments == null) {
            tabFragments = new SparseArray<>();
        }
        tabFragments.clear();
        int[] tabIds = getTabIds();
        // i walks the fixed order while j counts only the sections found in the configuration,
        // which keeps positions contiguous. Example: a configuration holding NOTE and WORK gives
        // WORK at 0 and NOTE at 1, because WORK comes first in tabIds.
        for (int i = 0, j = 0; i < tabIds.length; i++) {
            TabConfigurationEntity tabConfig = findConfigByTabId(tabConfigs, tabIds[i]);
            if (tabConfig != null) {
                tabFragments.put(j, createOrRestoreFragment(tabConfig, j));
                j++;
            }
        }
        // With no matching sections nothing is selected and getCount returns 0.
        if (tabFragments.size() > 0)
            selectTab(0);
    }

    /**
     * Hook that lets subclasses change which sections appear and in what order.
     */
    protected int[] getTabIds() {
        return tabIds;
    }

    /**
     * Список табов.
     */
    public SparseArray<BaseFragment> getTabFragments() {
        // Returns the adapter's own array, so changes made by a caller change the pages.
        return tabFragments;
    }


    /**
     * Required by OnPageChangeListener; scrolling needs no handling here.
     */
    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    public boolean isStopClicked() {
        return stopClicked;
    }

    /**
     * Converts a section into its page position. Returns -1 when the configuration lacks the
     * section or no page was built for it.
     */
    public int getTabPosition(SectionKey tabId) {
        TabConfigurationEntity config = findConfigForKey(tabId);
        if (config == null)
            return -1;
        for (int i = 0; i < tabFragments.size(); i++) {
            if (config.getTabId() == ((TabItem) tabFragments.get(i)).getIndex()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Walks the configs in configuration order. At the first invalid tab it marks all tabs through
     * applyValidation and returns false. When every tab is valid, no marking or refresh happens.
     * Sections without a page are skipped.
     */
    public boolean validateAll() {
        boolean isValid = true;
        // Set before the loop, so later tab loads revalidate even when this call returns true.
        stopClicked = true;

        for (TabConfigurationEntity config : tabConfigs) {
            TabItem item = findTabDelegate(config);
            if (item != null && !item.isValid()) {
                applyValidation();
                isValid = false;
                break;
            }
        }
        return isValid;
    }

    /**
     * Sets each present tab's active flag to the inverse of its validity. Example: WORK invalid
     * and NOTE valid gives WORK active true and NOTE active false. The Refreshable is asked to
     * refresh once, after all flags are set.
     */
    public void applyValidation() {
        for (int i = 0; i < tabConfigs.size(); i++) {
            TabConfigurationEntity config = tabConfigs.get(i);
            TabItem item = findTabDelegate(config);
            if (item != null) {
                if (!item.isValid()) {
                    item.setActive(true);
                } else {
                    item.setActive(false);
                }
            }
        }
        tabListener.refresh();
    }

    /**
     * Метод инициализации вкладки.
     * Делает полную инициализация.
     */
    protected BaseFragment createFragment(TabConfigurationEntity tabConfig, int tabPosition) {
        // Fills the arguments shared by every section, then adds per-section keys and picks the
        // fragment class. A section without a case leaves the result null. In these bundles, -1
        // stands for an absent resource id.
        BaseFragment fragment = null;
        Bundle args = new Bundle();
        // The required flag comes straight from the configuration entry.
        args.putBoolean("key_is_required", tabConfig.isRequired());

        SectionKey tabIndex = SectionKey.fromValue(tabConfig.getTabId());
        args.putInt(KEY_MANAGER_IDENTIFIER, tabIndex.getValue());

        switch (tabIndex) {
            case KEY_INFO: {
                args.putString(KEY_TAB_CAPTION, context.getString(R.string.act_info));
                args.putString("key_tasks_id", taskGuid);
                args.putString("key_table_name", "task");
                // Position j from populateFragments, not the section value.
                args.putInt("key_pager_index", tabPosition);
                args.putStringArray("key_projection", ProviderSchema.taskColumns);
                fragment = TaskInfoFragment.newInstance(args);
                break;
            }
            case KEY_WORK: {
                args.putString(KEY_TAB_CAPTION, context.getString(R.string.act_works));
                args.putString("key_tasks_id", taskGuid);
                args.putString("key_table_name", "all_works");
                args.putString("key_alt_table_name", "work");
                args.putString("key_main_column", "title");
                args.putInt("key_current_res", R.layout.fragment_lw_tabfragment_adapter_work);
                args.putInt("key_past_res", R.layout.fragment_lw_tabfragment_adapter_work);
                args.putInt("key_header_res", R.layout.fragment_lw_tabfragment_adapter_work_caption);
                args.putInt("key_past_header_res", R.layout.fragment_lw_tabfragment_adapter_work_caption);
                args.putInt("key_title", R.string.lbl_works_list);
                args.putInt("key_pager_index", tabPosition);
                args.putInt("key_instruction_ref_id", R.string.lbl_empty_works_list);
                args.putInt("key_instruction_ref_id2", -1);
                args.putInt("key_empty_button_ref_id", R.string.lbl_add_work);
                args.putStringArray("key_projection", AllWorks.ALL_WORKS_COLUMNS);
                fragment = ValidatedTabFragment.newInstance(args);
                // List tabs built on TabFragment get the load listener here; the info, notes,
                // evaluation and object history tabs are created without one.
                attachRefreshListener((TabFragment) fragment);
                break;
            }
            case KEY_MATERIAL: {
                args.putString(KEY_TAB_CAPTION, context.getString(R.string.act_materials));
                args.putString("key_tasks_id", taskGuid);
                args.putString("key_table_name", "all_materials");
                args.putString("key_alt_table_name", "material");
                args.putString("key_main_column", "title");
                args.putInt("key_current_res", R.layout.fragment_lw_tabfragment_adapter_mats);
                args.putInt("key_past_res", R.layout.fragment_lw_tabfragment_adapter_mats);
                args.putInt("key_header_res", R.layout.fragment_lw_tabfragment_adapter_mats_caption);
                args.putInt("key_past_header_res", R.layout.fragment_lw_tabfragment_adapter_mats_caption);
                args.putInt("key_title", R.string.lbl_materials_list);
                args.putInt("key_pager_index", tabPosition);
                args.putInt("key_instruction_ref_id", R.string.lbl_empty_materials_list);
                args.putInt("key_instruction_ref_id2", -1);
                args.putInt("key_empty_button_ref_id", R.string.lbl_add_material);
                args.putStringArray("key_projection", AllMaterials.ALL_MATERIALS_COLUMNS);
                fragment = TaskCheckFragment.newInstance(args);
                attachRefreshListener((TabFragment) fragment);
                break;
            }
            case KEY_NOTE: {
                args.putString(KEY_TAB_CAPTION, context.getString(R.string.act_notes));
                args.putString("key_tasks_id", taskGuid);
                args.putString("key_table_name", "all_tasks_notes_images");
                args.putString("key_alt_table_name", "image");
                args.putString("key_main_column", "title");
                args.putInt("key_current_res", R.layout.fragment_lw_tabfragment_adapter_note);
                args.putInt("key_past_res", R.layout.fragment_lw_tabfragment_adapter_note);
                args.putInt("key_header_res", -1);
                args.putInt("key_past_header_res", -1);
                args.putInt("key_title", R.string.lbl_notes_list);
                args.putInt("key_pager_index", tabPosition);
                args.putInt("key_instruction_ref_id", R.string.lbl_empty_notes_list);
                args.putInt("key_instruction_ref_id2", -1);
                args.putInt("key_empty_button_ref_id", R.string.lbl_add_note);
                args.putStringArray("key_projection", AllTaskNotesImages.ALL_COLUMNS);
                fragment = NotesFragment.newInstance(args);
                break;
            }
            case KEY_EVAL: {
                args.putString(KEY_TAB_CAPTION, context.getString(R.string.act_questionnaire));
                // The evaluation tab receives the task GUID under "task_id" rather than
                // "key_tasks_id".
                args.putString("task_id", taskGuid);
                fragment = EvaluationTabFragment.newInstance(args);
                break;
            }
            case KEY_PLACES: {
                args.putString(KEY_TAB_CAPTION, context.getString(R.string.act_nfc_places));
                args.putString("key_tasks_id", taskGuid);
                args.putString("key_table_name", "all_places");
                args.putString("key_alt_table_name", "placeRecord");
                args.putString("key_main_column", "title");
                args.putInt("key_current_res", R.layout.fragment_lw_tabfragment_adapter_places);
                args.putInt("key_header_res", R.layout.fragment_lw_tabfragment_adapter_places_caption);
                args.putInt("key_past_res", R.layout.fragment_lw_tabfragment_adapter_places);
                args.putInt("key_past_header_res", R.layout.fragment_lw_tabfragment_adapter_places_caption);
                args.putInt("key_pager_index", tabPosition);
                args.putInt("key_instruction_ref_id", R.string.lbl_empty_places_list);
                args.putInt("key_instruction_ref_id2", -1);
                args.putInt("key_title", -1);
                args.putInt("key_empty_button_ref_id", -1);
                args.putStringArray("key_projection", AllPlaces.ALL_PLACES_COLUMNS);
                fragment = PlacesFragment.newInstance(args);
                attachRefreshListener((TabFragment) fragment);
                break;
            }
            case KEY_ROUTE: {
                args.putString(KEY_TAB_CAPTION, context.getString(R.string.act_route));
                args.putString("key_tasks_id", taskGuid);
                args.putString("key_table_name", "routeHistory");
                args.putString("key_alt_table_name", "routeHistory");
                args.putString("key_main_column", "distance");
                args.putInt("key_current_res", R.layout.fragment_lw_tabfragment_adapter_route);
                args.putInt("key_header_res", R.layout.fragment_lw_tabfragment_adapter_route_caption);
                args.putInt("key_past_res", R.layout.fragment_lw_tabfragment_adapter_route);
                args.putInt("key_past_header_res", R.layout.fragment_lw_tabfragment_adapter_route_caption);
                args.putInt("key_title", R.string.lbl_routes_list);
                args.putInt("key_pager_index", tabPosition);
                args.putInt("key_instruction_ref_id", R.string.lbl_empty_routes_list);
                args.putInt("key_instruction_ref_id2", -1);
                args.putInt("key_empty_button_ref_id", R.string.lbl_add_route);
                args.putStringArray("key_projection", ProviderSchema.getColumns(RouteHistoryEntity.class));
                fragment = TabFragment.newInstance(args);
                attachRefreshListener((TabFragment) fragment);
                break;
            }
            case KEY_FILES: {
                args.putString(KEY_TAB_CAPTION, context.getString(R.string.act_files));
                args.putString("key_tasks_id", taskGuid);
                args.putString("key_table_name", "files");
                args.putString("key_main_column", "originalName");
                args.putInt("key_current_res", R.layout.fragment_lw_tabfragment_adapter_files);
                args.putInt("key_past_res", R.layout.fragment_lw_tabfragment_adapter_files);
                args.putInt("key_header_res", -1);
                args.putInt("key_past_header_res", -1);
                args.putInt("key_title", R.string.lbl_files_list);
                args.putInt("key_pager_index", tabPosition);
                args.putInt("key_instruction_ref_id", R.string.lbl_empty_file_list);
                args.putInt("key_instruction_ref_id2", -1);
                args.putInt("key_empty_button_ref_id", R.string.lbl_add_file);
                args.putStringArray("key_projection", ProviderSchema.getColumns(FileEntity.class));
                fragment = FilesTabFragment.newInstance(args);
                attachRefreshListener((TabFragment) fragment);
                break;
            }
            case KEY_OBJECT_HISTORY: {
                // Reads the database while the adapter is being constructed, which depends on
                // taskDao having been injected first.
                String objectGuid = findObjectGuid();

                args.putString("ObjectHistoryFragment.arg.object_id", objectGuid);
                args.putString(KEY_TAB_CAPTION, context.getString(R.string.act_object_history));

                fragment = ObjectHistoryFragment.newInstance(args);

                break;
            }
        }

        return fragment;
    }

    /**
     * Chooses the add action for the current page's section. It returns a dialog for work,
     * material, note and route, and for evaluation only when forms exist. For places it starts the
     * barcode activity, and for files it requests storage permission; both return null, as does
     * any other section. The time value goes only to the work dialog.
     */
    public DialogFragment createAddDialog(long time) {
        DialogFragment dialogFragment = null;
        Fragment fragment = tabFragments.get(viewPager.getCurrentItem());
        if ((fragment != null) && fragment instanceof TabItem) {
            int tabIndex = ((TabItem) fragment).getIndex();
            if (tabIndex == SectionKey.KEY_WORK.getValue()) {
                setActionBarTitle(R.string.gas_add_work);
                dialogFragment = NewWorkDialog.newInstance(taskGuid, null, time);
            } else if (tabIndex == SectionKey.KEY_MATERIAL.getValue()) {
                setActionBarTitle(R.string.gas_add_material);
                dialogFragment = AddMaterialDialog.newInstance(taskGuid, null);
            } else if (tabIndex == SectionKey.KEY_NOTE.getValue()) {
                setActionBarTitle(R.string.gas_add_note);
                dialogFragment = NewNoteDialog.newInstance(taskGuid, null);
            } else if (tabIndex == SectionKey.KEY_EVAL.getValue()) {
                setActionBarTitle(R.string.gas_add_evaluation);
                if (NewEvaluationFormDialog.hasEvaluationForms(context, taskGuid)) {
                    // The form dialog gets the evaluation page's tag, found through getTabPosition
                    // and getItemTag.
                    dialogFragment = NewEvaluationFormDialog.newInstance(getItemTag(getTabPosition(SectionKey.KEY_EVAL)), taskGuid);
                }
            } else if (tabIndex == SectionKey.KEY_PLACES.getValue()) {
                setActionBarTitle(R.string.gas_scan_qr_nfc);
                // Casts the page's host activity to TabsActivity; the scan result returns to that
                // activity's onActivityResult with request code 111.
                Activity activity = (TabsActivity) fragment.getActivity();
                Intent intentNfc = new Intent(activity, BarcodeActivity.class);
                intentNfc.putExtra("task_id", taskGuid);
                intentNfc.putExtra("scan_type", 1);
                activity.startActivityForResult(intentNfc, 111);
            } else if (tabIndex == SectionKey.KEY_ROUTE.getValue()) {
                setActionBarTitle(R.string.gas_add_route);
                Bundle arguments = new Bundle();
                arguments.putString("task_id", taskGuid);
                dialogFragment = RouteDialog.newInstance(arguments);
            } else if (tabIndex == SectionKey.KEY_FILES.getValue()) {
                ((FilesTabFragment) fragment).requestStoragePermission();
            }
        }
        return dialogFragment;
    }

    /**
     * Returns the first entry whose tab id equals tabId, or null when there is none; later
     * duplicates are ignored.
     */
    protected TabConfigurationEntity findConfigByTabId(List<TabConfigurationEntity> list, Integer tabId) {
        for (TabConfigurationEntity entity : list) {
            if (entity.getTabId().equals(tabId))
                return entity;
        }
        return null;
    }

    /**
     * Same lookup, but it compares against a SectionKey's value and searches the adapter's own
     * configuration.
     */
    public TabConfigurationEntity findConfigForKey(SectionKey config) {
        for (TabConfigurationEntity tab : tabConfigs) {
            if (tab.getTabId() == config.getValue())
                return tab;
        }
        return null;
    }

    /**
     * Called from each tab load listener; it does nothing until validateAll has run or a saved
     * stop flag has been restored.
     */
    protected void revalidateIfStopped() {
        if (stopClicked) {
            applyValidation();
        }
    }

    /**
     * Edit counterpart of createAddDialog: it passes itemId to the same dialogs, and the work
     * dialog gets time 0. Evaluation only changes the title and returns null; places, files and
     * any other section also return null.
     */
    public DialogFragment createEditDialog(String itemId) {
        DialogFragment dialogFragment = null;
        Fragment fragment = tabFragments.get(viewPager.getCurrentItem());
        if ((fragment != null) && fragment instanceof TabItem) {
            int tabIndex = ((TabItem) fragment).getIndex();
            if (tabIndex == SectionKey.KEY_WORK.getValue()) {
                setActionBarTitle(R.string.gas_edit_work);
                dialogFragment = NewWorkDialog.newInstance(taskGuid, itemId, 0);
            } else if (tabIndex == SectionKey.KEY_MATERIAL.getValue()) {
                setActionBarTitle(R.string.gas_edit_material);
                dialogFragment = AddMaterialDialog.newInstance(taskGuid, itemId);
            } else if (tabIndex == SectionKey.KEY_NOTE.getValue()) {
                setActionBarTitle(R.string.gas_edit_note);
                dialogFragment = NewNoteDialog.newInstance(taskGuid, itemId);
            } else if (tabIndex == SectionKey.KEY_EVAL.getValue()) {
                setActionBarTitle(R.string.gas_edit_evaluation);
            } else if (tabIndex == SectionKey.KEY_ROUTE.getValue()) {
                setActionBarTitle(R.string.gas_edit_route);
                Bundle arguments = new Bundle();
                // The edit route dialog takes "key_tasks_id" and "row_id", whereas the add path
                // passes "task_id".
                arguments.putString("key_tasks_id", taskGuid);
                arguments.putString("row_id", itemId);
                dialogFragment = RouteDialog.newInstance(arguments);
            }
        }
        return dialogFragment;
    }

    /**
     * Writes the two values the constructor reads from savedInstanceState; the caller must put
     * them into the activity's outState and pass the same bundle back.
     */
    public void saveState(Bundle outState) {
        outState.putInt(KEY_CONTAINER_ID, currentPosition);
        outState.putBoolean(KEY_STOP_CLICKED, stopClicked);
    }
}
