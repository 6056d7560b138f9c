/*
 * Sets up launcher shortcuts in two ways. publishShortcuts publishes three dynamic shortcuts
 * through ShortcutManager: new task, task request and current task. addPinnedShortcut adds one
 * home-screen shortcut to LoginActivity, either by asking ShortcutManager to pin it or, below API
 * 26 or without a ShortcutManager, by sending the legacy launcher install broadcast. A boolean in
 * the T2_PREFERENCES file is set after a pin request or a legacy install, and once it is true
 * addPinnedShortcut returns early. All methods work through the Context given to the constructor.
 */
package lt.telnolor.tasker.core.android;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.content.pm.ShortcutManagerCompat;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.core.AppConfig;
import lt.telnolor.tasker.core.activities.AllTasksActivity;
import lt.telnolor.tasker.core.activities.TaskActivity;
import lt.telnolor.tasker.core.ui.request.TaskRequestActivity;
import lt.telnolor.tasker.core.auth2.LoginActivity;
import lt.telnolor.tasker.demo.R;

public class ShortcutHelper {

    /**
     * Name of the shared preferences file that holds the shortcut-added flag; it is public, so
     * other classes can open the same file.
     */
    public static final String PREFERENCES_NAME = "T2_PREFERENCES";

    private static final String SHORTCUT_ADDED_KEY = "PREF_KEY_SHORTCUT_ADDED";

    /**
     * Legacy launcher broadcast actions and extra used by installShortcut and removeShortcut; they
     * take effect only on launchers that register for these actions.
     */
    public static final String ACTION_UNINSTALL_SHORTCUT = "com.android.launcher.action.UNINSTALL_SHORTCUT";
    public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    public static final String EXTRA_DUPLICATE = "duplicate";

    /**
     * IDs of the three dynamic shortcuts. addDynamicShortcuts updates a shortcut whose ID already
     * exists, so publishing again replaces these three instead of adding more.
     */
    public static final String TASK_SHORTCUT_ID = "task";
    public static final String TASK_REQUEST_SHORTCUT_ID = "taskRequest";
    public static final String CURRENT_TASK_SHORTCUT_ID = "currentTask";

    /**
     * Action carried by currentTaskIntent when AllTasksActivity is opened from the current-task
     * shortcut.
     */
    public static final String ACTION_CURRENT_TASK = "lt.telnolor.tasker.shortcut.actions.current_task_action";

    private Context context;

    public ShortcutHelper(Context context) {
        this.context = context;
    }

    /**
     * Only called from publishShortcuts after its SDK_INT >= O check, which keeps this code off
     * older devices.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void publishDynamicShortcuts() {
        ShortcutManager shortcutManager =
                context.getSystemService(ShortcutManager.class);
        // Without the system service nothing is published and no error is raised.
        if (shortcutManager == null) {
            return;
        }

        // Rank orders the app's shortcuts: task request is 1, new task is 2, current task is 3.
        // The new-task and current-task shortcuts reuse one string for both labels, while the
        // request shortcut has a separate short label.
        ShortcutInfo shortcutTask = new ShortcutInfo.Builder(context, TASK_SHORTCUT_ID)
                .setLongLabel(context.getString(R.string.act_new_task))
                .setIcon(Icon.createWithResource(context, R.mipmap.ic_shortcut_createt1x))
                .setRank(2)
                .setShortLabel(context.getString(R.string.act_new_task))
                .setIntent(taskIntent(context))
                .build();

        ShortcutInfo shortcutTaskRequest = new ShortcutInfo.Builder(context, TASK_REQUEST_SHORTCUT_ID)
                .setLongLabel(context.getString(R.string.act_task_request))
                .setIcon(Icon.createWithResource(context, R.mipmap.ic_shortcut_request1x))
                .setRank(1)
                .setShortLabel(context.getString(R.string.act_shortcut_task_request))
                .setIntent(taskRequestIntent(context))
                .build();

        ShortcutInfo shortcutCurrentTask = new ShortcutInfo.Builder(context, CURRENT_TASK_SHORTCUT_ID)
                .setLongLabel(context.getString(R.string.task_status_active))
                .setIcon(Icon.createWithResource(context, R.mipmap.ic_shortcut_artboard_191x))
                .setRank(3)
                .setShortLabel(context.getString(R.string.task_status_active))
                .setIntent(currentTaskIntent(context))
                .build();

        List<ShortcutInfo> shortcutInfos = new ArrayList<>();
        shortcutInfos.add(shortcutTask);
        shortcutInfos.add(shortcutTaskRequest);
        shortcutInfos.add(shortcutCurrentTask);
        // Adds these to any other dynamic shortcuts the app already has instead of replacing the
        // whole set.
        shortcutManager.addDynamicShortcuts(shortcutInfos);
    }

    public static Intent currentTaskIntent(Context context) {
        Intent intent = new Intent(context, AllTasksActivity.class);
        intent.setAction(ACTION_CURRENT_TASK);

        return intent;
    }

    /**
     * ShortcutInfo.Builder.setIntent rejects an intent with no action, so every shortcut intent
     * here sets one; the string is what TaskActivity receives as the action.
     */
    public static Intent taskIntent(Context context) {
        Intent intent = new Intent(context, TaskActivity.class);
        intent.setAction("CREATE_TASK");

        return intent;
    }

