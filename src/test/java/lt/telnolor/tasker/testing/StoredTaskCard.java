/*
 * Builds what a login and a first sync would leave, then opens the task card on it. seed signs in
 * u1, inserts the client, object, type, any tab configurations and task t1 through the app's
 * content provider; open starts the card, and page finds a tab's page on it. settle and waitFor
 * drive the main looper and lay the window out at 1080 by 1920 on each round, reading the visible
 * texts that texts collects. Call seed before open, and open before page.
 */
package lt.telnolor.tasker.testing;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.robolectric.Robolectric;

import app.logging.NoOpLogger;
import app.task.repository.impl.MaterialBaseImpl;
import lt.telnolor.network.entities.AccessToken;
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.ObjectType;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskTypeEntity;
import lt.telnolor.tasker.core.models.core.SettingsEntity;
import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity;
import lt.telnolor.tasker.core.sync2.entities.PasswordAuthRequest;
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * What a login and a first sync leave behind (as in TaskCardOpenTest): user u1 signed in with the
 * device roles, and task t1 ("T-1", in progress, assigned to u1) of type tt1; then the task card
 * opened as Navigator.openTaskContent opens it.
 */
public final class StoredTaskCard {

    /**
     * Guid of the seeded task; tests use it to open the card and to query its rows.
     */
    public static final String TASK = "t1";

    private StoredTaskCard() { }

    /** Seeds the signed-in user and the task; each given tab is configured for the task's type. */
    public static void seed(Application app, SectionKey... tabs) throws Exception {
        // The account and settings are stored first, and the rows follow.
        signIn(app, tabs);
        ClientEntity client = new ClientEntity();
        client.setGuid("c1");
        client.setTitle("Acme Ltd");
        // Each entity's database values go in through its content URI via insert.
        insert(app, ClientEntity.class, client.getDbValues());
        ObjectEntity object = new ObjectEntity();
        object.setGuid("o1");
        object.setTitle("Acme office");
        object.setClientGuid("c1");
        object.setType(ObjectType.OBJECT);
        insert(app, ObjectEntity.class, object.getDbValues());
        TaskTypeEntity type = new TaskTypeEntity();
        type.setGuid("tt1");
        type.setTitle("Repair");
        insert(app, TaskTypeEntity.class, type.getDbValues());
        // One configuration per given key, guid "tab-" plus the key's value, not required and
        // bound to type tt1; repeating a key repeats that guid.
        for (SectionKey key : tabs) {
            TabConfigurationEntity tab = new TabConfigurationEntity();
            tab.setGuid("tab-" + key.getValue());
            tab.setTabId(key);
            tab.setStatus(TabConfigurationEntity.STATUS_NOT_REQUIRED);
            tab.setTaskTypeGuid("tt1");
            insert(app, TabConfigurationEntity.class, tab.getDbValues());
        }

        TaskEntity task = new TaskEntity();
        task.setUserGuid("u1");
        task.setClientGuid("c1");
        task.setObjectGuid("o1");
        task.setTaskTypeGuid("tt1");
        task.setGuid(TASK);
        task.setCode("T-1");
        task.setTitle("Replace router");
        task.setDescription("Router in the hall is dead");
        task.setStatus(TaskStatus.IN_PROGRESS);
        // The task goes through MaterialBaseImpl rather than a raw provider insert, with a
        // main-looper handler for its posts.
        new MaterialBaseImpl(new NoOpLogger(), app.getContentResolver(), new Handler(Looper.getMainLooper()))
                .insert(task);
    }

