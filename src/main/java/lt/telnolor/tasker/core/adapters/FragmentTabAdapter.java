/*
 * PagerAdapter that keeps page fragments in the FragmentManager under the tag
 * "android:switcher:<containerId>:<position>". It detaches pages instead of removing them, so a
 * returning page reattaches the same fragment and getItem is called only the first time.
 * instantiateItem and destroyItem add to one shared transaction, which finishUpdate commits and
 * executes at once. Only the primary page's options menu is visible, and no pager state is saved
 * or restored.
 */
package lt.telnolor.tasker.core.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentTabAdapter extends PagerAdapter {

    public static final String KEY_TAB_CAPTION = "key_tab_caption";
    public static final String KEY_CONTAINER_ID = "key_container_id";

    private final FragmentManager	fragmentManager;
    private FragmentTransaction		transaction	    = null;
    private Fragment				currentFragment	= null;

    /**
     * Starts at -1 and, once a page is instantiated, holds the container id.
     */
    protected int currentPosition = -1;

    private ViewGroup container;

    public FragmentTabAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        this.container = container;
    }

    /**
     * Returns null until startUpdate has supplied a container. For container id 7 and position 2,
     * the tag is "android:switcher:7:2".
     */
    public String getItemTag(int position) {
        if (container == null) {
            return null;
        }
        return makeSwitcherTag(container.getId(), position);
    }

    public static String makeSwitcherTag(int id, int position) {
        return "android:switcher:" + id + ":" + position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Starts the batch lazily. It stays open across calls until finishUpdate.
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Commits even after state has been saved. executePendingTransactions then applies the
            // attaches and detaches before finishUpdate returns.
            transaction.commitAllowingStateLoss();
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        final String name = makeSwitcherTag(container.getId(), position);
        // stores the container id, not the position
        currentPosition = container.getId();

        Fragment fragment = fragmentManager.findFragmentByTag(name);

        // A fragment left detached earlier is reattached instead of being created again with
        // getItem.
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment,
                    makeSwitcherTag(container.getId(), position));
        }
        // New or reattached pages start with their menu hidden unless they are already primary.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment)object).getView() == view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position,
                               Object object) {
        // Moves menu visibility from the old primary fragment to the new one. A null object clears
        // the current fragment.
        Fragment fragment = (Fragment) object;
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
            }
            currentFragment = fragment;
        }
    }

}
