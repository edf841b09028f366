/*
 * Absolute request URLs as compile-time constants, one per API resource; AUTENTICACAO is the token
 * URL and the rest address the data resources.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.api;

public class Endpoint {
    public final static String AUTENTICACAO = "https://api.example/token";
    public final static String EVENTS = "https://api.example/api/EventosMinerados";
    public final static String MOTORISTAS = "https://api.example/api/ViagemMinerada";
    public final static String PERFIL = "https://api.example/api/MeuPerfil";
    public final static String GARAGENS = "https://api.example/api/Garagens";
    public final static String BANCOS = "https://api.example/api/Bancos";
    public final static String RIFAV = "https://api.example/api/Rifav";
}
