package com.telmera.ar.user.result;

import android.preference.PreferenceManager;

import com.telmera.ar.app.ArApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/** The account as the server knows it; a fresh install has no id and no phone, installed now. */
public class User {
    public long id;
    public String phone = "";
    public String token = "";
    public int payment;
    public Date installed = new Date();
    public Date expired = new Date(0);
    /** Settings the server pushes with the account (see PushConfig), or null. */
    public String push_config;

    /**
     * Takes the account of a server reply into this user and keeps it for the next start (ArApp
     * reads it back); false, with nothing changed, when the reply holds no account.
     */
    public boolean update(String json) {
        try {
            JSONObject account = new JSONObject(json);
            id = account.getLong("id");
            phone = account.optString("phone");
            token = account.optString("token");
            payment = account.optInt("payment");
            expired = new Date(account.optLong("expired"));
            push_config = account.optString("push_config", null);
        } catch (JSONException e) {
            return false;
        }
        PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).edit().putString("string_user", json).apply();
        return true;
    }
}
