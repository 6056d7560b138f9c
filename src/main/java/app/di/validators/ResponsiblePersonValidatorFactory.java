/*
 * Provides the ResponsiblePersonValidator from ValidatorsModule to Dagger. Construction only
 * stores the module; the validator comes from the module whenever get() or the static provider
 * runs.
 */
package app.di.validators;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.validators.entity.ResponsiblePersonValidator;

public final class ResponsiblePersonValidatorFactory implements Factory<ResponsiblePersonValidator> {
  private final ValidatorsModule module;

  public ResponsiblePersonValidatorFactory(ValidatorsModule module) {
    this.module = module;
  }

  @Override
  public ResponsiblePersonValidator get() {
    return provideResponsiblePersonValidator(module);
  }

  public static ResponsiblePersonValidatorFactory create(ValidatorsModule module) {
    return new ResponsiblePersonValidatorFactory(module);
  }

  /**
   * A null module throws before the check is reached, and a null validator throws
   * NullPointerException with the message shown.
   */
  public static ResponsiblePersonValidator provideResponsiblePersonValidator(ValidatorsModule instance) {
    return Preconditions.checkNotNull(instance.provideResponsiblePersonValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
