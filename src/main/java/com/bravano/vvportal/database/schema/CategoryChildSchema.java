/*
 * Builds the category_child_new SQLite table in one of two ways: complete with all twelve columns,
 * or as an eight-column base table that addCompanyAndAppColumns later widens with the company and
 * app columns. Both create paths add the same composite index. The full path puts the four company
 * and app columns near the front, while ALTER TABLE appends them after category_cover_url, so
 * column positions differ between the two paths.
 */
package com.bravano.vvportal.database.schema;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

public class CategoryChildSchema {

    /**
     * The CREATE TABLE must run before the index, which cannot be built on a missing table.
     * Neither statement uses IF NOT EXISTS, so calling this on a database that already has the
     * table or index throws.
     */
    public static void createCategoryChildTable(SQLiteDatabase db) {
        String createSQL = "CREATE TABLE category_child_new(" +
                "category_child_id INTEGER DEFAULT 0" +
                ",category_child_app_id INTEGER DEFAULT 0" +
                ",category_child_app_identifier TEXT DEFAULT ''" +
                ",category_child_company_id INTEGER DEFAULT 0" +
                ",category_child_company_identifier TEXT DEFAULT ''" +
                ",category_channel_id INTEGER DEFAULT 0" +
                ",category_parent_id INTEGER DEFAULT 0" +
                ",category_name TEXT DEFAULT ''" +
                ",category_book_count INTEGER DEFAULT 0" +
                ",category_open_book_count INTEGER DEFAULT 0" +
                ",category_order INTEGER DEFAULT 0" +
                ",category_cover_url TEXT DEFAULT ''" +
                ")";
        db.execSQL(createSQL);
        String indexSql = "CREATE INDEX tbl_category_child_new_id_ci_pi_or ON category_child_new(category_child_id,category_channel_id,category_parent_id,category_order)";
        db.execSQL(indexSql);
    }

    /**
     * Meant for a table from createBasicCategoryChildTable: SQLite rejects ADD for a column that
     * already exists, so running this on the full table throws at the first ALTER. Rows already
     * present take each DEFAULT, so they get companyId and the identifiers; sqlEscapeString turns
     * text into a quoted literal, e.g. a'b becomes 'a''b'. The app id default is a fixed literal,
     * not a parameter.
     */
    public static void addCompanyAndAppColumns(SQLiteDatabase db, int companyId, String companyIdentifier, String appIdentifier) {
        String addCompanyId = "ALTER TABLE category_child_new ADD category_child_company_id INTEGER  DEFAULT " + companyId;
        db.execSQL(addCompanyId);
        String addCompanyIdentifier = "ALTER TABLE category_child_new ADD category_child_company_identifier TEXT  DEFAULT " + DatabaseUtils.sqlEscapeString(companyIdentifier);
        db.execSQL(addCompanyIdentifier);

        String addAppId = "ALTER TABLE category_child_new ADD category_child_app_id INTEGER  DEFAULT 1539311920";
        db.execSQL(addAppId);
        String addAppIdentifier = "ALTER TABLE category_child_new ADD category_child_app_identifier TEXT  DEFAULT " + DatabaseUtils.sqlEscapeString(appIdentifier);
        db.execSQL(addAppIdentifier);
    }

    public static void createBasicCategoryChildTable(SQLiteDatabase db) {
        String createSQL = "CREATE TABLE category_child_new(" +
                "category_child_id INTEGER DEFAULT 0" +
                ",category_channel_id INTEGER DEFAULT 0" +
                ",category_parent_id INTEGER DEFAULT 0" +
                ",category_name TEXT DEFAULT ''" +
                ",category_book_count INTEGER DEFAULT 0" +
                ",category_open_book_count INTEGER DEFAULT 0" +
                ",category_order INTEGER DEFAULT 0" +
                ",category_cover_url TEXT DEFAULT ''" +
                ")";
        db.execSQL(createSQL);
        String indexSql = "CREATE INDEX tbl_category_child_new_id_ci_pi_or ON category_child_new(category_child_id,category_channel_id,category_parent_id,category_order)";
        db.execSQL(indexSql);
    }
}
