/*
 * Maps Gerente objects to the GERENTE table for greenDAO. Properties fixes each field's column
 * index and name, createTable and dropTable manage the schema, the bindValues pair writes an
 * entity into a statement, and the readEntity methods rebuild one from a cursor row. All of these
 * share column order 0 to 4, so adding or reordering a column means changing every one of them
 * together.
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
 * DAO for table "GERENTE".
*/
public class GerenteDao extends AbstractDao<Gerente, Long> {

    public static final String TABLENAME = "GERENTE";

    /**
     * Properties of entity Gerente.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only IdInterno is flagged as the primary key, mapped to _id; each ordinal must equal the
         * column position used in the bind and read code.
         */
        public final static Property IdInterno = new Property(0, Long.class, "idInterno", true, "_id");
        public final static Property ManangerID = new Property(1, int.class, "ManangerID", false, "MANANGER_ID");
        public final static Property Nome = new Property(2, String.class, "nome", false, "NOME");
        public final static Property TotalEventos = new Property(3, int.class, "totalEventos", false, "TOTAL_EVENTOS");
        public final static Property Eficiencia = new Property(4, int.class, "eficiencia", false, "EFICIENCIA");
    }


    public GerenteDao(DaoConfig config) {
        super(config);
    }
    
    public GerenteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeated calls do nothing when the table already exists; with
        // false, a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GERENTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: idInterno
                "\"MANANGER_ID\" INTEGER NOT NULL ," + // 1: ManangerID
                "\"NOME\" TEXT," + // 2: nome
                "\"TOTAL_EVENTOS\" INTEGER NOT NULL ," + // 3: totalEventos
                "\"EFICIENCIA\" INTEGER NOT NULL );"); // 4: eficiencia
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GERENTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Gerente entity) {
        // Clearing first matters because statements are reused: a null key or name is simply not
        // bound, so without this step the previous entity's value would stay in that slot instead
        // of NULL.
        stmt.clearBindings();
 
        Long idInterno = entity.getIdInterno();
        if (idInterno != null) {
            // Statement parameters count from 1, so column index 0 binds at position 1; leaving
            // the key unbound lets SQLite fill the INTEGER PRIMARY KEY itself.
            stmt.bindLong(1, idInterno);
        }
        stmt.bindLong(2, entity.getManangerID());
 
        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(3, nome);
        }
        stmt.bindLong(4, entity.getTotalEventos());
        stmt.bindLong(5, entity.getEficiencia());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Gerente entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must stay identical.
        stmt.clearBindings();
 
        Long idInterno = entity.getIdInterno();
        if (idInterno != null) {
            stmt.bindLong(1, idInterno);
        }
        stmt.bindLong(2, entity.getManangerID());
 
        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(3, nome);
        }
        stmt.bindLong(4, entity.getTotalEventos());
        stmt.bindLong(5, entity.getEficiencia());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Gerente readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull, because getLong or getString would not yield a
        // Java null; the NOT NULL integer columns are read directly.
        Gerente entity = new Gerente( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idInterno
            cursor.getInt(offset + 1), // ManangerID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nome
            cursor.getInt(offset + 3), // totalEventos
            cursor.getInt(offset + 4) // eficiencia
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Gerente entity, int offset) {
        entity.setIdInterno(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setManangerID(cursor.getInt(offset + 1));
        entity.setNome(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTotalEventos(cursor.getInt(offset + 3));
        entity.setEficiencia(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Gerente entity, long rowId) {
        // For example, an insert that returns row id 7 sets idInterno to 7, so hasKey then reports
        // true.
        entity.setIdInterno(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Gerente entity) {
        if(entity != null) {
            return entity.getIdInterno();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Gerente entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // object.
        return entity.getIdInterno() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
