/*
 * Bug report screen built on BaseFeedbackActivity. It adds the user and device details to the
 * report's extra info, then hands the screenshot, that info and the database file to AppSettings
 * and starts a sync.
 */
package lt.telnolor.tasker.core.activities;

import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.util.Map;

import feedback.ui.BaseFeedbackActivity;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.database.DatabaseHelper;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.diagnostics.DeviceInfo;
import lt.telnolor.tasker.core.sync2.SyncStarter;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.demo.R;

/**
 * The bug report screen of the app. The screenshot, the user's description and the device details
 * are kept with a copy of the database in the settings; the next sync uploads them (BugReportJob),
 * and one is started right away.
 */
public class FeedbackActivity extends BaseFeedbackActivity {

    AppSettings appSettings;
    SyncStarter syncStarter;
    DeviceInfo deviceInfo;
    AccountSession accountSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are in place before any
        // base-class setup.
        AppComponentFactory.getComponent(this).injectFeedbackActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void sendReport(File screenshot, Map<String, String> extraInfo) {
        // Only the location of the database file is looked up here; saveBugReport receives the
        // file as it is on disk at this moment.
        File database = getDatabasePath(DatabaseHelper.DATABASE_NAME);
        appSettings.saveBugReport(screenshot, extraInfo, database);
        // The sync is started right away, while the toast below only says the report is queued.
        syncStarter.startSync();
        Toast.makeText(this, R.string.msg_bug_report_queued, Toast.LENGTH_LONG).show();
        // The screen closes once the report has been handed over.
        finish();
    }

    @Override
    protected void addAdditionalInfo(Map<String, String> extraInfo) {
        extraInfo.put("user", accountSession.getUsername());
        extraInfo.put("device model", deviceInfo.getModel());
        extraInfo.put("android version", deviceInfo.getAndroidVersion());
        extraInfo.put("network type", deviceInfo.getNetworkType());
        // The map holds strings only, so the memory figure is converted with String.valueOf.
        extraInfo.put("memory used", String.valueOf(deviceInfo.getMemoryUsed()));
    }
}
