/*
 * One page of rows, with old and new offsets and an append flag.
 */
package lt.telnolor.tasker.core.v.b.paging

class PageSlice<T>(val data: List<T>, val oldOffset: Int, val newOffset: Int, val forAppend: Boolean)
