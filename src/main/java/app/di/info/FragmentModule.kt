/*
 * Carries the fragment passed to createInfoDetailsComponent; it declares no provider methods.
 */
package app.di.info

import androidx.fragment.app.Fragment
import dagger.Module

@Module
class FragmentModule(val fragment: Fragment)
