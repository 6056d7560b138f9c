/*
 * Saves and restores the viewModel of a StandardizedWorkLabelledView for the StateSaver library.
 * save wraps the parent view state into a bundle and stores the model under "ViewModel"; restore
 * reads the same key back and returns the parent state for the superclass to consume.
 */
package lt.telnolor.tasker.client.ui.commons.elements.selection

import android.os.Bundle
import android.os.Parcelable

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

// StateSaver finds this class by its name, the view's name plus "$$StateSaver".
@SuppressWarnings("CAST_NEVER_SUCCEEDS", "ClassName", "PrivateMemberName", "UNCHECKED_CAST")
public class `StandardizedWorkLabelledView$$StateSaver`<T : lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedWorkLabelledView> : Injector.View<T>() {
  private companion object {
    /**
     * Nothing here adds to this map, so no custom bundlers take part.
     */
    @JvmField val BUNDLERS: MutableMap<String, Bundler<out Any?>> = HashMap()

    val HELPER: InjectionHelper = InjectionHelper("lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedWorkLabelledView\$\$StateSaver", BUNDLERS)
  }

  override public fun restore(target: T, source: Parcelable?): Parcelable? {
    // Throws on a null or non-Bundle source, so restore only accepts what save produced.
    val bundle = source as Bundle
    val HELPER = Companion.HELPER
    target.viewModel = ((HELPER.getParcelable(bundle, "ViewModel")) as StandardizedWork?)
    return HELPER.getParent(bundle)
  }

  override public fun save(target: T, parcel: Parcelable?): Parcelable? {
    val HELPER = Companion.HELPER
    // The parent state is put first so that getParent in restore can return it unchanged.
    val bundle = HELPER.putParent(parcel)
    HELPER.putParcelable(bundle, "ViewModel", target.viewModel)
    return bundle
  }
}
