package lt.telnolor.tasker.core.ui.activity.info

/**
 * Which reference data an info list or details screen shows.
 */
enum class InfoType {
    CLIENTS,
    OBJECTS,
    EQUIPMENTS,
    EQUIPMENT_MODELS,
    RESPONSIBLE_PERSONS,
    USER,
    TASK_MATE,
    TASK_TYPE,
    OBJECT_HISTORY,
    NOTIFICATIONS
}
