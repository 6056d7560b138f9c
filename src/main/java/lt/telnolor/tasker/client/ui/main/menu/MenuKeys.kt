/*
 * Holds a shared string key constant for the menu package.
 */
package lt.telnolor.tasker.client.ui.main.menu

const val KEY_VALUE = "KEY_VALUE"
