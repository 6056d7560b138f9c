package lt.telnolor.tasker.core.ui.account

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

/**
 * View of the equipment screen that [EquipmentPresenter] reports to.
 */
interface EquipmentView : BaseView.MvpView
