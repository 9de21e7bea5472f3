// Stand-in for kandroid (com.pawegio:kandroid), not the original library: only
// runDelayedOnUiThread, posting the action on a main-looper Handler.
package com.pawegio.kandroid

import android.os.Handler
import android.os.Looper

private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

fun runDelayedOnUiThread(delayMillis: Long, action: () -> Unit) {
    uiHandler.postDelayed({ action() }, delayMillis)
}
