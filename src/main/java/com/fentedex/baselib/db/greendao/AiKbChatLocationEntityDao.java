/*
 * Maps AiKbChatLocationEntity objects to rows of the AI_KB_CHAT_LOCATION_ENTITY table through the
 * hooks greenDAO's AbstractDao calls during insert, load and refresh. Writing goes through
 * bindValues, which puts fields into statement parameters. Reading goes through readKey and the
 * two readEntity methods, which pull the same fields back from cursor columns starting at an
 * offset. Column order is fixed in three places that must agree: the Properties ordinals, the
 * CREATE TABLE column list, and the bind and read positions. A query built on first use fetches
 * every row whose C_ID equals a given id.
 */
package com.fentedex.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fentedex.baselib.entities.AiKbChatLocationEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "AI_KB_CHAT_LOCATION_ENTITY".
*/
public class AiKbChatLocationEntityDao extends AbstractDao<AiKbChatLocationEntity, Long> {

    /**
     * greenDAO's DaoConfig reads this field by name to build its statements, so it must match the
     * table name written out in createTable.
     */
    public static final String TABLENAME = "AI_KB_CHAT_LOCATION_ENTITY";

    /**
     * Properties of entity AiKbChatLocationEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's index in each cursor row and, plus one, its parameter
         * position in bindValues; the last argument is the SQL column name. LId is the only
         * primary-key property and is stored in _id.
         */
        public final static Property LId = new Property(0, Long.class, "lId", true, "_id");
        public final static Property CId = new Property(1, Long.class, "cId", false, "C_ID");
        public final static Property Role = new Property(2, String.class, "role", false, "ROLE");
        /**
         * Primitive int properties sit on NOT NULL columns, which is why the readers call getInt
         * on them without an isNull check.
         */
        public final static Property Maxy = new Property(3, int.class, "maxy", false, "MAXY");
        public final static Property Maxx = new Property(4, int.class, "maxx", false, "MAXX");
        public final static Property Txt = new Property(5, String.class, "txt", false, "TXT");
        public final static Property Miny = new Property(6, int.class, "miny", false, "MINY");
        public final static Property Minx = new Property(7, int.class, "minx", false, "MINX");
        public final static Property Y1 = new Property(8, int.class, "y1", false, "Y1");
        public final static Property X1 = new Property(9, int.class, "x1", false, "X1");
        public final static Property Y2 = new Property(10, int.class, "y2", false, "Y2");
        public final static Property X2 = new Property(11, int.class, "x2", false, "X2");
        public final static Property Y3 = new Property(12, int.class, "y3", false, "Y3");
        public final static Property X3 = new Property(13, int.class, "x3", false, "X3");
        public final static Property Y4 = new Property(14, int.class, "y4", false, "Y4");
        public final static Property X4 = new Property(15, int.class, "x4", false, "X4");
    }

    /**
     * _queryZenveTroDbEntity_ChatLocationList builds this on first use and reuses it after that;
     * each call takes a per-thread copy instead of changing this instance.
     */
    public Query<AiKbChatLocationEntity> zenveTroDbEntity_AiKbChatLocationEntityListQuery;

    /**
     * DaoSession calls this with its own cloned config; the session reference only goes to the
     * superclass.
     */
    public AiKbChatLocationEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table alone; DaoMaster.onCreate passes false, so there the table must not
        // already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AI_KB_CHAT_LOCATION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: lId
                "\"C_ID\" INTEGER," + // 1: cId
                "\"ROLE\" TEXT," + // 2: role
                "\"MAXY\" INTEGER NOT NULL ," + // 3: maxy
                "\"MAXX\" INTEGER NOT NULL ," + // 4: maxx
                "\"TXT\" TEXT," + // 5: txt
                "\"MINY\" INTEGER NOT NULL ," + // 6: miny
                "\"MINX\" INTEGER NOT NULL ," + // 7: minx
                "\"Y1\" INTEGER NOT NULL ," + // 8: y1
                "\"X1\" INTEGER NOT NULL ," + // 9: x1
                "\"Y2\" INTEGER NOT NULL ," + // 10: y2
                "\"X2\" INTEGER NOT NULL ," + // 11: x2
                "\"Y3\" INTEGER NOT NULL ," + // 12: y3
                "\"X3\" INTEGER NOT NULL ," + // 13: x3
                "\"Y4\" INTEGER NOT NULL ," + // 14: y4
                "\"X4\" INTEGER NOT NULL );"); // 15: x4
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AiKbChatLocationEntity entity) {
        // The statement is reused, and a null field below skips its bind; clearing first makes
        // such a parameter NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null lId leaves parameter 1 NULL, so SQLite's AUTOINCREMENT assigns the row id, which
        // updateKeyAfterInsert then copies back into the entity.
        Long lId = entity.getLId();
        if (lId != null) {
            stmt.bindLong(1, lId);
        }
 
        Long cId = entity.getCId();
        if (cId != null) {
            stmt.bindLong(2, cId);
        }
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(3, role);
        }
        // Parameter positions are the Properties ordinal plus one because SQLite parameters start
        // at 1: maxy has ordinal 3 and binds at 4, x4 has ordinal 15 and binds at 16.
        stmt.bindLong(4, entity.getMaxy());
        stmt.bindLong(5, entity.getMaxx());
 
        String txt = entity.getTxt();
        if (txt != null) {
            stmt.bindString(6, txt);
        }
        stmt.bindLong(7, entity.getMiny());
        stmt.bindLong(8, entity.getMinx());
        stmt.bindLong(9, entity.getY1());
        stmt.bindLong(10, entity.getX1());
        stmt.bindLong(11, entity.getY2());
        stmt.bindLong(12, entity.getX2());
        stmt.bindLong(13, entity.getY3());
        stmt.bindLong(14, entity.getX3());
        stmt.bindLong(15, entity.getY4());
        stmt.bindLong(16, entity.getX4());
    }

    /**
     * Binds the raw Android statement type exactly as the DatabaseStatement overload does; the two
     * must stay identical or rows would differ depending on which statement path wrote them.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AiKbChatLocationEntity entity) {
        stmt.clearBindings();
 
        Long lId = entity.getLId();
        if (lId != null) {
            stmt.bindLong(1, lId);
        }
 
        Long cId = entity.getCId();
        if (cId != null) {
            stmt.bindLong(2, cId);
        }
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(3, role);
        }
        stmt.bindLong(4, entity.getMaxy());
        stmt.bindLong(5, entity.getMaxx());
 
        String txt = entity.getTxt();
        if (txt != null) {
            stmt.bindString(6, txt);
        }
        stmt.bindLong(7, entity.getMiny());
        stmt.bindLong(8, entity.getMinx());
        stmt.bindLong(9, entity.getY1());
        stmt.bindLong(10, entity.getX1());
        stmt.bindLong(11, entity.getY2());
        stmt.bindLong(12, entity.getX2());
        stmt.bindLong(13, entity.getY3());
        stmt.bindLong(14, entity.getX3());
        stmt.bindLong(15, entity.getY4());
        stmt.bindLong(16, entity.getX4());
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's block in the row; offset lets the same code read a
        // block that starts after other columns in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final AiKbChatLocationEntity readEntity(Cursor cursor, int offset) {
        // Cursor column offset+n holds Properties ordinal n, so with offset 0 txt comes from
        // column 5 and x4 from column 15. Nullable Long and String fields check isNull first, so a
        // NULL stays null instead of being read as a value.
        AiKbChatLocationEntity entity = new AiKbChatLocationEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // cId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // role
            cursor.getInt(offset + 3), // maxy
            cursor.getInt(offset + 4), // maxx
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // txt
            cursor.getInt(offset + 6), // miny
            cursor.getInt(offset + 7), // minx
            cursor.getInt(offset + 8), // y1
            cursor.getInt(offset + 9), // x1
            cursor.getInt(offset + 10), // y2
            cursor.getInt(offset + 11), // x2
            cursor.getInt(offset + 12), // y3
            cursor.getInt(offset + 13), // x3
            cursor.getInt(offset + 14), // y4
            cursor.getInt(offset + 15) // x4
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, AiKbChatLocationEntity entity, int offset) {
        // Fills an existing instance in place, using the same column order as the constructor path
        // above; greenDAO uses this when it refreshes an entity it already holds.
        entity.setLId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRole(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMaxy(cursor.getInt(offset + 3));
        entity.setMaxx(cursor.getInt(offset + 4));
        entity.setTxt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMiny(cursor.getInt(offset + 6));
        entity.setMinx(cursor.getInt(offset + 7));
        entity.setY1(cursor.getInt(offset + 8));
        entity.setX1(cursor.getInt(offset + 9));
        entity.setY2(cursor.getInt(offset + 10));
        entity.setX2(cursor.getInt(offset + 11));
        entity.setY3(cursor.getInt(offset + 12));
        entity.setX3(cursor.getInt(offset + 13));
        entity.setY4(cursor.getInt(offset + 14));
        entity.setX4(cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(AiKbChatLocationEntity entity, long rowId) {
        // rowId is the id SQLite assigned on insert, and storing it makes the entity's key match
        // its row so later updates and deletes by key find it. Example: inserting with lId null
        // into a table whose highest id so far is 6 gives rowId 7, and lId becomes 7.
        entity.setLId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(AiKbChatLocationEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getLId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(AiKbChatLocationEntity entity) {
        // Unlike getKey, this dereferences entity, so it must not be called with null. A null lId
        // marks an entity that has no row id yet.
        return entity.getLId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that loaded entities may be changed in place, which the
        // setter-based readEntity above supports.
        return true;
    }


    /**
     * The bubbles stored for the screenshot record with the given id (the to-many relation of
     * ZenveTroDbEntity).
     */
    public final List<AiKbChatLocationEntity> _queryZenveTroDbEntity_ChatLocationList(Long cId) {
        // The query is built only once; locking on the DAO stops two threads from building it at
        // the same time.
        synchronized (this) {
            if (zenveTroDbEntity_AiKbChatLocationEntityListQuery == null) {
                QueryBuilder<AiKbChatLocationEntity> queryBuilder = queryBuilder();
                // eq(null) only reserves the single where parameter, index 0; the real C_ID value
                // is set on each call below.
                queryBuilder.where(Properties.CId.eq(null));
                zenveTroDbEntity_AiKbChatLocationEntityListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a Query owned by the calling thread, so setParameter does not
        // change the value another thread is using. A null cId produces C_ID = NULL, which in SQL
        // matches no rows.
        Query<AiKbChatLocationEntity> query = zenveTroDbEntity_AiKbChatLocationEntityListQuery.forCurrentThread();
        query.setParameter(0, cId);
        return query.list();
    }

}
