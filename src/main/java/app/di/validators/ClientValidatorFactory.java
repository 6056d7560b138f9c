/*
 * Wraps ValidatorsModule's client validator provider so Dagger can call it through the Factory
 * interface. create and the constructor are interchangeable, and get() defers to the static
 * method.
 */
package app.di.validators;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.validators.entity.ClientValidator;

public final class ClientValidatorFactory implements Factory<ClientValidator> {
  private final ValidatorsModule module;

  public ClientValidatorFactory(ValidatorsModule module) {
    this.module = module;
  }

  @Override
  public ClientValidator get() {
    return provideClientValidator(module);
  }

  public static ClientValidatorFactory create(ValidatorsModule module) {
    return new ClientValidatorFactory(module);
  }

  /**
   * Each call runs the module's provider anew, and a null return throws NullPointerException.
   */
  public static ClientValidator provideClientValidator(ValidatorsModule instance) {
    return Preconditions.checkNotNull(instance.provideClientValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
