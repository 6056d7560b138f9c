/*
 * Dagger members injector for DeleteFcmTokenProcessor. It sets only tokenStore and fcmClient; the
 * context field is set by the processor's constructor.
 */
package lt.telnolor.tasker.core.gcm.processors;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.fcm.FcmRegistrar;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

public final class DeleteFcmTokenProcessor_MembersInjector implements MembersInjector<DeleteFcmTokenProcessor> {
  private final Provider<AppSettings> tokenStoreProvider;

  private final Provider<FcmRegistrar> fcmClientProvider;

  public DeleteFcmTokenProcessor_MembersInjector(Provider<AppSettings> tokenStoreProvider,
      Provider<FcmRegistrar> fcmClientProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.fcmClientProvider = fcmClientProvider;
  }

  /**
   * Only stores the two providers; nothing is resolved until injection.
   */
  public static MembersInjector<DeleteFcmTokenProcessor> create(
      Provider<AppSettings> tokenStoreProvider, Provider<FcmRegistrar> fcmClientProvider) {
    return new DeleteFcmTokenProcessor_MembersInjector(tokenStoreProvider, fcmClientProvider);
  }

  public static void setTokenStore(DeleteFcmTokenProcessor instance, AppSettings tokenStore) {
    instance.tokenStore = tokenStore;
  }

  public static void setFcmClient(DeleteFcmTokenProcessor instance, FcmRegistrar fcmClient) {
    instance.fcmClient = fcmClient;
  }

  /**
   * Calls each provider once, setting tokenStore before fcmClient.
   */
  @Override
  public void injectMembers(DeleteFcmTokenProcessor instance) {
    setTokenStore(instance, tokenStoreProvider.get());
    setFcmClient(instance, fcmClientProvider.get());
  }
}
