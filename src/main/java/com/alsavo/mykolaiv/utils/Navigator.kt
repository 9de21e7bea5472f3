/*
 * Replaces the fragment in an activity's container through its support fragment manager,
 * optionally tagging it and naming a back-stack entry.
 */
package com.alsavo.mykolaiv.utils

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

object Navigator {

    fun replaceFragment(
        activity: AppCompatActivity,
        @IdRes containerId: Int,
        fragment: Fragment,
        tag: String? = null,
        backStack: String? = null
    ) {
        activity.supportFragmentManager.beginTransaction()
            .apply {
                if (tag != null) {
                    replace(containerId, fragment, tag)
                } else {
                    replace(containerId, fragment)
                }
                // Back can undo this replacement only when a name is given.
                if (backStack != null) {
                    addToBackStack(backStack)
                }
            }.commit()
    }
}
