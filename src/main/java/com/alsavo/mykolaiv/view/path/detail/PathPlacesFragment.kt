/*
 * Shows the places that belong to one Path in a list with pull-to-refresh. The Path arrives in the
 * argument bundle built by newInstance and is read lazily into pathArg. It is then passed to the
 * presenter both from the base class's argLoad hook and on each swipe refresh. The presenter
 * replies through startLoading, showPlaceList and stopLoading, which toggle the refresh spinner
 * and fill the adapter. Tapping a Place opens its detail screen for a result.
 */
package com.alsavo.mykolaiv.view.path.detail

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.adapters.BaseAdapter
import com.alsavo.mykolaiv.base.BaseFragment
import com.alsavo.mykolaiv.data.entities.Path
import com.alsavo.mykolaiv.data.entities.Place
import com.alsavo.mykolaiv.utils.constants.Constants
import com.alsavo.mykolaiv.utils.switchIfEmpty
import com.alsavo.mykolaiv.view.place.detail.PlaceActivity
import com.alsavo.mykolaiv.view.places.PathPlacesAdapter

import kotlinx.android.synthetic.main.fragment_place_list.*

import moxy.presenter.InjectPresenter

class PathPlacesFragment : BaseFragment(), PathPlacesFragmentView, BaseAdapter.OnItemClickListener<Any> {
    companion object {
        const val TAG = "TenderBidsFragment"
        private const val ARG_PATH_ENTITY = "ARG_PATH_ENTITY"
        /**
         * Use this instead of the constructor, because pathArg expects the Path stored under
         * ARG_PATH_ENTITY.
         */
        fun newInstance(path: Path): PathPlacesFragment {
            val fragment = PathPlacesFragment()
            val args = Bundle()
            args.putSerializable(ARG_PATH_ENTITY, path)
            fragment.arguments = args
            return fragment
        }
    }


    @InjectPresenter
    lateinit var presenter: PathPlacesFragmentPresenter

    override fun getLayoutId(): Int = R.layout.fragment_place_list

    /**
     * Lazy, so the bundle is read on first use, after newInstance has set the arguments.
     */
    private val pathArg: Path by lazy {
        arguments?.getSerializable(ARG_PATH_ENTITY) as Path
    }
    private val adapter: PathPlacesAdapter by lazy {
        PathPlacesAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)


        swipe_layout?.setOnRefreshListener {
            presenter.load(pathArg)
        }

        // The initRecyclerView override below adds the adapter after the base setup.
        initRecyclerView(items_list)
    }

    override fun initRecyclerView(recyclerView: RecyclerView) {
        super.initRecyclerView(recyclerView)
        recyclerView.adapter = adapter
    }

    override fun startLoading() {
        swipe_layout?.isRefreshing = true
    }

    override fun stopLoading() {
        swipe_layout?.isRefreshing = false
    }

    override fun argLoad() {
        super.argLoad()
        presenter.load(pathArg)
    }

    /**
     * Items arrive typed as Any, and only a Place opens a screen.
     */
    override fun onItemClick(item: Any, position: Int) {
        super.onItemClick(item, position)
        if (item is Place)
            openPlace(item)
    }


    override fun showPlaceList(list: List<Place>) {
        // When switchIfEmpty returns true the adapter keeps its previous items.
        if (list.switchIfEmpty(items_list, empty_linear)) return
        adapter.setItems(list)
    }

    fun openPlace(item: Place) {
        // The request code tells a result from PlaceActivity apart from other results.
        startActivityForResult(PlaceActivity.getIntent(context!!, item), Constants.RequestCode.PLACE)
    }

}
