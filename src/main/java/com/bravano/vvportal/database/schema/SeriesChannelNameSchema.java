/*
 * Creates the series_channel_name table indexed on (page_id, target_app_id). It also starts a
 * background pass that hands the encrypted database and a fixed app id literal to
 * AppIdBackfiller.backfill.
 */
package com.bravano.vvportal.database.schema;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;

import com.bravano.vvportal.database.access.encrypted.DatabaseManager;
import com.bravano.vvportal.database.access.encrypted.EncryptedDatabase;
import com.bravano.vvportal.logs.ErrorLogger;
import com.bravano.vvportal.util.AppIdBackfiller;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class SeriesChannelNameSchema {

    public static void createSeriesChannelNameTable(SQLiteDatabase db) {
        String createSQL = "CREATE TABLE series_channel_name(" +
                "page_id INTEGER DEFAULT 0" +
                ",target_app_id INTEGER DEFAULT 0" +
                ",name_text TEXT DEFAULT ''" +
                ")";
        db.execSQL(createSQL);
        String indexSql = "CREATE INDEX tbl_series_channel_name_pi_tai ON series_channel_name(page_id,target_app_id)";
        db.execSQL(indexSql);
    }

    /**
     * Runs on the RxJava io scheduler and returns at once; the Disposable from subscribe is
     * dropped, which the CheckResult suppression allows. Backfill exceptions are logged inside the
     * task and not passed on, and the finally closes the database whether or not backfill throws.
     * An exception from getEncryptedDatabase happens before the try, so it skips closeDatabase and
     * reaches the subscriber's error logger instead.
     */
    @SuppressLint("CheckResult")
    public static void fillAppIdAsync() {
        Completable.create(emitter -> {
            EncryptedDatabase encryptedDatabase = DatabaseManager.getInstance().getEncryptedDatabase();
            try {
                AppIdBackfiller.backfill(encryptedDatabase, 1539311920);
            } catch (Exception e) {
                ErrorLogger.logError(e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }).subscribeOn(Schedulers.io()).subscribe(() -> {

        }, ErrorLogger::logError);
    }
}
