/*
 * Lists the four info entry kinds, each with an integer code that fromValue turns back into its
 * constant; any other code throws.
 */
package lt.telnolor.tasker.core.ui.appInfo.items

enum class ItemType(val value: Int) {
    BUTTON(0),
    HEADER(1),
    STATE_VIEW(2),
    INFO_VIEW(3);

    companion object {
        fun fromValue(value: Int): ItemType {
            return when (value) {
                0 -> BUTTON
                1 -> HEADER
                2 -> STATE_VIEW
                3 -> INFO_VIEW
                else -> throw IllegalAccessException()
            }
        }
    }
}
