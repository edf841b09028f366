/*
 * Binds the Event, Gerente, Motorista, Rifav and Supervisor DAOs to one greenDAO database at
 * schema version 1. The constructor registers each DAO class so newSession can hand their configs
 * to a DaoSession. The static create and drop methods act on all five tables at once. The nested
 * helpers call them when Android opens the database file for the first time or at a higher
 * version.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.model;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Registers the five DAOs of DaoSession over one database and creates or drops their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes a DevOpenHelper run onUpgrade, which deletes every stored row.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables of every DAO. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        EventDao.createTable(db, ifNotExists);
        GerenteDao.createTable(db, ifNotExists);
        MotoristaDao.createTable(db, ifNotExists);
        RifavDao.createTable(db, ifNotExists);
        SupervisorDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of every DAO. */
    public static void dropAllTables(Database db, boolean ifExists) {
        EventDao.dropTable(db, ifExists);
        GerenteDao.dropTable(db, ifExists);
        MotoristaDao.dropTable(db, ifExists);
        RifavDao.dropTable(db, ifExists);
        SupervisorDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(EventDao.class);
        registerDaoClass(GerenteDao.class);
        registerDaoClass(MotoristaDao.class);
        registerDaoClass(RifavDao.class);
        registerDaoClass(SupervisorDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one object per loaded row within the session, so loading the same
        // key twice gives the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on create. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only on a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }

    /** Drops and recreates every table on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables are dropped before onCreate because its create statements run without IF NOT
            // EXISTS and would fail on tables that already exist.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
