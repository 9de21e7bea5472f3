package com.alsavo.mykolaiv.utils

/**
 * Holds no members; the helpers live as top-level functions in the package.
 */
object Resource2Helper
