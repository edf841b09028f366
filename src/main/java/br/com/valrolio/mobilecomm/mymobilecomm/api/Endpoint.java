package br.com.valrolio.mobilecomm.mymobilecomm.api;

public class Endpoint {
    public final static String AUTENTICACAO = "http://api.example/token";
    public final static String EVENTS = "http://api.example/api/EventosMinerados";
    public final static String MOTORISTAS = "http://api.example/api/ViagemMinerada";
    public final static String PERFIL = "http://api.example/api/MeuPerfil";
    public final static String GARAGENS = "http://api.example/api/Garagens";
    public final static String BANCOS = "http://api.example/api/Bancos";
    public final static String RIFAV = "http://api.example/api/Rifav";
}
