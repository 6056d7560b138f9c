/*
 * Implements the AppComponent dependency graph with Dagger. Each dependency sits in a Provider
 * field, and the private inject methods call get() on those providers and pass the results to the
 * matching MembersInjector static methods for fragments, activities, a service and a receiver.
 * initializeRepositories fills many of the fields by wrapping module factory create calls in
 * DoubleCheck.provider, so each wrapped binding is built on its first get() and reused after that.
 * Source providers feed repository providers and the LocalDataManager provider. Factories receive
 * providers, not instances, so a field must be assigned before it is passed to a factory, and
 * before any inject method calls get() on it.
 */
package app.di.component;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import app.core.analytics.Analytics;
import app.core.concurrent.executor.AppExecutors;
import app.core.network.http.HttpClient;
import app.core.network.http.interceptor.HeaderInterceptor;
import app.core.tasks.common.data.local.ScheduleSource;
import app.core.tasks.common.data.local.SectionSource;
import app.core.tasks.common.data.local.TaskSource;
import app.core.tasks.common.data.repo.ScheduleRepository;
import app.core.tasks.common.data.repo.SectionRepository;
import lt.telnolor.tasker.core.repository.TaskRepository;
import app.core.tasks.common.di.module.CommonModule;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import lt.telnolor.sync_abs.remote.api.SyncApi;
import lt.telnolor.tasker.core.account.AccountStore;
import lt.telnolor.tasker.core.activities.AddActivity;
import lt.telnolor.tasker.core.activities.AddActivity_MembersInjector;
import lt.telnolor.tasker.core.activities.BaseActivity_MembersInjector;
import lt.telnolor.tasker.core.activities.SplashActivity;
import lt.telnolor.tasker.core.activities.SplashActivity_MembersInjector;
import lt.telnolor.tasker.core.android.NotificationPublisher;
import lt.telnolor.tasker.core.auth2.AuthManager;
import lt.telnolor.tasker.core.di2.ConfigModule;
import lt.telnolor.tasker.core.data.local.ArchiveSource;
import lt.telnolor.tasker.core.data.local.AttachmentSource;
import lt.telnolor.tasker.core.data.local.AttendeeSource;
import lt.telnolor.tasker.core.data.local.BoardSource;
import lt.telnolor.tasker.core.data.local.ColorSource;
import lt.telnolor.tasker.core.data.local.ColumnSource;
import lt.telnolor.tasker.core.data.local.CommentSource;
import lt.telnolor.tasker.core.data.local.CounterSource;
import lt.telnolor.tasker.core.data.local.DependencySource;
import lt.telnolor.tasker.core.data.local.DeviceSource;
import lt.telnolor.tasker.core.data.local.DraftSource;
import lt.telnolor.tasker.core.data.local.FavoriteSource;
import lt.telnolor.tasker.core.data.local.FolderSource;
import lt.telnolor.tasker.core.data.local.InvitationSource;
import lt.telnolor.tasker.core.data.local.LinkSource;
import lt.telnolor.tasker.core.data.local.LocalDataManager_Factory;
import lt.telnolor.tasker.core.data.local.MilestoneSource;
import lt.telnolor.tasker.core.data.local.NoteSource;
import lt.telnolor.tasker.core.data.local.PermissionSource;
import lt.telnolor.tasker.core.data.local.PrioritySource;
import lt.telnolor.tasker.core.data.local.ProjectSource;
import lt.telnolor.tasker.core.data.local.RatingSource;
import lt.telnolor.tasker.core.data.local.RoutineSource;
import lt.telnolor.tasker.core.data.local.StatisticsSource;
import lt.telnolor.tasker.core.data.local.StatusSource;
import lt.telnolor.tasker.core.data.local.SubtaskSource;
import lt.telnolor.tasker.core.data.local.TagSource;
import lt.telnolor.tasker.core.data.local.TeamSource;
import lt.telnolor.tasker.core.data.local.TemplateSource;
import lt.telnolor.tasker.core.data.local.TimeEntrySource;
import lt.telnolor.tasker.core.data.local.TimerSource;
import lt.telnolor.tasker.core.data.local.live.CalendarSource;
import lt.telnolor.tasker.core.data.local.live.EventSource;
import lt.telnolor.tasker.core.data.repo.CalendarRepository;
import lt.telnolor.tasker.core.data.repo.EventRepository;
import lt.telnolor.tasker.core.data.repo.FavoriteRepository;
import lt.telnolor.tasker.core.data.repo.FilterRepository;
import lt.telnolor.tasker.core.data.repo.LinkRepository;
import lt.telnolor.tasker.core.data.repo.PriorityRepository;
import lt.telnolor.tasker.core.data.repo.ProjectRepository;
import lt.telnolor.tasker.core.data.repo.RecurrenceRepository;
import lt.telnolor.tasker.core.data.repo.ReminderRepository;
import lt.telnolor.tasker.core.data.repo.SearchRepository;
import lt.telnolor.tasker.core.data.repo.StatusRepository;
import lt.telnolor.tasker.core.data.repo.SubtaskRepository;
import lt.telnolor.tasker.core.data.repo.SyncQueueRepository;
import lt.telnolor.tasker.core.data.repo.TagRepository;
import lt.telnolor.tasker.core.data.repo.TeamRepository;
import lt.telnolor.tasker.core.data.repo.TemplateRepository;
import lt.telnolor.tasker.core.data.repo.TimeEntryRepository;
import lt.telnolor.tasker.core.data.repo.TimerRepository;
import lt.telnolor.tasker.core.data.repo.UserRepository;
import lt.telnolor.tasker.core.data.repo.WorkspaceRepository;
import lt.telnolor.tasker.core.di.module.AnalyticsModule;
import lt.telnolor.tasker.core.di.module.AndroidModule;
import lt.telnolor.tasker.core.di.module.ApplicationModule;
import lt.telnolor.tasker.core.di.module.BillingModule;
import lt.telnolor.tasker.core.di.module.DatabaseModule;
import lt.telnolor.tasker.core.di.module.ExecutorModule;
import lt.telnolor.tasker.core.di.module.ImageModule;
import lt.telnolor.tasker.core.di.module.JobModule;
import lt.telnolor.tasker.core.di.module.LocalSourceModule;
import lt.telnolor.tasker.core.di2.LoggingModule;
import lt.telnolor.tasker.core.di2.NetworkModule;
import lt.telnolor.tasker.core.di.module.PreferencesModule;
import lt.telnolor.tasker.core.di.module.ProvideAttachmentRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideBoardRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideCalendarRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideCalendarSourceFactory;
import lt.telnolor.tasker.core.di.module.ProvideCategoryRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideChecklistRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideCommentRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideDependencyRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideEstimateRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideEstimateSourceFactory;
import lt.telnolor.tasker.core.di.module.ProvideEventRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideFavoriteRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideFilterRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideFolderRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideGoalRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideHabitRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideHabitSourceFactory;
import lt.telnolor.tasker.core.di.module.ProvideHistoryRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideImageLoaderFactory;
import lt.telnolor.tasker.core.di.module.ProvideInvitationRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideLabelRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideLinkRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideLocationRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideMemberRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideMentionRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideMilestoneRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideNoteRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideNotificationBuilderFactory;
import lt.telnolor.tasker.core.di.module.ProvideNotificationPublisherFactory;
import lt.telnolor.tasker.core.di.module.ProvideNotificationRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvidePriorityRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideProjectRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideRatingRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideRecurrenceRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideReminderRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideResourcesFactory;
import lt.telnolor.tasker.core.di.module.ProvideRoutineRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideScheduleRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideScheduleSourceFactory;
import lt.telnolor.tasker.core.di.module.ProvideSectionRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideSectionSourceFactory;
import lt.telnolor.tasker.core.di.module.ProvideSoundPlayerFactory;
import lt.telnolor.tasker.core.di.module.ProvideSprintRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideStatusRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideSubtaskRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideSyncLogFactory;
import lt.telnolor.tasker.core.di.module.ProvideSyncLogRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideSyncQueueFactory;
import lt.telnolor.tasker.core.di.module.ProvideSyncQueueRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideTagRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideTagSourceFactory;
import lt.telnolor.tasker.core.di.module.ProvideTeamRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideTemplateRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideTimeEntryRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideTimerRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideTimerSourceFactory;
import lt.telnolor.tasker.core.di.module.ProvideUserRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideWorkspaceRepositoryFactory;
import lt.telnolor.tasker.core.di.module.ProvideWorkspaceSourceFactory;
import lt.telnolor.tasker.core.di.module.RepositoryModule;
import lt.telnolor.tasker.core.di.module.ResourcesModule;
import lt.telnolor.tasker.core.di.module.SecurityModule;
import lt.telnolor.tasker.core.di.module.StorageModule;
import lt.telnolor.tasker.core.di.module.SyncModule;
import lt.telnolor.tasker.core.login.ui.LoginFragment;
import lt.telnolor.tasker.core.login.ui.LoginFragment_MembersInjector;
import lt.telnolor.tasker.core.premium.PremiumManager;
import lt.telnolor.tasker.core.receiver.BootReceiver;
import lt.telnolor.tasker.core.receiver.BootReceiver_MembersInjector;
import lt.telnolor.tasker.core.service.SyncService;
import lt.telnolor.tasker.core.service.SyncService_MembersInjector;
import lt.telnolor.tasker.core.settings.screens.BaseSettingsFragment_MembersInjector;
import lt.telnolor.tasker.core.settings.screens.GeneralSettingsFragment;
import lt.telnolor.tasker.core.settings.screens.TaskSettingsFragment;
import lt.telnolor.tasker.core.settings.screens.TaskSettingsFragment_MembersInjector;
import lt.telnolor.tasker.core.sound.SoundPlayer;
import lt.telnolor.tasker.core.sync2.queue.SyncQueue;
import lt.telnolor.tasker.core.sync2.scheduler.SyncScheduler;
import lt.telnolor.tasker.core.ui.BaseFragment_MembersInjector;
import lt.telnolor.tasker.core.ui.TaskDetailsFragment;
import lt.telnolor.tasker.core.ui.TaskDetailsFragment_MembersInjector;
import lt.telnolor.tasker.core.ui.tasklist.TaskListFragment;
import lt.telnolor.tasker.core.ui.tasklist.TaskListFragment_MembersInjector;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.core.utils.settings.DisplaySettings;
import lt.telnolor.tasker.core.utils.time.DateFormatter;
import lt.telnolor.tasker.core.utils.ui.DialogHelper;

