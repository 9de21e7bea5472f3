/*
 * Main screen with a toolbar and bottom navigation. Choosing a tab calls selectTab.
 * getTabsFragment maps each of four tab ids to a new fragment, and onTabClick sets the matching
 * toolbar title. The first back press only sets isShouldClose, and onTabClick clears it again.
 */
package com.alsavo.mykolaiv.view.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.base.TrackingActivity
import com.alsavo.mykolaiv.utils.helper.ThemeHelper
import com.alsavo.mykolaiv.view.paths.PathListFragment
import com.alsavo.mykolaiv.view.places.PlaceListFragment
import com.alsavo.mykolaiv.view.settings.SettingsFragment
import com.alsavo.mykolaiv.view.tasks.MyPathListFragment
import kotlinx.android.synthetic.main.activity_main.*
import moxy.presenter.InjectPresenter

open class MainActivity : TrackingActivity(), MainView {

    override fun getLayoutId(): Int = R.layout.activity_main
    override fun getMenu(): Menu = bottom_menu.menu

    @InjectPresenter
    lateinit var presenter: MainPresenter

    /**
     * Assigning selectedItemId runs the same item action as a tap, so the listener set in
     * initBottomBar fires.
     */
    override fun getSelectedTabId(): Int = bottom_menu.selectedItemId
    override fun setSelectedTabId(value: Int) {
        bottom_menu.selectedItemId = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // toolbar and bottom_menu are read from the layout, so super.onCreate must already have
        // set the content view.
        initToolbar(toolbar)
        initBottomBar()

        subscribeLocation()
    }

    override fun initToolbar(toolbar: Toolbar) {
        super.initToolbar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
    }

    override fun initBottomBar() {
        bottom_menu?.let {
            ThemeHelper.setStyle(it)
            it.setOnNavigationItemSelectedListener { item ->
                selectTab(item.itemId)
                // Returning true lets the navigation bar mark the tapped item as selected.
                true
            }

            // Selecting itPaths here also goes through the listener, so the Paths tab opens at
            // start.
            it.selectedItemId = R.id.itPaths
        }
    }

    /**
     * Each call builds a new fragment, and ids outside the four tabs give null.
     */
    override fun getTabsFragment(tabId: Int): Fragment? = when (tabId) {
        R.id.itPaths -> PathListFragment.newInstance()
        R.id.itPlaces -> PlaceListFragment.newInstance()
        R.id.itSettings -> SettingsFragment.newInstance()
        R.id.itTasks -> MyPathListFragment.newInstance()
        else -> null
    }

    override fun onTabClick(tabId: Int) {
        // Switching tabs cancels a pending back-press exit.
        isShouldClose = false
        supportActionBar?.setTitle(
            when (tabId) {
                R.id.itPaths -> getString(R.string.t_catalog)
                R.id.itPlaces -> getString(R.string.t_objects)
                R.id.itSettings -> getString(R.string.t_settings)
                R.id.itTasks -> getString(R.string.t_my_routes)
                else -> ""
            }
        )
    }

    /**
     * Example: press back once, a toast shows and isShouldClose becomes true; press again without
     * changing tab and the activity finishes.
     */
    override fun onBackPressed() {
        if (isShouldClose) {
            finish()
        } else {
            toast(R.string.to_close_app)
            isShouldClose = true
        }
    }

    protected var isShouldClose = false


    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }

    fun subscribeLocation() {
        App.subscribeLocation(this)
    }
}
