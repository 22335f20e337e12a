/*
 * Checks RelWebUrlSeriesSchema. A fresh create with app and status gives seven columns and one
 * index, and the basic table plus addAppAndStatusColumns must match that column set.
 */
package com.bravano.vvportal.database.schema;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RelWebUrlSeriesSchemaTest {

    @Test
    public void createTableWithAppAndStatusMakesSevenColumnsAndIndex() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        RelWebUrlSeriesSchema.createTableWithAppAndStatus(db);
        assertEquals(7, Tables.columns(db, "rel_web_url_series").size());
        assertEquals(List.of("tbl_rel_web_url_series_id_ty_or_st_si"), Tables.indexes(db, "rel_web_url_series"));
    }

    @Test
    public void upgradeGivesSameColumnsAndZeroAppIdForExistingRows() {
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        RelWebUrlSeriesSchema.createTableWithAppAndStatus(fresh);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        RelWebUrlSeriesSchema.createBasicTable(db);
        db.execSQL("INSERT INTO rel_web_url_series(web_url_id, series_id) VALUES (?, ?)", new Object[]{1, 2});

        // Unlike the other schemas' upgrades, no app id is expected to be written here, so the row
        // inserted earlier keeps app_id at 0.
        RelWebUrlSeriesSchema.addAppAndStatusColumns(db);

        // The columns are compared as sets because the added columns go after the original ones.
        assertEquals(new HashSet<>(Tables.columns(fresh, "rel_web_url_series")), new HashSet<>(Tables.columns(db, "rel_web_url_series")));
        ContentValues row = Tables.firstRow(db, "rel_web_url_series");
        assertEquals(0L, (long) row.getAsLong("app_id"));
    }
}
