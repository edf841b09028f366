package br.com.valrolio.mobilecomm.mymobilecomm.model;

/**
 * Plain holder for a bank as the API sends it; it is never stored.
 */
public class Banco {

    /**
     * There are no setters: the app only reads these two fields.
     */
    private int BancoId;
    private String Nome;

    public int getBancoId() {
        return this.BancoId;
    }

    public String getNome() {
        return this.Nome;
    }
}
