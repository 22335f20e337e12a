/*
 * Creates the rel_web_url_series link table in one of two ways: with app_id and
 * series_secondary_status from the start, or as a five-column base that addAppAndStatusColumns
 * extends. Both paths add the same index on (web_url_id, series_id, service_id, service_type).
 */
package com.bravano.vvportal.database.schema;

import android.database.sqlite.SQLiteDatabase;

public class RelWebUrlSeriesSchema {

    /**
     * A row inserted without app_id gets a fixed literal as its value.
     */
    public static void createTableWithAppAndStatus(SQLiteDatabase db) {
        String createSQL = "CREATE TABLE rel_web_url_series(" +
                "web_url_id INTEGER DEFAULT 0" +
                ",series_id INTEGER DEFAULT 0" +
                ",web_order INTEGER DEFAULT 0" +
                ",service_type INTEGER DEFAULT 0" +
                ",service_id INTEGER DEFAULT 0" +
                ",series_secondary_status INTEGER DEFAULT 0" +
                ",app_id INTEGER  DEFAULT 1539311920" +
                ")";
        db.execSQL(createSQL);
        String indexSql = "CREATE INDEX tbl_rel_web_url_series_id_ty_or_st_si ON rel_web_url_series(web_url_id,series_id,service_id,service_type)";
        db.execSQL(indexSql);
    }

    public static void createBasicTable(SQLiteDatabase db) {
        String createSQL = "CREATE TABLE rel_web_url_series(" +
                "web_url_id INTEGER DEFAULT 0" +
                ",series_id INTEGER DEFAULT 0" +
                ",web_order INTEGER DEFAULT 0" +
                ",service_type INTEGER DEFAULT 0" +
                ",service_id INTEGER DEFAULT 0" +
                ")";
        db.execSQL(createSQL);
        String indexSql = "CREATE INDEX tbl_rel_web_url_series_id_ty_or_st_si ON rel_web_url_series(web_url_id,series_id,service_id,service_type)";
        db.execSQL(indexSql);
    }

    /**
     * Rows present when this runs get 0 for app_id, not the literal that
     * createTableWithAppAndStatus uses as its default. Later inserts that omit app_id also get 0
     * on a table built this way.
     */
    public static void addAppAndStatusColumns(SQLiteDatabase db) {
        String addAppId = "ALTER TABLE rel_web_url_series ADD app_id INTEGER DEFAULT 0";
        db.execSQL(addAppId);
        String addSecondaryStatus = "ALTER TABLE rel_web_url_series ADD series_secondary_status INTEGER DEFAULT 0";
        db.execSQL(addSecondaryStatus);
    }
}
