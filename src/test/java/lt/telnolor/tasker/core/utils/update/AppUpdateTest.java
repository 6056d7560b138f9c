package lt.telnolor.tasker.core.utils.update;

import static lt.telnolor.tasker.core.services.BackgroundJobsTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowStatFs;

import lt.telnolor.tasker.client.ui.main.MainActivity;
import lt.telnolor.tasker.client.ui.main.task_list.TaskListFragment;
import lt.telnolor.tasker.core.services.BackgroundJobsTest;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;
import stubs.taskserver.TaskServer;

/**
 * The app update against a task server stand-in that requires version 2.0 (its minAppVersion; its
 * settings name 2.0 and its package): after a login typed on the screen, the first sync's update
 * check is refused with the update's url and checksum (426, UpgradeBroadcaster's upgrade_required);
 * the main screen's update controller (the task list header's) offers it on the list's banner, whose
 * button downloads it, checks it and hands it to the package installer.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AppUpdateTest {

    /**
     * Arbitrary bytes; the download must come back equal to them byte for byte.
     */
    private static final byte[] APK = "PK the app, version 2.0".getBytes(StandardCharsets.US_ASCII);

    private TaskServer server;
    private ServiceController<SyncService> sync;

    @After
    public void tearDown() {
        // The sync service goes before the server it talks to. Trust-store properties are
        // JVM-wide, so they are cleared to keep them out of later tests.
        if (sync != null) sync.destroy();
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        if (server != null) server.stop();
    }

    /** The stand-in's seed, requiring and offering version 2.0 (the app is 1.0) and serving its package. */
    private static Path seed() throws Exception {
        ObjectMapper json = new ObjectMapper();
        // Read relative to the working directory the tests run in.
        ObjectNode seed = (ObjectNode) json.readTree(Paths.get("stubs/taskserver/seed.json").toFile());
        Path dir = Files.createTempDirectory("seed");
        Files.write(dir.resolve("tasker-2.0.apk"), APK);
        // The app is 1.0, so requiring 2.0 makes the server refuse its update check.
        seed.put("minAppVersion", "2.0").put("apkFile", "tasker-2.0.apk");
        ((ObjectNode) seed.path("settings")).put("app_version", "2.0");
        json.writeValue(dir.resolve("seed.json").toFile(), seed);
        // The package sits next to the seed under the name given in apkFile.
        return dir.resolve("seed.json");
    }

    @Test
    public void requiredUpdateIsOfferedDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        server = BackgroundJobsTest.start(seed());
        Application app = RuntimeEnvironment.getApplication();
        sync = BackgroundJobsTest.logIn(app, server);
        // The user allows this app to install packages; the device has room for the download.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // 1000 blocks, of which 400 are free and available.
        ShadowStatFs.registerStats(app.getCacheDir(), 1000, 400, 400);

        // The main screen, under the splash that the first sync closes: once the sync has the user.
        BackgroundJobsTest.awaitUser(app);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // With no text to wait for, settle runs all its rounds, about 2 s.
        StoredTaskCard.settle(screen.get(), null);
        ApkUpdateControllerImpl update = controller(screen.get());
        // The offer is awaited only after the screen has gone through a pause and a resume.
        screen.pause().resume();
        await("update not offered", () -> update.getState() == UpdateState.REQUIRED);

        // The header's update banner: download.
        tap(screen.get(), app.getString(R.string.btn_start_download));
        await("update not downloaded", () -> update.getState() == UpdateState.DOWNLOADED);
        // Where the controller saves the download inside the cache directory.
        assertArrayEquals(APK, Files.readAllBytes(new File(app.getCacheDir(), "upgrade/temp_tasker_apk.apk").toPath()));
        // Back on the main screen the download is checked against the checksum the server named.
        screen.pause().resume();
        // The state must still read DOWNLOADED once the checksum check has run.
        await("download not kept as checked", () -> update.getState() == UpdateState.DOWNLOADED);

        // The banner again: install.
        tap(screen.get(), app.getString(R.string.btn_install));
        // The package installer takes the session and answers on the status receiver the controller gave it.
        await("not handed to the installer", () -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(sent -> "lt.telnolor.tasker.INSTALL_COMPLETE".equals(sent.getAction())));
    }

    /** Taps the shown button with this label (the list's banner row lays it out). */
    private static void tap(MainActivity main, String label) throws Exception {
        View[] button = new View[1];
        // The one-element array carries the found view out of the lambda, whose captured locals
        // must be effectively final.
        StoredTaskCard.waitFor(main, "the banner's " + label, () -> (button[0] = find(main.getWindow().getDecorView(), label)) != null);
        button[0].performClick();
    }

    private static View find(View view, String text) {
        // Hidden views and their subtrees are skipped, so a hidden button with the same label is
        // never tapped.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals, because getText returns a CharSequence that need not be a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The update controller of the main screen's task list header. */
    private static ApkUpdateControllerImpl controller(MainActivity main) throws Exception {
        TaskListFragment list = (TaskListFragment) main.getSupportFragmentManager().findFragmentByTag(TaskListFragment.TAG);
        // Private field read by reflection; renaming it breaks this test with
        // NoSuchFieldException.
        Field field = list.headerPresenter.getClass().getDeclaredField("apkUpdateController");
        field.setAccessible(true);
        return (ApkUpdateControllerImpl) field.get(list.headerPresenter);
    }
}
