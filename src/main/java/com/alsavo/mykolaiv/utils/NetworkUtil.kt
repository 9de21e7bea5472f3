package com.alsavo.mykolaiv.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    /**
     * True when there is no active network or it is not connected.
     */
    fun isNetworkDisconnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo (no network) also counts as disconnected through != true.
        return manager.activeNetworkInfo?.isConnected != true
    }
}
