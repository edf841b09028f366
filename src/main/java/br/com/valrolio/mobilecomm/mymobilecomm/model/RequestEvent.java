/*
 * Holds the parameters of a request: three lists of integer ids plus four strings, exposed through
 * getters and setters that store and return the same references.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.model;

import java.util.ArrayList;

public class RequestEvent {

    private ArrayList<Integer> MotoristasIds;
    private ArrayList<Integer> GaragensIds;
    private ArrayList<Integer>BancosId;
    private String DataInicial;
    private String DataFinal;
    private String TipoAgrupamento;
    private String Detalhar;

    /**
     * The three lists start empty, so the getters return a list callers can add to until a setter
     * replaces it, possibly with null; the four strings start null.
     */
    public RequestEvent(){
        this.BancosId = new ArrayList<>();
        this.GaragensIds= new ArrayList<>();
        this.MotoristasIds =  new ArrayList<>();
    }


    public ArrayList<Integer> getMotoristasIds() {
        return MotoristasIds;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up here.
     */
    public void setMotoristasIds(ArrayList<Integer> motoristasIds) {
        MotoristasIds = motoristasIds;
    }

    public ArrayList<Integer> getGaragensIds() {
        return GaragensIds;
    }

    public void setGaragensIds(ArrayList<Integer> garagensIds) {
        GaragensIds = garagensIds;
    }

    public ArrayList<Integer> getBancosId() {
        return BancosId;
    }

    public void setBancosId(ArrayList<Integer> bancosId) {
        BancosId = bancosId;
    }

    public String getDataInicial() {
        return DataInicial;
    }

    public void setDataInicial(String dataInicial) {
        DataInicial = dataInicial;
    }

    public String getDataFinal() {
        return DataFinal;
    }

    public void setDataFinal(String dataFinal) {
        DataFinal = dataFinal;
    }

    public String getTipoAgrupamento() {
        return TipoAgrupamento;
    }

    public void setTipoAgrupamento(String tipoAgrupamento) {
        TipoAgrupamento = tipoAgrupamento;
    }

    public String getDetalhar() {
        return Detalhar;
    }

    public void setDetalhar(String detalhar) {
        Detalhar = detalhar;
    }
}
