package br.com.valrolio.mobilecomm.mymobilecomm.model;

/**
 * Answer of the token request.
 */
public class ResponseApi {

    private String access_token;

    public String getAccess_token() {
        return this.access_token;
    }
}
