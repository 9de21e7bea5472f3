/*
 * Declares an object in this package with no members.
 */
package com.alsavo.mykolaiv.utils

object ViewHelper
