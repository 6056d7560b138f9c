/*
 * Turns a scanned or typed place code into a place record for a task, as an Observable stream.
 * handleScanResult and recordPlaceCode both feed createRecordForCode. That method rejects a null
 * code, then either revives the task's existing record for the code or looks the place up and
 * inserts a new record. A missing code or an unknown place reaches subscribers as a stream error.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.places

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.logging.Logger
import io.reactivex.Observable
import lt.telnolor.sync_abs.service.AuthProvider
import lt.telnolor.tasker.core.models.PlaceEntity
import lt.telnolor.tasker.core.models.PlaceRecordEntity
import lt.telnolor.tasker.core.repository.PlaceDao
import lt.telnolor.tasker.core.repository.PlaceRecordDao
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.scan.ScannerRequest
import lt.telnolor.tasker.core.ui.commons.scan.ScannerType
import lt.telnolor.tasker.core.utils.AppUtils
import org.threeten.bp.OffsetDateTime

class PlaceScanner(
        val logger: Logger,
        val activity: AppCompatActivity,
        val placeRecordsRepository: PlaceRecordDao,
        val placeRepository: PlaceDao,
        val accountant: AuthProvider
) {

    /**
     * A null code makes the throw inside create surface as a PlaceCodeEmptyException error, and no
     * repository is queried.
     */
    private fun createRecordForCode(
            taskGuid: String,
            code: String?
    ): Observable<PlaceRecordEntity> = Observable.create<String> { emitter ->
        val result = code ?: throw PlaceCodeEmptyException()
        emitter.onNext(result)
        emitter.onComplete()
    }.flatMap { handlePlaceRecord(taskGuid, it) }

    /**
     * The existing-record branch keeps the record's guid and created time and only refreshes
     * updated and scanTime, clears the deleted flag and marks it scanned, so rescanning a removed
     * place restores it instead of adding a second record.
     */
    private fun handlePlaceRecord(taskGuid: String, code: String): Observable<PlaceRecordEntity> {
        return placeRecordsRepository.observePlacesByWork(taskGuid, code).flatMap { records ->
            if (records.isPresent) { // a record for this place already exists in the task
                val place = records.get()
                val now = OffsetDateTime.now()
                place.updated = now
                place.scanTime = now
                place.setDeleted(false)
                place.isScanned = true
                place.setDataModified()
                return@flatMap placeRecordsRepository.update(place)
            } else {
                return@flatMap getPlaceByCode(code).flatMap { place ->
                    val record = PlaceRecordEntity()
                    // One timestamp is shared by created, updated and scanTime so all three match
                    // on a new record; an exception from userIdOrThrow ends the stream with an
                    // error.
                    val fixedTime = OffsetDateTime.now()
                    record.userGuid = accountant.userIdOrThrow
                    record.created = fixedTime
                    record.updated = fixedTime
                    record.scanTime = fixedTime
                    record.setDeleted(false)
                    record.isScanned = true
                    record.guid = AppUtils.randomUuid()
                    record.taskGuid = taskGuid
                    record.placeGuid = place.guid
                    record.setDataCreated()
                    return@flatMap placeRecordsRepository.insert(record)
                }
            }
        }
    }

    /**
     * The code is looked up as a place guid; an absent result becomes a PlaceNotFoundException
     * error, which stops handlePlaceRecord before any insert.
     */
    fun getPlaceByCode(code: String): Observable<PlaceEntity> {
        return placeRepository.observePlacesByGuid(code).map {
            if (!it.isPresent) throw PlaceNotFoundException()
            return@map it.get()
        }
    }

    /**
     * requestCode is not checked here, so callers must route only the place scan result (request
     * code 10000) to this method.
     */
    fun handleScanResult(requestCode: Int, resultCode: Int, data: Intent?, taskGuid: String): Observable<PlaceRecordEntity> {
        val scanResult = Navigator.parseQualityResult(resultCode, data)
        return createRecordForCode(taskGuid, scanResult?.code)
    }

    fun recordPlaceCode(taskGuid: String, code: String?): Observable<PlaceRecordEntity> {
        return createRecordForCode(taskGuid, code)
    }

    fun startPlaceScan(taskGuid: String) {
        val request = ScannerRequest(ScannerType.PLACESCAN, taskGuid)
        // 10000 is the request code of the place scan result
        Navigator.openBarcodeScanner(activity, request, 10000)
    }
}
