/*
 * Sets up the keyboard_database.db SQLite file at schema version 2 for greenDAO. It creates both
 * entity tables on first open, and DevOpenHelper drops and recreates them on a version change. It
 * also registers both DAO classes so that sessions can be opened over the database.
 */
package com.fentedex.baselib.db.greendao;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 2;

    /**
     * onCreate is final here and runs when the database file is first created; subclasses supply
     * the upgrade behaviour.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Application app) {
            super(app, "keyboard_database.db", null, SCHEMA_VERSION);
        }

        @Override
        public final void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Both tables are created without IF NOT EXISTS, which works because onCreate runs on
            // an empty database.
            AiKbChatLocationEntityDao.createTable(db, false);
            ZenveTroDbEntityDao.createTable(db, false);
        }
    }
    
    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        protected DevOpenHelper(Application app) {
            super(app);
        }

        @Override
        public final void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The chat location table is dropped with raw SQL and the other through its DAO. Both
            // must be gone before onCreate, whose plain CREATE TABLE fails on a leftover table.
            // Every stored row is lost on upgrade.
            db.execSQL("DROP TABLE IF EXISTS \"AI_KB_CHAT_LOCATION_ENTITY\"");
            ZenveTroDbEntityDao.dropTable(db);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        // Registering builds the DaoConfig entries in daoConfigMap that each DaoSession later
        // clones.
        registerDaoClass(AiKbChatLocationEntityDao.class);
        registerDaoClass(ZenveTroDbEntityDao.class);
    }
    
    @Override
    public final DaoSession newSession() {
        // Uses a session-wide identity scope by default, so within one session the same row loaded
        // twice gives the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public final AbstractDaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
