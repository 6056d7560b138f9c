/*
 * Builds chip items from a cursor row, a responsible person or a user, and turns null first or
 * last names into empty strings. The cursor and person paths give FragmentChipItem; the user path
 * gives TaskChipItem built from name and surname.
 */
package lt.telnolor.tasker.core.ui.commons.elements.chips

import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity
import lt.telnolor.tasker.core.models.core.users.UserEntity
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipItem
import lt.telnolor.tasker.core.ui.commons.elements.chips.persons.FragmentChipItem

object ChipItemFactory {
    fun fromParser(parser: CursorColumnReader): FragmentChipItem {
        // The guid is passed on as read, without the empty-string default that the name columns
        // get.
        val guid = parser.readString("guid")
        val firstName = parser.readString("firstName") ?: ""
        val lastName = parser.readString("lastName") ?: ""
        return FragmentChipItem(guid, firstName, lastName)
    }

    fun fromResponsiblePerson(person: ResponsiblePersonEntity): FragmentChipItem {
        return FragmentChipItem(
            person.guid,
            person.firstName ?: "",
            person.lastName ?: ""
        )
    }

    fun fromUser(user: UserEntity): TaskChipItem {
        return TaskChipItem(
            guid = user.guid,
            firstName = user.name ?: "",
            lastName = user.surname ?: ""
        )
    }
}
