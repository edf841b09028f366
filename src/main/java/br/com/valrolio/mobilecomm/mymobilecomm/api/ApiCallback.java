package br.com.valrolio.mobilecomm.mymobilecomm.api;

public interface ApiCallback {
    void responseListener(String json, String resposta);
    void erroListener(String erro, String getRequestUrl);
}
