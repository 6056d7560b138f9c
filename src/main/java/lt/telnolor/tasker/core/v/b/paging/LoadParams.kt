package lt.telnolor.tasker.core.v.b.paging

/**
 * One page request: limit rows starting at offset; forAppend tells whether the page is added to the
 * rows already shown or replaces them.
 */
class LoadParams(val forAppend: Boolean, val limit: Int, val offset: Int)
