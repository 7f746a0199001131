/*
 * Upgrades the greenDAO database schema, and acts only when moving up to version 2. It creates the
 * AiKbChatLocation and ZenveTro tables if they are missing. It then copies the AiKbChatLocation
 * columns that already exist into a _TEMP table, drops the original and recreates it from the
 * DAO's current schema. Before the rows are copied back and the temp table is dropped, it drops
 * the ZenveTro table and creates CONTEXT_REPLY_DB_ENTITY if absent.
 */
package app.core;

import androidx.appcompat.app.ErrorReporter;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;


import com.fentedex.baselib.db.greendao.AiKbChatLocationEntityDao;
import com.fentedex.baselib.db.greendao.ZenveTroDbEntityDao;
import com.fentedex.baselib.db.greendao.DaoMaster;

import java.util.ArrayList;
import java.util.List;

import json.GsonUtils;
import strings.StringUtils;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public final class DbOpenHelper extends DaoMaster.OpenHelper {
    public DbOpenHelper(Application context) {
        super(context);
    }

    @Override // com.fentedex.baselib.db.greendao.DaoMaster.OpenHelper
    public final void onUpgrade(Database db, int oldVersion, int newVersion) {
        ErrorReporter.debug("dbtrace database onUpgrade 数据库升级 旧版本 = " + oldVersion + "");
        ErrorReporter.debug("dbtrace database onUpgrade 数据库升级 新版本 = " + newVersion + "");
        // Any other target version, or a call where oldVersion is not below newVersion, leaves the
        // schema untouched.
        if (oldVersion < newVersion && newVersion == 2) {
            AiKbChatLocationEntityDao.createTable(db, true);
            // Only this DAO's table goes through the copy-and-restore cycle below.
            Class[] daoClasses = new Class[]{AiKbChatLocationEntityDao.class};
            Log.d("dbtrace", "migrateStoryBoardDbResulDao");
            ZenveTroDbEntityDao.createTable(db, true);
            new GsonUtils();
            // Copy the existing rows of each table into a temporary table
            for (int i = 0; i < daoClasses.length; i++) {
                DaoConfig config = new DaoConfig(db, daoClasses[i]);
                String tableName = config.tablename;
                String tempTableName = tableName.concat("_TEMP");
                ArrayList<String> columns = new ArrayList<>();
                StringBuilder createBuilder = new StringBuilder("CREATE TABLE ").append(tempTableName).append(" (");
                String divider = "";
                for (int j = 0; j < config.properties.length; j++) {
                    String columnName = config.properties[j].columnName;
                    // Only DAO properties already present as columns in the old table are carried
                    // over, so newly added properties don't break the SELECT. For example, DAO
                    // columns A, B and C against old columns A and C give a temp table with A and
                    // C.
                    if (MigrationUtils.getColumns(db, tableName).contains(columnName)) {
                        columns.add(columnName);
                        String type = null;
                        try {
                            type = MigrationUtils.getTypeByClass(config.properties[j].type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        StringUtils.appendAll(createBuilder, divider, columnName, " ", type);
                        if (config.properties[j].primaryKey) {
                            createBuilder.append(" PRIMARY KEY");
                        }
                        // The comma goes before every column after the first.
                        divider = ",";
                    }
                }
                createBuilder.append(");");
                db.execSQL(createBuilder.toString());
                String insertSql = "INSERT INTO " + tempTableName + " (" + TextUtils.join(",", columns) + ") SELECT "
                        + TextUtils.join(",", columns) + " FROM " + tableName + ";";
                ErrorReporter.debug("createTable str -> " + createBuilder);
                ErrorReporter.debug("insertTable str -> " + insertSql);
                db.execSQL(insertSql);
                // The original table is dropped only after the copy; if the insert throws, the
                // drop is never reached and the original rows stay in place.
                db.execSQL("DROP TABLE " + tableName);
            }
            // Recreates the dropped table with the DAO's current columns; the true argument makes
            // the create conditional on the table not existing.
            AiKbChatLocationEntityDao.createTable(db, true);
            ZenveTroDbEntityDao.dropTable(db);
            db.execSQL("CREATE TABLE IF NOT EXISTS \"CONTEXT_REPLY_DB_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"SCREEN_SHOT_URL\" TEXT,\"SCREEN_SHOT_FILE_PATH\" TEXT,\"REPLY_LIST_JSON\" TEXT,\"CHARACTERS_ID\" INTEGER DEFAULT 0 ,\"IS_INVALID\" INTEGER DEFAULT 0 );");
            GsonUtils gson = new GsonUtils();
            // Restore the saved rows and drop the temporary tables
            for (int i = 0; i < daoClasses.length; i++) {
                DaoConfig config = new DaoConfig(db, daoClasses[i]);
                String tableName = config.tablename;
                String tempTableName = tableName.concat("_TEMP");
                ArrayList<String> columns = new ArrayList<>();
                for (int j = 0; j < config.properties.length; j++) {
                    String columnName = config.properties[j].columnName;
                    List tempColumns = MigrationUtils.getColumns(db, tempTableName);
                    Log.w("dbtrace", "dbtrace 数据库表结构 " + tableName + " json = "
                            + gson.toJson(MigrationUtils.getColumns(db, tableName)));
                    Log.i("dbtrace", "dbtrace 数据库表结构 " + tableName + " columnName = " + columnName);
                    // The restore copies only columns that the temp table has, so properties new
                    // in this version are left NULL or at their column default in the restored
                    // rows.
                    if (tempColumns.contains(columnName)) {
                        columns.add(columnName);
                    }
                }
                String insertSql = new StringBuilder("INSERT INTO ").append(tableName).append(" (")
                        .append(TextUtils.join(",", columns)).append(") SELECT ").append(TextUtils.join(",", columns))
                        .append(" FROM ").append(tempTableName).append(";").toString();
                Log.e("dbtrace", "dbtrace insertTableStringBuilder = " + insertSql);
                db.execSQL(insertSql);
                // The temp table is removed only after its rows have been copied back.
                db.execSQL("DROP TABLE " + tempTableName);
            }
        }
    }
}
