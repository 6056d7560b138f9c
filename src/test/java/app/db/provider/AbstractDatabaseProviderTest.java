/*
 * Tests SqliteDatabaseProvider through an Android ContentResolver under Robolectric, with a new
 * provider built in setUp for each test. Tests write rows made by row, which packs a TestEntity
 * into ContentValues, and read them back by guid with read. Together they require that an insert
 * returns an item URI keyed by guid, that an item URI limits queries, updates and deletes to its
 * own row, that certain inserts are refused by exception type, that a bulk insert keeps all rows
 * or none, and that a duplicate single insert returns null.
 */
package app.db.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.provider.sqlite.SqliteDatabaseProvider;
import app.db.provider.sqlite.TableUris;
import app.db.provider.sqlite.TestEntity;

/** Rows of one entity through the provider's own URIs, on the schema its helper creates. */
@RunWith(RobolectricTestRunner.class)
public class AbstractDatabaseProviderTest {

    /**
     * Collection URI for TestEntity; item URIs are this path plus one segment.
     */
    private final Uri table = TableUris.tableUri(TestEntity.class);
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // Registers the provider under TableUris.AUTHORITY so that the resolver routes the table
        // URIs to it.
        Robolectric.buildContentProvider(SqliteDatabaseProvider.class).create(TableUris.AUTHORITY);
        // The application's resolver reaches the provider registered just above.
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Gives every row the same city, so tests differ only in guid and title.
     */
    private static ContentValues row(String guid, String title) {
        TestEntity entity = new TestEntity();
        entity.setGuid(guid);
        entity.setTitle(title);
        entity.setCity("Vilnius");
        // pack turns the entity into the ContentValues passed to insert or bulkInsert.
        return entity.pack();
    }

    private TestEntity read(String guid) throws Exception {
        // Filters by guid in the selection, so read works whether or not an item URI exists;
        // try-with-resources closes the cursor on every path.
        try (Cursor cursor = resolver.query(table, null, "guid = ?", new String[] {guid}, null)) {
            // Returns null when no row matches, which the tests use to prove a row is absent.
            return cursor.moveToFirst() ? new TestEntity(cursor) : null;
        }
    }

    @Test
    public void rowIsInsertedReadUpdatedAndDeletedThroughItsUri() throws Exception {
        // The second row is there to show later that the update and the delete touch only the
        // first.
        Uri item = resolver.insert(table, row("1001", "Boiler check"));
        resolver.insert(table, row("1002", "Pump repair"));
        // The returned URI ends with the guid, for example the table URI plus "/1001", not with an
        // SQLite row id.
        assertEquals(Uri.withAppendedPath(table, "1001"), item);

        TestEntity saved = read("1001");
        assertEquals("Boiler check", saved.getTitle());
        // row sets neither timestamp, so both must be filled in by the provider on insert.
        assertNotNull(saved.getCreated());
        assertNotNull(saved.getUpdated());

        ContentValues change = new ContentValues();
        change.put(TestEntity.COLUMN_TITLE, "Boiler replaced");
        // No selection is passed; the item URI alone narrows the update to one row.
        assertEquals(1, resolver.update(item, change, null, null));
        assertEquals("Boiler replaced", read("1001").getTitle());
        assertEquals("Pump repair", read("1002").getTitle());

        // Delete through the same item URI removes only guid 1001.
        assertEquals(1, resolver.delete(item, null, null));
        assertEquals(null, read("1001"));
        assertNotNull(read("1002"));
    }

    @Test
    public void insertWithoutGuidOrOnAnItemOrUnknownUriIsRefused() {
        // A row without guid is refused with IllegalStateException, the exact class, as
        // expectFailure compares classes exactly.
        expectFailure(() -> resolver.insert(table, row(null, "No guid")), IllegalStateException.class);
        // Inserting on an item URI rather than the collection URI is an IllegalArgumentException.
        expectFailure(() -> resolver.insert(Uri.withAppendedPath(table, "7"), row("7", "Item")),
                IllegalArgumentException.class);
        // A path under the authority that names no known table is refused the same way.
        expectFailure(() -> resolver.insert(
                Uri.parse("content://" + TableUris.AUTHORITY + "/tasks"), row("8", "Unknown")),
                IllegalArgumentException.class);
    }

    @Test
    public void bulkInsertKeepsNoRowWhenOneFails() throws Exception {
        // The third row repeats guid 2001, so the batch fails on it after two valid rows.
        ContentValues[] rows = {row("2001", "First"), row("2002", "Second"), row("2001", "Same guid")};

        // Unlike a single insert, bulkInsert lets the SQLException out.
        expectFailure(() -> resolver.bulkInsert(table, rows), SQLException.class);

        // Neither earlier row survives, so the batch runs as one unit that rolls back as a whole.
        assertEquals(null, read("2001"));
        assertEquals(null, read("2002"));
    }

    @Test
    public void itemUriReadsAndChangesOnlyItsOwnRow() throws Exception {
        Uri item = resolver.insert(table, row("3001", "Boiler check"));
        resolver.insert(table, row("3002", "Pump repair"));

        // The item URI with no selection still returns only its own row.
        try (Cursor cursor = resolver.query(item, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
        }

        ContentValues change = new ContentValues();
        change.put(TestEntity.COLUMN_TITLE, "Checked");
        // The selection matches both titles, yet only one row changes, so the item URI's guid
        // restriction is combined with the caller's selection rather than replaced by it.
        assertEquals(1, resolver.update(item, change, "title = ? OR title = ?",
                new String[] {"Boiler check", "Pump repair"}));
        assertEquals("Pump repair", read("3002").getTitle());
    }

    /**
     * Guids need not be numeric: an item URI ending in text with dashes still addresses its row.
     */
    @Test
    public void itemUriWithATextGuidIsAccepted() throws Exception {
        Uri item = resolver.insert(table, row("a1b2-c3", "Valve swap"));

        ContentValues change = new ContentValues();
        change.put(TestEntity.COLUMN_TITLE, "Valve swapped");
        assertEquals(1, resolver.update(item, change, null, null));
        assertEquals("Valve swapped", read("a1b2-c3").getTitle());
    }

    @Test
    public void failedInsertGivesNoUri() {
        resolver.insert(table, row("4001", "First"));

        // A duplicate guid through insert yields null instead of an exception, in contrast to
        // bulkInsert above.
        assertEquals(null, resolver.insert(table, row("4001", "Same guid")));
    }

    /**
     * Passes only if the call throws exactly the given class; a subclass fails the assertEquals.
     */
    private static void expectFailure(Runnable call, Class<? extends Throwable> type) {
        try {
            // A Runnable cannot throw checked exceptions, so the lambdas here only wrap unchecked
            // calls.
            call.run();
        } catch (Throwable e) {
            // A mismatch raises AssertionError from inside the catch, which then propagates.
            assertEquals(type, e.getClass());
            return;
        }
        // Reached only when the call returns normally; fail runs outside the try, so its
        // AssertionError is not caught by the catch above.
        fail("expected " + type.getSimpleName());
    }
}
