package app.di.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.ui.commons.SnackBarShower;

/**
 * Provides a SnackBarShower from MainModule's provideActivityHost on each request.
 */
public final class MainCommonsUiFactory implements Factory<SnackBarShower> {
  private final MainModule module;

  public MainCommonsUiFactory(MainModule module) {
    this.module = module;
  }

  public static MainCommonsUiFactory create(MainModule module) {
    return new MainCommonsUiFactory(module);
  }

  public static SnackBarShower provideCommonsUi(MainModule module) {
    // The null check makes a missing host fail at injection time.
    return Preconditions.checkNotNull(module.provideActivityHost(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public SnackBarShower get() {
    return provideCommonsUi(module);
  }
}
