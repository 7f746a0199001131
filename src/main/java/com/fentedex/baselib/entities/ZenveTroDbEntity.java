/*
 * A greenDAO entity keyed by rid that stores a screenshot URL and file path, a reply-list string,
 * a character id and an invalid flag. Its chatLocationList relation is loaded lazily from
 * AiKbChatLocationEntityDao using rid, and stays cached until resetChatLocationList clears it. The
 * relation getter and delete, refresh and update all need the entity attached first through
 * __setDaoSession; otherwise they throw DaoException.
 */
package com.fentedex.baselib.entities;

import com.fentedex.baselib.db.greendao.AiKbChatLocationEntityDao;
import com.fentedex.baselib.db.greendao.ZenveTroDbEntityDao;
import com.fentedex.baselib.db.greendao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class ZenveTroDbEntity {
    /**
     * A boxed Long, so it stays null until a row id is assigned; the relation query passes this
     * value as the owner key.
     */
    private Long rid;
    private String screenShotUrl;
    private String screenShotFilePath;
    private String replyListJson;
    /**
     * 0.普通回复 其他：人物id
     */
    private int charactersId;
    /**
     * 是否失效 默认为false
     */
    private boolean isInvalid;
    /**
     * Null means not loaded yet, not empty; the first call to getChatLocationList fills it.
     */
    private List<AiKbChatLocationEntity> chatLocationList;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient ZenveTroDbEntityDao myDao;

    /**
     * Attaches no session and leaves chatLocationList unfilled, so the relation getter throws
     * until __setDaoSession runs.
     */
    public ZenveTroDbEntity(Long rid, String screenShotUrl, String screenShotFilePath, String replyListJson,
            int charactersId, boolean isInvalid) {
        this.rid = rid;
        this.screenShotUrl = screenShotUrl;
        this.screenShotFilePath = screenShotFilePath;
        this.replyListJson = replyListJson;
        this.charactersId = charactersId;
        this.isInvalid = isInvalid;
    }

    public ZenveTroDbEntity() {
    }

    public Long getRid() {
        return this.rid;
    }

    public void setRid(Long rid) {
        this.rid = rid;
    }

    public String getScreenShotUrl() {
        return this.screenShotUrl;
    }

    public void setScreenShotUrl(String screenShotUrl) {
        this.screenShotUrl = screenShotUrl;
    }

    public String getScreenShotFilePath() {
        return this.screenShotFilePath;
    }

    public void setScreenShotFilePath(String screenShotFilePath) {
        this.screenShotFilePath = screenShotFilePath;
    }

    public String getReplyListJson() {
        return this.replyListJson;
    }

    public void setReplyListJson(String replyListJson) {
        this.replyListJson = replyListJson;
    }

    public List<AiKbChatLocationEntity> getChatLocationList() {
        if (chatLocationList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AiKbChatLocationEntityDao targetDao = daoSession.getAiKbChatLocationEntityDao();
            // The query runs outside the lock, so two first callers may both query, but only the
            // first result is kept.
            List<AiKbChatLocationEntity> chatLocationListNew = targetDao
                    ._queryZenveTroDbEntity_ChatLocationList(rid);
            synchronized (this) {
                // The second null check, made under the lock, keeps a list that another thread
                // stored meanwhile.
                if (chatLocationList == null) {
                    chatLocationList = chatLocationListNew;
                }
            }
        }
        // Later calls return this same cached list without querying, even if the rows have changed
        // since.
        return chatLocationList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a new
     * result object.
     */
    public synchronized void resetChatLocationList() {
        // Synchronized to pair with the locked assignment in getChatLocationList.
        chatLocationList = null;
    }

    public int getCharactersId() {
        return this.charactersId;
    }

    public void setCharactersId(int charactersId) {
        this.charactersId = charactersId;
    }

    public boolean getIsInvalid() {
        return this.isInvalid;
    }

    public void setIsInvalid(boolean isInvalid) {
        this.isInvalid = isInvalid;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null until __setDaoSession receives a non-null session, so calling this on a
        // new object throws.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: delete, refresh and update then throw, as does
        // getChatLocationList when nothing is cached.
        myDao = daoSession != null ? daoSession.getZenveTroDbEntityDao() : null;
    }
}
