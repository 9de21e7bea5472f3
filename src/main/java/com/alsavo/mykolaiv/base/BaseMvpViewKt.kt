/*
 * Returns text after a Uri path's last slash, or empty.
 */
@file:JvmName("BaseMvpViewKt")

package com.alsavo.mykolaiv.base

import android.net.Uri

fun Uri._getName(): String {
    return this.path?.split("/")?.last() ?: ""
}
