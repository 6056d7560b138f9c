/*
 * Hands the MaterialActivity held by a MaterialActivityModule to Dagger. Both get() and the static
 * provider read getActivity() from the module, and a null result fails at once instead of being
 * injected.
 */
package app.di.material;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.ui.materials.MaterialActivity;

public final class MaterialActivityFactory implements Factory<MaterialActivity> {
  private final MaterialActivityModule module;

  public MaterialActivityFactory(MaterialActivityModule module) {
    this.module = module;
  }

  @Override
  public MaterialActivity get() {
    return provideMaterialActivity(module);
  }

  /**
   * Throws NullPointerException with the given message when the module holds no activity.
   */
  public static MaterialActivity provideMaterialActivity(MaterialActivityModule instance) {
    return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MaterialActivityFactory create(MaterialActivityModule module) {
    return new MaterialActivityFactory(module);
  }
}
