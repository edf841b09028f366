/*
 * Mutable row object for the GERENTE table, which GerenteDao reads, binds and writes its generated
 * key back into.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.model;

public class Gerente {

    /**
     * Null until saved; after an insert GerenteDao stores the new row id here, and a null value is
     * left unbound so the database assigns one.
     */
    private Long idInterno;

    private int ManangerID;
    private String nome;
    private int totalEventos;
    private int eficiencia;

    /**
     * The parameter order matches column order 0 to 4, which GerenteDao.readEntity relies on when
     * it passes cursor values by position.
     */
    public Gerente(Long idInterno, int ManangerID, String nome, int totalEventos,
                   int eficiencia) {
        this.idInterno = idInterno;
        this.ManangerID = ManangerID;
        this.nome = nome;
        this.totalEventos = totalEventos;
        this.eficiencia = eficiencia;
    }

    public Gerente() {
    }

    public Long getIdInterno() {
        return idInterno;
    }

    public void setIdInterno(Long idInterno) {
        this.idInterno = idInterno;
    }

    public int getManangerID() {
        return ManangerID;
    }

    public void setManangerID(int ManangerID) {
        this.ManangerID = ManangerID;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public int getTotalEventos() {
        return totalEventos;
    }

    public void setTotalEventos(int totalEventos) {
        this.totalEventos = totalEventos;
    }

    public int getEficiencia() {
        return eficiencia;
    }

    public void setEficiencia(int eficiencia) {
        this.eficiencia = eficiencia;
    }

}
