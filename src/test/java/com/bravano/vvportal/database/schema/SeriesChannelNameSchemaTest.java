/*
 * Checks the SeriesChannelNameSchema table layout and fillAppIdAsync against the encrypted
 * database reached through DatabaseManager. Each test points DatabaseManager at a new file in a
 * fresh temporary folder, so no test sees another test's rows or open connection.
 */
package com.bravano.vvportal.database.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.bravano.vvportal.database.access.encrypted.DatabaseManager;
import com.bravano.vvportal.database.access.encrypted.EncryptedDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class SeriesChannelNameSchemaTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String path;

    @Before
    public void setUp() {
        // Trampoline runs each task at once on the calling thread. Work on the io scheduler
        // therefore finishes before fillAppIdAsync returns and can be checked right away.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        path = new File(tmp.getRoot(), "encrypted.db").getPath();
        // This must run before any getInstance call, since getInstance returns null until then.
        // getEncryptedDatabase opens the file lazily on first use.
        DatabaseManager.initializeInstance(path, "secret");
    }

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers so the trampoline hook does not carry over into
        // other tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void createSeriesChannelNameTableMakesColumnsAndIndex() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        SeriesChannelNameSchema.createSeriesChannelNameTable(db);
        // This is a list comparison, so the column order is checked as well.
        assertEquals(List.of("page_id", "target_app_id", "name_text"), Tables.columns(db, "series_channel_name"));
        assertEquals(List.of("tbl_series_channel_name_pi_tai"), Tables.indexes(db, "series_channel_name"));
    }

    @Test
    public void fillAppIdAsyncFillsOnlyZeroAppIds() {
        net.sqlcipher.database.SQLiteDatabase encrypted = DatabaseManager.getInstance().getEncryptedDatabase().getDatabase();
        ChannelSchema.createChannelTable(encrypted);
        encrypted.execSQL("INSERT INTO channel(channel_id, channel_app_id) VALUES (?, ?)", new Object[]{1, 0});
        encrypted.execSQL("INSERT INTO channel(channel_id, channel_app_id) VALUES (?, ?)", new Object[]{2, 5});

        SeriesChannelNameSchema.fillAppIdAsync();

        List<Long> appIds = new ArrayList<>();
        try (Cursor cursor = SQLiteDatabase.openOrCreateDatabase(path, null)
                .rawQuery("SELECT channel_app_id FROM channel ORDER BY channel_id", null)) {
            while (cursor.moveToNext()) {
                appIds.add(cursor.getLong(0));
            }
        }
        // Row 1 started at 0 and now holds the filled value. Row 2 already had 5 and is left as it
        // was.
        assertEquals(List.of(1539311920L, 5L), appIds);
    }

    @Test
    public void fillAppIdAsyncLogsFailureAndClosesDatabase() {
        // The database opens with no channel table, so the fill meets a SQLiteException.
        EncryptedDatabase opened = DatabaseManager.getInstance().getEncryptedDatabase();

        SeriesChannelNameSchema.fillAppIdAsync();

        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.throwable instanceof SQLiteException));
        // getEncryptedDatabase returns a new object only after closeDatabase has cleared the
        // field. A different instance therefore shows that the failure path closed the database.
        assertNotSame(opened, DatabaseManager.getInstance().getEncryptedDatabase());
    }
}
