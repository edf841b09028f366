/*
 * Wraps three kinds of HTTP call as Volley StringRequests and adds each to the queue that
 * MyMobilecommApplication.getQueue() returns. Every request gets a success listener and an error
 * listener built around its own url. The single callback given to the constructor therefore learns
 * which request an answer belongs to only from that url. Answers reach the callback as raw text,
 * and parsing is left to the caller.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.api;

import br.com.valrolio.mobilecomm.mymobilecomm.application.MyMobilecommApplication;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the app's requests through the application's Volley queue and answers the caller with the
 * url it asked for, which the screens use to route the response.
 */
public class Api {

    /**
     * Shared by every request made through this instance, so two requests in flight to the same
     * url cannot be told apart.
     */
    private ApiCallback callback;

    public Api(ApiCallback callback) {
        this.callback = callback;
    }

    // Token request: a form with the user's login and password
    public void postString(final String url, final String login, final String senha) {
        // StringRequest encodes getParams as a form body for this POST, since no getBody override
        // replaces it; grant_type password is the OAuth 2 password grant.
        StringRequest request = new StringRequest(Request.Method.POST, url, listener(url), errorListener(url)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("grant_type", "password");
                params.put("username", login);
                params.put("password", senha);
                return params;
            }
        };
        MyMobilecommApplication.getQueue().add(request);
    }

    public void get(final String url, final String token) {
        StringRequest request = new StringRequest(Request.Method.GET, url, listener(url), errorListener(url)) {
            @Override
            public Map<String, String> getHeaders() {
                // The token goes into the header unchanged, so it must already carry its scheme,
                // e.g. "Bearer abc".
                return authorization(token);
            }
        };
        MyMobilecommApplication.getQueue().add(request);
    }

    // Posts the JSON object; the answer is a JSON array, handed on as text
    public void postObjetcResponseArray(final String url, final String token, final JSONObject body) {
        StringRequest request = new StringRequest(Request.Method.POST, url, listener(url), errorListener(url)) {
            @Override
            public Map<String, String> getHeaders() {
                return authorization(token);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                // Replaces the form body; the bytes are UTF-8 to match the charset declared in
                // getBodyContentType.
                return body.toString().getBytes(Charset.forName("UTF-8"));
            }
        };
        MyMobilecommApplication.getQueue().add(request);
    }

    private Map<String, String> authorization(String token) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", token);
        return headers;
    }

    private Response.Listener<String> listener(final String url) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.responseListener(response, url);
            }
        };
    }

    private Response.ErrorListener errorListener(final String url) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the error's text reaches the callback, through String.valueOf, so the
                // status code and the response body are not passed on.
                callback.erroListener(String.valueOf(error), url);
            }
        };
    }
}
