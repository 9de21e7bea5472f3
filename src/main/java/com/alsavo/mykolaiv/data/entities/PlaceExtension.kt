package com.alsavo.mykolaiv.data.entities

import java.io.Serializable

/**
 * Only placeId is required. Every url field defaults to null.
 */
data class PlaceExtension(
    var placeId: String,
    var url1: String? = null,
    var url2: String? = null,
    var url3: List<String>? = null
) : Serializable
