/*
 * Hands out CustomFieldValidator objects through one shared factory: create() returns the single
 * static instance, while get() and newInstance() each build a new validator with its no-argument
 * constructor.
 */
package lt.telnolor.tasker.core.ui.commons.customfields;

import dagger.internal.Factory;

/**
 * The validator has no dependencies, so one stateless factory instance is shared by all callers.
 */
public final class CustomFieldValidatorFactory implements Factory<CustomFieldValidator> {
  private static final CustomFieldValidatorFactory instance = new CustomFieldValidatorFactory();

  public static CustomFieldValidatorFactory create() {
    // Always returns the same factory object. Only the validators it produces are new.
    return instance;
  }

  public static CustomFieldValidator newInstance() {
    return new CustomFieldValidator();
  }

  @Override
  public CustomFieldValidator get() {
    // A fresh CustomFieldValidator on every get().
    return newInstance();
  }
}
