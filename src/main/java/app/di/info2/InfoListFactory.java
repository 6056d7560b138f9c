package app.di.info2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.ui.info.list.base.ItemViewHolderFactory;

/**
 * Supplies the ItemViewHolderFactory built by NotificationsModule for the notifications list.
 */
public final class InfoListFactory implements Factory<ItemViewHolderFactory> {
  private final NotificationsModule module;

  public InfoListFactory(NotificationsModule module) {
    this.module = module;
  }

  @Override
  public ItemViewHolderFactory get() {
    return provideInfoList(module);
  }

  public static InfoListFactory create(NotificationsModule module) {
    return new InfoListFactory(module);
  }

  public static ItemViewHolderFactory provideInfoList(NotificationsModule instance) {
    // Each call builds a new list factory; a null result fails here instead of later.
    return Preconditions.checkNotNull(instance.createNotificationsList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
