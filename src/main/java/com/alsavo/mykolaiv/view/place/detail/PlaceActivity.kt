/*
 * Shows one Place passed in an Intent extra. The screen has a toolbar whose back arrow closes it
 * and a bottom bar that switches between detail and map tabs. The place is read lazily from the
 * extra and handed to the Moxy presenter in onCreate. It is also passed to each tab fragment the
 * activity creates.
 */
package com.alsavo.mykolaiv.view.place.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.base.BaseTabActivity
import com.alsavo.mykolaiv.data.entities.Place
import com.alsavo.mykolaiv.utils.helper.ThemeHelper
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import moxy.presenter.InjectPresenter

class PlaceActivity : BaseTabActivity(), PlaceActivityView {
    @InjectPresenter
    lateinit var presenter: PlaceActivityPresenter

    private val layoutId = R.layout.activity_place
    /**
     * Read once, on first use. Throws if the extra is missing or is not a Place, so start this
     * screen through getIntent.
     */
    private val placeArg by lazy { intent.getSerializableExtra(ARG_PLACE_ENTITY) as Place }


    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun getMenu(): Menu {
        return findViewById<BottomNavigationViewEx>(R.id.bottom_menu).menu
    }

    override fun getSelectedTabId(): Int {
        return findViewById<BottomNavigationViewEx>(R.id.bottom_menu).selectedItemId
    }

    override fun setSelectedTabId(value: Int) {
        findViewById<BottomNavigationViewEx>(R.id.bottom_menu).selectedItemId = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        initToolbar(toolbar)
        initBottomBar()

        // The presenter stores the place and sends it back through show.
        presenter.load(placeArg)
    }

    override fun show(place: Place) {
    }

    /**
     * Builds a new fragment on every call. Any id other than the two tabs returns null.
     */
    override fun getTabsFragment(tabId: Int): Fragment? = when (tabId) {
        R.id.itDetail -> PlaceDetailFragment.newInstance(placeArg)
        R.id.itMap -> PlaceMapFragment.newInstance(placeArg)
        else -> null
    }

    override fun initBottomBar() {
        findViewById<BottomNavigationViewEx>(R.id.bottom_menu).apply {
            // The bar stays hidden while it is styled and wired, and is shown after the first tab
            // is chosen.
            setVisibility(View.GONE)
            ThemeHelper.setStyle(this)
            // The listener is set before selectedItemId is assigned. That assignment therefore
            // runs selectTab and opens the detail tab at start.
            setOnNavigationItemSelectedListener {
                selectTab(it.itemId)
                true
            }
            selectedItemId = R.id.itDetail
            setVisibility(View.VISIBLE)
        }
    }

    override fun initToolbar(toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener { finish() }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setTitle(R.string.place_description)
    }

    companion object {
        private const val ARG_PLACE_ENTITY = "ARG_PLACE_ENTITY"

        /**
         * Stores the place under the same key that placeArg reads back with getSerializableExtra.
         */
        fun getIntent(context: Context, place: Place): Intent {
            val intent = Intent(context, PlaceActivity::class.java)
            intent.putExtra(ARG_PLACE_ENTITY, place)
            return intent
        }
    }
}
