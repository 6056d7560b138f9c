package app.di.component;

import lt.telnolor.tasker.core.TaskerInitializer;
import lt.telnolor.tasker.core.TaskerLifecycleObserver;
import lt.telnolor.tasker.core.data.DataLoader;
import lt.telnolor.tasker.core.evaluations.EvaluationsFormView;
import lt.telnolor.tasker.core.evaluations.EvaluationsPresenter;
import lt.telnolor.tasker.core.ManualWebView;
import lt.telnolor.tasker.core.models.messages.MessageMapper;
import lt.telnolor.tasker.core.routes.RoutePlanner;
import lt.telnolor.tasker.core.session.SessionHelper;

// Inject methods of AppComponent for classes that exist nowhere in this app and that nothing of
// this app calls (a foreign graph, like AppComponentImpl.2 and .3). Kept out of the build.
public interface AppComponent {

    void injectManualWebView(ManualWebView target);

    void injectSessionHelper(SessionHelper target);

    void injectEvaluationsPresenter(EvaluationsPresenter target);

    void injectTaskerLifecycleObserver(TaskerLifecycleObserver target);

    void injectEvaluationsFormView(EvaluationsFormView target);

    void injectTaskerInitializer(TaskerInitializer target);

    void injectDataLoader(DataLoader target);

    void injectRoutePlanner(RoutePlanner target);

    void injectMessageMapper(MessageMapper target);
}
