/*
 * Builds one greenDAO session over a database. The constructor copies each table's shared
 * DaoConfig, gives each copy its own identity cache of the requested type, creates the DAOs on
 * those copies and registers each one under its entity class. The getters then hand out those same
 * DAO instances, and clear() empties the caches without touching stored rows.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the configs, and the identity scope each one holds is what
     * clear() empties.
     */
    private final DaoConfig eventDaoConfig;
    private final DaoConfig gerenteDaoConfig;
    private final DaoConfig motoristaDaoConfig;
    private final DaoConfig rifavDaoConfig;
    private final DaoConfig supervisorDaoConfig;

    private final EventDao eventDao;
    private final GerenteDao gerenteDao;
    private final MotoristaDao motoristaDao;
    private final RifavDao rifavDao;
    private final SupervisorDao supervisorDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope out of the map's shared config, so two sessions built
        // from one map never share cached entities; a map without this key makes clone() throw
        // NullPointerException.
        eventDaoConfig = daoConfigMap.get(EventDao.class).clone();
        eventDaoConfig.initIdentityScope(type);

        gerenteDaoConfig = daoConfigMap.get(GerenteDao.class).clone();
        gerenteDaoConfig.initIdentityScope(type);

        motoristaDaoConfig = daoConfigMap.get(MotoristaDao.class).clone();
        motoristaDaoConfig.initIdentityScope(type);

        rifavDaoConfig = daoConfigMap.get(RifavDao.class).clone();
        rifavDaoConfig.initIdentityScope(type);

        supervisorDaoConfig = daoConfigMap.get(SupervisorDao.class).clone();
        supervisorDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because each DAO takes its
        // cache from the config it is given.
        eventDao = new EventDao(eventDaoConfig, this);
        gerenteDao = new GerenteDao(gerenteDaoConfig, this);
        motoristaDao = new MotoristaDao(motoristaDaoConfig, this);
        rifavDao = new RifavDao(rifavDaoConfig, this);
        supervisorDao = new SupervisorDao(supervisorDaoConfig, this);

        // Registering by entity class lets the session's generic insert, load and delete methods
        // find the right DAO.
        registerDao(Event.class, eventDao);
        registerDao(Gerente.class, gerenteDao);
        registerDao(Motorista.class, motoristaDao);
        registerDao(Rifav.class, rifavDao);
        registerDao(Supervisor.class, supervisorDao);
    }
    
    public void clear() {
        eventDaoConfig.clearIdentityScope();
        gerenteDaoConfig.clearIdentityScope();
        motoristaDaoConfig.clearIdentityScope();
        rifavDaoConfig.clearIdentityScope();
        supervisorDaoConfig.clearIdentityScope();
    }

    public EventDao getEventDao() {
        return eventDao;
    }

    public GerenteDao getGerenteDao() {
        return gerenteDao;
    }

    public MotoristaDao getMotoristaDao() {
        return motoristaDao;
    }

    public RifavDao getRifavDao() {
        return rifavDao;
    }

    public SupervisorDao getSupervisorDao() {
        return supervisorDao;
    }

}
