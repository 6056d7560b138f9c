/*
 * Checks the task card's route, places, equipment and object history tabs against data stored in
 * the app's database and on a local TaskServer. setUp copies the shared seed JSON into a temporary
 * directory, adds an earlier task on object o1 to it, and starts the server on it. It then sets
 * the default trust store before the lazily created Application exists. The test signs in straight
 * against the server's OAuth2 endpoint, inserts route, place and equipment rows through the
 * content provider, and starts SyncService from the intent the app recorded. It then selects each
 * tab in turn and polls its page's visible texts.
 */
package lt.telnolor.tasker.client.ui.task_content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.tabs.TabLayout;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.threeten.bp.OffsetDateTime;

import app.logging.NoOpLogger;
import lt.telnolor.network.entities.AccessToken;
import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.auth2.OAuth2Api;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.PlaceEntity;
import lt.telnolor.tasker.core.models.RouteHistoryEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentEntity;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.core.sync2.TaskerObjectMapper;
import lt.telnolor.tasker.core.sync2.entities.PasswordAuthRequest;
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import stubs.taskserver.TaskServer;

/**
 * The card's route, places, equipment and object history tabs (real Application and component):
 * each lists what the sync stored for the task and its object; the object history is fetched from
 * the task server stand-in through the running SyncService, where an earlier task on the object
 * was finished.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class TaskCardListTabsTest {

    private TaskServer server;
    private ServiceController<SyncService> sync;

    @Before
    public void setUp() throws Exception {
        // The server's history of the card's object o1: an earlier task there, finished by u-1.
        ObjectMapper json = new ObjectMapper();
        // The shared seed file is read and changed only in memory; the changed copy is written
        // into a fresh temporary directory, so the original stays as it is.
        ObjectNode seed = (ObjectNode) json.readTree(Paths.get("stubs/taskserver/seed.json").toFile());
        ((ArrayNode) seed.path("collections").path("Task")).addObject()
                .put("guid", "t0").put("version", 23).put("code", "T-0").put("title", "Router installed")
                .put("objectGuid", "o1").put("taskTypeGuid", "tt-1").put("userGuid", "u-1").put("status", 400)
                .put("ended", "2026-11-02T09:30:00Z");
        Path dir = Files.createTempDirectory("taskserver");
        json.writeValue(dir.resolve("seed.json").toFile(), seed);
        // Before the application exists: the component's SslProvider takes the default trust once.
        server = TaskServer.start("127.0.0.1", 0, dir.resolve("seed.json"), dir);
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // This first call creates the Application, deliberately after the trust properties are
        // set.
        RuntimeEnvironment.getApplication();
        // Registers the app's content provider under its authority so inserts and the card's reads
        // share one database.
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
    }

    @After
    public void tearDown() {
        // The service is destroyed before the server stops and the trust properties are cleared,
        // so later tests start from the default trust.
        if (sync != null) sync.destroy();
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        if (server != null) server.stop();
    }

    @Test
    public void routePlacesEquipmentAndObjectHistoryTabsListTheirItems() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The section keys passed to seed are the tabs this test expects the card to show.
        StoredTaskCard.seed(app, SectionKey.KEY_ROUTE, SectionKey.KEY_PLACES, SectionKey.KEY_EQUIPMENTS,
                SectionKey.KEY_OBJECT_HISTORY);
        signInAtTheServer(app);

        RouteHistoryEntity route = new RouteHistoryEntity();
        route.setGuid("r1");
        route.setTaskGuid(StoredTaskCard.TASK);
        route.setUserGuid("u1");
        route.setFromLocation("Depot, Vilnius");
        route.setToLocation("Acme office, Kaunas");
        route.setDistance(102000);
        route.setDuration(75);
        insert(app, route);
        PlaceEntity place = new PlaceEntity();
        place.setGuid("p1");
        place.setObjectGuid("o1");
        place.setTitle("Server room");
        place.setScanCode("QR-7");
        insert(app, place);
        EquipmentEntity equipment = new EquipmentEntity();
        equipment.setGuid("e1");
        equipment.setObjectGuid("o1");
        equipment.setTitle("Core router");
        equipment.setSerialNumber("SN-42");
        insert(app, equipment);

        // As the task list before it: the resumed screen starts SyncService (CoreBaseActivity).
        SyncService.startIgnoring(app);
        Intent started = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (SyncService.class.getName().equals(i.getComponent().getClassName())) started = i;
        }
        sync = Robolectric.buildService(SyncService.class, started).create().startCommand(0, 1);

        // The card is opened only after the sync runs, because the object history page depends on
        // what it fetches.
        TaskContentActivity card = StoredTaskCard.open(app);

        assertListed(card, SectionKey.KEY_ROUTE, "Depot, Vilnius", "Acme office, Kaunas");
        // The route page's hint follows the task it reads (getTask): in progress, so adding is explained.
        assertEquals(app.getString(R.string.lbl_tab_page_add_button_explanation),
                ((TextView) StoredTaskCard.page(card, SectionKey.KEY_ROUTE).findViewById(R.id.emptySubText)).getText().toString());
        assertListed(card, SectionKey.KEY_PLACES, "Server room");
        assertListed(card, SectionKey.KEY_EQUIPMENTS, "Core router", "Acme office");
        assertListed(card, SectionKey.KEY_OBJECT_HISTORY, "Router installed", "Tom Tech");
    }

    /** What a login to the stand-in leaves: its address and the tokens it issued for tech@example.com. */
    private void signInAtTheServer(Application app) throws Exception {
        // The URL has to carry the port the server actually bound, because setUp passed 0.
        String url = "https://127.0.0.1:" + server.port();
        AccountSession session = new AccountSession(app, null, new NoOpLogger(), null, null, null, null,
                new AppSettingsImpl(app));
        // The token comes from the server's password login, decoded with the app's own
        // TaskerObjectMapper so it parses the way the app would parse it.
        AccessToken token = new Retrofit.Builder().baseUrl(url)
                .addConverterFactory(JacksonConverterFactory.create(new TaskerObjectMapper())).build()
                .create(OAuth2Api.class)
                .login(new PasswordAuthRequest(session.getServerUrl(), "tech@example.com", "secret1")).execute().body();
        // The domain is stored only after the login request is built from the session's current
        // server URL.
        session.storeDomain(url);
        // The tokens are stored as the account's user data under these keys, which is where they
        // end up after a login.
        AccountManager.get(app).setUserData(session.getAccount(), "TASKER_ACCESS_TOKEN", token.getAccessToken());
        AccountManager.get(app).setUserData(session.getAccount(), "TASKER_REFRESH_TOKEN", token.getRefreshToken());
    }

    /** Selects the tab and waits (10 s at most) until its page shows the texts. */
    private static void assertListed(TaskContentActivity card, SectionKey tab, String... texts) throws Exception {
        // Selects every tab whose type matches; with one tab per section, exactly one is selected.
        for (int i = 0; i < card.getAdapter().getTabs().size(); i++) {
            if (card.getAdapter().getTabs().get(i).getTabType() == tab) {
                ((TabLayout) card.findViewById(R.id.tabs)).getTabAt(i).select();
            }
        }
        String seen = "";
        for (int i = 0; i < 5; i++) {
            // Each of the up to five rounds first settles until the last expected text appears,
            // then checks all of them, so slower items get several chances.
            StoredTaskCard.settle(card, texts[texts.length - 1]);
            StringBuilder page = new StringBuilder();
            texts(StoredTaskCard.page(card, tab), page);
            seen = page.toString();
            boolean all = true;
            for (String text : texts) all &= seen.contains(text);
            if (all) return;
        }
        // Fails with everything the page showed in brackets, so a missing or changed text can be
        // seen in the message.
        assertTrue(tab + " page shows " + String.join(", ", texts) + ": " + seen, false);
    }

    private static void texts(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so only what a user could see is
        // collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append('[').append(((TextView) view).getText()).append("] ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void insert(Application app, BaseDbEntity entity) {
        // Created, updated and deleted are set before the insert, so the rows look like live,
        // undeleted records.
        entity.setCreated(OffsetDateTime.now());
        entity.setUpdated(OffsetDateTime.now());
        entity.setDeleted(false);
        // The content URI is picked by the entity's runtime class, so one helper inserts routes,
        // places and equipment into their own tables.
        app.getContentResolver().insert(ProviderSchema.getContentUri(entity.getClass()), entity.getDbValues());
    }
}
