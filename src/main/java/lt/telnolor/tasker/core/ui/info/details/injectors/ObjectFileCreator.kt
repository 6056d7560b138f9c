/*
 * Wraps the file entity factory as a two-argument function, so that a stored file and a guid
 * become an object file entity.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors

import lt.telnolor.tasker.core.models.ObjectFileEntity
import lt.telnolor.tasker.core.storage.files.StoredFile
import lt.telnolor.tasker.core.utils.files.FileEntityFactory

object ObjectFileCreator : (StoredFile, String) -> ObjectFileEntity {
    override operator fun invoke(file: StoredFile, guid: String): ObjectFileEntity =
        FileEntityFactory.createObjectFileEntity(file, guid)
}
