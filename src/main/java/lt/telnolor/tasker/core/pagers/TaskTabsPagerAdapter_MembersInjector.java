/*
 * Sets TaskTabsPagerAdapter's two @Inject fields from Dagger providers. Each injectMembers call
 * takes values from both providers in turn and writes them into the adapter.
 */
package lt.telnolor.tasker.core.pagers;

import javax.inject.Provider;

import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.config.ClientConfiguration;

public final class TaskTabsPagerAdapter_MembersInjector implements MembersInjector<TaskTabsPagerAdapter> {
  private final Provider<ClientConfiguration> taskStoreProvider;

  private final Provider<MaterialBase> taskDaoProvider;

  public TaskTabsPagerAdapter_MembersInjector(Provider<ClientConfiguration> taskStoreProvider, Provider<MaterialBase> taskDaoProvider) {
    this.taskStoreProvider = taskStoreProvider;
    this.taskDaoProvider = taskDaoProvider;
  }

  public static MembersInjector<TaskTabsPagerAdapter> create(Provider<ClientConfiguration> taskStoreProvider, Provider<MaterialBase> taskDaoProvider) {
    return new TaskTabsPagerAdapter_MembersInjector(taskStoreProvider, taskDaoProvider);
  }

  @Override
  public void injectMembers(TaskTabsPagerAdapter instance) {
    injectTaskStore(instance, taskStoreProvider.get());
    injectTaskDao(instance, taskDaoProvider.get());
  }

  /**
   * Assigns the field directly, so the adapter's injected fields have to stay non-private and in
   * the same package.
   */
  public static void injectTaskStore(TaskTabsPagerAdapter instance, ClientConfiguration taskStore) {
    instance.taskStore = taskStore;
  }

  public static void injectTaskDao(TaskTabsPagerAdapter instance, MaterialBase taskDao) {
    instance.taskDao = taskDao;
  }
}
