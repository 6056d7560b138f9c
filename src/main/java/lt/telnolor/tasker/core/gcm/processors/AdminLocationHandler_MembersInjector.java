/*
 * Static setters that write each injected dependency straight into the matching field of an
 * AdminLocationHandler. Each call sets one field, and the class keeps no state of its own.
 */
package lt.telnolor.tasker.core.gcm.processors;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.dao.EventDao;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Sets the four injected fields of AdminLocationHandler; process() uses all of them.
 */
public final class AdminLocationHandler_MembersInjector {
  /**
   * Private, so the class is only ever used through its static setters and never instantiated.
   */
  private AdminLocationHandler_MembersInjector() {
  }

  public static void setEventBus(AdminLocationHandler instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void setLogger(AdminLocationHandler instance, DelegatingLogger logger) {
    instance.logger = logger;
  }

  public static void setDeletableUploadTranslator(AdminLocationHandler instance,
      TaskerDeletableUploadTranslator deletableUploadTranslator) {
    instance.deletableUploadTranslator = deletableUploadTranslator;
  }

  public static void setEventDao(AdminLocationHandler instance, EventDao eventDao) {
    instance.eventDao = eventDao;
  }
}
