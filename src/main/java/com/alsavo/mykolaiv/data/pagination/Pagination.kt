/*
 * Generic Gson envelope that pairs a page's data payload of type T with its links and meta blocks.
 * Gson knows T only when given a full generic Type.
 */
package com.alsavo.mykolaiv.data.pagination

import com.google.gson.annotations.SerializedName

data class Pagination<T>(
        @SerializedName("data")
        var data: T,
        @SerializedName("links")
        var links:Links,
        @SerializedName("meta")
        var meta: Meta)
