/*
 * Gson model of a paginated response's meta block. Gson bypasses the constructor, so an absent Int
 * key ends up as 0 despite the non-null types.
 */
package com.alsavo.mykolaiv.data.pagination

import com.google.gson.annotations.SerializedName

data class Meta(
        @SerializedName("current_page")
        val current_page: Int,
        @SerializedName("from")
        val from: String?,
        @SerializedName("last_page")
        val lastPage: Int,
        @SerializedName("path")
        val path: String?,
        @SerializedName("per_page")
        val perPage: Int,
        @SerializedName("to")
        val to: String?,
        @SerializedName("total")
        val total: Int
)
