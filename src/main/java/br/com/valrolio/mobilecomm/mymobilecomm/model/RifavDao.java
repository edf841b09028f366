/*
 * Maps Rifav objects to rows of the RIFAV SQLite table through greenDAO's AbstractDao, keyed by
 * the nullable Long id stored in _id. createTable and dropTable run the DDL. bindValues writes an
 * entity's thirteen fields into a prepared insert or update statement, and the two readEntity
 * methods read a cursor row back. The createTable column order, the 1-based bind positions, the
 * 0-based cursor offsets and the Properties ordinals all describe the same thirteen columns and
 * must change together; updateKeyAfterInsert stores the row id in the entity after an insert.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RifavDao extends AbstractDao<Rifav, Long> {

    /**
     * Must equal the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "RIFAV";
    public RifavDao(DaoConfig config) {
        super(config);
    }

    public RifavDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS "RIFAV" (...), a no-op when the table exists;
        // false makes a repeated call fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is the SQLite row id, assigned automatically when an insert
        // leaves it NULL; NOME_GARAGEM, NOME_MOTORISTA and DATA are the only nullable columns.
        db.execSQL("CREATE TABLE " + constraint + "\"RIFAV\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"R\" INTEGER NOT NULL ," + // 1: R
                "\"I\" INTEGER NOT NULL ," + // 2: I
                "\"F\" INTEGER NOT NULL ," + // 3: F
                "\"A\" INTEGER NOT NULL ," + // 4: A
                "\"V\" INTEGER NOT NULL ," + // 5: V
                "\"BANCO_ID\" INTEGER NOT NULL ," + // 6: BancoId
                "\"GARAGEM_ID\" INTEGER NOT NULL ," + // 7: GaragemId
                "\"NOME_GARAGEM\" TEXT," + // 8: NomeGaragem
                "\"NOME_MOTORISTA\" TEXT," + // 9: NomeMotorista
                "\"DATA\" TEXT," + // 10: Data
                "\"DISTANCIA\" REAL NOT NULL ," + // 11: Distancia
                "\"MOTORISTA_MIX_ID\" INTEGER NOT NULL );"); // 12: MotoristaMixId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RIFAV\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Rifav entity) {
        // Clears values left from the previous entity bound to this reused statement, so skipped
        // null parameters end up NULL rather than stale.
        stmt.clearBindings();
 
        // A null id stays NULL, letting SQLite choose the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Position is the Properties ordinal plus one: R has ordinal 1 and binds at 2,
        // MotoristaMixId has ordinal 12 and binds at 13.
        stmt.bindLong(2, entity.getR());
        stmt.bindLong(3, entity.getI());
        stmt.bindLong(4, entity.getF());
        stmt.bindLong(5, entity.getA());
        stmt.bindLong(6, entity.getV());
        stmt.bindLong(7, entity.getBancoId());
        stmt.bindLong(8, entity.getGaragemId());
 
        // The three strings are bound only when non-null, at positions 9, 10 and 11.
        String NomeGaragem = entity.getNomeGaragem();
        if (NomeGaragem != null) {
            stmt.bindString(9, NomeGaragem);
        }
 
        String NomeMotorista = entity.getNomeMotorista();
        if (NomeMotorista != null) {
            stmt.bindString(10, NomeMotorista);
        }
 
        String Data = entity.getData();
        if (Data != null) {
            stmt.bindString(11, Data);
        }
        stmt.bindDouble(12, entity.getDistancia());
        stmt.bindLong(13, entity.getMotoristaMixId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Rifav entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; both must bind the
        // same positions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getR());
        stmt.bindLong(3, entity.getI());
        stmt.bindLong(4, entity.getF());
        stmt.bindLong(5, entity.getA());
        stmt.bindLong(6, entity.getV());
        stmt.bindLong(7, entity.getBancoId());
        stmt.bindLong(8, entity.getGaragemId());
 
        String NomeGaragem = entity.getNomeGaragem();
        if (NomeGaragem != null) {
            stmt.bindString(9, NomeGaragem);
        }
 
        String NomeMotorista = entity.getNomeMotorista();
        if (NomeMotorista != null) {
            stmt.bindString(10, NomeMotorista);
        }
 
        String Data = entity.getData();
        if (Data != null) {
            stmt.bindString(11, Data);
        }
        stmt.bindDouble(12, entity.getDistancia());
        stmt.bindLong(13, entity.getMotoristaMixId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Rifav readEntity(Cursor cursor, int offset) {
        // Arguments follow the Rifav constructor order, which is also the column order; only _id
        // and the three TEXT columns are checked with isNull.
        Rifav entity = new Rifav(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // R
            cursor.getInt(offset + 2), // I
            cursor.getInt(offset + 3), // F
            cursor.getInt(offset + 4), // A
            cursor.getInt(offset + 5), // V
            cursor.getInt(offset + 6), // BancoId
            cursor.getInt(offset + 7), // GaragemId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // NomeGaragem
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // NomeMotorista
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Data
            cursor.getDouble(offset + 11), // Distancia
            cursor.getInt(offset + 12) // MotoristaMixId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Rifav entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same indices as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setR(cursor.getInt(offset + 1));
        entity.setI(cursor.getInt(offset + 2));
        entity.setF(cursor.getInt(offset + 3));
        entity.setA(cursor.getInt(offset + 4));
        entity.setV(cursor.getInt(offset + 5));
        entity.setBancoId(cursor.getInt(offset + 6));
        entity.setGaragemId(cursor.getInt(offset + 7));
        entity.setNomeGaragem(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNomeMotorista(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setData(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDistancia(cursor.getDouble(offset + 11));
        entity.setMotoristaMixId(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Rifav entity, long rowId) {
        // Writes the row id back so the in-memory entity now matches its stored row and hasKey
        // becomes true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Rifav entity) {
        // Returns null for a null entity rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Rifav entity) {
        // Dereferences entity, so it must be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that Rifav entities may be modified, such as receiving
        // their key after insert.
        return true;
    }
    
    /** Properties of entity Rifav.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match the cursor offsets in readEntity; only Id is flagged as primary key, and
         * each Property names the column that query conditions use, e.g. Data maps to DATA.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property R = new Property(1, int.class, "R", false, "R");
        public final static Property I = new Property(2, int.class, "I", false, "I");
        public final static Property F = new Property(3, int.class, "F", false, "F");
        public final static Property A = new Property(4, int.class, "A", false, "A");
        public final static Property V = new Property(5, int.class, "V", false, "V");
        public final static Property BancoId = new Property(6, int.class, "BancoId", false, "BANCO_ID");
        public final static Property GaragemId = new Property(7, int.class, "GaragemId", false, "GARAGEM_ID");
        public final static Property NomeGaragem = new Property(8, String.class, "NomeGaragem", false, "NOME_GARAGEM");
        public final static Property NomeMotorista = new Property(9, String.class, "NomeMotorista", false, "NOME_MOTORISTA");
        public final static Property Data = new Property(10, String.class, "Data", false, "DATA");
        public final static Property Distancia = new Property(11, double.class, "Distancia", false, "DISTANCIA");
        public final static Property MotoristaMixId = new Property(12, int.class, "MotoristaMixId", false, "MOTORISTA_MIX_ID");
    };

}
