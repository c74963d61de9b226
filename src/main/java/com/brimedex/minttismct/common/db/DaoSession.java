/*
 * Gives one database a DAO per entity for a single session. The constructor clones each registered
 * DaoConfig from the master's map so that this session's identity scope is its own. It then builds
 * the two DAOs on those clones and registers them by entity class, so the base session's generic
 * calls can find them. clear empties both identity scopes.
 */
package com.brimedex.minttismct.common.db;

import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.bean.EcgLocalStorageInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig ecgAnalysisDaoConfig;
    private final DaoConfig ecgLocalStorageInfoDaoConfig;

    private final EcgAnalysisDao ecgAnalysisDao;
    private final EcgLocalStorageInfoDao ecgLocalStorageInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the cached objects per session instead of shared through the master's
        // config. If the master never registered the DAO class, get returns null and this line
        // throws.
        ecgAnalysisDaoConfig = daoConfigMap.get(EcgAnalysisDao.class).clone();
        ecgAnalysisDaoConfig.initIdentityScope(type);

        ecgLocalStorageInfoDaoConfig = daoConfigMap.get(EcgLocalStorageInfoDao.class).clone();
        ecgLocalStorageInfoDaoConfig.initIdentityScope(type);

        ecgAnalysisDao = new EcgAnalysisDao(ecgAnalysisDaoConfig, this);
        ecgLocalStorageInfoDao = new EcgLocalStorageInfoDao(ecgLocalStorageInfoDaoConfig, this);

        // registerDao maps each entity class to its DAO, which the base session's generic insert,
        // load and delete methods look up.
        registerDao(EcgAnalysis.class, ecgAnalysisDao);
        registerDao(EcgLocalStorageInfo.class, ecgLocalStorageInfoDao);
    }

    /**
     * Drops the cached entities so the next load reads the rows again, while objects already
     * handed out keep their values.
     */
    public void clear() {
        ecgAnalysisDaoConfig.clearIdentityScope();
        ecgLocalStorageInfoDaoConfig.clearIdentityScope();
    }

    public EcgAnalysisDao getEcgAnalysisDao() {
        return ecgAnalysisDao;
    }

    public EcgLocalStorageInfoDao getEcgLocalStorageInfoDao() {
        return ecgLocalStorageInfoDao;
    }
}
