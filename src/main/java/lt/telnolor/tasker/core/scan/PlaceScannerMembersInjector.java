package lt.telnolor.tasker.core.scan;

import app.task.repository.MaterialBase;
import g.g_2;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.PlaceRecordRepository;
import lt.telnolor.tasker.core.dao.PlaceRepository;
import lt.telnolor.tasker.core.location.LocationTracker;

/**
 * Sets PlaceScanner's injected fields from providers; each provider is read once per injectMembers
 * call.
 */
public final class PlaceScannerMembersInjector implements g_2<PlaceScanner> {
    private final l.a.c<PlaceRecordRepository> placeRecordRepoProvider;

    private final l.a.c<PlaceRepository> placeRepoProvider;

    private final l.a.c<MaterialBase> codeParserProvider;

    private final l.a.c<LocationTracker> locationSourceProvider;

    private final l.a.c<AccountSession> sessionProvider;

    /**
     * Every provider is stored as given, with no null checks.
     */
    public PlaceScannerMembersInjector(l.a.c<PlaceRecordRepository> placeRecordRepoProvider,
                                       l.a.c<PlaceRepository> placeRepoProvider,
                                       l.a.c<MaterialBase> codeParserProvider,
                                       l.a.c<LocationTracker> locationSourceProvider,
                                       l.a.c<AccountSession> sessionProvider) {
        this.placeRecordRepoProvider = placeRecordRepoProvider;
        this.placeRepoProvider = placeRepoProvider;
        this.codeParserProvider = codeParserProvider;
        this.locationSourceProvider = locationSourceProvider;
        this.sessionProvider = sessionProvider;
    }

    public static g_2<PlaceScanner> create(
            l.a.c<PlaceRecordRepository> placeRecordRepoProvider,
            l.a.c<PlaceRepository> placeRepoProvider,
            l.a.c<MaterialBase> codeParserProvider,
            l.a.c<LocationTracker> locationSourceProvider,
            l.a.c<AccountSession> sessionProvider) {
        return new PlaceScannerMembersInjector(placeRecordRepoProvider, placeRepoProvider, codeParserProvider, locationSourceProvider, sessionProvider);
    }

    /**
     * The static setters assign one field each and can be used on their own, without the provider
     * instance.
     */
    public static void setSession(PlaceScanner instance, AccountSession session) {
        instance.session = session;
    }

    public static void setLocationSource(PlaceScanner instance,
                                         LocationTracker locationSource) {
        instance.locationSource = locationSource;
    }

    public static void setPlaceRecordRepo(PlaceScanner instance,
                                          PlaceRecordRepository placeRecordRepo) {
        instance.placeRecordRepo = placeRecordRepo;
    }

    public static void setPlaceRepo(PlaceScanner instance, PlaceRepository placeRepo) {
        instance.placeRepo = placeRepo;
    }

    public static void setCodeParser(PlaceScanner instance,
                                     MaterialBase codeParser) {
        instance.codeParser = codeParser;
    }

    @Override
    public void injectMembers(PlaceScanner instance) {
        setPlaceRecordRepo(instance, placeRecordRepoProvider.get());
        setPlaceRepo(instance, placeRepoProvider.get());
        setCodeParser(instance, codeParserProvider.get());
        setLocationSource(instance, locationSourceProvider.get());
        setSession(instance, sessionProvider.get());
    }
}
