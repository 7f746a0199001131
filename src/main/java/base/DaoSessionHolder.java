/*
 * Two plain static fields that stay null until a screen assigns them. They are neither volatile
 * nor synchronized, and they may hold different sessions.
 */
package base;

import com.fentedex.baselib.db.greendao.DaoSession;

/**
 * The database session of the screenshot history and chat location tables, opened by the first
 * screen that needs it and then shared. Screens reach it as {@link #session}; the chat location
 * savers keep theirs in {@link #daoSession}.
 */
public final class DaoSessionHolder {

    public static DaoSession session;

    public static DaoSession daoSession;

    private DaoSessionHolder() {
    }
}
