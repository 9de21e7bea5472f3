/*
 * Marker row for a category in EMPTY state, drawn with the gone layout.
 */
package com.alsavo.mykolaiv.view.paths

class Empty
