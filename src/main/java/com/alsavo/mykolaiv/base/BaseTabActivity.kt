/*
 * Base activity that shows one fragment per tab in flContainer. selectTab first calls the
 * onTabClick hook, then replaces the container's content with the fragment from getTabsFragment,
 * tagged with the tab id as text; a null fragment leaves the container unchanged.
 */
package com.alsavo.mykolaiv.base

import android.os.Bundle
import android.view.Menu

import androidx.fragment.app.Fragment

import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.utils.Navigator

abstract class BaseTabActivity : BaseActivity() {

    val containerId = R.id.flContainer

    abstract fun getSelectedTabId(): Int
    abstract fun setSelectedTabId(value: Int)
    abstract fun getMenu(): Menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after super.onCreate, before any tab is selected.
        initTabStack()
    }

    open fun initTabStack() {}

    abstract fun getTabsFragment(tabId: Int): Fragment?

    open fun onTabClick(tabId: Int) {}

    fun selectTab(tabId: Int) {
        onTabClick(tabId)
        getTabsFragment(tabId)?.let {
            Navigator.replaceFragment(this, containerId, it, tabId.toString())
        }
    }

}
