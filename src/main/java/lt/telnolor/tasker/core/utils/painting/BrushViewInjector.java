/*
 * Dagger-style members injector for BrushView. Each injectMembers call takes a Storage from the
 * provider and assigns it to the view's package-private fileStore field, which works because both
 * classes share a package. create and injectFileStore let component code build the injector or set
 * the field directly.
 */
package lt.telnolor.tasker.core.utils.painting;

import javax.inject.Provider;
import dagger.MembersInjector;

import lt.telnolor.tasker.core.storage.local.Storage;

public final class BrushViewInjector implements MembersInjector<BrushView> {
    private final Provider<Storage> fileStoreProvider;

    public BrushViewInjector(Provider<Storage> fileStoreProvider) {
        this.fileStoreProvider = fileStoreProvider;
    }

    public static MembersInjector<BrushView> create(Provider<Storage> fileStoreProvider) {
        return new BrushViewInjector(fileStoreProvider);
    }

    public static void injectFileStore(BrushView instance, Storage fileStore) {
        instance.fileStore = fileStore;
    }

    @Override
    public void injectMembers(BrushView instance) {
        injectFileStore(instance, this.fileStoreProvider.get());
    }
}
