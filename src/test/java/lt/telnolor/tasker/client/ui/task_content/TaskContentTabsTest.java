/*
 * Checks which tabs the opened task card lists. It seeds a stored card and inserts tab
 * configuration rows that each differ in one respect: status, deleted flag, task type or key. It
 * then opens the card and compares the adapter's tab types, in order, with one fixed line.
 */
package lt.telnolor.tasker.client.ui.task_content;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity;
import lt.telnolor.tasker.core.ui.tabs.TabItemViewModel;
import lt.telnolor.tasker.testing.StoredTaskCard;

/**
 * The opened card shows the tabs its task type is configured with, in the fixed pager order, with their required
 * mark; hidden, deleted and other types' tabs are left out, and equipment needs the server's equipment module.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskContentTabsTest {

    @Test
    public void cardShowsItsTypesVisibleTabsInThePagerOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoredTaskCard.seed(app, SectionKey.KEY_ROUTE, SectionKey.KEY_MATERIAL);
        // The only inserted row expected to show is for type tt1, required and not deleted, so it
        // appears as KEY_WORK(required) between KEY_INFO and KEY_MATERIAL.
        tab(app, SectionKey.KEY_WORK, TabConfigurationEntity.STATUS_REQUIRED, "tt1", false);
        tab(app, SectionKey.KEY_NOTE, TabConfigurationEntity.STATUS_INVISIBLE, "tt1", false);
        tab(app, SectionKey.KEY_EVAL, TabConfigurationEntity.STATUS_REQUIRED, "tt1", true);
        tab(app, SectionKey.KEY_PLACES, TabConfigurationEntity.STATUS_REQUIRED, "tt2", false);
        tab(app, SectionKey.KEY_EQUIPMENTS, TabConfigurationEntity.STATUS_NOT_REQUIRED, "tt1", false);

        TaskContentActivity card = StoredTaskCard.open(app);

        StringBuilder shown = new StringBuilder();
        for (TabItemViewModel tab : card.getAdapter().getTabs()) {
            // Each tab adds its type and then either "(required) " or a space, so the line ends in
            // a space that trim drops before the compare.
            shown.append(tab.getTabType()).append(tab.isRequired() ? "(required) " : " ");
        }
        // KEY_INFO and KEY_FILES are expected even though no configuration row is inserted for
        // them here.
        assertEquals("KEY_INFO KEY_WORK(required) KEY_MATERIAL KEY_FILES KEY_ROUTE", shown.toString().trim());
    }

    private static void tab(Application app, SectionKey key, int status, String taskTypeGuid, boolean deleted) {
        TabConfigurationEntity config = new TabConfigurationEntity();
        // The guid is built from the key and the task type, e.g. KEY_WORK with tt1 gives
        // KEY_WORK-tt1, so the five rows get distinct guids.
        config.setGuid(key + "-" + taskTypeGuid);
        config.setTabId(key);
        config.setStatus(status);
        config.setTaskTypeGuid(taskTypeGuid);
        config.setDeleted(deleted);
        StoredTaskCard.insert(app, TabConfigurationEntity.class, config.getDbValues());
    }
}
