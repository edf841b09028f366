/*
 * Receives a request's response or error text, each with its endpoint.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.api;

public interface ApiCallback {
    void responseListener(String response, String endpoint);
    void erroListener(String error, String endpoint);
}
