/*
 * Wraps the app's default SharedPreferences with typed getters and setters keyed by string. Each
 * setter writes through one editor created in the constructor and calls apply, which updates
 * memory at once and writes to disk in the background without reporting failure. Each getter
 * returns the supplied default when the key is absent. Reading a key stored under another type
 * throws ClassCastException.
 */
package com.evvalio.dns.changer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesUtils {
    public Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    public SharedPreferencesUtils(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // One editor is created here and reused by every setter for the life of this object.
        prefsEditor = prefs.edit();
    }
    public void setBoolean(String key,boolean value_boolean){
        prefsEditor.putBoolean(key,value_boolean);
        prefsEditor.apply();
    }
    public boolean getBoolean(String key,boolean default_value){
        return prefs.getBoolean(key,default_value);
    }
    public void setInteger(String key,int value_int){
        prefsEditor.putInt(key,value_int);
        prefsEditor.apply();
    }
    public int getInteger(String key,int default_value){
        return  prefs.getInt(key,default_value);
    }
    public void setLong(String key,long value_long){
        prefsEditor.putLong(key,value_long);
        prefsEditor.apply();
    }
    public long getLong(String key,long default_value){
        return prefs.getLong(key,default_value);
    }
    public void setString(String key,String value_String){
        prefsEditor.putString(key,value_String);
        prefsEditor.apply();
    }
    /**
     * Returns default_value only when the key is absent; a stored null comes back as null.
     */
    public String getString(String key,String default_value){
        return prefs.getString(key,default_value);
    }
}
