/*
 * Drives the login screen: it validates the typed credentials, requests a token, then requests the
 * profile, the Banco list and the Garagem list, and opens MainActivity once one Banco and one
 * Garagem are chosen. Each request is made through Api with this activity as its callback, and
 * results come back through responseListener or erroListener keyed by the endpoint string. Three
 * flags, one per follow-up request, let those responses arrive in any order; validaFimLogin acts
 * only when all three are set. cancelSinc clears the flags and lists, so every new attempt starts
 * from empty state. The chosen ids and the profile are left in AppSharedPreferences for the next
 * screens.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.valrolio.mobilecomm.mymobilecomm.R;
import br.com.valrolio.mobilecomm.mymobilecomm.api.Api;
import br.com.valrolio.mobilecomm.mymobilecomm.api.ApiCallback;
import br.com.valrolio.mobilecomm.mymobilecomm.model.Banco;
import br.com.valrolio.mobilecomm.mymobilecomm.model.Garagem;
import br.com.valrolio.mobilecomm.mymobilecomm.model.ResponseApi;
import br.com.valrolio.mobilecomm.mymobilecomm.util.AppSharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ApiCallback {

    private static final String TAG = LoginActivity.class.getSimpleName();
    private Button loginbutton;
    private TextView linkTextView;
    private CheckBox rememberCheckBox;
    private ProgressDialog dialog;
    private EditText senhaTextView;
    private EditText loginTextView;

    /**
     * Raw body of the profile response, kept as received with no parsing.
     */
    private String perfilUsuario;

    /**
     * Each flag is set only after its response has been handled; validaFimLogin waits for all
     * three, and cancelSinc resets them to false.
     */
    private boolean sincBancosOK = false;
    private boolean sincGaragensOK = false;
    private boolean sincPerfilOK = false;

    /**
     * updateList appends to these lists and never empties them; they are emptied only when
     * cancelSinc replaces them with new lists.
     */
    private ArrayList<Banco> bancos;
    private ArrayList<Garagem> garagens;
    /**
     * Garagem entries offered in the garage dialog: every Garagem when there is one Banco, or only
     * those whose Banco id matches the chosen Banco when there are several.
     */
    private ArrayList<Garagem> garagensDoBancoEscolhido;

    /**
     * Guards against a second login while one is running; it is cleared on a validation failure, a
     * failed request, a cancelled dialog or the move to MainActivity.
     */
    private boolean loginInProgress = false;

    /**
     * Filled either by validaFimLogin or by the dialog handlers; goMain reads both, so both must
     * be set before it runs.
     */
    private Banco bancoSelecionado;
    private Garagem garagemSelecionada;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void init() {
        bancos = new ArrayList<>();
        garagens = new ArrayList<>();
        garagensDoBancoEscolhido = new ArrayList<>();

        loginbutton = findViewById(R.id.login_button);
        rememberCheckBox = findViewById(R.id.remember);
        senhaTextView = findViewById(R.id.password);
        loginTextView = findViewById(R.id.username);
        loginbutton.setOnClickListener(this);
        linkTextView = findViewById(R.id.link);
        linkTextView.setOnClickListener(this);
        dialog = new ProgressDialog(this);

        // Fills the fields back in from the values saved by an earlier login that had the remember
        // box checked.
        if (AppSharedPreferences.getRememberLogin(this)) {
            rememberCheckBox.setChecked(true);
            loginTextView.setText(AppSharedPreferences.getLogin(this));
            senhaTextView.setText(AppSharedPreferences.getSenha(this));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.link:
                startTutorial();
                break;

            case R.id.login_button:

                // Taps made while a login is running are ignored until loginInProgress is cleared
                // again.
                if (!loginInProgress) {
                    loginInProgress = true;
                    login();
                }

                break;
        }
    }

    private void startTutorial() {
        String id = "wL2c4Xxsuzs";
        // The youtube: app scheme is tried first; if no installed activity handles it, the catch
        // opens the same video id as a web address in a browser.
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            startActivity(webIntent);
        }
    }

    private void login() {
        String login = this.loginTextView.getText().toString().trim();
        String senha = this.senhaTextView.getText().toString().trim();

        // The flag is cleared before the check, so an unchecked box also stops earlier credentials
        // from being filled in on the next launch.
        AppSharedPreferences.setRememberLogin(this, false);

        if (this.rememberCheckBox.isChecked()) {
            AppSharedPreferences.setRememberLogin(this, true);
            AppSharedPreferences.setLogin(this, login);
            AppSharedPreferences.setSenha(this, senha);
        }

        // Credentials are saved before validation, so empty trimmed values can still be stored
        // when the box is checked.
        if (checkFilds(login, senha)) {
            showSincDialog();
            postLoginAPI(login, senha);
        } else {
            loginInProgress = false;
        }
    }

    private boolean checkFilds(String login, String senha) {
        // The login field is checked first, so only one toast shows even when both fields are
        // empty.
        boolean valid = false;
        if (login.isEmpty()) {
            Toast.makeText(this, "Login não pode estar vazio.", Toast.LENGTH_SHORT).show();
        } else if (senha.isEmpty()) {
            Toast.makeText(this, "Senha não pode estar vazia.", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    private void postLoginAPI(String login, String senha) {
        Api api = new Api(this);
        // The reply comes back to responseListener or erroListener with this same endpoint string,
        // which is how it is routed to setLoginResponse.
        api.postString("https://api.example/token", login, senha);
    }

    public void getIdBancoApi() {
        // The stored value already carries the "Bearer " prefix that setLoginResponse adds, so
        // these requests must only be made after that method has saved the token.
        String token = AppSharedPreferences.getToken(this);
        Api api = new Api(this);
        api.get("https://api.example/api/Bancos", token);
    }

    public void getGaragensApi() {
        String token = AppSharedPreferences.getToken(this);
        Api api = new Api(this);
        api.get("https://api.example/api/Garagens", token);
    }

    public void getPerfilApi() {
        String token = AppSharedPreferences.getToken(this);
        Api api = new Api(this);
        api.get("https://api.example/api/MeuPerfil", token);
    }

    private void showSincDialog() {
        this.dialog.setMessage("Efetuando login...");
        this.dialog.setIndeterminate(false);
        this.dialog.setCanceledOnTouchOutside(true);
        // setCancelable(false) comes after setCanceledOnTouchOutside(true), so neither the back
        // key nor a tap outside dismisses the dialog; only code calls dismiss.
        this.dialog.setCancelable(false);
        this.dialog.show();
    }

    private void updateList(String response, String endpoint) {
        Gson gson = new Gson();
        JsonParser jsonParser = new JsonParser();
        // The response must be a JSON array; any other JSON shape makes this cast throw.
        JsonArray jsonArray = (JsonArray) jsonParser.parse(response);
        int size = jsonArray.size();

        // The endpoint strings must match the ones the requests use exactly; any other endpoint
        // leaves both lists unchanged.
        switch (endpoint) {

            case "https://api.example/api/Bancos":

                for (int i = 0; i < size; i++) {
                    JsonElement jsonObj = jsonArray.get(i);
                    Banco banco = gson.fromJson(jsonObj, Banco.class);
                    this.bancos.add(banco);
                }

                break;

            case "https://api.example/api/Garagens":

                for (int i = 0; i < size; i++) {
                    JsonElement jsonObj = jsonArray.get(i);
                    Garagem garagem = gson.fromJson(jsonObj, Garagem.class);
                    this.garagens.add(garagem);
                }

                break;

            default:
                break;
        }
    }

    private void goMain() {
        loginInProgress = false;

        // Saves the selected ids so later screens can read them after this activity starts
        // MainActivity.
        AppSharedPreferences.setBancoId(this, bancoSelecionado.getBancoId());
        AppSharedPreferences.setGaragemId(this, garagemSelecionada.getGaragemId());

        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public void responseListener(String response, String endpoint) {

        // Responses are routed by exact string comparison, so each case must match the address the
        // request was sent to.
        switch (endpoint) {

            case "https://api.example/token":
                setLoginResponse(response);
                break;

            case "https://api.example/api/Bancos":
                setBancoResponse(response, endpoint);
                break;

            case "https://api.example/api/Garagens":
                setGaragemResponse(response, endpoint);
                break;

            case "https://api.example/api/MeuPerfil":
                setPerfilResponse(response);
                break;

            default:
                break;
        }
    }

    private void setLoginResponse(String response) {
        try {
            Log.i(TAG, "LoginResponse received");
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(response);
            Gson gson = new Gson();
            ResponseApi responseApi = gson.fromJson(jsonElement, ResponseApi.class);
            String token = responseApi.getAccess_token();
            // The prefix is stored with the token, so the request methods pass the saved value on
            // unchanged.
            AppSharedPreferences.setToken(this, "Bearer " + token);

            // The period is seeded only when none is saved yet, so a period chosen earlier in
            // SettingsActivity is kept across logins.
            if (AppSharedPreferences.getPeriodInit(this).equals("")) {
                AppSharedPreferences.setPeriodInit(this, AppSharedPreferences.getDataHoraEventoInit());
            }

            if (AppSharedPreferences.getPeriodEnd(this).equals("")) {
                AppSharedPreferences.setPeriodEnd(this, AppSharedPreferences.getDataHoraEventoEnd());
            }

            // The three requests are independent; their handlers each set a flag and call
            // validaFimLogin, which acts only after the last one arrives.
            getPerfilApi();
            getIdBancoApi();
            getGaragensApi();

        } catch (Exception e) {
            // Any failure while reading the token, such as a body that is not valid JSON, ends the
            // attempt here and frees the button for another try.
            Toast.makeText(this, "Problemas ao conectar com o servidor. Tente novamente.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            dialog.dismiss();
            loginInProgress = false;
        }
    }

    private void setPerfilResponse(String response) {
        Log.i(TAG, "PerfilResponse: " + response);
        // MainActivity compares this stored string exactly against its profile constants, so the
        // body is saved without trimming or parsing.
        this.perfilUsuario = response;
        AppSharedPreferences.setPerfil(this, response);
        sincPerfilOK = true;
        validaFimLogin();
    }

    private void setBancoResponse(String response, String endpoint) {
        Log.i(TAG, "BancoResponse: " + response);
        updateList(response, endpoint);
        sincBancosOK = true;
        validaFimLogin();
    }

    private void setGaragemResponse(String response, String endpoint) {
        Log.i(TAG, "GaragemResponse: " + response);
        updateList(response, endpoint);
        sincGaragensOK = true;
        validaFimLogin();
    }

    @Override
    public void erroListener(String error, String endpoint) {
        // The same message is shown whatever request failed, including the follow-up requests made
        // after the token was received.
        Toast.makeText(this, "Erro ao validar login e senha. Tente novamente.", Toast.LENGTH_SHORT).show();
        Log.e(TAG, "erroListener: " + error, null);
        dialog.dismiss();
        loginInProgress = false;
        // Dropping partial results means a retry does not append to lists that were already half
        // filled.
        cancelSinc();
    }

    private void cancelSinc() {
        perfilUsuario = "";
        bancos = new ArrayList<>();
        garagens = new ArrayList<>();
        garagensDoBancoEscolhido = new ArrayList<>();
        sincPerfilOK = false;
        sincBancosOK = false;
        sincGaragensOK = false;
    }

    private void validaFimLogin() {
        // Until all three responses are in, this returns without doing anything.
        if (sincBancosOK && sincPerfilOK && sincGaragensOK) {
            dialog.dismiss();
            // Example: 2 Banco entries open the Banco dialog; 1 Banco with 3 Garagem entries opens
            // the garage dialog; 1 of each goes straight to MainActivity; 0 of either shows the
            // toast.
            if (bancos.size() > 1) {
                exibeBanco();
            } else if (bancos.isEmpty() || garagens.isEmpty()) {
                Toast.makeText(this, "Nenhum banco ou garagem disponível para este usuário.", Toast.LENGTH_SHORT).show();
                loginInProgress = false;
                cancelSinc();
            } else if (garagens.size() > 1) {
                bancoSelecionado = bancos.get(0);
                // With a single Banco, every Garagem is offered and none is filtered by Banco id.
                garagensDoBancoEscolhido = garagens;
                exibeGaragem();
            } else {
                bancoSelecionado = bancos.get(0);
                garagemSelecionada = garagens.get(0);
                goMain();
                // The selections and ids are already saved by goMain, so the lists and flags can
                // be cleared for any later login.
                cancelSinc();
            }
        }
    }

    private void exibeBanco() {

        final ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<>(this,
                        android.R.layout.select_dialog_singlechoice);
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setCancelable(false);
        builderSingle.setTitle("Escoha um banco:");

        for (Banco banco : bancos) {
            // Names are added in list order, so the position passed to the click handler is also
            // the index into bancos.
            arrayAdapter.add(banco.getNome());
        }

        builderSingle.setNegativeButton(
                "Cancelar",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancelling drops all loaded data, so the user must log in again to get
                        // back to this choice.
                        cancelSinc();
                        loginInProgress = false;
                    }
                });

        builderSingle.setAdapter(
                arrayAdapter,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        bancoSelecionado = bancos.get(position);
                        Log.i(TAG, "Banco selecionado: " + bancoSelecionado.getNome());
                        dialog.dismiss();
                        int id = bancoSelecionado.getBancoId();
                        // Example: if the chosen Banco has id 5, only Garagem entries whose Banco
                        // id is 5 are offered next; if none match, the next dialog has no items.
                        for (Garagem garagem : garagens) {
                            if (garagem.getBancoId() == id) {
                                garagensDoBancoEscolhido.add(garagem);
                            }
                        }
                        loginInProgress = false;
                        exibeGaragem();
                    }
                });

        builderSingle.show();
    }

    private void exibeGaragem() {

        final ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<>(this,
                        android.R.layout.select_dialog_singlechoice);
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setCancelable(false);
        builderSingle.setTitle("Escoha uma Garagem:");

        // The adapter follows garagensDoBancoEscolhido in order, so the clicked position indexes
        // that same list.
        for (Garagem garagem : garagensDoBancoEscolhido) {
            arrayAdapter.add(garagem.getNome());
        }

        builderSingle.setNegativeButton(
                "Cancelar",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        cancelSinc();
                        loginInProgress = false;
                    }
                });

        builderSingle.setAdapter(
                arrayAdapter,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        // At this point both the Banco and the Garagem are set, which goMain
                        // needs.
                        garagemSelecionada = garagensDoBancoEscolhido.get(position);
                        Log.i(TAG, "Garagem selecionado: " + garagemSelecionada.getNome());
                        dialog.dismiss();
                        goMain();
                        cancelSinc();
                    }
                });

        builderSingle.show();
    }
}
