/*
 * Wraps one private preferences file, MyPref, for storing and reading strings, booleans and ints
 * by key. Each setter saves with commit, which writes synchronously before returning, and each
 * getter opens the same file again, so a value written through any instance is seen by all of
 * them.
 */
package com.bravato.schooldemo.commonFunction;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesCustom {

    public Context context;

    public SharedPreferencesCustom(Context context){
        this.context = context;
    }

    public void setString(String key,String value){

        SharedPreferences prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(key,value);

        editor.commit();

    }

    public String getString(String key){

        SharedPreferences prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        // A missing key reads as null here, false in getBoolean and -1 in getInt, so a stored
        // false or -1 looks the same as an absent key.
        return prefs.getString(key,null);
    }


    /**
     * A null Boolean throws a NullPointerException when it is unboxed for putBoolean.
     */
    public void setBoolean(String key,Boolean value){

        SharedPreferences prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(key,value);

        editor.commit();

    }

    public Boolean getBoolean(String key){

        SharedPreferences prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        return prefs.getBoolean(key,false);
    }


    public void setInt(String key,int value){

        SharedPreferences prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt(key,value);

        editor.commit();

    }

    public int getInt(String key){

        SharedPreferences prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        return prefs.getInt(key,-1);
    }


}
