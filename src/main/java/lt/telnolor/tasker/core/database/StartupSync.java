/*
 * For a session that is logged in but not yet registered, loads all events through the DAO and
 * then starts a sync; otherwise it does nothing.
 */
package lt.telnolor.tasker.core.database;

import android.content.Context;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.EventDao;
import lt.telnolor.tasker.core.sync2.SyncStarter;

public class StartupSync {
    public static void runStartupSync(Context context, AccountSession accountSession, EventDao eventDao) {
        if (accountSession.isLoggedIn() && !accountSession.isUserRegistered()) {
            eventDao.getAll(false);
            SyncStarter syncStarter = new SyncStarter(context);
            syncStarter.startSync();
        }
    }
}
