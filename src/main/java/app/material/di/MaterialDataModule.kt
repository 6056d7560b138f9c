/*
 * Dagger module with no bindings of its own; it only includes AppModule and CoreModule.
 */
package app.material.di

import dagger.Module
import lt.telnolor.tasker.core.di2.AppModule
import lt.telnolor.tasker.core.di2.CoreModule

@Module(includes = [AppModule::class, CoreModule::class])
class MaterialDataModule