    /** The account a login leaves (user u1, signed in) and the settings the first sync stores, device roles among them. */
    public static void signIn(Application app, SectionKey... tabs) throws Exception {
        // The session gets only the app, a logger and the app settings; the other collaborators
        // are null.
        AccountSession session = new AccountSession(app, null, new NoOpLogger(), null, null, null, null,
                new AppSettingsImpl(app));
        // The token is parsed from a literal JSON access token.
        AccessToken token = new ObjectMapper().readValue(
                "{\"access_token\":\"a\",\"refresh_token\":\"r\",\"token_type\":\"bearer\",\"expires_in\":3600}",
                AccessToken.class);
        // Registers the account with that token and a password request built for the session's
        // server URL.
        session.registerAccount("https://127.0.0.1:8443",
                new PasswordAuthRequest(session.getServerUrl(), "tech@example.com", "secret1"), token);
        // equipmentModuleStatus is written as true only when KEY_EQUIPMENTS is among the tabs;
        // seed(app, KEY_FILES) writes false.
        new SettingsSingleton(app, new NoOpLogger(), session, new ObjectMapper()).applySettings(new ObjectMapper().readValue(
                "{\"vat\":21,\"currency\":\"EUR\",\"taskMaxDays\":10,\"multipleActiveTasks\":0,"
                        // the equipment tab shows only with the server's equipment module on
                        + "\"equipmentModuleStatus\":" + java.util.Arrays.asList(tabs).contains(SectionKey.KEY_EQUIPMENTS) + ","
                        + "\"deviceRoles\":{"
                        + "\"client\":\"ROLE_CLIENT_MODIFY\",\"object\":\"ROLE_OBJECT_MODIFY\",\"task\":\"ROLE_TASK_CREATE\","
                        + "\"responsibleperson\":\"ROLE_RESPONSIBLEPERSON_MODIFY\",\"taskmaterial\":\"ROLE_TASKMATERIAL_CREATE\","
                        + "\"taskwork\":\"ROLE_TASKWORK_CREATE\",\"taskrequest\":\"ROLE_TASKREQUEST_CREATE\",\"files\":\"ROLE_FILES_CREATE\"}}",
                SettingsEntity.class));
        // The guid user data u1 makes the signed-in user the assignee of t1.
        AccountManager.get(app).setUserData(session.getAccount(), "guid", "u1");
    }

    /** Opens the card of t1 and waits until its tab page is up. */
    public static TaskContentActivity open(Application app) throws InterruptedException {
        Intent open = new Intent(app, TaskContentActivity.class).putExtra("TASK_GUID", TASK);
        TaskContentActivity card = Robolectric.buildActivity(TaskContentActivity.class, open).setup().get();
        // Waits, without failing, until the files tab's title is visible, or until settle runs out
        // of rounds.
        settle(card, app.getString(lt.telnolor.tasker.demo.R.string.act_files));
        return card;
    }

    /** The page of the given tab on the card (the pager keeps every page alive). */
    public static View page(TaskContentActivity card, SectionKey key) {
        // The last tab of the matching type wins, and -1 means the card has no such tab.
        int position = -1;
        for (int i = 0; i < card.getAdapter().getTabs().size(); i++) {
            if (card.getAdapter().getTabs().get(i).getTabType() == key) position = i;
        }
        if (position < 0) throw new AssertionError("no " + key + " tab on the card");
        ViewPager2 pager = card.findViewById(lt.telnolor.tasker.demo.R.id.viewPager);
        // The pager's first child is its internal RecyclerView; the position's view holder is
        // looked up there.
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper and lays the screen out until its texts contain the given one (2 s at most). */
    public static String settle(Activity activity, String until) throws InterruptedException {
        StringBuilder seen = new StringBuilder();
        // At most 100 rounds with a 20 ms sleep each, about 2 seconds; with a null target it
        // always runs all rounds and returns the last texts.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            View root = activity.getWindow().getDecorView();
            // Exact 1080 by 1920 measure and layout make views that need layout, such as lists,
            // bind their rows.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // Cleared every round, so the result reflects only the latest screen.
            seen.setLength(0);
            texts(root, seen);
            if (until != null && seen.toString().contains(until)) break;
        }
        return seen.toString();
    }

    /** Runs the main looper and lays the screen out until the check holds (4 s at most), else fails with what it shows. */
    public static void waitFor(Activity screen, String what, java.util.concurrent.Callable<Boolean> check) throws Exception {
        // At most 200 rounds of 20 ms, about 4 seconds; the check runs before the sleep, so a
        // check that already holds returns at once.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            if (check.call()) return;
            Thread.sleep(20);
        }
        // On timeout the error names what was awaited and lists the screen's visible texts.
        StringBuilder seen = new StringBuilder();
        texts(screen.getWindow().getDecorView(), seen);
        throw new AssertionError("never saw " + what + "; " + screen.getClass().getSimpleName() + " shows " + seen);
    }

    /**
     * Inserts raw values at the content URI that ProviderSchema gives for the entity type.
     */
    public static void insert(Application app, Class<? extends BaseDbEntity> type, ContentValues values) {
        app.getContentResolver().insert(ProviderSchema.getContentUri(type), values);
    }

    /** The first visible TextView under the view that shows the given text, or null. */
    public static TextView find(View view, String text) {
        // A null view or a view that is not visible ends the search there, so children of a hidden
        // parent are never matched.
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        // contentEquals needs the whole text to match; a text that merely contains the target does
        // not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Walks the tree parents first, skips hidden subtrees and empty texts, and writes each text as
     * "[text] ", for example "[T-1] [Replace router] ".
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
