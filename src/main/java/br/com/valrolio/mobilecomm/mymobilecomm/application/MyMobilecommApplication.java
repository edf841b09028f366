/*
 * Creates the app-wide greenDAO session and Volley request queue once, in onCreate, and exposes
 * both through static getters, which return null until onCreate has run.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.application;

import android.app.Application;

import br.com.valrolio.mobilecomm.mymobilecomm.model.DaoMaster;
import br.com.valrolio.mobilecomm.mymobilecomm.model.DaoSession;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.greenrobot.greendao.database.Database;

public class MyMobilecommApplication extends Application {
    private static RequestQueue queue;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // DevOpenHelper opens the ctrack-db database, and getWritableDb creates it on first use.
        DaoMaster.DevOpenHelper helper = new
                DaoMaster.DevOpenHelper(this, "ctrack-db");
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();

        queue = Volley.newRequestQueue(this);
    }

    public static RequestQueue getQueue() {
        return queue;
    }
    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
