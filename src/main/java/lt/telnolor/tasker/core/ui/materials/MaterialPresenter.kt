/*
 * Soft-deletes a material. It loads the material by guid, marks it deleted with the current time,
 * writes it back through the repository using SchedulerProvider's schedulers, and then asks the
 * attached view to close. Failures are only logged.
 */
package lt.telnolor.tasker.core.ui.materials

import android.annotation.SuppressLint

import javax.inject.Inject

import app.logging.Logger
import app.material.repository.TaskMaterialRepository

import lt.telnolor.tasker.core.models.MaterialEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter

import org.threeten.bp.OffsetDateTime

class MaterialPresenter @Inject constructor(
        val logger: Logger,
        val schedulerProvider: SchedulerProvider,
        val materialRepository: TaskMaterialRepository,
) : BasePresenter<MaterialView>() {

    private val TAG by lazy { MaterialPresenter::class.java.simpleName }

    @SuppressLint("CheckResult")
    fun deleteMaterial(materialGuid: String) {
        materialRepository
                .getByGuid(materialGuid)
                .flatMap { materialEntity: MaterialEntity ->
                    materialEntity.markDeleted()
                    // flatMap makes the update wait for the load and save the same entity that was
                    // just marked.
                    materialRepository.update(materialEntity)
                }
                .compose(schedulerProvider.applySchedulers())
                .subscribe({ view?.closeActivity() }, { logger.errorWithThrowable(TAG, "Failed to delete entity", it) })
    }

    /**
     * The record is flagged deleted and marked modified rather than removed, and it gets a fresh
     * updated timestamp.
     */
    private fun MaterialEntity.markDeleted() {
        setUpdated(OffsetDateTime.now())
        deleted = true
        setDataModified()
    }
}
