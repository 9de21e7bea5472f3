package com.alsavo.mykolaiv.data.entities

/**
 * The match ignores case. A null receiver gives false, while an empty search string matches any
 * non-null text.
 */
fun String?.notNullAndContain(string: String): Boolean {
    return if (this != null) {
        this.contains(string, true)
    } else false
}
