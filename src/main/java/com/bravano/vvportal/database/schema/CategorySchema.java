/*
 * Builds the category_new table in one of two ways: complete with company, app and pad/phone cover
 * columns, or as a seven-column base that two add methods widen afterwards. On the base path,
 * addCompanyAndAppColumns and addCoverPadAndPhoneColumns touch different columns, so either can
 * run first, but each can run only once. Both paths build the same index on (category_id,
 * category_channel_id, category_order).
 */
package com.bravano.vvportal.database.schema;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

public class CategorySchema {

    /**
     * Every column has a DEFAULT, so an insert can leave any column out and get 0 or an empty
     * string.
     */
    public static void createCategoryTable(SQLiteDatabase db) {

        String createSQL = "CREATE TABLE category_new(" +
                "category_id INTEGER DEFAULT 0" +
                ",category_company_id INTEGER DEFAULT 0" +
                ",category_company_identifier TEXT DEFAULT ''" +
                ",category_app_id INTEGER DEFAULT 0" +
                ",category_app_identifier TEXT DEFAULT ''" +
                ",category_channel_id INTEGER DEFAULT 0" +
                ",category_name TEXT DEFAULT ''" +
                ",category_book_count INTEGER DEFAULT 0" +
                ",category_open_book_count INTEGER DEFAULT 0" +
                ",category_order INTEGER DEFAULT 0" +
                ",category_cover_url TEXT DEFAULT ''" +
                ",category_cover_pad TEXT DEFAULT ''" +
                ",category_cover_phone TEXT DEFAULT ''" +
                ")";
        db.execSQL(createSQL);
        String indexSql = "CREATE INDEX tbl_category_new_id_ci_or ON category_new(category_id,category_channel_id,category_order)";
        db.execSQL(indexSql);
    }

    /**
     * Existing rows are filled from the defaults. companyId is concatenated as a number, the two
     * identifiers go through sqlEscapeString so a quote inside them cannot end the literal, and
     * category_app_id gets a fixed literal. Each ADD throws if the column already exists, as it
     * does on the table from createCategoryTable.
     */
    public static void addCompanyAndAppColumns(SQLiteDatabase db, int companyId, String companyIdentifier, String appIdentifier) {
        String addCompanyId = "ALTER TABLE category_new ADD category_company_id INTEGER  DEFAULT " + companyId;
        db.execSQL(addCompanyId);
        String addCompanyIdentifier = "ALTER TABLE category_new ADD category_company_identifier TEXT  DEFAULT " + DatabaseUtils.sqlEscapeString(companyIdentifier);
        db.execSQL(addCompanyIdentifier);

        String addAppId = "ALTER TABLE category_new ADD category_app_id INTEGER  DEFAULT 1539311920";
        db.execSQL(addAppId);
        String addAppIdentifier = "ALTER TABLE category_new ADD category_app_identifier TEXT  DEFAULT " + DatabaseUtils.sqlEscapeString(appIdentifier);
        db.execSQL(addAppIdentifier);
    }

    public static void createBasicCategoryTable(SQLiteDatabase db) {
        String createSQL = "CREATE TABLE category_new(" +
                "category_id INTEGER DEFAULT 0" +
                ",category_channel_id INTEGER DEFAULT 0" +
                ",category_name TEXT DEFAULT ''" +
                ",category_book_count INTEGER DEFAULT 0" +
                ",category_open_book_count INTEGER DEFAULT 0" +
                ",category_order INTEGER DEFAULT 0" +
                ",category_cover_url TEXT DEFAULT ''" +
                ")";
        db.execSQL(createSQL);
        String indexSql = "CREATE INDEX tbl_category_new_id_ci_or ON category_new(category_id,category_channel_id,category_order)";
        db.execSQL(indexSql);
    }

    /**
     * Adds the two cover columns that createCategoryTable already includes; on that table these
     * ALTERs throw for a duplicate column.
     */
    public static void addCoverPadAndPhoneColumns(SQLiteDatabase db) {
        String addCategoryCoverPad = "ALTER TABLE category_new ADD category_cover_pad TEXT DEFAULT ''";
        db.execSQL(addCategoryCoverPad);
        String addCategoryCoverPhone = "ALTER TABLE category_new ADD category_cover_phone TEXT DEFAULT ''";
        db.execSQL(addCategoryCoverPhone);
    }
}
