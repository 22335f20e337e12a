/*
 * Builds the series table with indexes on series_id and series_page_id, and supplies the ALTER
 * steps that give an older series table each later column. The page index has its own method, so
 * an upgrade can create it once series_page_id exists.
 */
package com.bravano.vvportal.database.schema;

import android.database.sqlite.SQLiteDatabase;

public class SeriesSchema {

    /**
     * The two price columns are REAL, so they keep fractions; every other numeric column is
     * INTEGER.
     */
    private static String seriesTableSql() {
        return "CREATE TABLE series(" +
                "series_id INTEGER DEFAULT 0" +
                ",series_app_id INTEGER DEFAULT 0" +
                ",series_identifier TEXT DEFAULT ''" +
                ",series_company_id INTEGER DEFAULT 0" +
                ",series_company_identifier TEXT DEFAULT ''" +
                ",series_name TEXT DEFAULT ''" +
                ",series_short_name TEXT DEFAULT ''" +
                ",series_type INTEGER DEFAULT 0" +
                ",series_cover TEXT DEFAULT ''" +
                ",series_book_id TEXT DEFAULT ''" +
                ",series_sell_status INTEGER DEFAULT 0" +
                ",series_current_price REAL DEFAULT 0" +
                ",series_original_price REAL DEFAULT 0" +
                ",series_url TEXT DEFAULT ''" +
                ",series_channel_cover TEXT DEFAULT ''" +
                ",series_thumb TEXT DEFAULT ''" +
                ",update_time INTEGER DEFAULT 0" +
                ",series_valid_period INTEGER DEFAULT 0" +
                ",series_intro TEXT DEFAULT ''" +
                ",series_page_id INTEGER DEFAULT 0" +
                ",secondary_status INTEGER DEFAULT 0" +
                ")";
    }

    private static String seriesSiIndexSql() {
        return "CREATE INDEX tbl_series_si ON series(series_id)";
    }

    private static String seriesPiIndexSql() {
        return "CREATE INDEX tbl_series_pi ON series(series_page_id)";
    }

    /**
     * Building the page index through createSeriesPageIndex keeps one source for that SQL. The
     * index has no IF NOT EXISTS, so calling createSeriesPageIndex again after this throws.
     */
    public static void createSeriesTable(SQLiteDatabase db) {
        db.execSQL(seriesTableSql());
        db.execSQL(seriesSiIndexSql());
        createSeriesPageIndex(db);
    }

    /**
     * On an upgraded table this must follow addIntroAndPageIdColumns, because an index on a
     * missing column fails.
     */
    public static void createSeriesPageIndex(SQLiteDatabase db) {
        db.execSQL(seriesPiIndexSql());
    }

    public static void addValidPeriodColumn(SQLiteDatabase db) {
        String updateSQL = "ALTER TABLE series ADD series_valid_period INTEGER DEFAULT 0";
        db.execSQL(updateSQL);
    }

    public static void addSecondaryStatusColumn(SQLiteDatabase db) {
        String updateSQL = "ALTER TABLE series ADD secondary_status INTEGER DEFAULT 0";
        db.execSQL(updateSQL);
    }

    public static void addIntroAndPageIdColumns(SQLiteDatabase db) {
        String addSeriesIntro = "ALTER TABLE series ADD series_intro TEXT DEFAULT ''";
        db.execSQL(addSeriesIntro);
        String addSeriesPageId = "ALTER TABLE series ADD series_page_id INTEGER DEFAULT 0";
        db.execSQL(addSeriesPageId);
    }

    public static void addShortNameColumn(SQLiteDatabase db) {
        String updateSQL = "ALTER TABLE series ADD series_short_name TEXT DEFAULT ''";
        db.execSQL(updateSQL);
    }

    /**
     * Existing rows get the fixed app id literal as series_app_id, the same literal the other
     * schema classes use.
     */
    public static void addAppIdColumn(SQLiteDatabase db) {
        String updateSQL = "ALTER TABLE series ADD series_app_id INTEGER  DEFAULT 1539311920";
        db.execSQL(updateSQL);
    }
}
