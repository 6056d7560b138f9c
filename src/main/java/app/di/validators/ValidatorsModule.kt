/*
 * Dagger module that binds four validator interfaces (client, equipment, object and responsible
 * person), each to its Impl class built with no arguments.
 */
package app.di.validators

import dagger.Module
import dagger.Provides
import lt.telnolor.tasker.core.validators.entity.ClientValidator
import lt.telnolor.tasker.core.validators.entity.ClientValidatorImpl
import lt.telnolor.tasker.core.validators.entity.EquipmentValidator
import lt.telnolor.tasker.core.validators.entity.EquipmentValidatorImpl
import lt.telnolor.tasker.core.validators.entity.ObjectValidator
import lt.telnolor.tasker.core.validators.entity.ObjectValidatorImpl
import lt.telnolor.tasker.core.validators.entity.ResponsiblePersonValidator
import lt.telnolor.tasker.core.validators.entity.ResponsiblePersonValidatorImpl

@Module
class ValidatorsModule {

    /**
     * None of these providers carries a scope annotation, so every injection site receives its own
     * new validator instance.
     */
    @Provides
    fun provideClientValidator(): ClientValidator = ClientValidatorImpl()

    @Provides
    fun provideEquipmentValidator(): EquipmentValidator = EquipmentValidatorImpl()

    @Provides
    fun provideObjectValidator(): ObjectValidator = ObjectValidatorImpl()

    @Provides
    fun provideResponsiblePersonValidator(): ResponsiblePersonValidator =
        ResponsiblePersonValidatorImpl()
}
