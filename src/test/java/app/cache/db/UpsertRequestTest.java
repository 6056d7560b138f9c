/*
 * Checks, against a Robolectric-hosted SQLite provider, that upserting rows keyed by guid
 * overwrites the stored row with the same guid and inserts the rest. It also checks that a max
 * request over the version column gives 0 for an empty table. Each test gets a fresh provider and
 * client from setUp, and the client is stopped afterwards.
 */
package app.cache.db;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.provider.sqlite.SqliteDatabaseProvider;
import app.db.provider.sqlite.SqliteProviderClient;
import app.db.provider.sqlite.TableUris;
import app.db.provider.sqlite.TestVersionEntity;

/** Downloaded rows stored through the provider's "upsert" call, and the newest version read by "max". */
@RunWith(RobolectricTestRunner.class)
public class UpsertRequestTest {

    private final SqliteProviderClient client = new SqliteProviderClient();
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // The provider must be registered under its authority before the client is initialized and
        // before the resolver queries it.
        Robolectric.buildContentProvider(SqliteDatabaseProvider.class).create(TableUris.AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        client.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        client.onStop();
    }

    /**
     * Packs the row through the entity so its keys match the table's columns; created and updated
     * are fixed because no test reads them.
     */
    private static ContentValues row(String guid, String title, long version) {
        TestVersionEntity entity = new TestVersionEntity();
        entity.setGuid(guid);
        entity.setTitle(title);
        entity.setVersion(version);
        entity.setCreated("2026-01-05T08:00:00Z");
        entity.setUpdated("2026-01-05T08:00:00Z");
        return entity.pack();
    }

    private void upsert(ContentValues... rows) {
        // One request carries all given rows and runs against the client; the second constructor
        // argument is left null.
        UpsertRequest request = new UpsertRequest(TestVersionEntity.class, null);
        for (ContentValues row : rows) {
            request.addValues(row);
        }
        request.execute(client);
    }

    @Test
    public void existingGuidIsUpdatedAndNewGuidInserted() throws Exception {
        upsert(row("31", "Old title", 1));

        // Guid 31 is already stored at version 1, so this call must overwrite it and add guid 32,
        // leaving two rows.
        upsert(row("31", "New title", 4), row("32", "Second", 5));

        Uri table = client.buildUri(TestVersionEntity.class);
        // Sorting by guid puts 31 before 32, so the first row is the updated one.
        try (Cursor cursor = resolver.query(table, null, null, null, "guid")) {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            TestVersionEntity first = new TestVersionEntity(cursor);
            assertEquals("New title", first.getTitle());
            assertEquals(4, first.getVersion());
        }
    }

    @Test
    public void maxGivesTheNewestStoredVersionAndZeroWhenEmpty() {
        MaxRequest max = new MaxRequest(TestVersionEntity.class, TestVersionEntity.COLUMN_VERSION);
        // Before any insert the max is 0, not an error.
        assertEquals(0, max.execute(client).getLong(MaxRequest.RESULT_KEY));

        upsert(row("41", "A", 7), row("42", "B", 12), row("43", "C", 9));

        // Of versions 7, 12 and 9, 12 is expected.
        assertEquals(12, max.execute(client).getLong(MaxRequest.RESULT_KEY));
    }
}
