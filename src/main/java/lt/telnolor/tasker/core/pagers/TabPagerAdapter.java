/*
 * Extends TaskTabsPagerAdapter with the same constructor arguments and receives the Logger in
 * tabConfigurator from the context's app component after the superclass constructor has run. Its
 * selectTab, getTabIds and createFragment overrides each pass straight to the superclass, so tab
 * behaviour is that of TaskTabsPagerAdapter.
 */
package lt.telnolor.tasker.core.pagers;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import javax.inject.Inject;

import app.logging.Logger;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.fragments.BaseFragment;
import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity;

/**
 * ViewPager adapter, which hosts the fragment for each tab
 */
public class TabPagerAdapter extends TaskTabsPagerAdapter {

    /**
     * Package-private so the members injector in this package can assign it; null until the inject
     * call in the constructor has run.
     */
    @Inject
    Logger tabConfigurator;

    private final Button actionButton;
    private final ViewPager viewPager2;

    public TabPagerAdapter(
            Context context,
            FragmentManager fragmentManager,
            Refreshable refreshable,
            ViewPager viewPager,
            Button actionButton,
            String taskGuid, Bundle state,
            List<TabConfigurationEntity> tabConfigurations
    ) {
        super(context, fragmentManager, refreshable, viewPager, actionButton, taskGuid, state, tabConfigurations);
        // Runs after super(...), so fields filled by injection are still null while the superclass
        // constructor executes.
        AppComponentFactory.getComponent(context).inject(this);

        this.viewPager2 = viewPager;
        this.actionButton = actionButton;
    }

    @Override
    public void selectTab(int position) {
        super.selectTab(position);
    }

    @Override
    protected int[] getTabIds() {
        return super.getTabIds();
    }

    @Override
    protected BaseFragment createFragment(TabConfigurationEntity tab, int position) {

        return super.createFragment(tab, position);
    }
}
