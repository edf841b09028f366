/*
 * Stores the user's session and report settings as typed values under fixed keys in one private
 * SharedPreferences file. A few private helpers reach that file and supply the defaults. Each
 * public getter and setter pair uses the same literal key, so renaming the key on one side loses
 * access to stored values. The two static date helpers build today's period without any stored
 * state, in the same text form that a login stores in PeriodInit and PeriodEnd.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Login, token, profile, bank, garage and period kept in the app's shared preferences.
 * Strings read "" and numbers 0 when never set, but Days reads 1: the default period is one day.
 */
public class AppSharedPreferences {

    /**
     * Name of the file holding every stored value; changing it makes the app start over from the
     * defaults.
     */
    private static final String PREFERENCES = "MyMobilecommPreferences";

    /**
     * Fetched on each call; every read and write goes through the same named file.
     */
    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key) {
        return get(context).getString(key, "");
    }

    /**
     * apply updates the in-memory values at once, so a getter called next sees the new value, and
     * writes the file in the background without reporting failure.
     */
    private static void setString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    /**
     * Callers choose the default; Days is the only one that uses a value other than 0.
     */
    private static int getInt(Context context, String key, int defaultValue) {
        return get(context).getInt(key, defaultValue);
    }

    private static void setInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    /**
     * Unset flags read false, so remembering a login stays off until it is set.
     */
    private static boolean getBoolean(Context context, String key) {
        return get(context).getBoolean(key, false);
    }

    private static void setBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getRememberLogin(Context context) {
        return getBoolean(context, "RememberLogin");
    }

    public static void setRememberLogin(Context context, boolean remember) {
        setBoolean(context, "RememberLogin", remember);
    }

    public static boolean getUpdateSettings(Context context) {
        return getBoolean(context, "UpdateSettings");
    }

    public static void setUpdateSettings(Context context, boolean update) {
        setBoolean(context, "UpdateSettings", update);
    }

    public static String getLogin(Context context) {
        return getString(context, "Login");
    }

    public static void setLogin(Context context, String login) {
        setString(context, "Login", login);
    }

    public static String getSenha(Context context) {
        return getString(context, "Senha");
    }

    public static void setSenha(Context context, String senha) {
        setString(context, "Senha", senha);
    }

    public static String getToken(Context context) {
        return getString(context, "Token");
    }

    public static void setToken(Context context, String token) {
        setString(context, "Token", token);
    }

    public static String getPerfil(Context context) {
        return getString(context, "Perfil");
    }

    public static void setPerfil(Context context, String perfil) {
        setString(context, "Perfil", perfil);
    }

    public static String getPeriodInit(Context context) {
        return getString(context, "PeriodInit");
    }

    public static void setPeriodInit(Context context, String periodInit) {
        setString(context, "PeriodInit", periodInit);
    }

    public static String getPeriodEnd(Context context) {
        return getString(context, "PeriodEnd");
    }

    public static void setPeriodEnd(Context context, String periodEnd) {
        setString(context, "PeriodEnd", periodEnd);
    }

    public static int getBancoId(Context context) {
        return getInt(context, "BancoId", 0);
    }

    public static void setBancoId(Context context, int bancoId) {
        setInt(context, "BancoId", bancoId);
    }

    public static int getGaragemId(Context context) {
        return getInt(context, "GaragemId", 0);
    }

    public static void setGaragemId(Context context, int garagemId) {
        setInt(context, "GaragemId", garagemId);
    }

    public static int getDays(Context context) {
        return getInt(context, "Days", 1);
    }

    public static void setDays(Context context, int days) {
        setInt(context, "Days", days);
    }

    // Start of the default period, today, in the form SettingsActivity writes
    public static String getDataHoraEventoInit() {
        // A new formatter is built on each call, so no formatter is shared between threads; only
        // the date part is formatted, and the time part is fixed text.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "T00:00:00.000Z";
    }

    // End of the default period, today, in the form SettingsActivity writes
    public static String getDataHoraEventoEnd() {
        // Gives the same day as getDataHoraEventoInit when both are called on the same day; the
        // end time is the last whole second, with zero milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "T23:59:59.000Z";
    }
}
