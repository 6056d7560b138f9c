package app.di.details

import dagger.Module

/**
 * Module of DetailsComponent; it declares no providers.
 */
@Module
class DetailsModule
