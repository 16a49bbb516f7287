/*
 * Builds a greenDAO session over one SQLite database that holds two DAOs, each with its own copy
 * of its config and identity scope. Both DAOs are registered by entity class, so the session's
 * generic entity methods can find them. clear() empties both caches and leaves the database
 * untouched.
 */
package com.brilavan.superstar.db.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig jPushInfoDaoConfig;
    private final DaoConfig searchDaoConfig;

    private final JPushInfoDao jPushInfoDao;
    private final SearchDao searchDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope is not shared with other sessions
        // built from the same map. If the map has no entry, get returns null and clone throws
        // NullPointerException.
        jPushInfoDaoConfig = daoConfigMap.get(JPushInfoDao.class).clone();
        jPushInfoDaoConfig.initIdentityScope(type);

        searchDaoConfig = daoConfigMap.get(SearchDao.class).clone();
        searchDaoConfig.initIdentityScope(type);

        // The DAOs are created only after their configs have their identity scopes. Each DAO takes
        // its config and this session.
        jPushInfoDao = new JPushInfoDao(jPushInfoDaoConfig, this);
        searchDao = new SearchDao(searchDaoConfig, this);

        registerDao(JPushInfo.class, jPushInfoDao);
        registerDao(Search.class, searchDao);
    }
    
    /**
     * Drops the cached entity instances from both identity scopes, so later loads build new
     * objects from the database rows.
     */
    public void clear() {
        jPushInfoDaoConfig.getIdentityScope().clear();
        searchDaoConfig.getIdentityScope().clear();
    }

    public JPushInfoDao getJPushInfoDao() {
        return jPushInfoDao;
    }

    public SearchDao getSearchDao() {
        return searchDao;
    }

}
