/*
 * Checks SeriesSchema. A fresh create gives 21 columns and two indexes. A 15-column starting
 * series table, taken through five add steps and the page index step, must match that column set,
 * gain the page index and fill the app id of an existing row.
 */
package com.bravano.vvportal.database.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeriesSchemaTest {

    @Test
    public void createSeriesTableMakesAllColumnsAndBothIndexes() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        SeriesSchema.createSeriesTable(db);
        assertEquals(21, Tables.columns(db, "series").size());
        // The indexes are compared as sets, so the order the index list reports them in does not
        // matter.
        assertEquals(new HashSet<>(List.of("tbl_series_si", "tbl_series_pi")), new HashSet<>(Tables.indexes(db, "series")));
    }

    @Test
    public void upgradeGivesSameColumnsPageIndexAndAppId() {
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        SeriesSchema.createSeriesTable(fresh);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE series(series_id INTEGER DEFAULT 0,series_identifier TEXT DEFAULT ''" +
                ",series_company_id INTEGER DEFAULT 0,series_company_identifier TEXT DEFAULT ''" +
                ",series_name TEXT DEFAULT '',series_type INTEGER DEFAULT 0,series_cover TEXT DEFAULT ''" +
                ",series_book_id TEXT DEFAULT '',series_sell_status INTEGER DEFAULT 0" +
                ",series_current_price REAL DEFAULT 0,series_original_price REAL DEFAULT 0" +
                ",series_url TEXT DEFAULT '',series_channel_cover TEXT DEFAULT '',series_thumb TEXT DEFAULT ''" +
                ",update_time INTEGER DEFAULT 0)");
        db.execSQL("INSERT INTO series(series_id, series_name) VALUES (?, ?)", new Object[]{4, "Weekly"});

        SeriesSchema.addValidPeriodColumn(db);
        SeriesSchema.addSecondaryStatusColumn(db);
        SeriesSchema.addIntroAndPageIdColumns(db);
        // The page index is its own step after the column adds. Only this index is checked below;
        // tbl_series_si is not asserted on the upgraded table.
        SeriesSchema.createSeriesPageIndex(db);
        SeriesSchema.addShortNameColumn(db);
        // The table grows from 15 columns to the fresh 21, so the five add steps add six columns
        // in all.
        SeriesSchema.addAppIdColumn(db);

        assertEquals(new HashSet<>(Tables.columns(fresh, "series")), new HashSet<>(Tables.columns(db, "series")));
        assertTrue(Tables.indexes(db, "series").contains("tbl_series_pi"));
        ContentValues row = Tables.firstRow(db, "series");
        // This is the same fixed app id value the channel and category upgrade tests expect.
        assertEquals(1539311920L, (long) row.getAsLong("series_app_id"));
    }
}
