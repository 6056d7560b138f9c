/*
 * Drives the route screen end to end on Robolectric, with a real SyncService talking over HTTPS to
 * a local TaskServer and a DirectionsServer answering distance lookups. setUp seeds the server
 * with route r1 and puts a differing local copy of r1 in the content provider. It then signs in
 * and starts SyncService. Tests open the task card, reach RouteActivity from the route tab or its
 * add button, and act on it. Results are checked in the local provider or by reading the server's
 * route history with the stored access token. serverRoute and signInAtTheServer share the
 * account's stored tokens.
 */
package lt.telnolor.tasker.core.ui.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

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
import org.robolectric.shadows.ShadowDialog;
import org.threeten.bp.OffsetDateTime;

import app.logging.NoOpLogger;
import lt.telnolor.network.entities.AccessToken;
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.auth2.OAuth2Api;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.RouteHistoryEntity;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.core.sync2.TaskerObjectMapper;
import lt.telnolor.tasker.core.sync2.entities.PasswordAuthRequest;
import lt.telnolor.tasker.core.ui.commons.scan.Navigator;
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import stubs.directions.DirectionsServer;
import stubs.taskserver.TaskServer;

/**
 * The route screen opened from the card's route tab (real Application and component, SyncService
 * running against the task server stand-in): a route the user deletes is deleted on the server, one
 * deleted before it was uploaded reaches the server as deleted, and an online route between two stored places gets its distance from the directions stand-in the
 * directions setting names.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class RouteScreenTest {

    /**
     * Started in setUp and stopped in tearDown; its port is the one in url.
     */
    private TaskServer server;
    private DirectionsServer directions;
    /**
     * Controls the SyncService built in setUp, so tearDown can destroy it and end its work before
     * the servers stop.
     */
    private ServiceController<SyncService> sync;
    /**
     * The HTTPS base address of the task server, used both for signing in and for reading its
     * route history.
     */
    private String url;
    private Application app;

    /**
     * Order matters: the server and trust-store properties come before the application is fetched,
     * and the provider and stored card come before sign-in and the sync start.
     */
    @Before
    public void setUp() throws Exception {
        // The server holds route r1 of the card's task, as the app uploaded it earlier (renamed there since).
        ObjectMapper json = new ObjectMapper();
        // The shared seed file is read as a tree and extended, not edited in place; the copy goes
        // to a temporary directory.
        ObjectNode seed = (ObjectNode) json.readTree(Paths.get("stubs/taskserver/seed.json").toFile());
        ((ObjectNode) seed.path("collections")).putArray("RouteHistory").addObject()
                .put("guid", "r1").put("version", 5).put("taskGuid", StoredTaskCard.TASK).put("userGuid", "u-1")
                .put("fromLocation", "Depot").put("toLocation", "Acme office, Kaunas").put("distance", 102000);
        // The server is pointed at that temporary copy, so the added RouteHistory entry exists
        // only for this run.
        Path dir = Files.createTempDirectory("taskserver");
        json.writeValue(dir.resolve("seed.json").toFile(), seed);
        // Before the application exists: the component's SslProvider takes the default trust once.
        server = TaskServer.start("127.0.0.1", 0, dir.resolve("seed.json"), dir);
        // These standard JSSE properties make the default trust manager accept the local server's
        // certificate; the type is PKCS12 because the server's trust store is in that format.
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // Port 0 lets the server pick a free port, read back later through port().
        directions = DirectionsServer.start("127.0.0.1", 0);
        url = "https://127.0.0.1:" + server.port();
        app = RuntimeEnvironment.getApplication();
        // Registering the provider under this authority makes the app's content resolver calls,
        // and StoredTaskCard's inserts, reach T2TasksContentProvider.
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        StoredTaskCard.seed(app, SectionKey.KEY_ROUTE);
        signInAtTheServer();
        // The local r1 ends at "Acme office" while the server's ends at "Acme office, Kaunas", so
        // the first test can tell whose copy the server kept. Its end latitude 54.8985 is the
        // start point the online test picks.
        route("r1", "Depot", "Acme office", 54.8985, 23.9036);
        // As the task list before it: the resumed screen starts SyncService (CoreBaseActivity).
        SyncService.startIgnoring(app);
        // All started services are drained from the shadow application, and the last one naming
        // SyncService is kept; Robolectric records starts but never runs them.
        Intent started = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (SyncService.class.getName().equals(i.getComponent().getClassName())) started = i;
        }
        // Building from the recorded intent runs onCreate and then onStartCommand with flags 0 and
        // start id 1, as a real start would.
        sync = Robolectric.buildService(SyncService.class, started).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        // Each release is null-checked so a setUp that failed partway still cleans up. The
        // properties are cleared so the next test's setUp sets them afresh.
        if (sync != null) sync.destroy();
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        if (directions != null) directions.stop();
        if (server != null) server.stop();
    }

    @Test
    public void aRouteDeletedOnTheRouteScreenIsDeletedOnTheServer() throws Exception {
        TaskContentActivity card = StoredTaskCard.open(app);
        RecyclerView rows = StoredTaskCard.page(card, SectionKey.KEY_ROUTE).findViewById(R.id.recyclerView);
        View[] row = new View[1];
        // The one-element array lets the lambda hand the found row out, since a lambda cannot
        // assign a local.
        StoredTaskCard.waitFor(card, "the route row", () -> (row[0] = rowShowing(rows, "Depot")) != null);
        row[0].performClick();
        Intent[] open = new Intent[1];
        // The click only records the intent; the screen is then built from it, because Robolectric
        // does not launch started activities itself.
        StoredTaskCard.waitFor(card, "the route screen opened", () -> (open[0] = shadowOf(card).getNextStartedActivity()) != null);
        RouteActivity screen = Robolectric.buildActivity(RouteActivity.class, open[0]).setup().get();
        StoredTaskCard.settle(screen, null);

        // Removing asks for confirmation; the positive button of the newest dialog confirms it.
        shadowOf(screen).clickMenuItem(R.id.remove);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // serverRoute returns an empty node until r1 is listed, so "deleted" reads false until the
        // server holds it deleted.
        StoredTaskCard.waitFor(screen, "r1 deleted on the server", () -> serverRoute("r1").path("deleted").asBoolean());
        // Deleted as the server holds it, not overwritten with the app's copy.
        assertEquals("Acme office, Kaunas", serverRoute("r1").path("toLocation").asText());
    }

    @Test
    public void aRouteDeletedBeforeItWasUploadedReachesTheServerAsDeleted() throws Exception {
        TaskContentActivity card = StoredTaskCard.open(app);
        View page = StoredTaskCard.page(card, SectionKey.KEY_ROUTE);
        page.findViewById(R.id.addButton).performClick();
        // The add button's started intent opens RouteActivity with no route, so saving creates a
        // new one.
        RouteActivity add = Robolectric.buildActivity(RouteActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        StoredTaskCard.settle(add, null);
        java.util.ArrayList<View> save = new java.util.ArrayList<>();
        // Save is found by its label rather than an id; the first view carrying that text is
        // taken.
        add.getWindow().getDecorView().findViewsWithText(save, app.getString(R.string.act_save_route), View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
        StoredTaskCard.waitFor(add, "the route saved", add::isFinishing);

        // Its row (nothing typed: 0 km), opened and deleted before any sync sent the route.
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        View[] row = new View[1];
        // With no distance entered the new row shows "0.0 km", which r1's 102000 never does, so
        // this text picks out the new route.
        StoredTaskCard.waitFor(card, "the new route's row", () -> (row[0] = rowShowing(rows, "0.0 km")) != null);
        row[0].performClick();
        Intent[] open = new Intent[1];
        StoredTaskCard.waitFor(card, "the route screen opened", () -> (open[0] = shadowOf(card).getNextStartedActivity()) != null);
        // The new route's guid is read from the intent that opens it, since the test never chose
        // one.
        String guid = Navigator.INSTANCE.getRouteGuid(open[0]);
        // An empty node means no listed route has that guid, confirming the route was never
        // uploaded.
        assertTrue("not on the server yet", serverRoute(guid).isEmpty());
        RouteActivity screen = Robolectric.buildActivity(RouteActivity.class, open[0]).setup().get();
        StoredTaskCard.settle(screen, null);
        shadowOf(screen).clickMenuItem(R.id.remove);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Sent with its deleted flag (the server has nothing to delete), so the upload goes through.
        StoredTaskCard.waitFor(screen, guid + " held as deleted on the server", () -> serverRoute(guid).path("deleted").asBoolean());
    }

    /**
     * Needs the directions setting and both placed points in storage before the screen opens, so
     * its drop-downs can list them.
     */
    @Test
    public void anOnlineRouteGetsItsDistanceFromTheDirectionsService() throws Exception {
        // The directions setting points at the stand-in; the task's object and the last route's end are placed.
        app.getSharedPreferences("APP", Context.MODE_PRIVATE).edit()
                .putString("directions_base_url", "http://127.0.0.1:" + directions.port()).commit();
        // Only object o1 gets coordinates; the stored values are strings that pick later compares
        // verbatim.
        ContentValues placed = new ContentValues();
        placed.put(ObjectEntity.LATITUDE, "54.6872");
        placed.put(ObjectEntity.LONGITUDE, "25.2797");
        app.getContentResolver().update(ProviderSchema.getContentUri(ObjectEntity.class), placed, "guid = ?", new String[] {"o1"});

        RouteActivity screen = openNewRoute();
        ((SwitchMaterial) screen.findViewById(R.id.onlineCalculateSwitch)).setChecked(true);
        pick(screen, R.id.startPointAutoComplete, "54.8985");   // the last route's end, in Kaunas
        pick(screen, R.id.endPointAutoComplete, "54.6872");     // the task's object, in Vilnius

        // 91.3 km in a straight line between the two.
        TextView shown = screen.findViewById(R.id.destinationDistanceTextView);
        // The shown distance 91292 m, at one decimal in km, reads 91.3, so a substring check is
        // enough.
        StoredTaskCard.waitFor(screen, "the route's distance", () -> shown.getText().toString().contains("91.3"));
        screen.findViewById(R.id.saveButton).performClick();
        StoredTaskCard.waitFor(screen, "the route saved", screen::isFinishing);
        // Excluding r1 leaves the new route as the first row; its distance is stored in metres,
        // 91292, not as the 91.3 shown.
        try (Cursor c = app.getContentResolver().query(ProviderSchema.getContentUri(RouteHistoryEntity.class),
                new String[] {"distance"}, "guid != ?", new String[] {"r1"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(91292, c.getInt(0));
        }
    }

    /**
     * The price field rewrites its own text as it changes, so each edit is followed straight by a
     * read.
     */
    @Test
    public void aPointTypedBeforeThePriceMakesItTheCentsOfIt() throws Exception {
        RouteActivity screen = openNewRoute();
        EditText price = screen.findViewById(R.id.routePriceEditText);
        price.setText("5");
        // The cursor is put before the 5 and a point typed there: 0.5, not 0.55.
        price.getText().insert(0, ".");
        // Raw insertion would give ".5"; the field prefixes the 0.
        assertEquals("0.5", price.getText().toString());
        // Backspacing the leading 0 keeps it, instead of doubling the rest.
        price.getText().delete(0, 1);
        // Deleting the 0 leaves ".5" for a moment, which the field turns back into "0.5".
        assertEquals("0.5", price.getText().toString());
    }

    @Test
    public void aPriceTypedWithACommaIsSaved() throws Exception {
        RouteActivity add = openNewRoute();
        // The decimal comma of the local keyboard, which the price field takes as the separator.
        EditText price = add.findViewById(R.id.routePriceEditText);
        price.requestFocus();
        price.setText("12,50");
        // The pause lets wall-clock time pass, which settle's looper idling does not.
        Thread.sleep(500);
        StoredTaskCard.settle(add, null);
        java.util.ArrayList<View> save = new java.util.ArrayList<>();
        add.getWindow().getDecorView().findViewsWithText(save, app.getString(R.string.act_save_route), View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
        StoredTaskCard.waitFor(add, "the route saved", add::isFinishing);
        try (Cursor c = app.getContentResolver().query(ProviderSchema.getContentUri(RouteHistoryEntity.class),
                new String[] {RouteHistoryEntity.PRICE}, "guid != ?", new String[] {"r1"}, null)) {
            assertTrue(c.moveToFirst());
            // "12,50" is 12.50 with a comma separator, stored as 12.50 × 100 = 1250 cents.
            assertEquals("the typed price, in cents", 1250, c.getInt(0));
        }
    }

    /** The card's route page, its add button: the new route's screen. */
    private RouteActivity openNewRoute() throws Exception {
        // Each call opens a new card; the next started activity is taken to be the RouteActivity
        // the add button asked for.
        TaskContentActivity card = StoredTaskCard.open(app);
        StoredTaskCard.page(card, SectionKey.KEY_ROUTE).findViewById(R.id.addButton).performClick();
        RouteActivity screen = Robolectric.buildActivity(RouteActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        StoredTaskCard.settle(screen, null);
        return screen;
    }

    /** Taps the row of the point's drop-down that lies at the latitude. */
    private static void pick(RouteActivity screen, int field, String latitude) throws Exception {
        AutoCompleteTextView points = screen.findViewById(field);
        // The scan returns the first adapter row whose route latitude equals the string exactly,
        // or -1. Matching the text, not a number, means "54.8985" must be stored in just that
        // form.
        Callable<Integer> row = () -> {
            ListAdapter items = points.getAdapter();
            for (int i = 0; i < items.getCount(); i++) {
                if (latitude.equals(((RouteLocationAdapterItem) items.getItem(i)).getRoute().latitude)) return i;
            }
            return -1;
        };
        // The adapter may fill later than the screen settles, so the search repeats until a match
        // exists; then it is run once more for the position.
        StoredTaskCard.waitFor(screen, "a point at " + latitude, () -> row.call() >= 0);
        int position = row.call();
        // The listener is called directly instead of showing the popup. A fresh ListView stands as
        // parent and the position is also passed as the row id.
        AdapterView.OnItemClickListener tap = points.getOnItemClickListener();
        assertNotNull(tap);
        tap.onItemClick(new ListView(screen), points, position, position);
        StoredTaskCard.settle(screen, null);
    }

    /**
     * Only rows the RecyclerView has laid out as children are searched, so a row scrolled out is
     * not found. The row itself is returned, not the text view, so a click reaches the row's
     * handler.
     */
    private static View rowShowing(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            rows.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return rows.getChildAt(i);
        }
        return null;
    }

    /**
     * Writes a route straight to the local provider, bypassing the screen, with the same 102000
     * distance as the server's r1. It is marked used and not deleted.
     */
    private void route(String guid, String from, String to, double toLat, double toLng) {
        RouteHistoryEntity route = new RouteHistoryEntity();
        route.setGuid(guid);
        route.setTaskGuid(StoredTaskCard.TASK);
        route.setUserGuid("u1");
        route.setFromLocation(from);
        route.setToLocation(to);
        route.setToCoordinatesLat(toLat);
        route.setToCoordinatesLong(toLng);
        route.setDistance(102000);
        route.setIsUsed(1);
        route.setCreated(OffsetDateTime.now());
        route.setUpdated(OffsetDateTime.now());
        route.setDeleted(false);
        StoredTaskCard.insert(app, RouteHistoryEntity.class, route.getDbValues());
    }

    /** What a login to the stand-in leaves: its address and the tokens it issued for tech@example.com. */
    private void signInAtTheServer() throws Exception {
        // A session is built only to reach the account and settings; every other constructor
        // argument is null.
        AccountSession session = new AccountSession(app, null, new NoOpLogger(), null, null, null, null,
                new AppSettingsImpl(app));
        // Tokens come from a real password login against the server, parsed with the app's
        // TaskerObjectMapper so the response maps onto AccessToken.
        AccessToken token = new Retrofit.Builder().baseUrl(url)
                .addConverterFactory(JacksonConverterFactory.create(new TaskerObjectMapper())).build()
                .create(OAuth2Api.class)
                .login(new PasswordAuthRequest(session.getServerUrl(), "tech@example.com", "secret1")).execute().body();
        // The domain and both tokens are stored where the app's session reads them, so SyncService
        // starts signed in.
        session.storeDomain(url);
        AccountManager.get(app).setUserData(session.getAccount(), "TASKER_ACCESS_TOKEN", token.getAccessToken());
        AccountManager.get(app).setUserData(session.getAccount(), "TASKER_REFRESH_TOKEN", token.getRefreshToken());
    }

    /** The server's route history, read with the session's access token. */
    private JsonNode serverRoute(String guid) throws Exception {
        // The token is read from the account on each call, so it is whatever the app holds at that
        // moment.
        String token = AccountManager.get(app).getUserData(
                new AccountSession(app, null, new NoOpLogger(), null, null, null, null, new AppSettingsImpl(app)).getAccount(),
                "TASKER_ACCESS_TOKEN");
        // A default OkHttpClient relies on the trust-store properties set in setUp to complete the
        // HTTPS handshake. Only the first page is read.
        try (okhttp3.Response answer = new OkHttpClient().newCall(new Request.Builder()
                .url(url + "/api/v1/routehistories?page=1&version=1").header("Authorization", "Bearer " + token).build()).execute()) {
            for (JsonNode route : new ObjectMapper().readTree(answer.body().string()).path("items")) {
                if (guid.equals(route.path("guid").asText())) return route;
            }
            // A missing route yields an empty object node rather than null, so callers can chain
            // path() calls safely.
            return new ObjectMapper().createObjectNode();
        }
    }
}
