/*
 * Shows one Path on a screen with a bottom navigation bar whose three items each open a fragment
 * built from that same Path, which arrives as a serializable extra in the launching Intent.
 * onCreate sets up the toolbar, then the bottom bar, then passes the Path to the presenter, which
 * calls show back on this view. Tab changes go through selectTab from BaseTabActivity, which asks
 * getTabsFragment for the fragment to display.
 */
package com.alsavo.mykolaiv.view.path.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.R.id.itDetail
import com.alsavo.mykolaiv.R.id.itMap
import com.alsavo.mykolaiv.R.id.itPlaces
import com.alsavo.mykolaiv.base.BaseTabActivity
import com.alsavo.mykolaiv.data.entities.Path
import com.alsavo.mykolaiv.utils.helper.ThemeHelper
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import kotlinx.android.synthetic.main.activity_path.*
import moxy.presenter.InjectPresenter

class PathActivity : BaseTabActivity(), PathActivityView {

    @InjectPresenter
    lateinit var presenter: PathActivityPresenter

    private val layoutId = R.layout.activity_path

    /**
     * Read lazily, on first use after the activity has its intent; the cast fails if the extra is
     * missing or is not a Path.
     */
    private val pathArg: Path by lazy {
        intent.getSerializableExtra(ARG_PATH_ENTITY) as Path
    }

    override fun getLayoutId(): Int = layoutId
    /**
     * These accessors look up the bottom bar by id on every call instead of keeping a reference.
     */
    override fun getMenu(): Menu = findViewById<BottomNavigationViewEx>(R.id.bottom_menu).menu
    override fun getSelectedTabId(): Int = findViewById<BottomNavigationViewEx>(R.id.bottom_menu).selectedItemId
    override fun setSelectedTabId(value: Int) {
        findViewById<BottomNavigationViewEx>(R.id.bottom_menu).selectedItemId = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar(toolbar)

        initBottomBar()

        presenter.load(pathArg)
    }

    override fun getTabsFragment(tabId: Int): Fragment? {
        return when (tabId) {
            // Every call creates a new fragment from the same Path; an unknown tab id gives null.
            itDetail -> PathDetailFragment.newInstance(pathArg)
            itMap -> PathMapFragment.newInstance(pathArg)
            itPlaces-> PathPlacesFragment.newInstance(pathArg)
            else -> null
        }
    }

    override fun initBottomBar() {
        // Kept hidden while it is styled and wired, and shown again at the end of this block.
        bottom_menu.visibility = View.GONE

        bottom_menu.let {
            ThemeHelper.setStyle(it)
            it.setOnNavigationItemSelectedListener { menuItem ->
                selectTab(menuItem.itemId)
                // Returning true lets the tapped item show as selected.
                true
            }

            // Set after the listener is attached, so selecting the detail item goes through
            // selectTab and opens the first tab.
            it.selectedItemId = itDetail
            it.visibility = View.VISIBLE
        }
    }

    override fun initToolbar(toolbar: Toolbar) {
        // The navigation arrow closes this screen directly with finish.
        toolbar.setNavigationOnClickListener {
            finish()
        }
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The title is a fixed string resource, not taken from the Path.
        setTitle(R.string.path_description)
    }

    override fun show(pathEntity: Path) {

    }

    companion object {
        private const val ARG_PATH_ENTITY = "ARG_PATH_ENTITY"
        /**
         * Stores the Path under the same key that pathArg reads back.
         */
        fun getIntent(context: Context, pathEntity: Path): Intent {
            val intent = Intent(context, PathActivity::class.java)
            intent.putExtra(ARG_PATH_ENTITY, pathEntity)
            return intent
        }
    }

}
