/*
 * Declares a singleton object with no members or behavior of its own.
 */
package com.alsavo.mykolaiv.utils.helper

object JodaHelper {

}
