/*
 * Returns the Ukrainian or English text depending on _isUkrainianOrRussian for the app context,
 * turning null into empty.
 */
package com.alsavo.mykolaiv.data

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.utils._isUkrainianOrRussian

object LocaleHelper {

	fun getTextByLanguage(en: String?, uk: String?) =
		if (App.context._isUkrainianOrRussian()) uk._toString() else en._toString()

}

private fun String?._toString() = this ?: ""
