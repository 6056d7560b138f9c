/*
 * Stores device locations as coordinate records and registers each stored record for sync upload.
 * saveLocations streams the list on the IO scheduler, rounds each fix with GeoUtils and inserts a
 * new CoordinatesEntity through the DAO. It then posts a register command with an
 * EntityClassSyncProvider for every record the insert emits. The method returns at once and drops
 * the subscription, so callers get no completion or error signal.
 */
package lt.telnolor.tasker.core.location

import android.annotation.SuppressLint
import android.location.Location
import app.sync.events.SyncEventBus
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.core.repository.CoordinatesDao
import lt.telnolor.tasker.core.geo.GeoUtils
import lt.telnolor.tasker.core.models.core.CoordinatesEntity
import lt.telnolor.tasker.core.sync2.events.EntityClassSyncProvider
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger

class LocationSaver
@javax.inject.Inject constructor(
    val logger: DelegatingLogger,
    val coordinatesRepository: CoordinatesDao,
    val eventBusRx2: EventBus,
    val uploadApiTranslator: TaskerDeletableUploadTranslator,
) {

    companion object {
        val tag = LocationSaver::class.java.simpleName
    }

    @SuppressLint("CheckResult")
    fun saveLocations(locations: List<Location>) {
        Observable.fromIterable(locations)
            .subscribeOn(Schedulers.io())
            .map { GeoUtils.roundLocation(it) }
            .flatMap {
                // created and updated both take the fix's own timestamp, not the time it was
                // saved.
                val date = DateTimeFormats.dateTimeFromMillis(it.time)
                return@flatMap coordinatesRepository
                    .insert(CoordinatesEntity().also { entity ->
                        entity.latitude = it.latitude
                        entity.longitude = it.longitude
                        entity.accuracy = it.accuracy.toDouble()
                        entity.created = date
                        entity.updated = date
                        entity.guid = AppUtils.randomUuid()
                        entity.setDataCreated()
                    })
            }
            .doOnError {
                // A failed insert ends the stream, so later locations in the list are skipped; the
                // error is logged here and again by the subscriber.
                logger.debugWithThrowable(tag, "error: ", it)
            }
            .doOnNext {
                // Runs once for each record the insert emits, so each stored row gets its own sync
                // registration.
                eventBusRx2.post(SyncEventBus.COMMAND_REGISTER, EntityClassSyncProvider(logger, uploadApiTranslator, it))
            }
            .subscribe(
                { logger.debug(tag, "Location saved: ${it.latitude} ${it.longitude}") },
                { logger.errorWithThrowable(tag, "error: ", it) },
                { },
                { }
            )
    }

}
