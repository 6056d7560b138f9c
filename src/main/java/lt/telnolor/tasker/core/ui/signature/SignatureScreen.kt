/*
 * A marker view contract that adds no members to the base MVP view.
 */
package lt.telnolor.tasker.core.ui.signature

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

interface SignatureScreen : BaseView.MvpView
{
}
