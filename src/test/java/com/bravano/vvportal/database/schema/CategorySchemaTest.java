/*
 * Checks CategorySchema on in-memory databases. A fresh create gives thirteen columns and one
 * index. The basic table run through addCompanyAndAppColumns and then addCoverPadAndPhoneColumns
 * must end with the same column set and fill the company and app columns of an existing row. A
 * second call to an add step fails.
 */
package com.bravano.vvportal.database.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategorySchemaTest {

    @Test
    public void createCategoryTableMakesThirteenColumnsAndIndex() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        CategorySchema.createCategoryTable(db);
        assertEquals(13, Tables.columns(db, "category_new").size());
        assertEquals(List.of("tbl_category_new_id_ci_or"), Tables.indexes(db, "category_new"));
    }

    @Test
    public void upgradeGivesSameColumnsAndFillsExistingRows() {
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        CategorySchema.createCategoryTable(fresh);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        CategorySchema.createBasicCategoryTable(db);
        db.execSQL("INSERT INTO category_new(category_id, category_name) VALUES (?, ?)", new Object[]{1, "News"});

        CategorySchema.addCompanyAndAppColumns(db, 7, "bravano-media", "com.bravano.portal");
        // Both add steps are needed for the column sets to match. The values this step leaves in
        // the existing row are not checked.
        CategorySchema.addCoverPadAndPhoneColumns(db);

        // The columns are compared as sets because upgraded columns sit after the basic ones.
        assertEquals(new HashSet<>(Tables.columns(fresh, "category_new")), new HashSet<>(Tables.columns(db, "category_new")));
        ContentValues row = Tables.firstRow(db, "category_new");
        assertEquals(7L, (long) row.getAsLong("category_company_id"));
        assertEquals("bravano-media", row.getAsString("category_company_identifier"));
        assertEquals("com.bravano.portal", row.getAsString("category_app_identifier"));
        assertEquals(1539311920L, (long) row.getAsLong("category_app_id"));
    }

    @Test
    public void addMethodRunTwiceFailsOnDuplicateColumn() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        CategorySchema.createBasicCategoryTable(db);
        CategorySchema.addCoverPadAndPhoneColumns(db);
        // Adding a column whose name already exists raises SQLiteException, so each add step must
        // run exactly once per database.
        assertThrows(SQLiteException.class, () -> CategorySchema.addCoverPadAndPhoneColumns(db));
    }
}
