/*
 * Exercises dbHelper on a Robolectric database. One test covers the user_info record methods:
 * adding, lookups by time and name, updating, clearing and deleting the database file. The other
 * fills iris_log, model, department, alary_download and user_info with raw SQL, then checks the
 * query and delete helpers and finally onUpgrade. Each test gets a fresh helper, which is closed
 * afterwards.
 */
package com.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class dbHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final dbHelper helper = new dbHelper(context);

    @After
    public void close() {
        helper.close();
    }

    /**
     * Closes the cursor it reads and returns null when there are no rows.
     */
    private static String first(Cursor cursor, String column) {
        try (cursor) {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        }
    }

    private static int count(Cursor cursor) {
        try (cursor) {
            return cursor.getCount();
        }
    }

    private int rows(String table) {
        // The table name is joined into the SQL text, so only fixed names are passed in.
        return count(helper.getReadableDatabase().rawQuery("select * from " + table, null));
    }

    @Test
    public void recordsAreAddedFoundUpdatedAndDeleted() {
        helper.addUser("1001", "人脸", "2026-12-09 08:00:00", "抬头", "抬头测试通过!", "张三");
        helper.addUser("1002", "人脸", "2026-12-10 09:00:00", "低头", "测试未通过!", "李四");
        try (Cursor cursor = helper.select()) {
            // select returns just three columns, and its first row holds the second record's
            // result, so the later record comes first.
            assertArrayEquals(new String[]{"_id", "time", "result"}, cursor.getColumnNames());
            cursor.moveToFirst();
            assertEquals("测试未通过!", cursor.getString(2));
        }
        assertEquals("张三", first(helper.byTime("2026-12-09 08:00:00"), "name"));
        assertEquals("李四", first(helper.selUser("2026-12-10 09:00:00"), "name"));
        // A fragment of the name is enough: "四" finds 李四.
        assertEquals("1002", first(helper.selename("四"), "idNo"));

        helper.upDate("1002", "人脸", "2026-12-11 10:00:00", "正脸", "正面照!", "王五");
        // One row is now named 王五 and 张三 still has 1001, so the update changed only one record.
        assertEquals(1, count(helper.selename("王五")));
        assertEquals("1001", first(helper.selename("张三"), "idNo"));
        helper.deleuser();
        assertEquals(0, rows("user_info"));
        // true shows that the database file existed and was removed.
        assertTrue(helper.deleteDatabase(context));
    }

    @Test
    public void otherTablesAnswerTheirQueries() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("insert into iris_log(user_id, recog_time, work_sn, tag, time_tag) values (?, ?, ?, ?, ?)",
                new Object[]{"7", "2026-12-01", "7", "in", "2026-12"});
        // Two more rows, for users 7 and 8, with no tag.
        db.execSQL("insert into iris_log(user_id, recog_time) values (?, ?), (?, ?)", new Object[]{"7", "2026-12-09", "8", "2026-12-01"});
        db.execSQL("insert into model(work_sn) values (?), (?)", new Object[]{"7", "8"});
        db.execSQL("insert into department(unitid, unitname) values (?, ?)", new Object[]{"U1", "研发部"});
        db.execSQL("insert into alary_download(person_name, iris_data) values (?, ?)", new Object[]{"张三", "T1"});
        db.execSQL("insert into user_info(person_name, person_id, big_iris_data, iris_template) values (?, ?, ?, ?)",
                new Object[]{"李四", "P2", "T2", "T2"});

        // User 7 has two rows, but only one is tagged "in", so the count is 1.
        assertEquals(1, count(helper.seltlog_iris("7", "in")));
        assertEquals(1, count(helper.mouthselect("2026-12", "in")));
        helper.Deletimeandid("7", "2026-12-05");
        // Exactly one of the three iris_log rows was removed.
        assertEquals(2, rows("iris_log"));
        helper.delmodel("7");
        assertEquals(1, rows("model"));
        assertEquals("U1", first(helper.departId("研发部"), "unitid"));
        assertEquals("研发部", first(helper.departName("U1"), "unitname"));
        assertEquals("张三", first(helper.salaryiris("T1"), "person_name"));
        assertEquals("P2", first(helper.seleiris("T2"), "person_id"));
        String id = first(helper.seleiris("T2"), "_id");
        // selectiris then reads T3, so deleiris rewrote the template of the row with that _id.
        helper.deleiris(id, "T3");
        assertEquals("T3", first(helper.selectiris(), "iris_template"));
        helper.delecheck("big_iris_data");
        // After delecheck is called with that column name, the T2 lookup finds nothing.
        assertEquals(0, count(helper.seleiris("T2")));

        // Moving from version 2 to 3 empties user_info but keeps department's row.
        helper.onUpgrade(db, 2, 3);
        assertEquals(0, rows("user_info"));
        assertEquals(1, rows("department"));
    }
}
