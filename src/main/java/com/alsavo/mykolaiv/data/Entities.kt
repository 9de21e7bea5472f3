/*
 * Names each synced kind of data together with its table name.
 */
package com.alsavo.mykolaiv.data

enum class Entities(val table: String){
	PLACE_CATEGORY("place_categories"),
	PATH_CATEGORY("path_categories"),
	PATH("paths"),
	PATH_PLACE("path_places"),
	PLACE("places"),
	FILE("files"),
	EXTENSIONS("extensions")
}
