/*
 * Gson model of a paginated response's links block. Each field may be null when the JSON omits it
 * or sends null.
 */
package com.alsavo.mykolaiv.data.pagination

import com.google.gson.annotations.SerializedName

data class Links(
        @SerializedName("first")
        var first:String?,
        @SerializedName("last")
        var last:String?,
        @SerializedName("prev")
        var prev:String?,
        @SerializedName("next")
        var next:String?
)
