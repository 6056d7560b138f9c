/*
 * Hands the ItemViewHolderFactory from InfoListModule's provideInfoListLayoutAdapter to the Dagger
 * graph, calling that module method anew on each get() and rejecting a null result.
 */
package lt.telnolor.tasker.core.di.infolist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.ui.info.list.base.ItemViewHolderFactory;

/**
 * A {@link dagger.internal.Factory Factory} for {@link InfoListModule}.
 */
public final class InfoListItemFactory implements Factory<ItemViewHolderFactory> {
  private final InfoListModule module;

  public InfoListItemFactory(InfoListModule module) {
    this.module = module;
  }

  public static InfoListItemFactory create(InfoListModule module) {
    return new InfoListItemFactory(module);
  }

  public static ItemViewHolderFactory provideInfoListItem(InfoListModule instance) {
    // A null from the module raises NullPointerException here instead of being injected, and being
    // static this check can be used without building a factory instance.
    return Preconditions.checkNotNull(instance.provideInfoListLayoutAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ItemViewHolderFactory get() {
    return provideInfoListItem(module);
  }
}
