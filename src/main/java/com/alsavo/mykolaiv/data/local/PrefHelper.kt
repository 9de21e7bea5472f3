/*
 * Holds one named SharedPreferences file opened from the given Context, with a way to wipe every
 * key and a way to build a Gson Type for any reified generic.
 */
package com.alsavo.mykolaiv.data.local

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class PrefHelper(val context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS)
    companion object{
        private const val PREF_NAME: String = "com.alsavo.mykolaiv"
    }

    fun clear() {
        val editor = preferences.edit()
        editor.clear().apply()
    }

    /**
     * The anonymous TypeToken subclass keeps T's full generic arguments at runtime.
     */
    inline fun <reified T> genericType(): Type = object : TypeToken<T>() {}.type
}
