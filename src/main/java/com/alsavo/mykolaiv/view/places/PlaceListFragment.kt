/*
 * Shows places grouped by category, with pull-to-refresh and a toolbar search that filters the
 * list. The presenter pushes a category-to-places map through show and ends the spinner with
 * stopLoading. A refresh clears the data manager's cached map and asks the presenter to load
 * again. The search box and the list share the adapter's filter, and tapping a place row opens its
 * detail screen for a result.
 */
package com.alsavo.mykolaiv.view.places

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.adapters.BaseAdapter
import com.alsavo.mykolaiv.base.BaseFragment
import com.alsavo.mykolaiv.data.entities.Place
import com.alsavo.mykolaiv.data.entities.PlaceCategory
import com.alsavo.mykolaiv.utils.constants.Constants
import com.alsavo.mykolaiv.utils.switchIfEmpty
import com.alsavo.mykolaiv.view.place.detail.PlaceActivity
import kotlinx.android.synthetic.main.fragment_place_list.*
import moxy.presenter.InjectPresenter

class PlaceListFragment: BaseFragment(), PlaceListFragmentView, BaseAdapter.OnItemClickListener<Any> {
    @InjectPresenter
    lateinit var presenter: PlaceListFragmentPresenter

    private val layoutId: Int = R.layout.fragment_place_list

    /**
     * Created on first use and kept for the fragment's lifetime, so the list, the search filter
     * and every later show call all reach the same adapter.
     */
    private val adapter by lazy { PlacesAdapter(this) }

    override fun getLayoutId(): Int = layoutId

    companion object {
        const val TAG = "PlacesFragment"

        fun newInstance() = PlaceListFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This must be set before the menu is built, otherwise onCreateOptionsMenu is never called
        // and the search view is never set up.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set after the base call, once the view exists, because swipe_layout and
        // items_list are looked up from that view.
        setupListeners()
    }

    private fun setupListeners() {
        swipe_layout?.setOnRefreshListener {
            // The map is cached once built; dropping it makes the refresh read the last sync.
            presenter.dataManager.cachePlaceMap = null
            presenter.load()
        }
        initRecyclerView(items_list)
    }

    override fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = adapter
    }

    override fun startLoading() {
        swipe_layout?.isRefreshing = true
    }

    override fun stopLoading() {
        swipe_layout?.isRefreshing = false
    }

    override fun show(list: Map<PlaceCategory, List<Place>>) {
        // When switchIfEmpty returns true for this map, the adapter is left untouched and keeps
        // whatever it showed before.
        if (list.switchIfEmpty(items_list, empty_linear)) return
        adapter.setCategoryMap(list)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_places, menu)

        setupSearchView(menu)
    }

    private fun setupSearchView(menu: Menu?) {
        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = menu?.findItem(R.id.action_search)?.actionView as? SearchView

        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
            // Lets the expanded search view take the whole toolbar width instead of its default
            // cap.
            searchView.maxWidth = Integer.MAX_VALUE
            searchView.queryHint = getString(R.string.tv_search)

            val queryTextListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
                // Refilters on each keystroke; returning false leaves SearchView's default
                // handling in place, and the submit handler does the same.
                override fun onQueryTextChange(newText: String?): Boolean {
                    adapter.filter.filter(newText)
                    return false
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    adapter.filter.filter(query)
                    return false
                }
            }
            searchView.setOnQueryTextListener(queryTextListener)
        }
    }

    override fun onItemClick(item: Any, position: Int) {
        super.onItemClick(item, position)
        // Only Place items open a screen; any other item type is ignored after the base handling.
        when(item){
            is Place -> openPlace(item)
        }
    }

    override fun onItemPhotoClick(item: Any, position: Int) {
        super.onItemPhotoClick(item, position)
    }

    fun openPlace(item: Place){
        startActivityForResult(PlaceActivity.getIntent(context!!, item), Constants.RequestCode.PLACE)
    }

}
