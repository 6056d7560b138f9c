/*
 * Turns the current row of a query result, read through a CursorColumnReader, into list view
 * models: clients, equipment models, objects labelled by client, client contacts, users and task
 * types. Every function reads named columns into one new object and keeps no state, so calls need
 * no order. Some text fields go through orEmpty, which turns a null column into an empty string.
 * Guids and the client fields are passed on as read.
 */
package lt.telnolor.tasker.core.mappers.cursor

import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.model.TaskTypeViewModel
import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.models.UserRole
import lt.telnolor.tasker.core.ui.info.list.client.InfoItem as ClientInfoItem
import lt.telnolor.tasker.core.ui.info.list.item.InfoItem
import lt.telnolor.tasker.core.ui.info.list.responsibleperson.ResponsiblePersonInfoItem
import lt.telnolor.tasker.core.ui.info.list.simple.SimpleItem

object ClientRowMapper {

    fun mapClient(c: CursorColumnReader): ClientInfoItem =
        ClientInfoItem(
            guid = c.readString("guid"),
            title = c.readString("title"),
            email = c.readString("email"),
            phone = c.readString("phone"),
            address = c.readString("address"),
            city = c.readString("city")
        )

    /**
     * Reads table-qualified keys such as equipment_models.guid, unlike the bare names in
     * mapClient, and is visible only inside its module.
     */
    internal fun mapEquipmentModel(c: CursorColumnReader): SimpleItem =
        SimpleItem(
            guid = c.readString("equipment_models.guid"),
            itemTitle = c.readString("equipment_models.title")
        )

    /**
     * Also reads objectCity, which mapObjectInfo skips, and passes clientTitle a second time as
     * the client field.
     */
    fun mapObjectWithClient(c: CursorColumnReader): InfoItem =
        InfoItem(
            c.readString("objectGuid"),
            // The displayed title is the client title (not objectTitle), so the row is labelled
            // by its client.
            c.readString("clientTitle").orEmpty(),
            c.readString("objectAddress").orEmpty(),
            c.readString("objectCity").orEmpty(),
            c.readString("objectSerialNumber").orEmpty(),
            c.readString("clientTitle").orEmpty(),
            c.readString("clientGuid").orEmpty()
        )

    fun mapClientContact(c: CursorColumnReader): ResponsiblePersonInfoItem =
        ResponsiblePersonInfoItem(
            guid = c.readString("guid"),
            name = c.readString("firstName").orEmpty(),
            surname = c.readString("lastName").orEmpty(),
            email = c.readString("email").orEmpty(),
            phone = c.readString("phone").orEmpty(),
            position = c.readString("position").orEmpty(),
            clientTitle = c.readString("CLIENT_TITLE"),
            clientGuid = c.readString("CLIENT_GUID")
        ).apply {
            // Runs after construction. The title gets CLIENT_TITLE through orEmpty, while
            // clientTitle above keeps the value as read, so a null there shows as an empty title.
            setTitle(c.readString("CLIENT_TITLE").orEmpty())
        }

    /**
     * userRole must match a UserRole constant name exactly. Enum valueOf throws
     * IllegalArgumentException otherwise, so one bad row fails the whole call.
     */
    fun mapMate(c: CursorColumnReader): UserViewModel =
        UserViewModel(
            guid = c.readString("guid"),
            name = c.readString("userName").orEmpty(),
            surname = c.readString("userSurname").orEmpty(),
            role = UserRole.valueOf(c.readString("userRole")),
            email = c.readString("userEmail").orEmpty(),
            phone = c.readString("userPhone").orEmpty()
        )

    fun mapTaskType(c: CursorColumnReader): TaskTypeViewModel =
        TaskTypeViewModel(
            guid = c.readString("taskType.guid"),
            title = c.readString("taskType.title")
        )

    /**
     * Same shape as mapMate, but over user-prefixed columns. The role follows the same valueOf
     * rule.
     */
    fun mapUser(c: CursorColumnReader): UserViewModel =
        UserViewModel(
            guid = c.readString("user.guid"),
            name = c.readString("user.name").orEmpty(),
            surname = c.readString("user.surname").orEmpty(),
            role = UserRole.valueOf(c.readString("user.role")),
            email = c.readString("user.email").orEmpty(),
            phone = c.readString("user.phone").orEmpty()
        )
}
