/*
 * Picks the list presenter and the view holder factory for the info list screen according to the
 * info type reported by the InfoListActivity. Both providers read getInfoType() when Dagger calls
 * them, so the activity must know its type before injection. The presenter and the factory then
 * agree on the same type. Every presenter gets the scheduler provider, the activity's state, the
 * logger and one repository.
 */
package lt.telnolor.tasker.core.di.infolist

import android.view.LayoutInflater
import dagger.Module
import dagger.Provides
import lt.telnolor.tasker.core.geo.StringProvider
import lt.telnolor.tasker.core.repository.ClientDao
import lt.telnolor.tasker.core.repository.EquipmentModelRepository
import lt.telnolor.tasker.core.repository.ObjectDao
import lt.telnolor.tasker.core.repository.ObjectHistoryDao
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao
import lt.telnolor.tasker.core.repository.TaskMateDao
import lt.telnolor.tasker.core.repository.TaskTypeDao
import lt.telnolor.tasker.core.repository.UserDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.activity.info.InfoType
import lt.telnolor.tasker.core.ui.info.list.InfoListActivity
import lt.telnolor.tasker.core.ui.info.list.contact.DetailInfoPresenter
import lt.telnolor.tasker.core.ui.info.list.contact.ContactInfoPresenter
import lt.telnolor.tasker.core.ui.info.list.device.DeviceInfoListPresenter
import lt.telnolor.tasker.core.ui.info.list.client.InfoListPresenter
import lt.telnolor.tasker.core.ui.info.list.base.ItemViewHolderFactory
import lt.telnolor.tasker.core.ui.info.list.base.ListPresenter
import lt.telnolor.tasker.core.ui.info.list.item.InfoPresenter
import lt.telnolor.tasker.core.ui.info.list.responsibleperson.ResponsiblePersonListPresenter
import lt.telnolor.tasker.core.ui.info.list.simple.SimpleInfoListPresenter
import lt.telnolor.tasker.core.ui.info.list.task.TaskPresenter
import lt.telnolor.tasker.core.ui.info.list.title.TitleInfoPresenter
import app.material.repository.MaterialTabRepository
import app.logging.Logger

@Module
class InfoListModule(private val activity: InfoListActivity) {

    /**
     * All twelve parameters must be bound in the graph, even though each branch uses only three of
     * them.
     */
    @Provides
    fun provideInfoListPresenter(schedulerProvider: SchedulerProvider, logger: Logger,
                                 clientRepository: ClientDao, objectRepository: ObjectDao, responsiblePersonRepository: ResponsiblePersonDao,
                                 taskTypeRepository: TaskTypeDao, userRepository: UserDao, translationResolver: StringProvider,
                                 objectHistoryRepository: ObjectHistoryDao, equipmentRepository: MaterialTabRepository,
                                 equipmentModelRepository: EquipmentModelRepository, taskMateRepository: TaskMateDao
    ): ListPresenter<*> {
        // The return type is a star-projected ListPresenter, so branches over different item types
        // share one binding. For example, InfoType.OBJECTS yields an InfoPresenter over the object
        // repository. A type that has no branch falls to the else case and throws
        // IllegalArgumentException naming that type.
        return when (activity.getInfoType()) {
            InfoType.CLIENTS -> InfoListPresenter(schedulerProvider, activity.getState(), logger, clientRepository)
            InfoType.OBJECTS -> InfoPresenter(schedulerProvider, activity.getState(), logger, objectRepository)
            InfoType.RESPONSIBLE_PERSONS -> ResponsiblePersonListPresenter(schedulerProvider, activity.getState(), logger, responsiblePersonRepository)
            InfoType.TASK_TYPE -> TitleInfoPresenter(schedulerProvider, activity.getState(), logger, taskTypeRepository)
            InfoType.USER -> DetailInfoPresenter(schedulerProvider, activity.getState(), logger, userRepository)
            InfoType.EQUIPMENTS -> DeviceInfoListPresenter(schedulerProvider, activity.getState(), logger, equipmentRepository)
            InfoType.EQUIPMENT_MODELS -> SimpleInfoListPresenter(schedulerProvider, activity.getState(), logger, equipmentModelRepository)
            InfoType.OBJECT_HISTORY -> TaskPresenter(schedulerProvider, activity.getState(), logger, objectHistoryRepository)
            InfoType.TASK_MATE -> ContactInfoPresenter(schedulerProvider, activity.getState(), logger, taskMateRepository)
            else -> throw IllegalArgumentException("${activity.getInfoType()} is not declared in this switch case ")
        }
    }

    @Provides
    fun provideInfoListLayoutAdapter(): ItemViewHolderFactory {
        // The inflater comes from the activity, so item views are inflated with the activity's
        // context and theme.
        val layoutInflater = LayoutInflater.from(activity)
        // Passing the same info type keeps the item layouts matched to the presenter chosen above.
        return ItemViewHolderFactory(layoutInflater, activity.getInfoType())
    }
}
