/*
 * Base for fragments shown in InfoDetailsActivity that work on one item identified by a guid
 * string passed through the fragment arguments. createArguments stores the guid under a private
 * key, and onCreateView reads it back before subclasses build their view in createView.
 */
package lt.telnolor.tasker.core.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.info.InfoDetailsSubcomponent
import di.infodetails.component.InfoDetailsComponent
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.info.details.InfoDetailsActivity

abstract class GuidFragment : BaseFragment<InfoDetailsSubcomponent, InfoDetailsComponent, InfoDetailsActivity>(),
    BaseView.MvpView {
    private var guid: String? = null

    protected fun getGuid(): String? {
        return guid
    }

    protected fun setGuid2(guid: String?) {
        this.guid = guid
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val extras: Bundle? = getArguments()
        // Runs on every view creation and overwrites any value given earlier to setGuid2; the
        // result is null when there are no arguments or no guid.
        guid = extras?.getString(ARGUMENTS_GUID_KEY)
        return createView(inflater, container)
    }

    protected abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onSetupComplete() {}

    companion object {
        private const val ARGUMENTS_GUID_KEY = "KEY_ARGUMENTS_GUID"

        fun createArguments(guid: String): Bundle {
            val bundle = Bundle()
            bundle.putString(ARGUMENTS_GUID_KEY, guid)
            return bundle
        }
    }
}
