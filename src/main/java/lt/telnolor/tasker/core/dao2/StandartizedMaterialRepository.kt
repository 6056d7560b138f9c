/*
 * Finds standardized materials three ways: by a scanned code, by a text search, and by a paged
 * text search that turns rows into selection items for the UI. Each query targets the material
 * entity's content URI and keeps only rows whose deleted column is 0. The paged search takes its
 * limit and offset from LoadParams and a fallback VAT from the settings object. It derives the
 * next offset from the cursor's row count.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.database.Cursor
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedMaterial
import lt.telnolor.tasker.core.dao.StandartizedMaterialDao
import lt.telnolor.tasker.core.models.StandartizedMaterialEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.core.utils.WhereClause.and
import lt.telnolor.tasker.core.utils.WhereClause.equalTo
import lt.telnolor.tasker.core.utils.WhereClause.like
import lt.telnolor.tasker.core.utils.WhereClause.or
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice
import lt.telnolor.tasker.core.database.ProviderSchema

class StandartizedMaterialRepository(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) :
    BaseRepository<StandartizedMaterialEntity>(
        logger,
        StandartizedMaterialEntity::class.java,
        resolver,
        handler
    ), StandartizedMaterialDao {

    /**
     * Despite the method name, scannedCode is compared with the hashtag and serial number columns,
     * not the guid, and the base single-entity cursor reader produces the result.
     */
    override fun findByGuid(scannedCode: String): StandartizedMaterialEntity? {

        return UriQueryBuilder.FACTORY.fromEntity(StandartizedMaterialEntity::class.java)
            .where(StandartizedMaterialRepository.Companion.buildScannedCodeSelection(scannedCode))
            .query(resolver, cursorReader)
    }

    /**
     * A row qualifies when any one of title, serial number or hashtag matches its own pattern and
     * deleted is 0. The pattern strings are passed to like() unchanged here.
     */
    override fun searchMaterialsBy(
        likeTitle: String,
        likeSerialNumber: String,
        likeHashtag: String
    ): List<StandartizedMaterialEntity> {


        return UriQueryBuilder.FACTORY.from(
            ProviderSchema.getContentUri(
                StandartizedMaterialEntity::class.java
            )
        )
            .where(
                and(
                    or(
                        like(StandartizedMaterialEntity.TITLE, likeTitle),
                        like(StandartizedMaterialEntity.SERIALNUMBER, likeSerialNumber),
                        like(StandartizedMaterialEntity.HASHTAG, likeHashtag)
                    ),
                    equalTo(StandartizedMaterialEntity.DELETED, 0)
                )
            )
            .query(resolver, listReader) ?: emptyList()
    }

    /**
     * Runs the same filter as searchMaterialsBy, ordered by the table-qualified title and cut to
     * one page with loadParams.limit and loadParams.offset.
     */
    override fun searchMaterialPaged(
        likeTitle: String,
        likeSerialNumber: String,
        likeHashtag: String,
        loadParams: LoadParams,
        settings: SettingsSingleton
    ): PageSlice<StandardizedMaterial>{
        // If the query yields no slice, the method returns an empty slice with both offsets at 0,
        // still carrying forAppend from loadParams.
        return UriQueryBuilder.FACTORY.from(ProviderSchema.getContentUri(StandartizedMaterialEntity::class.java))
            .where(and(
                    or(
                        like(StandartizedMaterialEntity.TITLE, likeTitle),
                        like(StandartizedMaterialEntity.SERIALNUMBER, likeSerialNumber),
                        like(StandartizedMaterialEntity.HASHTAG, likeHashtag)
                    ),
                    equalTo(StandartizedMaterialEntity.DELETED, 0)
                )
            )
            .sortOrder(StandartizedMaterialEntity.TABLE
                    + "."
                    + StandartizedMaterialEntity.TITLE)
            .limit(loadParams.limit, loadParams.offset)

            .query(resolver, object : UriQueryBuilder.Processor<PageSlice<StandardizedMaterial>> {
                override fun call(cursor: Cursor?): PageSlice<StandardizedMaterial>? {
                    // A null cursor makes call return null, which sends control to the fallback
                    // slice after query.
                    return cursor?.run {

                        val standMatlist = listReader.call(cursor)

                        val d = settings

                        // Each entity becomes a StandardizedMaterial; when the entity has no VAT,
                        // the VAT from settings is used instead.
                        val standardizedMaterials = standMatlist.map {
                            StandardizedMaterial(
                                standardizedMaterialGuid = it.guid,
                                title = it.title,
                                serialNumber = it.serialNumber,
                                vat = it.vat ?: d.vat,
                            )
                        }
                        // The new offset is the old offset plus the rows in this page. For
                        // example, offset 40 with a 20-row cursor gives a slice from 40 to 60, and
                        // a shorter final page advances by only the rows it actually loaded.
                        PageSlice<StandardizedMaterial>(
                            standardizedMaterials,
                            loadParams.offset,
                            (loadParams.offset + cursor.count),
                            loadParams.forAppend
                        )
                    }
                }
            }) ?: PageSlice<StandardizedMaterial>(
            data = emptyList(),
            oldOffset = 0,
            newOffset = 0,
            loadParams.forAppend
        )

    }

    companion object {
        private val TAG = StandartizedMaterialRepository::class.java.simpleName

        val tag: String
            get() = TAG

        /**
         * Accepts a code equal to either the hashtag or the serial number and requires deleted to
         * be 0. The deleted column is written as table.deleted, with its table prefix, as in the
         * paged search's sort order.
         */
        fun buildScannedCodeSelection(scannedCode: String): WhereClause {
            return and(
                or(
                    equalTo(StandartizedMaterialEntity.HASHTAG, scannedCode),
                    equalTo(StandartizedMaterialEntity.SERIALNUMBER, scannedCode)
                ),
                equalTo(
                    String.format(
                        "%s.%s",
                        StandartizedMaterialEntity.TABLE,
                        StandartizedMaterialEntity.DELETED
                    ), 0
                )
            )
        }
    }
}
