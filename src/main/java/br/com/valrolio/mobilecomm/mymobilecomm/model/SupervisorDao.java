/*
 * Maps Supervisor objects to and from the SUPERVISOR SQLite table through greenDAO's AbstractDao,
 * which calls these overrides during inserts, updates and queries. Properties gives each field an
 * ordinal that is both its cursor offset and, plus one, its statement bind index, and createTable
 * declares the columns in that same order. Writes go through bindValues and reads through readKey
 * and the readEntity overloads. After an insert, updateKeyAfterInsert copies the new row id into
 * the entity, so getKey and hasKey then report it.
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
 * DAO for table "SUPERVISOR".
*/

public class SupervisorDao extends AbstractDao<Supervisor, Long> {

    /**
     * The CREATE and DROP statements below repeat this name as a literal, so renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "SUPERVISOR";

    /**
     * Properties of entity Supervisor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key, mapping idInterno to the _id
         * column; every ordinal must stay equal to the column's position in createTable and to the
         * offset used in readEntity.
         */
        public final static Property IdInterno = new Property(0, Long.class, "idInterno", true, "_id");
        public final static Property SupervisorID = new Property(1, int.class, "SupervisorID", false, "SUPERVISOR_ID");
        public final static Property Nome = new Property(2, String.class, "nome", false, "NOME");
        public final static Property Eficiencia = new Property(3, int.class, "eficiencia", false, "EFICIENCIA");
        public final static Property TotalEventos = new Property(4, int.class, "totalEventos", false, "TOTAL_EVENTOS");
        public final static Property Speed = new Property(5, int.class, "speed", false, "SPEED");
        public final static Property Time = new Property(6, int.class, "time", false, "TIME");
        public final static Property Rpm = new Property(7, int.class, "rpm", false, "RPM");
        public final static Property Acc = new Property(8, int.class, "acc", false, "ACC");
        public final static Property Breack = new Property(9, int.class, "breack", false, "BREACK");
        public final static Property QuantidadeMotoristas = new Property(10, int.class, "quantidadeMotoristas", false, "QUANTIDADE_MOTORISTAS");
    }


    public SupervisorDao(DaoConfig config) {
        super(config);
    }
    
    public SupervisorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite assigns a row id when NULL is inserted; NOME is
        // the only other nullable column.
        db.execSQL("CREATE TABLE " + constraint + "\"SUPERVISOR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: idInterno
                "\"SUPERVISOR_ID\" INTEGER NOT NULL ," + // 1: SupervisorID
                "\"NOME\" TEXT," + // 2: nome
                "\"EFICIENCIA\" INTEGER NOT NULL ," + // 3: eficiencia
                "\"TOTAL_EVENTOS\" INTEGER NOT NULL ," + // 4: totalEventos
                "\"SPEED\" INTEGER NOT NULL ," + // 5: speed
                "\"TIME\" INTEGER NOT NULL ," + // 6: time
                "\"RPM\" INTEGER NOT NULL ," + // 7: rpm
                "\"ACC\" INTEGER NOT NULL ," + // 8: acc
                "\"BREACK\" INTEGER NOT NULL ," + // 9: breack
                "\"QUANTIDADE_MOTORISTAS\" INTEGER NOT NULL );"); // 10: quantidadeMotoristas
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUPERVISOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Supervisor entity) {
        // Statements are reused across entities, so values from the previous entity are cleared
        // first; any parameter left unbound is then written as NULL.
        stmt.clearBindings();
 
        Long idInterno = entity.getIdInterno();
        // A null idInterno leaves parameter 1 unbound, so NULL goes into _id and SQLite picks a
        // new row id, which updateKeyAfterInsert later copies back.
        if (idInterno != null) {
            stmt.bindLong(1, idInterno);
        }
        // Bind indices are one-based: the property with ordinal n goes to index n + 1, so
        // SupervisorID with ordinal 1 binds to index 2.
        stmt.bindLong(2, entity.getSupervisorID());
 
        String nome = entity.getNome();
        // A null name stays unbound and is stored as NULL, which the NOME column allows.
        if (nome != null) {
            stmt.bindString(3, nome);
        }
        stmt.bindLong(4, entity.getEficiencia());
        stmt.bindLong(5, entity.getTotalEventos());
        stmt.bindLong(6, entity.getSpeed());
        stmt.bindLong(7, entity.getTime());
        stmt.bindLong(8, entity.getRpm());
        stmt.bindLong(9, entity.getAcc());
        stmt.bindLong(10, entity.getBreack());
        stmt.bindLong(11, entity.getQuantidadeMotoristas());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Supervisor entity) {
        stmt.clearBindings();
 
        Long idInterno = entity.getIdInterno();
        if (idInterno != null) {
            stmt.bindLong(1, idInterno);
        }
        stmt.bindLong(2, entity.getSupervisorID());
 
        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(3, nome);
        }
        stmt.bindLong(4, entity.getEficiencia());
        stmt.bindLong(5, entity.getTotalEventos());
        stmt.bindLong(6, entity.getSpeed());
        stmt.bindLong(7, entity.getTime());
        stmt.bindLong(8, entity.getRpm());
        stmt.bindLong(9, entity.getAcc());
        stmt.bindLong(10, entity.getBreack());
        stmt.bindLong(11, entity.getQuantidadeMotoristas());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the row, so the key sits at offset + 0; a
        // NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Supervisor readEntity(Cursor cursor, int offset) {
        // Reads column offset + n for the property with ordinal n, so with offset 3 the name comes
        // from column 5; int columns are read without a null check and rely on their NOT NULL
        // declaration.
        Supervisor entity = new Supervisor( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idInterno
            cursor.getInt(offset + 1), // SupervisorID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nome
            cursor.getInt(offset + 3), // eficiencia
            cursor.getInt(offset + 4), // totalEventos
            cursor.getInt(offset + 5), // speed
            cursor.getInt(offset + 6), // time
            cursor.getInt(offset + 7), // rpm
            cursor.getInt(offset + 8), // acc
            cursor.getInt(offset + 9), // breack
            cursor.getInt(offset + 10) // quantidadeMotoristas
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Supervisor entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the overload
        // above, overwriting every field including the key.
        entity.setIdInterno(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSupervisorID(cursor.getInt(offset + 1));
        entity.setNome(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEficiencia(cursor.getInt(offset + 3));
        entity.setTotalEventos(cursor.getInt(offset + 4));
        entity.setSpeed(cursor.getInt(offset + 5));
        entity.setTime(cursor.getInt(offset + 6));
        entity.setRpm(cursor.getInt(offset + 7));
        entity.setAcc(cursor.getInt(offset + 8));
        entity.setBreack(cursor.getInt(offset + 9));
        entity.setQuantidadeMotoristas(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Supervisor entity, long rowId) {
        // Stores the generated rowId in the entity, so the same object now passes hasKey.
        entity.setIdInterno(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Supervisor entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getIdInterno();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Supervisor entity) {
        return entity.getIdInterno() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that Supervisor rows may be updated in place.
        return true;
    }
    
}
