/*
 * Callback the path adapter calls once a path's toggle is switched on.
 */
package com.alsavo.mykolaiv.view.paths

import com.alsavo.mykolaiv.data.entities.Path

interface OnPathListener {
    fun onCheck(path: Path)
}
