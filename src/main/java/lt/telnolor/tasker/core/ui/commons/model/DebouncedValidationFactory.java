/*
 * Creates DebouncedValidation objects, each built around the SchedulerProvider that the stored
 * provider returns when get() is called. The constructor and create() only keep the provider, and
 * nothing is resolved until get(). get() routes through newInstance, so code that already holds a
 * SchedulerProvider can build one directly.
 */
package lt.telnolor.tasker.core.ui.commons.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/**
 * Factory for DebouncedValidation, whose only dependency is a SchedulerProvider.
 */
public final class DebouncedValidationFactory implements Factory<DebouncedValidation> {
  private final Provider<SchedulerProvider> schedulerProvider;

  public DebouncedValidationFactory(Provider<SchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  public static DebouncedValidationFactory create(Provider<SchedulerProvider> schedulerProvider) {
    return new DebouncedValidationFactory(schedulerProvider);
  }

  public static DebouncedValidation newInstance(SchedulerProvider schedulerProvider) {
    return new DebouncedValidation(schedulerProvider);
  }

  @Override
  public DebouncedValidation get() {
    // Builds a new DebouncedValidation on every call. Any debounce state is therefore per
    // instance, not shared between instances.
    return newInstance(schedulerProvider.get());
  }
}
