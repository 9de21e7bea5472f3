/*
 * Hosts the list of MyPath items in a RecyclerView with pull-to-refresh and an empty-state view,
 * and leaves loading to MyPathListFragmentPresenter. A swipe calls presenter.load, which pushes
 * the items back through show and then ends the spinner with stopLoading. Tapping a MyPath row
 * starts TaskMenuActivity for a result.
 */
package com.alsavo.mykolaiv.view.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.adapters.BaseAdapter
import com.alsavo.mykolaiv.base.BaseFragment
import com.alsavo.mykolaiv.data.entities.MyPath
import com.alsavo.mykolaiv.utils.constants.Constants
import com.alsavo.mykolaiv.utils.switchIfEmpty
import com.alsavo.mykolaiv.view.task.detail.TaskMenuActivity

import kotlinx.android.synthetic.main.fragment_path_list.*

import moxy.presenter.InjectPresenter

class MyPathListFragment : BaseFragment(), TasksFragmentView,
    BaseAdapter.OnItemClickListener<Any> {

    @InjectPresenter
    lateinit var presenter: MyPathListFragmentPresenter

    private val adapter by lazy {
        MyPathAdapter(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_path_list

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Lets the fragment add items to the options menu.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {

        // The SwipeRefreshLayout turns its own spinner on when swiped, so the refresh handler only
        // has to start the load.
        swipe_layout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.load()
            }

        })

        initRecyclerView(items_list)
    }

    override fun initRecyclerView(recyclerView: RecyclerView) {
        super.initRecyclerView(recyclerView)
        recyclerView.adapter = adapter
    }

    override fun show(list: List<Any>) {
        // When switchIfEmpty returns true, the method stops here and the adapter keeps its
        // previous items.
        if (list.switchIfEmpty(items_list, empty_linear)) return
        adapter.setItems(list)
    }

    override fun startLoading() {
        swipe_layout?.isRefreshing = true
    }

    override fun stopLoading() {
        swipe_layout?.isRefreshing = false
    }

    override fun onItemClick(item: Any, position: Int) {
        super.onItemClick(item, position)
        // Placeholder items are ignored; only MyPath rows open a task.
        if (item is MyPath) openTask(item)
    }

    fun openTask(item: MyPath) {
        // context!! throws if the fragment is no longer attached when the click arrives.
        startActivityForResult(TaskMenuActivity.getIntent(context!!, item),
            Constants.RequestCode.TASK
        )
    }

    companion object {
        fun newInstance() =
            MyPathListFragment().apply {
                // No argument keys are set.
                arguments = Bundle()
            }

        const val TAG = "TasksFragment"
    }

}
