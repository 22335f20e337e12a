/*
 * Checks CategoryChildSchema on in-memory platform databases. A fresh create yields twelve columns
 * and one index. The basic table run through addCompanyAndAppColumns must reach the same column
 * set and fill the new columns of a row inserted before the upgrade.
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
public class CategoryChildSchemaTest {

    @Test
    public void createCategoryChildTableMakesTwelveColumnsAndIndex() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        CategoryChildSchema.createCategoryChildTable(db);
        assertEquals(12, Tables.columns(db, "category_child_new").size());
        assertEquals(List.of("tbl_category_child_new_id_ci_pi_or"), Tables.indexes(db, "category_child_new"));
    }

    @Test
    public void upgradeGivesSameColumnsAndFillsExistingRows() {
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        CategoryChildSchema.createCategoryChildTable(fresh);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        CategoryChildSchema.createBasicCategoryChildTable(db);
        db.execSQL("INSERT INTO category_child_new(category_child_id, category_name) VALUES (?, ?)", new Object[]{1, "Sport"});

        // The arguments run company id, company identifier, app identifier. The row inserted above
        // predates these columns, so the values passed here have to reach it.
        CategoryChildSchema.addCompanyAndAppColumns(db, 7, "bravano-media", "com.bravano.portal");

        // The columns are compared as sets because columns added by the upgrade go after the basic
        // ones, in a different order from a fresh create.
        assertEquals(new HashSet<>(Tables.columns(fresh, "category_child_new")), new HashSet<>(Tables.columns(db, "category_child_new")));
        ContentValues row = Tables.firstRow(db, "category_child_new");
        assertEquals(7L, (long) row.getAsLong("category_child_company_id"));
        assertEquals("bravano-media", row.getAsString("category_child_company_identifier"));
        assertEquals("com.bravano.portal", row.getAsString("category_child_app_identifier"));
        // The test expects this fixed value in the app id column even though no app id argument is
        // passed.
        assertEquals(1539311920L, (long) row.getAsLong("category_child_app_id"));
    }
}
