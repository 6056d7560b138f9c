/*
 * Stores a SignatureActivity but declares no provider methods, so it adds no bindings.
 */
package app.di.signature

import dagger.Module
import lt.telnolor.tasker.core.ui.signature.SignatureActivity

@Module
class SignatureModule(private val activity: SignatureActivity)
