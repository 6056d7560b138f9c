/*
 * Holds a SignActivity reference but contributes no bindings to the graph.
 */
package app.di.sign

import dagger.Module
import lt.telnolor.tasker.core.ui.sign.SignActivity

@Module
class SignModule(
    private val activity: SignActivity
)
