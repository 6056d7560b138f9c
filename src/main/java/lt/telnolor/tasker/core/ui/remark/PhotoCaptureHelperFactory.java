/*
 * Supplies PhotoCaptureHelper objects to the graph by resolving a Context and a Storage on each
 * get() and passing both to the helper's constructor; newInstance does the same from ready values.
 */
package lt.telnolor.tasker.core.ui.remark;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.tasker.core.storage.local.Storage;

/**
 * Creates a new PhotoCaptureHelper per get() from the current Context and Storage values.
 */
public final class PhotoCaptureHelperFactory implements Factory<PhotoCaptureHelper> {
  private final Provider<Context> context;

  private final Provider<Storage> storage;

  /**
   * Neither provider is read here; both are deferred to get().
   */
  public PhotoCaptureHelperFactory(Provider<Context> context, Provider<Storage> storage) {
    this.context = context;
    this.storage = storage;
  }

  public static PhotoCaptureHelperFactory create(Provider<Context> context,
      Provider<Storage> storage) {
    return new PhotoCaptureHelperFactory(context, storage);
  }

  /**
   * Constructor arguments keep the same order as the providers, context first, then storage.
   */
  public static PhotoCaptureHelper newInstance(Context context, Storage storage) {
    // Returns a new helper on each call; this factory keeps no instance.
    return new PhotoCaptureHelper(context, storage);
  }

  @Override
  public PhotoCaptureHelper get() {
    // Both providers are read on every call, so a scoped Context provider decides which Context
    // the helper keeps.
    return newInstance(context.get(), storage.get());
  }
}