    private static Intent taskRequestIntent(Context context) {
        Intent intent = new Intent(context, TaskRequestActivity.class);
        intent.setAction("CREATE_TASK_REQUEST");

        return intent;
    }

    /**
     * Legacy home-screen shortcut to LoginActivity, sent as a broadcast. removeShortcut runs first
     * so that an existing shortcut with the same name is dropped before the new one is added.
     */
    private void installShortcut() {
        removeShortcut();

        Intent shortcutIntent = new Intent(context, LoginActivity.class);
        // NEW_TASK allows the start from outside an activity; CLEAR_TOP brings a running
        // LoginActivity forward and closes activities above it.
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.tasker_app_name));

        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, R.mipmap.ic_launcher);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

        // false asks the launcher not to add a second copy when one with the same name already
        // exists.
        addIntent.putExtra(EXTRA_DUPLICATE, false);
        addIntent.setAction(ACTION_INSTALL_SHORTCUT);

        context.sendBroadcast(addIntent);
    }

    /**
     * The launcher uses the name and intent extras to find the shortcut to remove; the broadcast
     * goes through the application context.
     */
    private void removeShortcut() {
        Intent shortcutIntent = new Intent(context, LoginActivity.class);

        Intent removeIntent = new Intent();
        removeIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        removeIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.tasker_app_name));
        removeIntent.setAction(ACTION_UNINSTALL_SHORTCUT);
        context.getApplicationContext().sendBroadcast(removeIntent);
    }

    /**
     * Dynamic shortcuts are published only when the launcher reports pin support and the device
     * runs API 26 or newer; otherwise this returns and does nothing.
     */
    public void publishShortcuts() {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            // Pinned shortcuts aren't supported.
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            publishDynamicShortcuts();
        }
    }

    /**
     * Does nothing while AppConfig.SERVER_ID is null, when pinning is unsupported, or once the
     * stored flag is true.
     */
    public void addPinnedShortcut() {
        if(AppConfig.SERVER_ID == null) {
            return;
        }

        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            // Pinned shortcuts aren't supported.
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        boolean shortcutAdded = preferences.getBoolean(SHORTCUT_ADDED_KEY, false);

        if(shortcutAdded) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            if (shortcutManager == null) {
                // This fallback returns before the flag is written, so the next call passes the
                // checks and tries again.
                installShortcut();
                return;
            }

            // ShortcutInfo requires the action. The same intent also backs the PendingIntent
            // below.
            Intent shortcutIntent = new Intent(context, LoginActivity.class);
            shortcutIntent.setAction("login");

            // Instructs the launcher to create the shortcut if it doesn't yet exist.
            ShortcutInfo pinShortcutInfo =
                    new ShortcutInfo.Builder(context, "run")
                            .setIntent(shortcutIntent)
                            .setIcon(Icon.createWithResource(context, R.mipmap.ic_launcher))
                            .setLongLabel(context.getString(R.string.tasker_app_name))
                            .setShortLabel(context.getString(R.string.tasker_app_name))
                            .build();

            // The system fires this IntentSender only after the user accepts the pin, which starts
            // LoginActivity with the "login" action; FLAG_UPDATE_CURRENT reuses a matching
            // PendingIntent and replaces its extras.
            PendingIntent intent = PendingIntent.getActivity(context, 14, shortcutIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            shortcutManager.requestPinShortcut(pinShortcutInfo, intent.getIntentSender());
        } else {
            installShortcut();
        }

        // The flag is set once the request or broadcast has gone out, not when the user accepts,
        // so a declined pin dialog is not offered again; commit writes synchronously.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SHORTCUT_ADDED_KEY, true);
        editor.commit();
    }
}
