package com.alsavo.mykolaiv.utils

import android.content.Context

/**
 * Delegates to NetworkUtil, so both checks always agree.
 */
object ConnectivityUtil {

    /**
     * Same check as NetworkUtil.isNetworkDisconnected: no connected active network.
     */
    fun isDisconnected(context: Context): Boolean = NetworkUtil.isNetworkDisconnected(context)
}
