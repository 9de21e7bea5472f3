/*
 * Room type converters that store a Location and a list of strings as JSON text columns. Each
 * value is turned back with Gson, using a TypeToken so the generic type survives.
 */
package com.alsavo.mykolaiv.data.local.database

import androidx.room.TypeConverter
import com.alsavo.mykolaiv.data.entities.Location
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class Converters {

    @TypeConverter
    fun locationFromJson(value: String?): Location? {
        val locationType: Type = object : TypeToken<Location?>() {}.type
        // A null column value comes back as null, because Gson returns null for null input.
        return Gson().fromJson(value, locationType)
    }

    @TypeConverter
    fun locationToJson(location: Location): String? {
        return Gson().toJson(location)
    }

    @TypeConverter
    fun stringListFromJson(value: String?): List<String>? {
        val listType: Type = object : TypeToken<List<String?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun stringListToJson(list: List<String>?): String? {
        return Gson().toJson(list)
    }
}
