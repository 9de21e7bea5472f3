/*
 * Gives MacroActivity's nested NavValues type the shorter name NavMap.
 */
package com.alsavo.mykolaiv.utils

typealias NavMap = com.alsavo.mykolaiv.ui.MacroActivity.NavValues
