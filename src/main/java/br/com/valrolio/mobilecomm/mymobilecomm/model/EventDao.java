/*
 * Reads and writes Event rows in the EVENT table for greenDAO. createTable defines eight columns
 * and the Properties ordinals 0 to 7 name them. bindValues fills insert statements at index
 * ordinal + 1, and readEntity reads cursor columns at offset + ordinal. These four must stay in
 * the same column order, or values land in the wrong fields without any error. The id is null
 * until an insert, after which updateKeyAfterInsert writes the new row id back into the entity.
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
 * Maps Event to the EVENT table, one column per field in the order of Event's constructor.
 */
public class EventDao extends AbstractDao<Event, Long> {

    public static final String TABLENAME = "EVENT";
    public EventDao(DaoConfig config) {
        super(config);
    }

    public EventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing EVENT table is left as it is, even if its columns
        // differ.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EVENTO_ID\" INTEGER NOT NULL ," + // 1: EventoId
                "\"VEICULO_ID\" INTEGER NOT NULL ," + // 2: VeiculoId
                "\"BANCO_ID\" INTEGER NOT NULL ," + // 3: BancoId
                "\"MOTORISTA_ID\" INTEGER NOT NULL ," + // 4: MotoristaId
                "\"DATA_OCORRENCIA\" TEXT," + // 5: DataOcorrencia
                "\"DATE_IN_EPOCH\" INTEGER NOT NULL ," + // 6: DateInEpoch
                "\"QUANTIDADE\" INTEGER NOT NULL );"); // 7: Quantidade
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Event entity) {
        // Needed because greenDAO reuses the statement: a null id or DataOcorrencia skips its
        // bind, and without clearing, the previous entity's value would be written instead of
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id inserts NULL into an INTEGER PRIMARY KEY column, so SQLite picks the row
        // id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getEventoId());
        stmt.bindLong(3, entity.getVeiculoId());
        stmt.bindLong(4, entity.getBancoId());
        stmt.bindLong(5, entity.getMotoristaId());
 
        String DataOcorrencia = entity.getDataOcorrencia();
        if (DataOcorrencia != null) {
            stmt.bindString(6, DataOcorrencia);
        }
        stmt.bindLong(7, entity.getDateInEpoch());
        stmt.bindLong(8, entity.getQuantidade());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Event entity) {
        // Same bindings as the DatabaseStatement overload, for a raw SQLiteStatement; any column
        // change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getEventoId());
        stmt.bindLong(3, entity.getVeiculoId());
        stmt.bindLong(4, entity.getBancoId());
        stmt.bindLong(5, entity.getMotoristaId());
 
        String DataOcorrencia = entity.getDataOcorrencia();
        if (DataOcorrencia != null) {
            stmt.bindString(6, DataOcorrencia);
        }
        stmt.bindLong(7, entity.getDateInEpoch());
        stmt.bindLong(8, entity.getQuantidade());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: with offset 0 the key is
        // column 0, and with offset 8 it is column 8 and Quantidade is column 15.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Event readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; the int fields need no null check because their
        // columns are NOT NULL, while id and DataOcorrencia check isNull first.
        Event entity = new Event(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // EventoId
            cursor.getInt(offset + 2), // VeiculoId
            cursor.getInt(offset + 3), // BancoId
            cursor.getInt(offset + 4), // MotoristaId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // DataOcorrencia
            cursor.getLong(offset + 6), // DateInEpoch
            cursor.getInt(offset + 7) // Quantidade
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Event entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventoId(cursor.getInt(offset + 1));
        entity.setVeiculoId(cursor.getInt(offset + 2));
        entity.setBancoId(cursor.getInt(offset + 3));
        entity.setMotoristaId(cursor.getInt(offset + 4));
        entity.setDataOcorrencia(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // DateInEpoch is the one long value column, read with getLong rather than getInt.
        entity.setDateInEpoch(cursor.getLong(offset + 6));
        entity.setQuantidade(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Event entity, long rowId) {
        // Puts the SQLite row id into the entity so that later updates and deletes can find the
        // row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Event entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Event entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update existing rows of this table.
        return true;
    }
    
    /** Properties of entity Event.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, the column position; e.g. Quantidade, ordinal 7, is
         * bound at index 8 and read at offset + 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EventoId = new Property(1, int.class, "EventoId", false, "EVENTO_ID");
        public final static Property VeiculoId = new Property(2, int.class, "VeiculoId", false, "VEICULO_ID");
        public final static Property BancoId = new Property(3, int.class, "BancoId", false, "BANCO_ID");
        public final static Property MotoristaId = new Property(4, int.class, "MotoristaId", false, "MOTORISTA_ID");
        public final static Property DataOcorrencia = new Property(5, String.class, "DataOcorrencia", false, "DATA_OCORRENCIA");
        public final static Property DateInEpoch = new Property(6, long.class, "DateInEpoch", false, "DATE_IN_EPOCH");
        public final static Property Quantidade = new Property(7, int.class, "Quantidade", false, "QUANTIDADE");
    };

}
