/*
 * Holds the DDL for the channel table and the ALTER steps that bring an older channel table up to
 * the full column set. The CREATE and index SQL live in private helpers, so the Android
 * SQLiteDatabase and SQLCipher overloads of createChannelTable run identical statements. Each add
 * method appends columns that channelTableSql already declares, so it applies only to a table that
 * predates them. Each can run only once, since SQLite throws on a duplicate column. The org id and
 * image columns have one method per database type, each running the same three statements.
 */
package com.bravano.vvportal.database.schema;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

public class ChannelSchema {

    /**
     * Every column has a default, so a row inserted with only some values gets 0 or '' for the
     * rest.
     */
    private static String channelTableSql() {
        return "CREATE TABLE channel(" +
                "channel_id INTEGER DEFAULT 0" +
                ",channel_company INTEGER DEFAULT 0" +
                ",channel_app_id INTEGER DEFAULT 0" +
                ",channel_app_identifier TEXT DEFAULT ''" +
                ",channel_company_identifier TEXT DEFAULT ''" +
                ",channel_name TEXT DEFAULT ''" +
                ",channel_show_type INTEGER DEFAULT 0" +
                ",channel_show_in_client INTEGER DEFAULT 0" +
                ",channel_type INTEGER DEFAULT 0" +
                ",channel_order INTEGER DEFAULT 0" +
                ",channel_series_id TEXT DEFAULT ''" +
                ",channel_location INTEGER DEFAULT 0" +
                ",channel_identifier TEXT DEFAULT ''" +
                ",channel_page_line_count INTEGER DEFAULT 0" +
                ",channel_second_name TEXT DEFAULT ''" +
                ",channel_inside_split INTEGER DEFAULT 0" +
                ",channel_top_split_phone INTEGER DEFAULT 0" +
                ",channel_top_split_pad INTEGER DEFAULT 0" +
                ",channel_top_split_pad_land INTEGER DEFAULT 0" +
                ",channel_inside_split_phone INTEGER DEFAULT 0" +
                ",channel_inside_split_pad INTEGER DEFAULT 0" +
                ",channel_inside_split_pad_land INTEGER DEFAULT 0" +
                ",view_count INTEGER DEFAULT 0" +
                ",view_count_status INTEGER DEFAULT 0" +
                ",channel_show_style INTEGER DEFAULT 0" +
                ",in_page INTEGER DEFAULT 0" +
                ",top_split INTEGER DEFAULT 0" +
                ",model_pc INTEGER DEFAULT 0" +
                ",model_phone INTEGER DEFAULT 0" +
                ",color_phone INTEGER DEFAULT 0" +
                ",picture_position INTEGER DEFAULT 0" +
                ",logo_phone TEXT DEFAULT ''" +
                ",channel_org_id INTEGER DEFAULT 0" +
                ",channel_bg_img TEXT DEFAULT ''" +
                ",channel_logo TEXT DEFAULT ''" +
                ")";
    }

    /**
     * Column order in the index matters: SQLite can use it for lookups that filter on
     * channel_location and then narrow or sort by channel_order and channel_id, but not for a
     * filter on channel_id alone.
     */
    private static String channelLocationIndexSql() {
        return "CREATE INDEX tbl_channel_l_o_ci ON channel(channel_location,channel_order,channel_id)";
    }

    /**
     * The table must exist before the index is built; neither statement uses IF NOT EXISTS, so a
     * second call throws.
     */
    public static void createChannelTable(SQLiteDatabase db) {
        db.execSQL(channelTableSql());
        db.execSQL(channelLocationIndexSql());
    }

    /**
     * Unlike the category schemas, this takes appIdentifier first and companyId last, so callers
     * must match this order. Rows already present get companyId, the escaped identifiers and a
     * fixed app id literal as their values. The column named channel_company holds the company id.
     */
    public static void addCompanyAndAppColumns(SQLiteDatabase db, String appIdentifier, String companyIdentifier, int companyId) {
        String addCompanyId = "ALTER TABLE channel ADD channel_company INTEGER  DEFAULT " + companyId;
        db.execSQL(addCompanyId);
        String addCompanyIdentifier = "ALTER TABLE channel ADD channel_company_identifier TEXT  DEFAULT " + DatabaseUtils.sqlEscapeString(companyIdentifier);
        db.execSQL(addCompanyIdentifier);
        String addAppId = "ALTER TABLE channel ADD channel_app_id INTEGER  DEFAULT 1539311920";
        db.execSQL(addAppId);
        String addAppIdentifier = "ALTER TABLE channel ADD channel_app_identifier TEXT  DEFAULT " + DatabaseUtils.sqlEscapeString(appIdentifier);
        db.execSQL(addAppIdentifier);
    }

    /**
     * Runs the same statements as the Android overload on a SQLCipher database, so an encrypted
     * store gets the same layout.
     */
    public static void createChannelTable(net.sqlcipher.database.SQLiteDatabase db) {
        db.execSQL(channelTableSql());
        db.execSQL(channelLocationIndexSql());
    }

