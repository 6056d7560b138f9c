/*
 * Dagger members injector for TaskTotalsCursor: it assigns the SettingsSingleton from its provider
 * to the package-visible settings field. injectSettings is static, so callers can set the field on
 * any instance without a provider.
 */
package lt.telnolor.tasker.core.report;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class TaskTotalsCursorMembersInjector implements MembersInjector<TaskTotalsCursor> {
  private final Provider<SettingsSingleton> provider;

  public TaskTotalsCursorMembersInjector(Provider<SettingsSingleton> provider) {
    this.provider = provider;
  }

  public static MembersInjector<TaskTotalsCursor> create(Provider<SettingsSingleton> provider) {
    return new TaskTotalsCursorMembersInjector(provider);
  }

  @Override
  public void injectMembers(TaskTotalsCursor instance) {
    injectSettings(instance, provider.get());
  }

  public static void injectSettings(TaskTotalsCursor instance, SettingsSingleton settings) {
    instance.settings = settings;
  }
}
