/*
 * Base ViewPager adapter for a fixed set of tab fragments that keeps one shared action button in
 * step with the visible page. A subclass supplies getCount and createFragment and must call
 * setupPages once its data is ready. setupPages attaches the adapter and listener, fills the
 * fragments array by reusing fragments the FragmentManager restored or creating new ones, then
 * selects the first page. Every page change flows through onPageSelected to onTabSelected, which
 * updates the button and calls the onPageShown hook. The saved currentPosition is used to find
 * restored fragments by tag.
 */
package lt.telnolor.tasker.core.pagers;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import lt.telnolor.tasker.core.adapters.FragmentTabAdapter;
import lt.telnolor.tasker.core.callbacks.ActivityCallback;
import lt.telnolor.tasker.core.fragments.BaseFragment;
import lt.telnolor.tasker.core.fragments.TabFragment;
import lt.telnolor.tasker.core.utils.Preconditions;

public abstract class BaseTabPagerAdapter extends FragmentTabAdapter implements ViewPager.OnPageChangeListener {

    /* Constants */
    @SuppressWarnings("WeakerAccess")
    public static final String managerIdentifierKey = "key_manager_identifier";
    private static final String TAG = EntityTabsAdapter.class.getName();
    /* Instance variables */
    private BaseFragment[] fragments;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    private Button button;
    private Context context;
    private ActivityCallback host;

    public BaseTabPagerAdapter(Context context, FragmentManager fm, ViewPager viewPager,
                               Button button, Bundle savedState) {
        super(fm);
        this.fragmentManager = fm;
        this.button = button;
        this.context = context;
        this.viewPager = viewPager;
        this.host = (ActivityCallback) context;
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(fm);
        Preconditions.checkNotNull(viewPager);
        Preconditions.checkNotNull(button);
        // Without saved state, currentPosition keeps its inherited value; a stored -1 turns off
        // fragment lookup in findExistingFragment.
        if (savedState != null) {
            currentPosition = savedState.getInt("key_container_id", -1);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Requires setupPages to have run, since fragments is only assigned there.
        return fragments[position];
    }

    /**
     * Call when existing page is selected
     *
     * @param position position in a viewpager
     */
    protected void onTabSelected(int position) {
        viewPager.setCurrentItem(position);
        // Every fragment is cast to TabItem, so createFragment must return fragments implementing
        // it or a ClassCastException follows.
        TabItem fragment = (TabItem) fragments[position];
        // set button title and icon according to fragment
        int resId = fragment.getTitleResId();
        // -1 means the page has no title resource, and then the button keeps its previous text and
        // icon.
        if (resId != -1) {
            button.setText(context.getString(resId));
            button.setCompoundDrawablesWithIntrinsicBounds(fragment.getIconResId(), 0, 0, 0);
        }
        onPageShown(fragment);
    }

    /**
     * This method should be overriden in case you need to do
     * something when page is selected
     *
     * @param fragment
     */
    protected void onPageShown(TabItem fragment) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments != null ? ((TabItem) fragments[position]).getTitle() : null;
    }

    protected BaseFragment findExistingFragment(int position) {
        // Lookup happens only with a restored currentPosition; with -1 every page gets a fresh
        // fragment from createFragment.
        if (currentPosition != -1) {
            return (BaseFragment) fragmentManager.findFragmentByTag(makeSwitcherTag(currentPosition, position));
        }
        return null;
    }

    /**
     * Create an instance of fragment for the supplied tab
     *
     * @param position position of an item to create fragment for
     * @return an instance of a fragment
     */
    protected abstract BaseFragment createFragment(int position);

    protected Button getButton() {
        return button;
    }

    protected ActivityCallback getHost() {
        return host;
    }

    protected Context getContext() {
        return context;
    }

    protected FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    protected void setupPages() {
        // The limit equals the page count, so the pager keeps every page alive instead of dropping
        // distant ones.
        viewPager.setOffscreenPageLimit(getCount());
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);

        // reuse fragments restored by the fragment manager, create the missing ones
        fragments = new BaseFragment[getCount()];
        for (int i = 0; i < getCount(); i++) {
            BaseFragment fragment = findExistingFragment(i);
            if (fragment == null) {
                fragment = createFragment(i);
            }
            fragments[i] = fragment;
        }

        // Selecting page 0 explicitly sets the button and runs onPageShown for the first page;
        // with zero pages the button is left untouched.
        if (getCount() > 0) {
            onTabSelected(0);
        }
    }

    protected abstract void onAddClicked(int position);

    public DialogFragment showEditDialog() {
        BaseFragment fragment = fragments[viewPager.getCurrentItem()];
        if (fragment != null && fragment instanceof TabItem) {
            // The index passed is the fragment's own TabItem index, not the pager position, and
            // the method returns null in every case.
            onAddClicked(((TabItem) fragment).getIndex());
        }
        return null;
    }

    @Override
    public void onPageSelected(int position) {
        onTabSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void saveInstanceState(Bundle state) {
        // Pairs with the constructor, which reads the same key back with a default of -1.
        state.putInt("key_container_id", currentPosition);
    }

    public void applyQuery(String query) {
        if (fragments != null) {
            for (BaseFragment fragment : fragments) {
                if (fragment instanceof TabFragment) {
                    ((TabFragment) fragment).setSearchQuery(query);
                }
            }
        }
    }

    protected void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