    public static void addPageLineCountColumn(SQLiteDatabase db) {
        String addPageLineCount = "ALTER TABLE channel ADD channel_page_line_count INTEGER DEFAULT 0";
        db.execSQL(addPageLineCount);
    }

    /**
     * Adds the same three columns as addOrgIdAndImagesColumns, but on a SQLCipher database; the
     * two must stay in step so encrypted and plain tables match.
     */
    public static void addOrgIdAndImagesEncrypted(net.sqlcipher.database.SQLiteDatabase db) {
        String v3_7_1 = "ALTER TABLE channel ADD channel_org_id INTEGER DEFAULT 0";
        db.execSQL(v3_7_1);

        String v3_7_1_1 = "ALTER TABLE channel ADD channel_bg_img TEXT DEFAULT ''";
        db.execSQL(v3_7_1_1);

        String v3_7_1_2 = "ALTER TABLE channel ADD channel_logo TEXT DEFAULT ''";
        db.execSQL(v3_7_1_2);
    }

    /**
     * Adds six layout columns in one step; existing rows get 0 for the integer columns and '' for
     * logo_phone.
     */
    public static void addPageLayoutColumns(SQLiteDatabase db) {
        String addInPage = "ALTER TABLE channel ADD in_page INTEGER DEFAULT 0";
        db.execSQL(addInPage);
        String addTopSplit = "ALTER TABLE channel ADD top_split INTEGER DEFAULT 0";
        db.execSQL(addTopSplit);
        String addPc = "ALTER TABLE channel ADD model_pc INTEGER DEFAULT 0";
        db.execSQL(addPc);
        String addPhone = "ALTER TABLE channel ADD model_phone INTEGER DEFAULT 0";
        db.execSQL(addPhone);
        String addColor = "ALTER TABLE channel ADD color_phone INTEGER DEFAULT 0";
        db.execSQL(addColor);
        String addPhoneLogo = "ALTER TABLE channel ADD logo_phone TEXT DEFAULT ''";
        db.execSQL(addPhoneLogo);
    }

    public static void addPicturePositionColumn(SQLiteDatabase db) {
        String addPicturePosition = "ALTER TABLE channel ADD picture_position INTEGER DEFAULT 0";
        db.execSQL(addPicturePosition);
    }

    public static void addOrgIdAndImagesColumns(SQLiteDatabase db) {
        String addOrgId = "ALTER TABLE channel ADD channel_org_id INTEGER DEFAULT 0";
        db.execSQL(addOrgId);

        String addBgImg = "ALTER TABLE channel ADD channel_bg_img TEXT DEFAULT ''";
        db.execSQL(addBgImg);

        String addLogo = "ALTER TABLE channel ADD channel_logo TEXT DEFAULT ''";
        db.execSQL(addLogo);
    }

    /**
     * Adds the second name, the inside split flag and the three top split columns. The per-device
     * inside split columns come from addViewCountColumns, so both methods are needed to reach the
     * full column set.
     */
    public static void addSplitColumns(SQLiteDatabase db) {
        String addSecondName = "ALTER TABLE channel ADD channel_second_name TEXT DEFAULT ''";
        db.execSQL(addSecondName);
        String add_3_11_6 = "ALTER TABLE channel ADD channel_inside_split INTEGER DEFAULT 0";
        db.execSQL(add_3_11_6);
        String add_3_11_6_1 = "ALTER TABLE channel ADD channel_top_split_phone INTEGER DEFAULT 0";
        db.execSQL(add_3_11_6_1);
        String add_3_11_6_2 = "ALTER TABLE channel ADD channel_top_split_pad INTEGER DEFAULT 0";
        db.execSQL(add_3_11_6_2);
        String add_3_11_6_3 = "ALTER TABLE channel ADD channel_top_split_pad_land INTEGER DEFAULT 0";
        db.execSQL(add_3_11_6_3);
    }

    /**
     * Besides the two view count columns, this adds the three per-device inside split columns and
     * channel_show_style, six in all. If any one column already exists, the step throws partway,
     * and the earlier ALTERs stay applied unless a surrounding transaction rolls them back.
     */
    public static void addViewCountColumns(SQLiteDatabase db) {
        String add_3_11_6_4 = "ALTER TABLE channel ADD channel_inside_split_phone INTEGER DEFAULT 0";
        db.execSQL(add_3_11_6_4);
        String add_3_11_6_5 = "ALTER TABLE channel ADD channel_inside_split_pad INTEGER DEFAULT 0";
        db.execSQL(add_3_11_6_5);
        String add_3_11_6_6 = "ALTER TABLE channel ADD channel_inside_split_pad_land INTEGER DEFAULT 0";
        db.execSQL(add_3_11_6_6);

        String add_3_11_6_13 = "ALTER TABLE channel ADD view_count INTEGER DEFAULT 0";
        db.execSQL(add_3_11_6_13);
        String add_3_11_6_14 = "ALTER TABLE channel ADD view_count_status INTEGER DEFAULT 0";
        db.execSQL(add_3_11_6_14);
        String add_3_11_6_15 = "ALTER TABLE channel ADD channel_show_style INTEGER DEFAULT 0";
        db.execSQL(add_3_11_6_15);
    }
}
