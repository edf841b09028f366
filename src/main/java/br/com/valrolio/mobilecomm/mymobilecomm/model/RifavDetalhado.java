/*
 * Holds one detailed record as plain mutable fields: an internal Long id, the int values R, I, F,
 * A and V, bank, garage and driver identifiers, garage and driver names, a date kept as text, a
 * distance and a list of Veiculo objects. Nothing here validates or derives a value, so each
 * getter returns exactly what the constructor or the matching setter last stored.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.model;

import java.util.ArrayList;

public class RifavDetalhado {
    private Long id; //reg interno
    private int R, I, F, A, V, BancoId, GaragemId;
    /**
     * Data is plain text, and no date format is parsed or checked here.
     */
    private String NomeGaragem, NomeMotorista, Data;
    private double Distancia;
    private int MotoristaMixId;
    private ArrayList<Veiculo> Veiculos;

    /**
     * Leaves id, the Strings and Veiculos null and every int and double at zero until setters fill
     * them, so callers reading the list must expect null.
     */
    public RifavDetalhado(){}

    public RifavDetalhado(Long id, int r, int i, int f, int a, int v, int bancoId,
                  int garagemId, String nomeGaragem, String nomeMotorista, String data,
                  double distancia, int motoristaMixId, ArrayList<Veiculo> veiculos) {
        this.id = id;
        R = r;
        I = i;
        F = f;
        A = a;
        V = v;
        this.BancoId = bancoId;
        GaragemId = garagemId;
        NomeGaragem = nomeGaragem;
        NomeMotorista = nomeMotorista;
        Data = data;
        Distancia = distancia;
        MotoristaMixId = motoristaMixId;
        // Keeps the caller's list object itself rather than a copy, so later changes the caller
        // makes to that list show through getVeiculos.
        Veiculos = veiculos;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getR() {
        return R;
    }

    public void setR(int r) {
        R = r;
    }

    public int getI() {
        return I;
    }

    public void setI(int i) {
        I = i;
    }

    public int getF() {
        return F;
    }

    public void setF(int f) {
        F = f;
    }

    public int getA() {
        return A;
    }

    public void setA(int a) {
        A = a;
    }

    public int getV() {
        return V;
    }

    public void setV(int v) {
        V = v;
    }

    public int getBancoId() {
        return BancoId;
    }

    public void setBancoId(int bancoId) {
        this.BancoId = bancoId;
    }

    public int getGaragemId() {
        return GaragemId;
    }

    public void setGaragemId(int garagemId) {
        GaragemId = garagemId;
    }

    public String getNomeGaragem() {
        return NomeGaragem;
    }

    public void setNomeGaragem(String nomeGaragem) {
        NomeGaragem = nomeGaragem;
    }

    public String getNomeMotorista() {
        return NomeMotorista;
    }

    public void setNomeMotorista(String nomeMotorista) {
        NomeMotorista = nomeMotorista;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public double getDistancia() {
        return Distancia;
    }

    public void setDistancia(double distancia) {
        Distancia = distancia;
    }

    public int getMotoristaMixId() {
        return MotoristaMixId;
    }

    public void setMotoristaMixId(int motoristaMixId) {
        MotoristaMixId = motoristaMixId;
    }

    public ArrayList<Veiculo> getVeiculos() {
        return Veiculos;
    }

    /**
     * Replaces the reference the same way the constructor does, without copying the list or
     * checking for null.
     */
    public void setVeiculos(ArrayList<Veiculo> veiculos) {
        Veiculos = veiculos;
    }
}
