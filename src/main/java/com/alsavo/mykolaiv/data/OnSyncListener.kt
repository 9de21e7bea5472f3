/*
 * Reports per data kind either a finished sync with its updatedAt string or a failure with an
 * optional cause.
 */
package com.alsavo.mykolaiv.data

interface OnSyncListener {

	fun onSynced(entity: Entities, updatedAt: String)

	fun onNotSynced(entity: Entities, throwable: Throwable? = null)

}
