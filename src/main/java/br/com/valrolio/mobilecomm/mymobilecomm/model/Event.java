/*
 * Holds one stored event record: a nullable database key, integer references to a vehicle, a bank
 * and a driver, the occurrence time kept both as text and as an epoch number, and a count. The
 * static constants are integer codes with no logic attached here.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.model;

public class Event {

    /**
     * Constants that share a base name with a numeric suffix hold separate values, so matching
     * only the base constant misses the others; several of the suffixed values are negative.
     */
    public static final int EXCESSO_VELOCIDADE = 1;
    public static final int EXCESSO_VELOCIDADE_2 = 12002;
    public static final int EXCESSO_ROTACAO = 2;
    public static final int EXCESSO_ROTACAO_2 = -28;
    public static final int EXCESSO_ROTACAO_3 = -23;
    public static final int EXCESSO_ROTACAO_4 = -26;
    public static final int FREADA_BRUSCA = 3;
    public static final int FREADA_BRUSCA_2 = 134;
    public static final int ACELERAÇÃO_BRUSCA = 7;
    public static final int ACELERAÇÃO_BRUSCA_2 = 136;
    public static final int MARCHA_LENTA_EXCESSIVA = 5;

    /**
     * This stays null until a key is assigned; the primitive fields below default to zero instead
     * and cannot be null.
     */
    private Long id;

    private int EventoId;
    private int VeiculoId;
    private int BancoId;
    private int MotoristaId;
    /**
     * DataOcorrencia and DateInEpoch are set independently, and nothing here converts one into the
     * other, so callers must keep both in step.
     */
    private String DataOcorrencia;
    private long DateInEpoch;
    private int Quantidade;

    public Event(Long id, int EventoId, int VeiculoId, int BancoId, int MotoristaId, String DataOcorrencia,
            long DateInEpoch, int Quantidade) {
        this.id = id;
        this.EventoId = EventoId;
        this.VeiculoId = VeiculoId;
        this.BancoId = BancoId;
        this.MotoristaId = MotoristaId;
        this.DataOcorrencia = DataOcorrencia;
        this.DateInEpoch = DateInEpoch;
        this.Quantidade = Quantidade;
    }

    /**
     * Leaves id null and every number at zero, so the object is filled through the setters.
     */
    public Event() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getEventoId() {
        return this.EventoId;
    }

    public void setEventoId(int EventoId) {
        this.EventoId = EventoId;
    }

    public int getVeiculoId() {
        return this.VeiculoId;
    }

    public void setVeiculoId(int VeiculoId) {
        this.VeiculoId = VeiculoId;
    }

    public int getBancoId() {
        return this.BancoId;
    }

    public void setBancoId(int BancoId) {
        this.BancoId = BancoId;
    }

    public int getMotoristaId() {
        return this.MotoristaId;
    }

    public void setMotoristaId(int MotoristaId) {
        this.MotoristaId = MotoristaId;
    }

    public String getDataOcorrencia() {
        return this.DataOcorrencia;
    }

    public void setDataOcorrencia(String DataOcorrencia) {
        this.DataOcorrencia = DataOcorrencia;
    }

    public long getDateInEpoch() {
        return this.DateInEpoch;
    }

    public void setDateInEpoch(long DateInEpoch) {
        this.DateInEpoch = DateInEpoch;
    }

    public int getQuantidade() {
        return this.Quantidade;
    }

    public void setQuantidade(int Quantidade) {
        this.Quantidade = Quantidade;
    }
}
