package app.di.form

import dagger.Module

/**
 * Module of FormComponent; it declares no providers.
 */
@Module
class FormModule
