/*
 * Returns the MainActivity that MainModule.getMainActivity() yields, on every get() call. The
 * static provideMainActivity runs the same lookup without a factory instance.
 */
package app.di.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.client.ui.main.MainActivity;

public final class MainActivityFactory implements Factory<MainActivity> {
  private final MainModule module;

  public MainActivityFactory(MainModule module) {
    this.module = module;
  }

  public static MainActivityFactory create(MainModule module) {
    return new MainActivityFactory(module);
  }

  public static MainActivity provideMainActivity(MainModule module) {
    // A null activity from the module fails fast here with a NullPointerException.
    return Preconditions.checkNotNull(module.getMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public MainActivity get() {
    return provideMainActivity(module);
  }
}
