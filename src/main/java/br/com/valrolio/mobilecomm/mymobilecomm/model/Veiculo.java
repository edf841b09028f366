/*
 * Holds one vehicle's event counts, distance, date and name as read-only values, except Data,
 * which setData can change after creation.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.model;

/**
 * Events and distance of one vehicle within a detailed RIFAV row.
 */
public class Veiculo {

    private int R;
    private int I;
    private int F;
    private int A;
    private int V;
    /**
     * Distancia is a double, unlike the five int counts.
     */
    private double Distancia;
    private String Data;
    private String Veiculo;

    public int getR() {
        return this.R;
    }

    public int getI() {
        return this.I;
    }

    public int getF() {
        return this.F;
    }

    public int getA() {
        return this.A;
    }

    public int getV() {
        return this.V;
    }

    public double getDistancia() {
        return this.Distancia;
    }

    public String getData() {
        return this.Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public String getVeiculo() {
        return this.Veiculo;
    }
}
