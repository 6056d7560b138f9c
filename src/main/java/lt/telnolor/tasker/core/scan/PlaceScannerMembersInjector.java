/*
 * Fills the five injected fields of PlaceScanner from Dagger providers. The constructor or create
 * stores one provider per field, and injectMembers then takes one value from each provider and
 * assigns it through a static setter. The setters write the package-private fields directly, which
 * works because both classes share a package. A setter can also be called alone to set a single
 * field.
 */
package lt.telnolor.tasker.core.scan;

import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.PlaceRecordRepository;
import lt.telnolor.tasker.core.dao.PlaceRepository;
import lt.telnolor.tasker.core.location.LocationTracker;

public final class PlaceScannerMembersInjector implements MembersInjector<PlaceScanner> {
    /**
     * One provider per injected PlaceScanner field; all are final and set only by the constructor.
     */
    private final javax.inject.Provider<PlaceRecordRepository> placeRecordRepoProvider;

    private final javax.inject.Provider<PlaceRepository> placeRepoProvider;

    private final javax.inject.Provider<MaterialBase> codeParserProvider;

    private final javax.inject.Provider<LocationTracker> locationSourceProvider;

    private final javax.inject.Provider<AccountSession> sessionProvider;

    public PlaceScannerMembersInjector(javax.inject.Provider<PlaceRecordRepository> placeRecordRepoProvider,
                                       javax.inject.Provider<PlaceRepository> placeRepoProvider,
                                       javax.inject.Provider<MaterialBase> codeParserProvider,
                                       javax.inject.Provider<LocationTracker> locationSourceProvider,
                                       javax.inject.Provider<AccountSession> sessionProvider) {
        this.placeRecordRepoProvider = placeRecordRepoProvider;
        this.placeRepoProvider = placeRepoProvider;
        this.codeParserProvider = codeParserProvider;
        this.locationSourceProvider = locationSourceProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Static factory that does the same as the constructor, taking the providers in the same
     * order.
     */
    public static MembersInjector<PlaceScanner> create(
            javax.inject.Provider<PlaceRecordRepository> placeRecordRepoProvider,
            javax.inject.Provider<PlaceRepository> placeRepoProvider,
            javax.inject.Provider<MaterialBase> codeParserProvider,
            javax.inject.Provider<LocationTracker> locationSourceProvider,
            javax.inject.Provider<AccountSession> sessionProvider) {
        return new PlaceScannerMembersInjector(placeRecordRepoProvider, placeRepoProvider, codeParserProvider, locationSourceProvider, sessionProvider);
    }

    /**
     * The setters assign the given value without checks, so passing null leaves the field null.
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
        // Fields are set in this order: record repository, place repository, parser, location
        // source, session. Each provider is asked once per call, so whether an instance is fresh
        // or shared depends on the provider's scope.
        setPlaceRecordRepo(instance, placeRecordRepoProvider.get());
        setPlaceRepo(instance, placeRepoProvider.get());
        setCodeParser(instance, codeParserProvider.get());
        setLocationSource(instance, locationSourceProvider.get());
        setSession(instance, sessionProvider.get());
    }
}
