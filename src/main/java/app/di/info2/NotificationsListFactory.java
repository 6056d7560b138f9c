/*
 * Adapts NotificationsModule.createNotificationsList to Dagger's Factory interface: get() forwards
 * to the static createNotificationsList, which calls the module and null-checks the
 * ItemViewHolderFactory it returns. Nothing is cached.
 */
package app.di.info2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.ui.info.list.base.ItemViewHolderFactory;

/**
 * Supplies the ItemViewHolderFactory built by NotificationsModule for the notifications list.
 */
public final class NotificationsListFactory implements Factory<ItemViewHolderFactory> {
  /**
   * Fixed at construction; every get() goes to this same module.
   */
  private final NotificationsModule module;

  public NotificationsListFactory(NotificationsModule module) {
    this.module = module;
  }

  @Override
  public ItemViewHolderFactory get() {
    return createNotificationsList(module);
  }

  /**
   * Forwards to the constructor; a null module surfaces only when get() calls it.
   */
  public static NotificationsListFactory create(NotificationsModule module) {
    return new NotificationsListFactory(module);
  }

  public static ItemViewHolderFactory createNotificationsList(NotificationsModule instance) {
    // Each call builds a new list factory; a null result fails here instead of later.
    return Preconditions.checkNotNull(instance.createNotificationsList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
