/*
 * Plain mutable holder for a garage's bank id, garage id and name; it has no constructor besides
 * Java's default, so values arrive only through the setters.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.model;

public class Garagem {

    private int BancoId;
    private int GaragemId;
    private String Nome;

    public int getBancoId() {
        return this.BancoId;
    }

    public void setBancoId(int BancoId) {
        this.BancoId = BancoId;
    }

    public int getGaragemId() {
        return this.GaragemId;
    }

    public void setGaragemId(int GaragemId) {
        this.GaragemId = GaragemId;
    }

    public String getNome() {
        return this.Nome;
    }

    public void setNome(String Nome) {
        this.Nome = Nome;
    }
}
