/*
 * Binds HistoryPresenter to a new HistoryPresenterImpl made from the logger, event bus and object
 * DAO. The binding has no scope annotation, so each request builds a fresh presenter.
 */
package lt.telnolor.tasker.core.di2;

import app.logging.Logger;
import dagger.Module;
import dagger.Provides;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.dao.ObjectDao;
import lt.telnolor.tasker.core.history.HistoryPresenter;
import lt.telnolor.tasker.core.history.HistoryPresenterImpl;

@Module(includes = {AppModule.class, CoreModule.class})
public class TaskSyncModule {
    @Provides
    public HistoryPresenter provideHistoryPresenter(Logger logger, EventBus bus, ObjectDao dao){
        return new HistoryPresenterImpl(logger, bus, dao);
    }
}
