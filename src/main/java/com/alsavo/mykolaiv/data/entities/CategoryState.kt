/*
 * Lists three states a category can be in: collapsed, expanded or empty.
 */
package com.alsavo.mykolaiv.data.entities

enum class CategoryState { COLLAPSED, EXPANDED, EMPTY }
