/*
 * Builds a new entity record for a stored file, with one method for each owner kind: task request,
 * object, equipment and task. Each method copies the file's name, absolute path, checksum and
 * content length, and stamps created and updated with the same current time. It then calls
 * setDataCreated, links the owner guid and assigns a fresh random guid. Nothing is saved here; the
 * caller gets an unsaved entity.
 */
package lt.telnolor.tasker.core.utils.files

import lt.telnolor.tasker.core.storage.files.StoredFile
import lt.telnolor.tasker.core.models.ObjectFileEntity
import lt.telnolor.tasker.core.models.TaskRequestFileEntity
import lt.telnolor.tasker.core.models.equipments.EquipmentFileEntity
import lt.telnolor.tasker.core.models.file.FileEntity
import lt.telnolor.tasker.core.utils.AppUtils

import org.threeten.bp.OffsetDateTime

object FileEntityFactory {

    fun createTaskRequestFileEntity(file: StoredFile, taskRequestGuid: String): TaskRequestFileEntity {
        return TaskRequestFileEntity().apply {
            // One now() value is shared, so created and updated are equal on a new entity.
            OffsetDateTime.now().let {
                created = it
                updated = it
            }
            setFileName(file.getName())
            filePath = file.absolutePath
            // Checksum and length reflect the file's contents at the moment the entity is built.
            checksum = file.getChecksum()
            contentLength = file.getContentLength()
            setDataCreated()
            this.taskRequestGuid = taskRequestGuid
            // A new random guid is drawn on every call, so two entities made for the same file
            // still get distinct ids.
            guid = AppUtils.randomUuid()
        }
    }

    fun createObjectFileEntity(file: StoredFile, objectGuid: String): ObjectFileEntity {
        return ObjectFileEntity().apply {
            OffsetDateTime.now().let {
                created = it
                updated = it
            }
            // Object and equipment entities store the name as originalName, while task and
            // task-request entities go through setFileName.
            originalName = file.getName()
            filePath = file.absolutePath
            checksum = file.getChecksum()
            contentLength = file.getContentLength()
            setDataCreated()
            this.objectGuid = objectGuid
            guid = AppUtils.randomUuid()
        }
    }

    fun createEquipmentFileEntity(file: StoredFile, equipmentGuid: String): EquipmentFileEntity {
        return EquipmentFileEntity().apply {
            OffsetDateTime.now().let {
                created = it
                updated = it
            }
            setOriginalName(file.getName())
            filePath = file.absolutePath
            setChecksum(file.getChecksum())
            setContentLength(file.getContentLength())
            setDataCreated()
            setEquipmentGuid(equipmentGuid)
            guid = AppUtils.randomUuid()
        }
    }

    fun createFileEntity(file: StoredFile, taskGuid: String): FileEntity {

        return FileEntity().apply {
            OffsetDateTime.now().let {
                created = it
                updated = it
            }
            setFileName(file.getName())
            filePath = file.absolutePath
            checksum = file.getChecksum()
            contentLength = file.getContentLength()
            setDataCreated()
            this.taskGuid = taskGuid
            guid = AppUtils.randomUuid()
        }

    }
}
