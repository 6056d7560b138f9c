/*
 * Seven static setters, one per TaskOpener field: logger, task, task type, object and client
 * repositories, the policy configuration and the session. Each assigns its argument with no check,
 * so a null leaves the field null, and the fields are independent, so the calls can run in any
 * order.
 */
package lt.telnolor.tasker.core.activities;

import app.logging.Logger;
import app.task.repository.MaterialBase;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dao.ClientRepository;
import lt.telnolor.tasker.core.dao.ObjectDao;
import lt.telnolor.tasker.core.dao.TaskTypeDao;

/**
 * Static field writers for TaskOpener, called by the component. Each writes one field directly,
 * so the fields stay package-visible.
 */
public final class TaskOpenerMembersInjector {
  /**
   * The private constructor keeps the class static-only.
   */
  private TaskOpenerMembersInjector() {
  }

  public static void injectLogger(TaskOpener instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectTaskRepository(TaskOpener instance, MaterialBase taskRepository) {
    instance.taskRepository = taskRepository;
  }

  public static void injectTaskTypeDao(TaskOpener instance, TaskTypeDao taskTypeRepository) {
    instance.taskTypeRepository = taskTypeRepository;
  }

  public static void injectObjectDao(TaskOpener instance, ObjectDao objectRepository) {
    instance.objectRepository = objectRepository;
  }

  public static void injectClientRepository(TaskOpener instance, ClientRepository clientRepository) {
    instance.clientRepository = clientRepository;
  }

  /**
   * Fills the field named taskPolicy with a ClientConfiguration.
   */
  public static void injectTaskPolicy(TaskOpener instance, ClientConfiguration taskPolicy) {
    instance.taskPolicy = taskPolicy;
  }

  public static void injectAuthManager(TaskOpener instance, AccountSession authManager) {
    instance.authManager = authManager;
  }
}
