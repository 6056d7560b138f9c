/*
 * Lets Dagger obtain an ObjectValidator from ValidatorsModule through the Factory interface. The
 * module's provider is called each time get() runs, with no caching in between.
 */
package app.di.validators;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.validators.entity.ObjectValidator;

public final class ObjectValidatorFactory implements Factory<ObjectValidator> {
  private final ValidatorsModule module;

  public ObjectValidatorFactory(ValidatorsModule module) {
    this.module = module;
  }

  @Override
  public ObjectValidator get() {
    return provideObjectValidator(module);
  }

  public static ObjectValidatorFactory create(ValidatorsModule module) {
    return new ObjectValidatorFactory(module);
  }

  /**
   * A null value from the module is rejected here with a NullPointerException that carries the
   * provides-method message.
   */
  public static ObjectValidator provideObjectValidator(ValidatorsModule instance) {
    return Preconditions.checkNotNull(instance.provideObjectValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
