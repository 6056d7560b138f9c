/*
 * Exposes the EquipmentValidator built by ValidatorsModule as a Dagger Factory. get() forwards to
 * the static provider, which callers may also invoke directly with any module instance.
 */
package app.di.validators;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.validators.entity.EquipmentValidator;

/**
 * Supplies the EquipmentValidator created by ValidatorsModule, which EquipmentDetailPresenterFactory takes as
 * one of its inputs.
 */
public final class EquipmentValidatorFactory implements Factory<EquipmentValidator> {
  /**
   * Held for the factory's lifetime; get() reads from this same module on every call.
   */
  private final ValidatorsModule module;

  public EquipmentValidatorFactory(ValidatorsModule module) {
    this.module = module;
  }

  @Override
  public EquipmentValidator get() {
    return provideEquipmentValidator(module);
  }

  public static EquipmentValidatorFactory create(ValidatorsModule module) {
    return new EquipmentValidatorFactory(module);
  }

  /**
   * Fails with NullPointerException when the module yields null.
   */
  public static EquipmentValidator provideEquipmentValidator(ValidatorsModule instance) {
    return Preconditions.checkNotNull(instance.provideEquipmentValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
