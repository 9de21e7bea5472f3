/*
 * Maps a list of file entities to their url strings.
 */
package com.alsavo.mykolaiv.utils

import com.alsavo.mykolaiv.data.entities.File

fun List<File>._toUrls(): List<String> = if (isEmpty()) emptyList() else map { it.url }
