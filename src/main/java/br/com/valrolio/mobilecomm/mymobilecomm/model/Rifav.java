/*
 * Entity row for the RIFAV table, read and written by RifavDao. Its nullable Long id is null until
 * the row is inserted and RifavDao.updateKeyAfterInsert sets it. The five single-letter ints, the
 * bank and garage ids and the distance are primitives and map to NOT NULL columns, while the three
 * strings may be null.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.model;

public class Rifav {

    /**
     * Primary key stored in the _id column; null means the object has not been saved, and hasKey
     * in RifavDao returns false.
     */
    private Long id;

    private int R;
    private int I;
    private int F;
    private int A;
    private int V;
    private int BancoId;
    private int GaragemId;
    private String NomeGaragem;
    private String NomeMotorista;
    private String Data;
    private double Distancia;
    private int MotoristaMixId;

    /**
     * Argument order matches the column order, which RifavDao.readEntity relies on when it builds
     * an entity from a cursor row.
     */
    public Rifav(Long id, int r, int i, int f, int a, int v, int bancoId, int garagemId, String nomeGaragem, String nomeMotorista, String data, double distancia, int motoristaMixId) {
        this.id = id;
        R = r;
        I = i;
        F = f;
        A = a;
        V = v;
        BancoId = bancoId;
        GaragemId = garagemId;
        NomeGaragem = nomeGaragem;
        NomeMotorista = nomeMotorista;
        Data = data;
        Distancia = distancia;
        MotoristaMixId = motoristaMixId;
    }

    /**
     * Leaves id and the strings null and every number at zero; RifavDao's readEntity overload that
     * takes an entity can then fill it from a cursor.
     */
    public Rifav() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getR() {
        return this.R;
    }

    public void setR(int R) {
        this.R = R;
    }

    public int getI() {
        return this.I;
    }

    public void setI(int I) {
        this.I = I;
    }

    public int getF() {
        return this.F;
    }

    public void setF(int F) {
        this.F = F;
    }

    public int getA() {
        return this.A;
    }

    public void setA(int A) {
        this.A = A;
    }

    public int getV() {
        return this.V;
    }

    public void setV(int V) {
        this.V = V;
    }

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

    public String getNomeGaragem() {
        return this.NomeGaragem;
    }

    public void setNomeGaragem(String NomeGaragem) {
        this.NomeGaragem = NomeGaragem;
    }

    public String getNomeMotorista() {
        return this.NomeMotorista;
    }

    public void setNomeMotorista(String NomeMotorista) {
        this.NomeMotorista = NomeMotorista;
    }

    public String getData() {
        return this.Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public double getDistancia() {
        return this.Distancia;
    }

    public void setDistancia(double Distancia) {
        this.Distancia = Distancia;
    }

    public int getMotoristaMixId() {
        return this.MotoristaMixId;
    }

    public void setMotoristaMixId(int MotoristaMixId) {
        this.MotoristaMixId = MotoristaMixId;
    }
}
