/*
 * Shows paths grouped by category in a list that can be refreshed by swiping, filtered from a
 * toolbar search box, and opened in a detail screen. The Moxy-injected presenter supplies the
 * category map through show and ends the spinner through stopLoading. Taps and checks arrive from
 * the adapter, which holds the fragment as its listener. A checked path goes back to the presenter
 * to be saved.
 */
package com.alsavo.mykolaiv.view.paths

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.adapters.BaseAdapter
import com.alsavo.mykolaiv.base.BaseFragment
import com.alsavo.mykolaiv.data.entities.Path
import com.alsavo.mykolaiv.data.entities.PathCategory
import com.alsavo.mykolaiv.utils.constants.Constants
import com.alsavo.mykolaiv.utils.switchIfEmpty
import com.alsavo.mykolaiv.view.path.detail.PathActivity
import kotlinx.android.synthetic.main.fragment_path_list.view.*
import moxy.presenter.InjectPresenter

class PathListFragment : BaseFragment(), PathListFragmentView,
        BaseAdapter.OnItemClickListener<Any>, OnPathListener {

    companion object {
        const val TAG = "PathsFragment"
        /**
         * The arguments Bundle is empty, so the fragment needs nothing passed in.
         */
        fun newInstance(): PathListFragment {
            return PathListFragment().apply {
                arguments = Bundle()
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: PathListFragmentPresenter

    override fun getLayoutId(): Int = R.layout.fragment_path_list

    /**
     * The fragment is passed twice because it implements both BaseAdapter.OnItemClickListener and
     * OnPathListener. Being lazy, the adapter is built on first use, either in setupListeners or
     * when the search filter first runs.
     */
    private val adapter : PathAdapter by lazy {
        PathAdapter(this,this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call the framework never invokes onCreateOptionsMenu, so the search box
        // would never be set up.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        // The layout may lack swipe_layout. In that case there is no refresh listener, and
        // startLoading and stopLoading do nothing.
        requireView().swipe_layout?.run {
            setOnRefreshListener {
                // The map is cached once built; dropping it makes the refresh read the last sync.
                presenter.dataManager.cachePathMap = null
                presenter.load()
            }
        }
        requireView().items_list.adapter = adapter
    }

    override fun show(list: Map<PathCategory, List<Path>>) {
        // switchIfEmpty receives the list and the empty placeholder. When it returns true, the
        // adapter is not updated and keeps its earlier map.
        if (list.switchIfEmpty(requireView().items_list, requireView().empty_linear)) return
        adapter.setCategoryMap(list)
    }

    override fun startLoading() {
        requireView().swipe_layout?.isRefreshing = true
    }

    override fun stopLoading() {
        requireView().swipe_layout?.isRefreshing = false
    }

    override fun onItemClick(item: Any, position: Int) {
        // After the default handling, only Path items open the detail screen; items of any other
        // type are ignored.
        super.onItemClick(item, position)
        if (item is Path) {
            openPath(item)
        }
    }

    fun openPath(item: Path) {
            // context!! throws if the fragment is no longer attached. The request code marks the
            // result when it comes back to this fragment.
            startActivityForResult(PathActivity.getIntent(context!!, item), Constants.RequestCode.PATH)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_paths, menu)
        setupSearchView(menu)
    }

    private fun setupSearchView(menu: Menu?) {
        // This needs an attached activity, because the cast to SearchManager is not nullable.
        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = menu?.findItem(R.id.action_search)?.actionView as? SearchView
        searchView?.run {
            setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
            // Lifts the width cap so the expanded search box can fill the toolbar.
            maxWidth = Integer.MAX_VALUE
            queryHint = getString(R.string.tv_search)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Filtering runs both on submit and on every keystroke. Returning false leaves
                    // the SearchView its default handling.
                    adapter.filter.filter(query)
                    return false
                }

                override fun onQueryTextChange(query: String?): Boolean {
                    adapter.filter.filter(query)
                    return false
                }
            })
        }

    }

    /**
     * Called by the adapter when a path is checked; the presenter saves it to the user's list.
     */
    override fun onCheck(path: Path) {
        presenter.addToMyPathList(path)
    }

}
