/*
 * Maps Motorista objects to rows of the MOTORISTA SQLite table through greenDAO's AbstractDao,
 * keyed by the nullable Long idInterno stored in the _id column. createTable and dropTable issue
 * the table DDL. bindValues copies an entity's sixteen fields into a prepared insert or update
 * statement, and the two readEntity methods copy a cursor row back into an entity. The column
 * order in createTable, the 1-based bind positions, the 0-based cursor offsets and the ordinals in
 * Properties all describe the same sixteen columns, so a column that is added or moved must change
 * in all four places together. After an insert, updateKeyAfterInsert writes the row id back into
 * the entity.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for Motorista entities whose key type is Long, matching the idInterno field and the _id
 * column.
 */
public class MotoristaDao extends AbstractDao<Motorista, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MOTORISTA";
    public MotoristaDao(DaoConfig config) {
        super(config);
    }

    public MotoristaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true yields CREATE TABLE IF NOT EXISTS "MOTORISTA" (...), which
        // does nothing when the table already exists; with false, a second call fails because the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns one when an
        // insert leaves it NULL. The int and double columns are NOT NULL because their entity
        // fields are primitives, while the three TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MOTORISTA\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: idInterno
                "\"MOTORISTA_ID\" INTEGER NOT NULL ," + // 1: MotoristaId
                "\"NOME_MOTORISTA\" TEXT," + // 2: NomeMotorista
                "\"EFICIENCIA\" INTEGER NOT NULL ," + // 3: eficiencia
                "\"TOTAL_EVENTOS\" INTEGER NOT NULL ," + // 4: totalEventos
                "\"SUPERVISOR_ID\" INTEGER NOT NULL ," + // 5: SupervisorID
                "\"SPEED\" INTEGER NOT NULL ," + // 6: speed
                "\"RPM\" INTEGER NOT NULL ," + // 7: rpm
                "\"ACC\" INTEGER NOT NULL ," + // 8: acc
                "\"BREACK\" INTEGER NOT NULL ," + // 9: breack
                "\"TIME\" INTEGER NOT NULL ," + // 10: time
                "\"BANCO_ID\" INTEGER NOT NULL ," + // 11: BancoId
                "\"GARAGEM_ID\" INTEGER NOT NULL ," + // 12: GaragemId
                "\"DISTANCIA\" REAL NOT NULL ," + // 13: Distancia
                "\"NUMERO_FUNCIONARIO\" TEXT," + // 14: NumeroFuncionario
                "\"NOME_GARAGEM\" TEXT);"); // 15: NomeGaragem
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOTORISTA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Motorista entity) {
        // The statement is reused across entities, and the nullable parameters below are skipped
        // when null, so without clearing they would keep the previous entity's values; after
        // clearing, a skipped parameter is NULL.
        stmt.clearBindings();
 
        // A null idInterno stays unbound and therefore NULL, which lets SQLite choose a new row id
        // on insert.
        Long idInterno = entity.getIdInterno();
        if (idInterno != null) {
            stmt.bindLong(1, idInterno);
        }
        // Bind positions are the Properties ordinal plus one: MotoristaId has ordinal 1 and binds
        // at position 2, NomeGaragem has ordinal 15 and binds at 16.
        stmt.bindLong(2, entity.getMotoristaId());
 
        String NomeMotorista = entity.getNomeMotorista();
        if (NomeMotorista != null) {
            stmt.bindString(3, NomeMotorista);
        }
        stmt.bindLong(4, entity.getEficiencia());
        stmt.bindLong(5, entity.getTotalEventos());
        stmt.bindLong(6, entity.getSupervisorID());
        stmt.bindLong(7, entity.getSpeed());
        stmt.bindLong(8, entity.getRpm());
        stmt.bindLong(9, entity.getAcc());
        stmt.bindLong(10, entity.getBreack());
        stmt.bindLong(11, entity.getTime());
        stmt.bindLong(12, entity.getBancoId());
        stmt.bindLong(13, entity.getGaragemId());
        // Distancia is the only double and goes to the REAL column DISTANCIA at position 14.
        stmt.bindDouble(14, entity.getDistancia());
 
        // Null strings are left unbound, so the TEXT column stores NULL and readEntity turns it
        // back into null.
        String NumeroFuncionario = entity.getNumeroFuncionario();
        if (NumeroFuncionario != null) {
            stmt.bindString(15, NumeroFuncionario);
        }
 
        String NomeGaragem = entity.getNomeGaragem();
        if (NomeGaragem != null) {
            stmt.bindString(16, NomeGaragem);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Motorista entity) {
        // Same bindings as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // stay identical or rows written by one path would differ from the other.
        stmt.clearBindings();
 
        Long idInterno = entity.getIdInterno();
        if (idInterno != null) {
            stmt.bindLong(1, idInterno);
        }
        stmt.bindLong(2, entity.getMotoristaId());
 
        String NomeMotorista = entity.getNomeMotorista();
        if (NomeMotorista != null) {
            stmt.bindString(3, NomeMotorista);
        }
        stmt.bindLong(4, entity.getEficiencia());
        stmt.bindLong(5, entity.getTotalEventos());
        stmt.bindLong(6, entity.getSupervisorID());
        stmt.bindLong(7, entity.getSpeed());
        stmt.bindLong(8, entity.getRpm());
        stmt.bindLong(9, entity.getAcc());
        stmt.bindLong(10, entity.getBreack());
        stmt.bindLong(11, entity.getTime());
        stmt.bindLong(12, entity.getBancoId());
        stmt.bindLong(13, entity.getGaragemId());
        stmt.bindDouble(14, entity.getDistancia());
 
        String NumeroFuncionario = entity.getNumeroFuncionario();
        if (NumeroFuncionario != null) {
            stmt.bindString(15, NumeroFuncionario);
        }
 
        String NomeGaragem = entity.getNomeGaragem();
        if (NomeGaragem != null) {
            stmt.bindString(16, NomeGaragem);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which is nonzero when
        // they follow other columns; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Motorista readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; nullable columns are tested with isNull
        // so SQL NULL becomes Java null, while NOT NULL columns are read directly with getInt or
        // getDouble.
        Motorista entity = new Motorista(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idInterno
            cursor.getInt(offset + 1), // MotoristaId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // NomeMotorista
            cursor.getInt(offset + 3), // eficiencia
            cursor.getInt(offset + 4), // totalEventos
            cursor.getInt(offset + 5), // SupervisorID
            cursor.getInt(offset + 6), // speed
            cursor.getInt(offset + 7), // rpm
            cursor.getInt(offset + 8), // acc
            cursor.getInt(offset + 9), // breack
            cursor.getInt(offset + 10), // time
            cursor.getInt(offset + 11), // BancoId
            cursor.getInt(offset + 12), // GaragemId
            cursor.getDouble(offset + 13), // Distancia
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // NumeroFuncionario
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // NomeGaragem
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Motorista entity, int offset) {
        // Refills an existing entity in place, using the same column indices as the constructor
        // path above.
        entity.setIdInterno(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMotoristaId(cursor.getInt(offset + 1));
        entity.setNomeMotorista(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEficiencia(cursor.getInt(offset + 3));
        entity.setTotalEventos(cursor.getInt(offset + 4));
        entity.setSupervisorID(cursor.getInt(offset + 5));
        entity.setSpeed(cursor.getInt(offset + 6));
        entity.setRpm(cursor.getInt(offset + 7));
        entity.setAcc(cursor.getInt(offset + 8));
        entity.setBreack(cursor.getInt(offset + 9));
        entity.setTime(cursor.getInt(offset + 10));
        entity.setBancoId(cursor.getInt(offset + 11));
        entity.setGaragemId(cursor.getInt(offset + 12));
        entity.setDistancia(cursor.getDouble(offset + 13));
        entity.setNumeroFuncionario(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setNomeGaragem(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Motorista entity, long rowId) {
        // rowId is the row id SQLite reports for the insert; storing it in the entity lets later
        // updates and deletes by key find the same row.
        entity.setIdInterno(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Motorista entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIdInterno();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Motorista entity) {
        // Unlike getKey, this dereferences entity, so a non-null entity is required; it is true
        // once an id was set by the caller or by updateKeyAfterInsert.
        return entity.getIdInterno() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be modified, such as
        // having their key written back after insert.
        return true;
    }
    
    /** Properties of entity Motorista.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column index used in readEntity; IdInterno is the only one
         * flagged as primary key, and query conditions built from these resolve to the quoted
         * column names, e.g. MotoristaId to MOTORISTA_ID.
         */
        public final static Property IdInterno = new Property(0, Long.class, "idInterno", true, "_id");
        public final static Property MotoristaId = new Property(1, int.class, "MotoristaId", false, "MOTORISTA_ID");
        public final static Property NomeMotorista = new Property(2, String.class, "NomeMotorista", false, "NOME_MOTORISTA");
        public final static Property Eficiencia = new Property(3, int.class, "eficiencia", false, "EFICIENCIA");
        public final static Property TotalEventos = new Property(4, int.class, "totalEventos", false, "TOTAL_EVENTOS");
        public final static Property SupervisorID = new Property(5, int.class, "SupervisorID", false, "SUPERVISOR_ID");
        public final static Property Speed = new Property(6, int.class, "speed", false, "SPEED");
        public final static Property Rpm = new Property(7, int.class, "rpm", false, "RPM");
        public final static Property Acc = new Property(8, int.class, "acc", false, "ACC");
        public final static Property Breack = new Property(9, int.class, "breack", false, "BREACK");
        public final static Property Time = new Property(10, int.class, "time", false, "TIME");
        public final static Property BancoId = new Property(11, int.class, "BancoId", false, "BANCO_ID");
        public final static Property GaragemId = new Property(12, int.class, "GaragemId", false, "GARAGEM_ID");
        public final static Property Distancia = new Property(13, double.class, "Distancia", false, "DISTANCIA");
        public final static Property NumeroFuncionario = new Property(14, String.class, "NumeroFuncionario", false, "NUMERO_FUNCIONARIO");
        public final static Property NomeGaragem = new Property(15, String.class, "NomeGaragem", false, "NOME_GARAGEM");
    };

}
