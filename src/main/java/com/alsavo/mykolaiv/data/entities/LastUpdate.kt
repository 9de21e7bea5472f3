package com.alsavo.mykolaiv.data.entities

import com.google.gson.annotations.SerializedName

/**
 * Holds updated_at as the raw serialized string with no parsing.
 */
data class LastUpdate(
    @SerializedName("model_type")
    val modelType: String,
    @SerializedName("updated_at")
    val updatedAt: String,
)
