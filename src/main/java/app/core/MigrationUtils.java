/*
 * Two helpers for schema upgrades. One reads a table's current column names with a query that
 * returns no rows. The other maps a Java property type to the SQLite type name used when declaring
 * a column.
 */
package app.core;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Table inspection used by the database upgrade in {@link DbOpenHelper}.
 */
public final class MigrationUtils {

    /**
     * Column names of the table, or an empty list when it does not exist.
     */
    public static List<String> getColumns(Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still reports the column names. The table
            // name is wrapped in double quotes as an SQL identifier.
            cursor = db.rawQuery("SELECT * FROM \"" + tableName + "\" LIMIT 0", null);
            if (cursor != null) {
                columns = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
            }
        } catch (Exception e) {
            // A failing query, such as one on a missing table, is printed and the empty list is
            // returned.
            e.printStackTrace();
        } finally {
            // The cursor is closed on both the success path and the error path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return columns;
    }

    /**
     * SQLite column type for a property type.
     *
     * @throws Exception for a type the schema does not use
     */
    public static String getTypeByClass(Class<?> type) throws Exception {
        if (type.equals(String.class)) {
            return "TEXT";
        }
        // Both wrapper and primitive classes are checked because Class.equals does not unbox, so
        // int.class and Integer.class are different.
        if (type.equals(Long.class) || type.equals(Integer.class) || type.equals(long.class)
                || type.equals(int.class)) {
            return "INTEGER";
        }
        if (type.equals(Boolean.class) || type.equals(boolean.class)) {
            // SQLite has no separate boolean storage; a column declared BOOLEAN gets numeric
            // affinity.
            return "BOOLEAN";
        }
        if (type.equals(Double.class) || type.equals(double.class) || type.equals(Float.class)
                || type.equals(float.class)) {
            return "REAL";
        }
        throw new Exception("MIGRATION ERROR: unsupported column type " + type.getName());
    }
}
