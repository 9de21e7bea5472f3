/*
 * Hosts a task's detail screen. It reads the MyPath from its Intent, sets up the toolbar and
 * bottom bar, and then passes the task to its presenter, which calls back show to set the title.
 * Each tab tap goes through selectTab with the item id, and getTabsFragment maps that id to a
 * fragment built from the task or its path.
 */
package com.alsavo.mykolaiv.view.task.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.base.TrackingActivity
import com.alsavo.mykolaiv.data.entities.MyPath
import com.alsavo.mykolaiv.utils.helper.ThemeHelper
import com.alsavo.mykolaiv.view.path.detail.PathDetailFragment
import com.alsavo.mykolaiv.view.path.detail.PathPlacesFragment
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import moxy.presenter.InjectPresenter

class TaskMenuActivity : TrackingActivity(), TaskMenuActivityView {

    private val layoutId = R.layout.activity_task_menu
    override fun getLayoutId(): Int = layoutId

    @InjectPresenter
    lateinit var presenter: TaskMenuActivityPresenter

    /**
     * Read from the Intent on first use, so the activity must be started with an Intent from
     * getIntent or the cast fails.
     */
    private val taskArg: MyPath by lazy { intent.getSerializableExtra(ARG_TASK) as MyPath }

    override fun getMenu(): Menu {
        val tabs: BottomNavigationViewEx = findViewById(R.id.bottom_menu)
        return tabs.menu
    }

    override fun getSelectedTabId(): Int {
        val tabs: BottomNavigationViewEx = findViewById(R.id.bottom_menu)
        return tabs.selectedItemId
    }

    override fun setSelectedTabId(value: Int) {
        val tabs: BottomNavigationViewEx = findViewById(R.id.bottom_menu)
        tabs.selectedItemId = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar(findViewById(R.id.toolbar))
        initBottomBar()
        // The presenter stores the task and calls show on this view.
        presenter.load(taskArg)
    }

    /**
     * Gives null for every tab when the task has no path, and for any unlisted id. The map and
     * statistics tabs take the whole task, while the others take only its path.
     */
    override fun getTabsFragment(tabId: Int): Fragment? = taskArg.path?.let {
        when (tabId) {
            R.id.itDetail -> PathDetailFragment.newInstance(it)
            R.id.itMap -> TaskMapFragment.newInstance(taskArg)
            R.id.itPlaces -> PathPlacesFragment.newInstance(it)
            R.id.itStatistics -> TaskStatisticsFragment.newInstance(taskArg)
            else -> null
        }
    }

    override fun showBottomBar() {
        val tabs: BottomNavigationViewEx = findViewById(R.id.bottom_menu)
        tabs.visibility = View.VISIBLE
    }

    override fun hideBottombar() {
        val tabs: BottomNavigationViewEx = findViewById(R.id.bottom_menu)
        tabs.visibility = View.GONE
    }

    override fun initBottomBar() {
        // The bar stays hidden while it is styled and wired, then it is shown again at the end.
        hideBottombar()
        findViewById<BottomNavigationViewEx?>(R.id.bottom_menu)?.apply {
            ThemeHelper.setStyle(this)
        }
        // Returning true marks the tapped item as selected.
        findViewById<BottomNavigationViewEx>(R.id.bottom_menu).setOnNavigationItemSelectedListener {
            selectTab(it.itemId)
            true
        }
        // This is assigned after the listener is attached, so the first Detail tab also goes
        // through selectTab.
        findViewById<BottomNavigationViewEx>(R.id.bottom_menu).selectedItemId = R.id.itDetail
        showBottomBar()
    }

    override fun initToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        // The navigation icon closes this screen outright.
        toolbar.setNavigationOnClickListener { finish() }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun setTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun show(myPath: MyPath) {
        // The title changes only when the task has a path.
        myPath.path?.apply { setTitle(this.getTitle() as CharSequence?) }
    }

    companion object {
        private const val ARG_TASK = "ARG_TASK"

        /**
         * Stores the task as a Serializable extra under ARG_TASK, the key that taskArg reads back.
         */
        fun getIntent(context: Context, myPath: MyPath): Intent =
            Intent(context, TaskMenuActivity::class.java).apply { putExtra(ARG_TASK, myPath) }

    }


}
