/*
 * Reuses DefaultTabItemFactory unchanged, forwarding the context and logger to its constructor for
 * task content tabs.
 */
package app.di.taskcontent

import android.content.Context
import app.logging.Logger
import lt.telnolor.tasker.core.ui.tabs.DefaultTabItemFactory

class TaskContentTabItemFactory(
    context: Context,
    logger: Logger
) : DefaultTabItemFactory(context, logger)
