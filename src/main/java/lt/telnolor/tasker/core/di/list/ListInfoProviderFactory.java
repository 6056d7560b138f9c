/*
 * Dagger factory that supplies the ItemViewHolderFactory from UserAssignModule.provideInfoList on
 * each get.
 */
package lt.telnolor.tasker.core.di.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.ui.info.list.base.ItemViewHolderFactory;

public final class ListInfoProviderFactory implements Factory<ItemViewHolderFactory> {
  private final UserAssignModule module;

  public ListInfoProviderFactory(UserAssignModule module) {
    this.module = module;
  }

  public static ListInfoProviderFactory create(UserAssignModule module) {
    return new ListInfoProviderFactory(module);
  }

  /**
   * Static entry point shared by get; a null from the module fails checkNotNull with the given
   * message instead of being returned.
   */
  public static ItemViewHolderFactory provideListInfo(UserAssignModule module) {
    return Preconditions.checkNotNull(module.provideInfoList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ItemViewHolderFactory get() {
    return provideListInfo(module);
  }
}
