/*
 * Extends generic data access for place record entities. It adds an Optional stream per work, two
 * PlaceItem list searches by work guid and text, and a per-section validation.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import java8.util.Optional
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.models.PlaceRecordEntity
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceItem
import lt.telnolor.tasker.core.usecase.validation.TabFilledResult

interface PlaceRecordDao: GenericObservableDao<PlaceRecordEntity> {

    /**
     * Emits Optional collections of place records for a work guid, narrowed by query.
     */
    fun observePlacesByWork(guid: String, query: String): Observable<Optional<PlaceRecordEntity>>

    /**
     * Both this method and findPlacesByWork take a work guid plus text and return PlaceItem lists;
     * callers must pick the one whose query their screen relies on.
     */
    fun findPlaces(workGuid: String, query: String): Observable<List<PlaceItem>>

    fun findPlacesByWork(workGuid: String, searchText: String): Observable<List<PlaceItem>>

    /**
     * The result is a TabFilledResult for the given section, and isRequired is passed through with
     * it.
     */
    fun validatePlace(guid: String, section: SectionKey, isRequired: Boolean): Observable<TabFilledResult>
}
