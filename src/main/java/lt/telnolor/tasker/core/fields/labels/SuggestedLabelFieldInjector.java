/*
 * Dagger MembersInjector for SuggestedLabelField. Each injectMembers call takes a WorkDao from the
 * provider and assigns it to the field's workRepository through the static injectWorkRepository.
 */
package lt.telnolor.tasker.core.fields.labels;

import dagger.MembersInjector;
import lt.telnolor.tasker.core.dao.WorkDao;

public final class SuggestedLabelFieldInjector implements MembersInjector<SuggestedLabelField> {
    private final javax.inject.Provider<WorkDao> provider;

    public SuggestedLabelFieldInjector(javax.inject.Provider<WorkDao> provider) {
        this.provider = provider;
    }

    public static MembersInjector<SuggestedLabelField> create(javax.inject.Provider<WorkDao> provider) {
        return new SuggestedLabelFieldInjector(provider);
    }

    /**
     * Assigns the field directly, so workRepository must not be private.
     */
    public static void injectWorkRepository(SuggestedLabelField object, WorkDao workRepository) {
        object.workRepository = workRepository;
    }

    @Override
    public void injectMembers(SuggestedLabelField instance) {
        injectWorkRepository(instance, provider.get());
    }
}