/**
 * Keeps the whole graph in fields. The Provider fields can be reassigned during initialization,
 * while the two module fields are final and therefore fixed once the component is constructed.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Provider fields are non-final and hold null until initialization assigns them; an inject
     * method that runs before then throws a NullPointerException on get(). When
     * initializeRepositories wraps a binding in DoubleCheck, every later get(), from any inject
     * method, returns the one cached instance.
     */
    private Provider<PriorityRepository> priorityRepositoryProvider;
    private Provider<Handler> handlerProvider;
    private Provider<ProjectRepository> projectRepositoryProvider;
    private Provider<FolderSource> folderSourceProvider;
    private Provider<RecurrenceRepository> recurrenceRepositoryProvider;
    private Provider<ReminderRepository> reminderRepositoryProvider;
    /**
     * Assigned inside the argument list of the schedule repository factory in
     * initializeRepositories, so this field and the repository share one memoized source provider.
     */
    private Provider<ScheduleSource> scheduleSourceProvider;
    /**
     * Read by five inject methods and passed to the sync queue and sync log factories. It must
     * therefore be assigned before initializeRepositories runs, because a factory keeps the
     * reference it was handed at that moment.
     */
    private Provider<SyncApi> syncApiProvider;
    private Provider<ScheduleRepository> scheduleRepositoryProvider;
    private Provider<EventSource> eventSourceProvider;
    /**
     * Assigned inline while the section repository provider is built, so the repository and
     * anything else reading this field share one memoized source.
     */
    private Provider<SectionSource> sectionSourceProvider;
    private Provider<ArchiveSource> archiveSourceProvider;
    private Provider<SectionRepository> sectionRepositoryProvider;
    private Provider<DependencySource> dependencySourceProvider;
    private Provider<NotificationPublisher> notificationPublisherProvider;
    private Provider<CommentSource> commentSourceProvider;
    private Provider<SoundPlayer> soundPlayerProvider;
    private Provider<TeamSource> teamSourceProvider;
    private Provider<StatusRepository> statusRepositoryProvider;
    private Provider<AttendeeSource> attendeeSourceProvider;
    private Provider<StatusSource> statusSourceProvider;
    private Provider<SubtaskRepository> subtaskRepositoryProvider;
    private Provider<LinkSource> linkSourceProvider;
    /**
     * Set as a side effect of building syncQueueRepositoryProvider. It wraps a factory fed by
     * syncApiProvider and accountStoreProvider, not by a local source.
     */
    private Provider<SyncQueue> syncQueueProvider;
    private Provider<AuthManager> authManagerProvider;
    private Provider<InvitationSource> invitationSourceProvider;
    private Provider<SyncQueueRepository> syncQueueRepositoryProvider;
    private Provider<ProjectSource> projectSourceProvider;
    /**
     * Assigned inline inside the tag repository factory call, the same nested-assignment pattern
     * used for schedule, section, timer, calendar, habit and estimate sources.
     */
    private Provider<TagSource> tagSourceProvider;
    private Provider<RatingSource> ratingSourceProvider;
    private Provider<TagRepository> tagRepositoryProvider;
    private Provider<RoutineSource> routineSourceProvider;
    private Provider<TeamRepository> teamRepositoryProvider;
    private Provider<DialogHelper> dialogHelperProvider;
    private Provider<PrioritySource> prioritySourceProvider;
    private Provider<TemplateRepository> templateRepositoryProvider;
    private Provider<AttachmentSource> attachmentSourceProvider;
    private Provider<TimeEntryRepository> timeEntryRepositoryProvider;
    private Provider<BoardSource> boardSourceProvider;
    /**
     * Assigned inline inside the timer repository factory call, so the timer repository and this
     * field hold the same DoubleCheck wrapper.
     */
    private Provider<TimerSource> timerSourceProvider;
    private Provider<TemplateSource> templateSourceProvider;
    private Provider<TimerRepository> timerRepositoryProvider;
    private Provider<PermissionSource> permissionSourceProvider;
    private Provider<TimeEntrySource> timeEntrySourceProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<DateFormatter> dateFormatterProvider;
    private Provider<MilestoneSource> milestoneSourceProvider;
    private Provider<WorkspaceRepository> workspaceRepositoryProvider;
    private Provider<PremiumManager> premiumManagerProvider;
    private Provider<NoteSource> noteSourceProvider;
    /**
     * Assigned inline while calendarRepositoryProvider is created, so the calendar repository and
     * this field share one memoized calendar source.
     */
    private Provider<CalendarSource> calendarSourceProvider;
    private Provider<DisplaySettings> displaySettingsProvider;
    private Provider<ColorSource> colorSourceProvider;
    private Provider<CalendarRepository> calendarRepositoryProvider;
    private Provider<TaskSource> taskSourceProvider;
    private Provider<ColumnSource> columnSourceProvider;
    private Provider<EventRepository> eventRepositoryProvider;
    private Provider<DeviceSource> deviceSourceProvider;
    private Provider<FavoriteRepository> favoriteRepositoryProvider;
    private Provider<FavoriteSource> favoriteSourceProvider;
    private Provider<DraftSource> draftSourceProvider;
    private Provider<FilterRepository> filterRepositoryProvider;
    private Provider<CounterSource> counterSourceProvider;
    private Provider<LinkRepository> linkRepositoryProvider;
    private Provider<TaskRepository> taskRepositoryProvider;
    private Provider<StatisticsSource> statisticsSourceProvider;
    private Provider<SearchRepository> searchRepositoryProvider;
    private Provider<AccountStore> accountStoreProvider;
    private Provider<Application> applicationProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<HttpClient> httpClientProvider;
    private Provider<SyncScheduler> syncSchedulerProvider;
    private Provider<Analytics> analyticsProvider;
    private Provider<HeaderInterceptor> headerInterceptorProvider;
    private Provider<SubtaskSource> subtaskSourceProvider;
    /**
     * Passed to every local source factory and to the image loader factory in
     * initializeRepositories, and read by seven of the nine inject methods. It must be assigned
     * before both.
     */
    private Provider<AppExecutors> appExecutorsProvider;
    /**
     * Read by every inject method except the two that serve SyncService and SplashActivity.
     * injectAddActivity reads it twice, once for the settings slot and once for the preferences
     * slot.
     */
    private Provider<AppSettings> appSettingsProvider;
    /**
     * Final and set once at construction. Inside initializeRepositories a parameter of the same
     * name shadows it, so the resources provider there is built from the argument passed in, not
     * from this field.
     */
    private final ResourcesModule resourcesModule;
    /**
     * Final like resourcesModule. initializeRepositories also takes a syncModule parameter that
     * shadows this field within that method.
     */
    private final SyncModule syncModule;

    @CanIgnoreReturnValue
    private TaskListFragment injectTaskListFragment(TaskListFragment fragment) {
        // Base-class fields go in first. The subclass calls below then set their own fields,
        // including a second appExecutors and taskSource, from the same provider fields.
        BaseFragment_MembersInjector.injectDateFormatter(fragment, dateFormatterProvider.get());
        BaseFragment_MembersInjector.injectTaskSource(fragment, taskSourceProvider.get());
        BaseFragment_MembersInjector.injectDisplaySettings(fragment, displaySettingsProvider.get());
        BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
        BaseFragment_MembersInjector.injectAppSettings(fragment, appSettingsProvider.get());
        BaseFragment_MembersInjector.injectDialogHelper(fragment, dialogHelperProvider.get());
        // Overlaps the BaseFragment appExecutors injection above; both read appExecutorsProvider,
        // so they receive whatever that provider yields on each call.
        TaskListFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
        TaskListFragment_MembersInjector.injectPremiumManager(fragment, premiumManagerProvider.get());
        TaskListFragment_MembersInjector.injectSubtaskSource(fragment, subtaskSourceProvider.get());
        TaskListFragment_MembersInjector.injectTaskRepository(fragment, taskRepositoryProvider.get());
        TaskListFragment_MembersInjector.injectSearchRepository(fragment, searchRepositoryProvider.get());
        TaskListFragment_MembersInjector.injectTaskSource(fragment, taskSourceProvider.get());
        TaskListFragment_MembersInjector.injectStatisticsSource(fragment, statisticsSourceProvider.get());
        // Comes from the component's taskEditor() method, not from a provider field. The fragment
        // gets whatever that method returns at injection time. SyncService is injected the same
        // way.
        TaskListFragment_MembersInjector.injectTaskEditor(fragment, taskEditor());
        TaskListFragment_MembersInjector.injectAuthManager(fragment, authManagerProvider.get());
        TaskListFragment_MembersInjector.injectSyncApi(fragment, syncApiProvider.get());
        // Comes from the component method taskListPresenter(), evaluated at this point during
        // injection, not from a stored provider.
        TaskListFragment_MembersInjector.injectTaskListPresenter(fragment, taskListPresenter());
        TaskListFragment_MembersInjector.injectSyncScheduler(fragment, syncSchedulerProvider.get());
        return fragment;
    }

    // Wires the local sources and the repositories built on top of them.
    private void initializeRepositories(AndroidModule androidModule, ResourcesModule resourcesModule,
            NetworkModule networkModule, DatabaseModule databaseModule, PreferencesModule preferencesModule,
            AnalyticsModule analyticsModule, LocalSourceModule localSourceModule, ImageModule imageModule,
            ApplicationModule applicationModule, ExecutorModule executorModule, JobModule jobModule,
            SecurityModule securityModule, BillingModule billingModule, LoggingModule loggingModule,
            ConfigModule configModule, SyncModule syncModule, StorageModule storageModule,
            RepositoryModule repositoryModule, CommonModule commonModule) {
        // A raw Provider local that holds the same DoubleCheck wrapper as workspaceSourceProvider.
        // It is passed as the last argument to LocalDataManager_Factory in the next statement;
        // because it is raw, that argument is not type-checked against the factory's generic
        // parameter.
        Provider workspaceSource;
        // Each local source factory in this method takes localSourceModule plus the appExecutors,
        // context and handler providers. Those three fields must already be assigned, or the
        // factory stores null and fails on its first get().
        workspaceSourceProvider = workspaceSource = DoubleCheck.provider(ProvideWorkspaceSourceFactory.create(
                localSourceModule, appExecutorsProvider, contextProvider, handlerProvider));
        // LocalDataManager receives a long positional list of source providers whose order must
        // follow the factory's parameter order. The schedule, section, tag, timer, calendar, habit
        // and estimate sources created later in this method are not in the list, so no provider
        // here depends on a later assignment.
        localDataManagerProvider = DoubleCheck.provider(LocalDataManager_Factory.create(historySourceProvider,
                agendaSourceProvider, permissionSourceProvider, recurrenceSourceProvider, favoriteSourceProvider,
                eventSourceProvider, archiveSourceProvider, checklistSourceProvider, dependencySourceProvider,
                categorySourceProvider, filterSourceProvider, labelSourceProvider, commentSourceProvider,
                teamSourceProvider, attendeeSourceProvider, statusSourceProvider, reminderSourceProvider,
                counterSourceProvider, subtaskSourceProvider, mentionSourceProvider, linkSourceProvider,
                invitationSourceProvider, projectSourceProvider, taskSourceProvider, ratingSourceProvider,
                routineSourceProvider, notificationSourceProvider, goalSourceProvider, statisticsSourceProvider,
                folderSourceProvider, prioritySourceProvider, locationSourceProvider, shareSourceProvider,
                attachmentSourceProvider, boardSourceProvider, templateSourceProvider, timeEntrySourceProvider,
                milestoneSourceProvider, noteSourceProvider, colorSourceProvider, columnSourceProvider,
                deviceSourceProvider, draftSourceProvider, userSourceProvider, workspaceSource));
        // Must be assigned before notificationPublisherProvider further down, which receives this
        // provider. Swapping the two would pass null into the publisher factory.
        notificationBuilderProvider = DoubleCheck.provider(ProvideNotificationBuilderFactory.create(androidModule,
                contextProvider, dateFormatterProvider));
        // The inner assignment runs first because arguments are evaluated before the outer create
        // call. habitSourceProvider is therefore stored and the very same DoubleCheck wrapper goes
        // to the habit repository factory, giving both one cached habit source.
        habitRepositoryProvider = DoubleCheck.provider(ProvideHabitRepositoryFactory.create(repositoryModule,
                habitSourceProvider = DoubleCheck.provider(ProvideHabitSourceFactory.create(localSourceModule,
                        appExecutorsProvider, contextProvider, handlerProvider))));
        // Built from imageModule with the executor and context providers, so it needs both fields
        // assigned before this line, like the source factories.
        imageLoaderProvider = DoubleCheck.provider(ProvideImageLoaderFactory.create(imageModule, appExecutorsProvider,
                contextProvider));
        // From here on, most repositories follow one shape: repositoryModule plus a source
        // provider field, wrapped in DoubleCheck. The field value at this moment is what the
        // factory keeps, so a source assigned after its repository would leave the repository
        // holding null.
        sprintRepositoryProvider = DoubleCheck.provider(ProvideSprintRepositoryFactory.create(repositoryModule,
                sprintSourceProvider));
        attachmentRepositoryProvider = DoubleCheck.provider(ProvideAttachmentRepositoryFactory.create(repositoryModule,
                attachmentSourceProvider));
        boardRepositoryProvider = DoubleCheck.provider(ProvideBoardRepositoryFactory.create(repositoryModule,
                boardSourceProvider));
        categoryRepositoryProvider = DoubleCheck.provider(ProvideCategoryRepositoryFactory.create(repositoryModule,
                categorySourceProvider));
        checklistRepositoryProvider = DoubleCheck.provider(ProvideChecklistRepositoryFactory.create(repositoryModule,
                checklistSourceProvider));
        commentRepositoryProvider = DoubleCheck.provider(ProvideCommentRepositoryFactory.create(repositoryModule,
                commentSourceProvider));
        // Uses the resourcesModule parameter, which shadows the final field of the same name,
        // together with the context provider.
        resourcesProvider = DoubleCheck.provider(ProvideResourcesFactory.create(resourcesModule, contextProvider));
        folderRepositoryProvider = DoubleCheck.provider(ProvideFolderRepositoryFactory.create(repositoryModule,
                folderSourceProvider));
        goalRepositoryProvider = DoubleCheck.provider(ProvideGoalRepositoryFactory.create(repositoryModule,
                goalSourceProvider));
        historyRepositoryProvider = DoubleCheck.provider(ProvideHistoryRepositoryFactory.create(repositoryModule,
                historySourceProvider));
        labelRepositoryProvider = DoubleCheck.provider(ProvideLabelRepositoryFactory.create(repositoryModule,
                labelSourceProvider));
        locationRepositoryProvider = DoubleCheck.provider(ProvideLocationRepositoryFactory.create(repositoryModule,
                locationSourceProvider));
        memberRepositoryProvider = DoubleCheck.provider(ProvideMemberRepositoryFactory.create(repositoryModule,
                memberSourceProvider));
        mentionRepositoryProvider = DoubleCheck.provider(ProvideMentionRepositoryFactory.create(repositoryModule,
                mentionSourceProvider));
        milestoneRepositoryProvider = DoubleCheck.provider(ProvideMilestoneRepositoryFactory.create(repositoryModule,
                milestoneSourceProvider));
        noteRepositoryProvider = DoubleCheck.provider(ProvideNoteRepositoryFactory.create(repositoryModule,
                noteSourceProvider));
        // Pairs with the notification source provider that LocalDataManager also received, so both
        // hold the same provider reference.
        notificationRepositoryProvider = DoubleCheck.provider(ProvideNotificationRepositoryFactory.create(
                repositoryModule, notificationSourceProvider));
        priorityRepositoryProvider = DoubleCheck.provider(ProvidePriorityRepositoryFactory.create(repositoryModule,
                prioritySourceProvider));
        projectRepositoryProvider = DoubleCheck.provider(ProvideProjectRepositoryFactory.create(repositoryModule,
                projectSourceProvider));
        recurrenceRepositoryProvider = DoubleCheck.provider(ProvideRecurrenceRepositoryFactory.create(repositoryModule,
                recurrenceSourceProvider));
        reminderRepositoryProvider = DoubleCheck.provider(ProvideReminderRepositoryFactory.create(repositoryModule,
                reminderSourceProvider));
        // Creates the schedule source and its repository in one expression. The source field is
        // written during argument evaluation, before the repository factory is created.
        scheduleRepositoryProvider = DoubleCheck.provider(ProvideScheduleRepositoryFactory.create(repositoryModule,
                scheduleSourceProvider = DoubleCheck.provider(ProvideScheduleSourceFactory.create(localSourceModule,
                        appExecutorsProvider, contextProvider, handlerProvider))));
        // Same nested pattern for sections: sectionSourceProvider is assigned inline and
        // immediately handed to the section repository factory.
        sectionRepositoryProvider = DoubleCheck.provider(ProvideSectionRepositoryFactory.create(repositoryModule,
                sectionSourceProvider = DoubleCheck.provider(ProvideSectionSourceFactory.create(localSourceModule,
                        appExecutorsProvider, contextProvider, handlerProvider))));
        // Depends on notificationBuilderProvider, assigned near the top of this method, and on
        // contextProvider. Both are read here as they stand at this point.
        notificationPublisherProvider = DoubleCheck.provider(ProvideNotificationPublisherFactory.create(androidModule,
                contextProvider, notificationBuilderProvider));
        // The only binding in this method built from androidModule alone, with no provider
        // arguments, so its position in the order does not matter.
        soundPlayerProvider = DoubleCheck.provider(ProvideSoundPlayerFactory.create(androidModule));
        statusRepositoryProvider = DoubleCheck.provider(ProvideStatusRepositoryFactory.create(repositoryModule,
                statusSourceProvider));
        subtaskRepositoryProvider = DoubleCheck.provider(ProvideSubtaskRepositoryFactory.create(repositoryModule,
                subtaskSourceProvider));
        // The sync queue is built from syncApiProvider and accountStoreProvider, not from a local
        // source, and both must already be set. syncQueueProvider is assigned as a side effect,
        // then wrapped again by the repository provider.
        syncQueueRepositoryProvider = DoubleCheck.provider(ProvideSyncQueueRepositoryFactory.create(repositoryModule,
                syncQueueProvider = DoubleCheck.provider(ProvideSyncQueueFactory.create(repositoryModule,
                        syncApiProvider, accountStoreProvider))));
        // Tag source and repository are created together. The tag source is not among the
        // LocalDataManager arguments, so creating it after that factory has no effect on it.
        tagRepositoryProvider = DoubleCheck.provider(ProvideTagRepositoryFactory.create(repositoryModule,
                tagSourceProvider = DoubleCheck.provider(ProvideTagSourceFactory.create(localSourceModule,
                        appExecutorsProvider, contextProvider, handlerProvider))));
        teamRepositoryProvider = DoubleCheck.provider(ProvideTeamRepositoryFactory.create(repositoryModule,
                teamSourceProvider));
        templateRepositoryProvider = DoubleCheck.provider(ProvideTemplateRepositoryFactory.create(repositoryModule,
                templateSourceProvider));
        timeEntryRepositoryProvider = DoubleCheck.provider(ProvideTimeEntryRepositoryFactory.create(repositoryModule,
                timeEntrySourceProvider));
        // Timer source is assigned inline; timerRepositoryProvider and timerSourceProvider end up
        // sharing one memoized source.
        timerRepositoryProvider = DoubleCheck.provider(ProvideTimerRepositoryFactory.create(repositoryModule,
                timerSourceProvider = DoubleCheck.provider(ProvideTimerSourceFactory.create(localSourceModule,
                        appExecutorsProvider, contextProvider, handlerProvider))));
        userRepositoryProvider = DoubleCheck.provider(ProvideUserRepositoryFactory.create(repositoryModule,
                userSourceProvider));
        // Reads the workspaceSourceProvider field set at the start of this method. The workspace
        // repository and LocalDataManager therefore share the same cached workspace source.
        workspaceRepositoryProvider = DoubleCheck.provider(ProvideWorkspaceRepositoryFactory.create(repositoryModule,
                workspaceSourceProvider));
        // Calendar source is created inline with the standard source factory arguments and handed
        // straight to the calendar repository factory.
        calendarRepositoryProvider = DoubleCheck.provider(ProvideCalendarRepositoryFactory.create(repositoryModule,
                calendarSourceProvider = DoubleCheck.provider(ProvideCalendarSourceFactory.create(localSourceModule,
                        appExecutorsProvider, contextProvider, handlerProvider))));
        // Uses eventSourceProvider as it stands here, the same reference that was passed to
        // LocalDataManager_Factory above.
        eventRepositoryProvider = DoubleCheck.provider(ProvideEventRepositoryFactory.create(repositoryModule,
                eventSourceProvider));
        favoriteRepositoryProvider = DoubleCheck.provider(ProvideFavoriteRepositoryFactory.create(repositoryModule,
                favoriteSourceProvider));
        filterRepositoryProvider = DoubleCheck.provider(ProvideFilterRepositoryFactory.create(repositoryModule,
                filterSourceProvider));
        invitationRepositoryProvider = DoubleCheck.provider(ProvideInvitationRepositoryFactory.create(repositoryModule,
                invitationSourceProvider));
        linkRepositoryProvider = DoubleCheck.provider(ProvideLinkRepositoryFactory.create(repositoryModule,
                linkSourceProvider));
        dependencyRepositoryProvider = DoubleCheck.provider(ProvideDependencyRepositoryFactory.create(repositoryModule,
                dependencySourceProvider));
        // Estimate source follows the inline pattern: the memoized source is stored in
        // estimateSourceProvider and passed to the estimate repository factory in one expression.
        estimateRepositoryProvider = DoubleCheck.provider(ProvideEstimateRepositoryFactory.create(repositoryModule,
                estimateSourceProvider = DoubleCheck.provider(ProvideEstimateSourceFactory.create(localSourceModule,
                        appExecutorsProvider, contextProvider, handlerProvider))));
        // Mirrors the sync queue wiring. syncLogProvider comes from syncApiProvider and
        // accountStoreProvider through repositoryModule, is stored in its field, and is then
        // wrapped by the sync log repository provider.
        syncLogRepositoryProvider = DoubleCheck.provider(ProvideSyncLogRepositoryFactory.create(repositoryModule,
                syncLogProvider = DoubleCheck.provider(ProvideSyncLogFactory.create(repositoryModule, syncApiProvider,
                        accountStoreProvider))));
        // Rating and routine repositories close the method. Their source fields were already
        // passed to LocalDataManager, so both consumers hold the same provider reference.
        ratingRepositoryProvider = DoubleCheck.provider(ProvideRatingRepositoryFactory.create(repositoryModule,
                ratingSourceProvider));
        routineRepositoryProvider = DoubleCheck.provider(ProvideRoutineRepositoryFactory.create(repositoryModule,
                routineSourceProvider));
    }

    /**
     * Fills only the BaseSettingsFragment fields of a GeneralSettingsFragment: sync settings,
     * executors, app settings and a login interactor. It returns the same fragment, which callers
     * may ignore.
     */
    @CanIgnoreReturnValue
    private GeneralSettingsFragment injectGeneralSettingsFragment(GeneralSettingsFragment fragment) {
        BaseSettingsFragment_MembersInjector.injectSyncSettings(fragment, syncSettingsProvider.get());
        BaseSettingsFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
        BaseSettingsFragment_MembersInjector.injectAppSettings(fragment, appSettingsProvider.get());
        // Comes from the component's loginInteractor() method, evaluated at injection time. Five
        // inject methods obtain their login interactor this way instead of through a provider
        // field.
        BaseSettingsFragment_MembersInjector.injectLoginInteractor(fragment, loginInteractor());
        return fragment;
    }

    /**
     * Fills a SyncService with executors, a connectivity monitor, auth, the sync API, an export
     * manager, a login interactor and a task editor. The last two come from component methods, not
     * provider fields.
     */
    @CanIgnoreReturnValue
    private SyncService injectSyncService(SyncService service) {
        SyncService_MembersInjector.injectAppExecutors(service, appExecutorsProvider.get());
        // The connectivity monitor is read from the same provider field that SplashActivity
        // injection uses, so both get whatever that provider yields.
        SyncService_MembersInjector.injectConnectivityMonitor(service, connectivityMonitorProvider.get());
        SyncService_MembersInjector.injectAuthManager(service, authManagerProvider.get());
        SyncService_MembersInjector.injectSyncApi(service, syncApiProvider.get());
        SyncService_MembersInjector.injectLoginInteractor(service, loginInteractor());
        SyncService_MembersInjector.injectExportManager(service, exportManagerProvider.get());
        SyncService_MembersInjector.injectTaskEditor(service, taskEditor());
        return service;
    }

    /**
     * Runs the BaseActivity injector, then the AddActivity one. appSettingsProvider.get() fills
     * both the settings and the preferences slots, and premiumManager is injected once by each
     * injector, each through its own get() call.
     */
    @CanIgnoreReturnValue
    private AddActivity injectAddActivity(AddActivity activity) {
        BaseActivity_MembersInjector.injectDateFormatter(activity, dateFormatterProvider.get());
        BaseActivity_MembersInjector.injectPremiumManager(activity, premiumManagerProvider.get());
        BaseActivity_MembersInjector.injectDisplaySettings(activity, displaySettingsProvider.get());
        BaseActivity_MembersInjector.injectSettings(activity, appSettingsProvider.get());
        // The preferences slot is filled from appSettingsProvider, the same source as the settings
        // slot on the line above, not from sharedPreferencesProvider.
        BaseActivity_MembersInjector.injectPreferences(activity, appSettingsProvider.get());
        BaseActivity_MembersInjector.injectSyncApi(activity, syncApiProvider.get());
        BaseActivity_MembersInjector.injectAuthManager(activity, authManagerProvider.get());
        // Sets AddActivity's own premiumManager field after the base class already received one
        // from the same provider.
        AddActivity_MembersInjector.injectPremiumManager(activity, premiumManagerProvider.get());
        return activity;
    }

    /**
     * Needs only app settings, read through a single get() on appSettingsProvider.
     */
    @CanIgnoreReturnValue
    private LoginFragment injectLoginFragment(LoginFragment fragment) {
        LoginFragment_MembersInjector.injectAppSettings(fragment, appSettingsProvider.get());
        return fragment;
    }

    /**
     * Applies the same six BaseFragment injections as the task list fragment, then the
     * TaskDetailsFragment fields. appSettings is injected by both injectors from
     * appSettingsProvider.
     */
    @CanIgnoreReturnValue
    private TaskDetailsFragment injectTaskDetailsFragment(TaskDetailsFragment fragment) {
        BaseFragment_MembersInjector.injectDateFormatter(fragment, dateFormatterProvider.get());
        BaseFragment_MembersInjector.injectTaskSource(fragment, taskSourceProvider.get());
        BaseFragment_MembersInjector.injectDisplaySettings(fragment, displaySettingsProvider.get());
        BaseFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
        BaseFragment_MembersInjector.injectAppSettings(fragment, appSettingsProvider.get());
        BaseFragment_MembersInjector.injectDialogHelper(fragment, dialogHelperProvider.get());
        TaskDetailsFragment_MembersInjector.injectAuthManager(fragment, authManagerProvider.get());
        TaskDetailsFragment_MembersInjector.injectLoginInteractor(fragment, loginInteractor());
        // A second app settings injection, this time into the subclass field, from a fresh get()
        // on the same provider.
        TaskDetailsFragment_MembersInjector.injectAppSettings(fragment, appSettingsProvider.get());
        TaskDetailsFragment_MembersInjector.injectSyncApi(fragment, syncApiProvider.get());
        return fragment;
    }

    /**
     * Fills a BootReceiver with only executors and a date formatter, both through provider get()
     * calls, and returns the same receiver.
     */
    @CanIgnoreReturnValue
    private BootReceiver injectBootReceiver(BootReceiver receiver) {
        BootReceiver_MembersInjector.injectAppExecutors(receiver, appExecutorsProvider.get());
        BootReceiver_MembersInjector.injectDateFormatter(receiver, dateFormatterProvider.get());
        return receiver;
    }

    /**
     * Repeats the four BaseSettingsFragment injections used for GeneralSettingsFragment, in the
     * same order, then adds a recurrence source specific to TaskSettingsFragment.
     */
    @CanIgnoreReturnValue
    private TaskSettingsFragment injectTaskSettingsFragment(TaskSettingsFragment fragment) {
        BaseSettingsFragment_MembersInjector.injectSyncSettings(fragment, syncSettingsProvider.get());
        BaseSettingsFragment_MembersInjector.injectAppExecutors(fragment, appExecutorsProvider.get());
        BaseSettingsFragment_MembersInjector.injectAppSettings(fragment, appSettingsProvider.get());
        BaseSettingsFragment_MembersInjector.injectLoginInteractor(fragment, loginInteractor());
        // Reads recurrenceSourceProvider, the same field that initializeRepositories hands to the
        // recurrence repository factory and to LocalDataManager_Factory.
        TaskSettingsFragment_MembersInjector.injectRecurrenceSource(fragment, recurrenceSourceProvider.get());
        return fragment;
    }

    /**
     * Fills a SplashActivity with executors, login, sync API, connectivity, auth, onboarding
     * storage and a startup router. The login interactor and the router come from component
     * methods, called at this point.
     */
    @CanIgnoreReturnValue
    private SplashActivity injectSplashActivity(SplashActivity activity) {
        SplashActivity_MembersInjector.injectAppExecutors(activity, appExecutorsProvider.get());
        SplashActivity_MembersInjector.injectLoginInteractor(activity, loginInteractor());
        SplashActivity_MembersInjector.injectSyncApi(activity, syncApiProvider.get());
        SplashActivity_MembersInjector.injectConnectivityMonitor(activity, connectivityMonitorProvider.get());
        SplashActivity_MembersInjector.injectAuthManager(activity, authManagerProvider.get());
        SplashActivity_MembersInjector.injectOnboardingStore(activity, onboardingStoreProvider.get());
        // The startup router comes from the component method startupRouter(), not from a provider
        // field, so it is evaluated each time a SplashActivity is injected.
        SplashActivity_MembersInjector.injectStartupRouter(activity, startupRouter());
        return activity;
    }
}
