/*
 * Supplies an InfoDetailsActivity to a Dagger graph by calling
 * InfoDetailsActivityModule.provideInfoDetailsActivity(). Both get() and the static
 * provideInfoDetailsActivity take that path, so a caller holding only the module can skip building
 * a factory.
 */
package app.di.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.ui.info.details.InfoDetailsActivity;

public final class InfoDetailsActivityFactory implements Factory<InfoDetailsActivity> {
  private final InfoDetailsActivityModule module;

  public InfoDetailsActivityFactory(InfoDetailsActivityModule module) {
    this.module = module;
  }

  public static InfoDetailsActivityFactory create(InfoDetailsActivityModule module) {
    return new InfoDetailsActivityFactory(module);
  }

  public static InfoDetailsActivity provideInfoDetailsActivity(InfoDetailsActivityModule module) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(module.provideInfoDetailsActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public InfoDetailsActivity get() {
    return provideInfoDetailsActivity(module);
  }
}
