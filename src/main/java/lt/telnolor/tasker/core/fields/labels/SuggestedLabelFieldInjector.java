package lt.telnolor.tasker.core.fields.labels;

import g.g_2;
import lt.telnolor.tasker.core.dao.WorkDao;

/**
 * Supplies SuggestedLabelField with its WorkDao by writing the field directly.
 */
public final class SuggestedLabelFieldInjector implements g_2<SuggestedLabelField> {
    private final l.a.c<WorkDao> provider;

    public SuggestedLabelFieldInjector(l.a.c<WorkDao> provider) {
        this.provider = provider;
    }

    public static g_2<SuggestedLabelField> create(l.a.c<WorkDao> provider) {
        return new SuggestedLabelFieldInjector(provider);
    }

    public static void injectService(SuggestedLabelField object, WorkDao workRepository) {
        object.workRepository = workRepository;
    }

    @Override
    public void injectMembers(SuggestedLabelField instance) {
        // A fresh provider lookup happens on every injection.
        injectService(instance, provider.get());
    }
}
