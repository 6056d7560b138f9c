package lt.telnolor.tasker.core.di2;

import android.content.Context;
import g.l.g_2;
import g.l.p_2;
import app.annotations.c;
import lt.telnolor.tasker.core.utils.factory.FilterSettingsApi;

/**
 * Supplies a FilterSettingsApi from AppModule.provideDeviceInfo, despite the class and method
 * names.
 */
public final class ContextHelperFactory implements g_2<FilterSettingsApi> {
  private final AppModule module;

  private final c<Context> contextProvider;

  public ContextHelperFactory(AppModule module, c<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextHelperFactory create(AppModule module, c<Context> contextProvider) {
    return new ContextHelperFactory(module, contextProvider);
  }

  public static FilterSettingsApi provideContextHelper(AppModule instance, Context context) {
    // The result is passed through p_2.c with a message that a non-@Nullable @Provides method
    // cannot return null.
    return p_2.c(instance.provideDeviceInfo(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FilterSettingsApi get() {
    // The Context is read from its provider on each call.
    return provideContextHelper(module, contextProvider.get());
  }
}
