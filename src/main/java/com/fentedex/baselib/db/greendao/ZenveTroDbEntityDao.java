/*
 * Maps ZenveTroDbEntity objects to rows of the CONTEXT_REPLY_DB_ENTITY table using the same
 * greenDAO hooks as the chat location DAO. bindValues writes fields to statement parameters,
 * readKey and readEntity read them back from cursor columns, and updateKeyAfterInsert copies the
 * assigned row id into rid. Unlike that DAO, it keeps the DaoSession and passes it to each entity
 * it attaches. It also provides dropTable, which DaoMaster's upgrade path calls.
 */
package com.fentedex.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fentedex.baselib.entities.ZenveTroDbEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTEXT_REPLY_DB_ENTITY".
*/
public class ZenveTroDbEntityDao extends AbstractDao<ZenveTroDbEntity, Long> {

    /**
     * greenDAO's DaoConfig reads this field by name; it must match the table name written in
     * createTable and dropTable, which differs from the entity class name.
     */
    public static final String TABLENAME = "CONTEXT_REPLY_DB_ENTITY";

    /**
     * Properties of entity ZenveTroDbEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are cursor column indexes and, plus one, bind positions; rid is the primary key
         * and is stored in _id.
         */
        public final static Property Rid = new Property(0, Long.class, "rid", true, "_id");
        public final static Property ScreenShotUrl = new Property(1, String.class, "screenShotUrl", false, "SCREEN_SHOT_URL");
        public final static Property ScreenShotFilePath = new Property(2, String.class, "screenShotFilePath", false, "SCREEN_SHOT_FILE_PATH");
        public final static Property ReplyListJson = new Property(3, String.class, "replyListJson", false, "REPLY_LIST_JSON");
        public final static Property CharactersId = new Property(4, int.class, "charactersId", false, "CHARACTERS_ID");
        /**
         * A Java boolean kept in an INTEGER column as 1 or 0.
         */
        public final static Property IsInvalid = new Property(5, boolean.class, "isInvalid", false, "IS_INVALID");
    }

    /**
     * attachEntity passes this to every entity it attaches.
     */
    public DaoSession daoSession;

    public ZenveTroDbEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true gives CREATE TABLE IF NOT EXISTS; DaoMaster.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTEXT_REPLY_DB_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: rid
                "\"SCREEN_SHOT_URL\" TEXT," + // 1: screenShotUrl
                "\"SCREEN_SHOT_FILE_PATH\" TEXT," + // 2: screenShotFilePath
                "\"REPLY_LIST_JSON\" TEXT," + // 3: replyListJson
                "\"CHARACTERS_ID\" INTEGER NOT NULL ," + // 4: charactersId
                "\"IS_INVALID\" INTEGER NOT NULL );"); // 5: isInvalid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        // With IF EXISTS the drop does nothing when the table is absent, so an upgrade on a
        // database that lacks it does not fail.
        String sql = "DROP TABLE " + "IF EXISTS " + "\"CONTEXT_REPLY_DB_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void attachEntity(ZenveTroDbEntity entity) {
        // The superclass attach runs first, then the entity receives the session; greenDAO
        // attaches entities when it loads or inserts them.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZenveTroDbEntity entity) {
        // The statement is reused and null fields below skip their bind, so clearing first makes
        // those parameters NULL instead of stale.
        stmt.clearBindings();
 
        Long rid = entity.getRid();
        // Leaving parameter 1 NULL lets AUTOINCREMENT choose the id.
        if (rid != null) {
            stmt.bindLong(1, rid);
        }
 
        String screenShotUrl = entity.getScreenShotUrl();
        if (screenShotUrl != null) {
            stmt.bindString(2, screenShotUrl);
        }
 
        String screenShotFilePath = entity.getScreenShotFilePath();
        if (screenShotFilePath != null) {
            stmt.bindString(3, screenShotFilePath);
        }
 
        String replyListJson = entity.getReplyListJson();
        if (replyListJson != null) {
            stmt.bindString(4, replyListJson);
        }
        stmt.bindLong(5, entity.getCharactersId());
        // true is written as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(6, entity.getIsInvalid() ? 1L: 0L);
    }

    /**
     * Must bind exactly as the DatabaseStatement overload above does.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ZenveTroDbEntity entity) {
        stmt.clearBindings();
 
        Long rid = entity.getRid();
        if (rid != null) {
            stmt.bindLong(1, rid);
        }
 
        String screenShotUrl = entity.getScreenShotUrl();
        if (screenShotUrl != null) {
            stmt.bindString(2, screenShotUrl);
        }
 
        String screenShotFilePath = entity.getScreenShotFilePath();
        if (screenShotFilePath != null) {
            stmt.bindString(3, screenShotFilePath);
        }
 
        String replyListJson = entity.getReplyListJson();
        if (replyListJson != null) {
            stmt.bindString(4, replyListJson);
        }
        stmt.bindLong(5, entity.getCharactersId());
        stmt.bindLong(6, entity.getIsInvalid() ? 1L: 0L);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final ZenveTroDbEntity readEntity(Cursor cursor, int offset) {
        // Column offset+n holds ordinal n. For isInvalid a stored 1 gives true and 0 gives false
        // through getShort != 0.
        ZenveTroDbEntity entity = new ZenveTroDbEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // screenShotUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // screenShotFilePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // replyListJson
            cursor.getInt(offset + 4), // charactersId
            cursor.getShort(offset + 5) != 0 // isInvalid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, ZenveTroDbEntity entity, int offset) {
        // Refreshes an existing object in place, with the same column mapping as the constructor
        // path.
        entity.setRid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScreenShotUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScreenShotFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReplyListJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCharactersId(cursor.getInt(offset + 4));
        entity.setIsInvalid(cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ZenveTroDbEntity entity, long rowId) {
        // Stores the id SQLite assigned so the entity's key matches its new row.
        entity.setRid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(ZenveTroDbEntity entity) {
        if(entity != null) {
            return entity.getRid();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(ZenveTroDbEntity entity) {
        // Dereferences entity, so unlike getKey it does not accept null.
        return entity.getRid() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Permits in-place updates, which the setter-based readEntity supports.
        return true;
    }
 
}
