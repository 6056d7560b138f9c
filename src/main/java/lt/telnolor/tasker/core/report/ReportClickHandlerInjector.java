package lt.telnolor.tasker.core.report;

import javax.inject.Provider;

import dagger.MembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Sets the injected settings field of a ReportClickHandler from its provider.
 */
public final class ReportClickHandlerInjector implements MembersInjector<ReportClickHandler> {
  private final Provider<SettingsSingleton> settingsProvider;

  public ReportClickHandlerInjector(Provider<SettingsSingleton> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ReportClickHandler> create(
      Provider<SettingsSingleton> settingsProvider) {
    return new ReportClickHandlerInjector(settingsProvider);
  }

  /**
   * A static setter in the same package. The field is package-private, so outside classes cannot
   * set it directly.
   */
  public static void injectSettings(ReportClickHandler instance, SettingsSingleton settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(ReportClickHandler instance) {
    injectSettings(instance, settingsProvider.get());
  }
}
