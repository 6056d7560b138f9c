/*
 * Base for task tabs that answers the TabItem queries. Index and title come from managerId and
 * caption when a subclass has set them, and otherwise from the "key_manager_identifier" and
 * "key_tab_caption" arguments. The task guid is read from the arguments on first request and
 * cached.
 */
package lt.telnolor.tasker.core.fragments;

import android.os.Bundle;

import com.google.common.base.Strings;

import lt.telnolor.tasker.core.pagers.TabItem;

public abstract class TaskTabFragment extends BaseFragment implements TabItem {
    protected int managerId = -1;
    protected String caption;
    public static final String TASK_GUID_KEY = "key_task_guid";

    protected String getTaskGuid () {
        // Re-reads the argument only while the cached guid is null or empty, so a missing key
        // keeps returning null.
        if (Strings.isNullOrEmpty(taskGuid) && getArguments() != null && getArguments().containsKey(TASK_GUID_KEY)) {
            taskGuid = getArguments().getString(TASK_GUID_KEY);
        }


        return taskGuid;
    }
    @Override
    public int getIndex() {
        // -1 means unset: a managerId of 3 returns 3; otherwise the argument is used, defaulting
        // to -1.
        if (managerId != -1) {
            return managerId;
        }

        Bundle args = getArguments();

        if (args != null) {
            return args.getInt("key_manager_identifier", -1);
        }

        return -1;
    }
    @Override
    public String getTitle() {
        if (caption != null) {
            return caption;
        }

        if (getArguments() != null && getArguments().getString("key_tab_caption") != null) {
            return getArguments().getString("key_tab_caption");
        }

        return null;
    }

    @Override
    public boolean isValid() {
        return false;
    }
    private String taskGuid;

    @Override
    public int getIconResId() {
        return 2131230832;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public int getTabId() {
        return 0;
    }
}
