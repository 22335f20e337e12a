/*
 * Checks ChannelSchema in three ways: against a fresh create of 35 columns and one index, against
 * a nine-column starting table upgraded step by step, and through the net.sqlcipher database
 * class. The SQLCipher tests write a file in a temporary folder and read it back with the platform
 * API. This works because the net.sqlcipher class shown hands every call to a platform database on
 * the same path and ignores the password.
 */
package com.bravano.vvportal.database.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelSchemaTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * This is the nine-column channel table the upgrade tests start from. Every column has a
     * default, so an insert that names two columns leaves the rest at 0 or ''.
     */
    private static final String OLDEST_CHANNEL_TABLE = "CREATE TABLE channel(channel_id INTEGER DEFAULT 0" +
            ",channel_name TEXT DEFAULT '',channel_show_type INTEGER DEFAULT 0,channel_show_in_client INTEGER DEFAULT 0" +
            ",channel_type INTEGER DEFAULT 0,channel_order INTEGER DEFAULT 0,channel_series_id TEXT DEFAULT ''" +
            ",channel_location INTEGER DEFAULT 0,channel_identifier TEXT DEFAULT '')";

    private static SQLiteDatabase freshChannelDatabase() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        ChannelSchema.createChannelTable(db);
        return db;
    }

    @Test
    public void createChannelTableMakesAllColumnsAndLocationIndex() {
        SQLiteDatabase db = freshChannelDatabase();
        assertEquals(35, Tables.columns(db, "channel").size());
        assertEquals(List.of("tbl_channel_l_o_ci"), Tables.indexes(db, "channel"));
    }

    @Test
    public void createChannelTableOnSqlCipherGivesSameColumns() {
        String path = new File(tmp.getRoot(), "encrypted.db").getPath();
        net.sqlcipher.database.SQLiteDatabase encrypted = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(path, "secret", null);
        ChannelSchema.createChannelTable(encrypted);
        encrypted.close();

        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
        // These are plain lists, not sets: both tables come from createChannelTable, so the column
        // order must match too.
        assertEquals(Tables.columns(freshChannelDatabase(), "channel"), Tables.columns(db, "channel"));
    }

    @Test
    public void upgradeGivesSameColumnsAndFillsExistingRows() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(OLDEST_CHANNEL_TABLE);
        db.execSQL("INSERT INTO channel(channel_id, channel_name) VALUES (?, ?)", new Object[]{3, "Home"});

        // The argument order here is app identifier, company identifier, company id, the reverse
        // of the category schemas' add methods.
        ChannelSchema.addCompanyAndAppColumns(db, "com.bravano.portal", "bravano-media", 7);
        ChannelSchema.addPageLineCountColumn(db);
        ChannelSchema.addPageLayoutColumns(db);
        ChannelSchema.addPicturePositionColumn(db);
        ChannelSchema.addOrgIdAndImagesColumns(db);
        ChannelSchema.addSplitColumns(db);
        // The steps run once each in this order. Starting from 9 columns they must reach the 35 of
        // a fresh create, so together they add 26.
        ChannelSchema.addViewCountColumns(db);

        assertEquals(new HashSet<>(Tables.columns(freshChannelDatabase(), "channel")), new HashSet<>(Tables.columns(db, "channel")));
        ContentValues row = Tables.firstRow(db, "channel");
        assertEquals(7L, (long) row.getAsLong("channel_company"));
        assertEquals("bravano-media", row.getAsString("channel_company_identifier"));
        assertEquals("com.bravano.portal", row.getAsString("channel_app_identifier"));
        assertEquals(1539311920L, (long) row.getAsLong("channel_app_id"));
    }

    @Test
    public void addOrgIdAndImagesEncryptedAddsThreeColumns() {
        String path = new File(tmp.getRoot(), "encrypted.db").getPath();
        net.sqlcipher.database.SQLiteDatabase encrypted = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(path, "secret", null);
        encrypted.execSQL(OLDEST_CHANNEL_TABLE);
        ChannelSchema.addOrgIdAndImagesEncrypted(encrypted);
        encrypted.close();

        List<String> columns = Tables.columns(SQLiteDatabase.openOrCreateDatabase(path, null), "channel");
        assertTrue(columns.containsAll(List.of("channel_org_id", "channel_bg_img", "channel_logo")));
        // The nine starting columns plus the three named here give 12, which shows the method adds
        // no other column.
        assertEquals(12, columns.size());
    }
}
