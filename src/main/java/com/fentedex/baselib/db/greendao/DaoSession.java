/*
 * Holds one DAO instance for each of the two entity types, all on the same database. Each session
 * clones DaoMaster's shared configs before setting up its identity scope, so sessions do not share
 * cached entities. Each DAO is then registered under its entity class, so the session's generic
 * entity methods can find the right DAO.
 */
package com.fentedex.baselib.db.greendao;

import com.fentedex.baselib.entities.AiKbChatLocationEntity;
import com.fentedex.baselib.entities.ZenveTroDbEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final AiKbChatLocationEntityDao aiKbChatLocationEntityDao;
    public final ZenveTroDbEntityDao zenveTroDbEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone matters: initIdentityScope sets state on the config, and applying it to the
        // map's shared copy would carry that state into other sessions.
        DaoConfig aiKbChatLocationEntityDaoConfig = daoConfigMap.get(AiKbChatLocationEntityDao.class).clone();
        aiKbChatLocationEntityDaoConfig.initIdentityScope(type);

        DaoConfig zenveTroDbEntityDaoConfig = daoConfigMap.get(ZenveTroDbEntityDao.class).clone();
        zenveTroDbEntityDaoConfig.initIdentityScope(type);

        aiKbChatLocationEntityDao = new AiKbChatLocationEntityDao(aiKbChatLocationEntityDaoConfig, this);
        zenveTroDbEntityDao = new ZenveTroDbEntityDao(zenveTroDbEntityDaoConfig, this);

        registerDao(AiKbChatLocationEntity.class, aiKbChatLocationEntityDao);
        registerDao(ZenveTroDbEntity.class, zenveTroDbEntityDao);
    }

    public AiKbChatLocationEntityDao getAiKbChatLocationEntityDao() {
        return aiKbChatLocationEntityDao;
    }

    public ZenveTroDbEntityDao getZenveTroDbEntityDao() {
        return zenveTroDbEntityDao;
    }
}
