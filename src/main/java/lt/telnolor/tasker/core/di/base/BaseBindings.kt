/*
 * Declares an empty marker interface that has no members.
 */
package lt.telnolor.tasker.core.di.base

interface BaseBindings
