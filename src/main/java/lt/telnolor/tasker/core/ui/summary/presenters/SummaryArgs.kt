/*
 * Bundle key under which SummaryDetailsFragment stores its price row type.
 */
package lt.telnolor.tasker.core.ui.summary.presenters

const val TYPE_KEY = "KEY_TYPE"
