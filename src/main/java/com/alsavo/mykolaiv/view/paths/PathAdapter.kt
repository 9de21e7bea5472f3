/*
 * Builds a grouped, filterable RecyclerView list of paths under their categories, with expand and
 * collapse rows that change how many paths a category shows. setCategoryMap flattens the category
 * map into one list of mixed row types and hands it to setItems, which also copies it into base.
 * getItemViewType and onCreateViewHolder then pick a holder and layout from each row's class.
 * Expand and collapse buttons change the state on the category object and rebuild every row from
 * the stored categoryMap. The filter searches paths across categoryMap and restores base on an
 * empty query, and switching on a path's toggle reports it through OnPathListener.
 */
package com.alsavo.mykolaiv.view.paths

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.recyclerview.widget.RecyclerView

import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.adapters.BaseAdapter
import com.alsavo.mykolaiv.data.entities.CategoryState
import com.alsavo.mykolaiv.data.entities.Path
import com.alsavo.mykolaiv.data.entities.PathCategory
import com.alsavo.mykolaiv.utils._formatDistance
import com.alsavo.mykolaiv.utils._formatLength
import com.alsavo.mykolaiv.utils._setItem
import com.alsavo.mykolaiv.utils._setPathCategoryItem

/**
 * View type ids chosen by row class; VIEW_TYPE_GONE covers Empty and any other unmatched object.
 */
private const val VIEW_TYPE_CATEGORY = 1
private const val VIEW_TYPE_ITEM = 2
private const val VIEW_TYPE_EXPAND = 3
private const val VIEW_TYPE_COLLAPSE = 4
private const val VIEW_TYPE_GONE = 5

class PathAdapter(
    onItemClickListener: BaseAdapter.OnItemClickListener<Any>,
    val onPathListener: OnPathListener
) :
    BaseAdapter<Any, RecyclerView.ViewHolder>(
        onItemClickListener
    ), Filterable {


    /**
     * Unfiltered copy of the last list given to setItems; an empty filter query restores it.
     */
    val base: ArrayList<Any> = ArrayList()
    /**
     * Last category map given to setCategoryMap, kept so expand and collapse can rebuild the rows
     * from it.
     */
    private var categoryMap: Map<PathCategory, List<Path>> = mapOf()

    /**
     * Maps each row's class to a view type, so an Empty marker falls through to VIEW_TYPE_GONE.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PathCategory -> VIEW_TYPE_CATEGORY
            is Path -> VIEW_TYPE_ITEM
            is Expand -> VIEW_TYPE_EXPAND
            is Collapse -> VIEW_TYPE_COLLAPSE
            else -> VIEW_TYPE_GONE
        }
    }

    /**
     * Inflates the layout without attaching it, since RecyclerView adds the row view itself;
     * unknown types get the gone layout, so every row still has a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater =
            parent.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater

        return when (viewType) {
            VIEW_TYPE_CATEGORY -> {
                CategoryHolder(
                    inflater.inflate(
                        R.layout.category_item,
                        parent,
                        false
                    )
                )
            }

            VIEW_TYPE_ITEM -> {
                ItemHolder(
                    inflater.inflate(
                        R.layout.path_item,
                        parent,
                        false
                    )
                )
            }

            VIEW_TYPE_EXPAND -> {
                ExpandHolder(
                    inflater.inflate(
                        R.layout.expand_item,
                        parent,
                        false
                    )
                )
            }
            VIEW_TYPE_COLLAPSE -> {
                CollapseHolder(
                    inflater.inflate(
                        R.layout.collapse_item,
                        parent,
                        false
                    )
                )
            }
            else -> {
                EmptyHolder(
                    inflater.inflate(
                        R.layout.gone_item,
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Binds by holder class and re-reads the row with an as? cast, returning early if the row at
     * this position isn't of the matching type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context

        if (context == null)
            return

        if (holder is CategoryHolder) {
            val item = getItem(position) as? PathCategory ?: return

            setClickListener(holder.itemView, item, position, holder.itemView)
            holder.category_text.text = item.getTitle()
            holder.category_image._setPathCategoryItem(item.url1)

        } else if (holder is ItemHolder) {
            val item = getItem(position) as? Path ?: return

            setClickListener(holder.itemView, item, position, holder.itemView)
            holder.title_text.text = item.getTitle()
            holder.short_text.text = item.getSubTitle()
            holder.length_text.text = item._formatLength(context)
            holder.start_text.text = item._formatDistance(context)
            // INVISIBLE keeps the marker's space, so the row's layout stays the same whether or
            // not the path is downloaded.
            holder.loaded_linear.visibility =
                if (item.pathExtension?.downloaded == true) View.VISIBLE else View.INVISIBLE
            holder.icon_image._setItem(item.pathExtension?.url1)
            // Drop the listener of a recycled row so it doesn't fire for its previous path
            holder.checked_btn.setOnCheckedChangeListener(null)
            // A path without pathExtension shows unchecked and enabled; a checked one is disabled,
            // so the toggle can only go from off to on.
            holder.checked_btn.isChecked = item.pathExtension?.checked ?: false
            holder.checked_btn.isEnabled = item.pathExtension == null || !item.pathExtension!!.checked

            // Only switching on acts: it marks the extension checked, disables the toggle and
            // reports the path; with no pathExtension the mark is skipped but the listener is
            // still called.
            holder.checked_btn.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    item.pathExtension?.checked = true
                    holder.checked_btn.isEnabled = false
                    onPathListener.onCheck(item)
                }
            }

        } else if (holder is ExpandHolder) {
            // The owning category is the nearest PathCategory above this row, since setCategoryMap
            // always emits the category before its rows.
            val pathCategory =
                list.subList(
                    0,
                    position
                ).findLast { it is PathCategory } as? PathCategory
                    ?: return

            // Changing the state mutates the shared category object, then rebuilds all rows from
            // categoryMap so every category keeps its own state.
            holder.expand_btn.setOnClickListener {
                pathCategory.categoryState = CategoryState.EXPANDED

                // Passing the same map back re-runs the flatten, so the tapped category switches
                // from its first path to all of its paths.
                setCategoryMap(categoryMap)
            }
        } else if (holder is CollapseHolder) {
            // Same lookup as the expand row: for rows B, b1, b2, Collapse, position 3 searches [B,
            // b1, b2] and finds B.
            val pathCategory =
                list.subList(
                    0,
                    position
                ).findLast { it is PathCategory } as? PathCategory
                    ?: return

            holder.collapse_btn.setOnClickListener {
                // After the rebuild this category shows just its first path followed by an Expand
                // row.
                pathCategory.categoryState = CategoryState.COLLAPSED

                setCategoryMap(categoryMap)
            }
        }
    }

    /**
     * The parent stores the list first, then base receives a copy, including the lists
     * setCategoryMap builds, so the filter can restore the last full list.
     */
    override fun setItems(newList: List<Any>) {
        super.setItems(newList)

        base.clear()
        base.addAll(newList)
    }

    /**
     * Flattens the map in its iteration order: each category, then, by state, its first path plus
     * Expand, all paths plus Collapse, an Empty marker, or nothing. Example: A COLLAPSED with 3
     * paths and B EXPANDED with 2 give A, a1, Expand, B, b1, b2, Collapse, seven rows.
     */
    fun setCategoryMap(map: Map<PathCategory, List<Path>>) {
        val result = mutableListOf<Any>()

        // Stored before building, so later expand or collapse taps and the filter work from this
        // map.
        categoryMap = map

        categoryMap.forEach { (category, paths) ->
            result.add(category)
            when (category.categoryState) {
                CategoryState.COLLAPSED -> {
                    // A collapsed category previews only its first path.
                    result.add(paths.first())
                    result.add(Expand())
                }
                CategoryState.EXPANDED -> {
                    result.addAll(paths)
                    result.add(Collapse())
                }
                CategoryState.EMPTY -> {
                    result.add(Empty())
                }
                else -> {
                }
            }
        }

        // Going through setItems also refreshes base.
        setItems(result)
    }

    /**
     * Results are computed in performFiltering and applied in publishResults; the Filter base
     * class moves the work between its worker thread and the UI thread.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(searchQuery: CharSequence?): FilterResults {
                val filteredList = ArrayList<Any>()
                // Null or empty query restores every row; otherwise only matching paths remain,
                // collapsed ones included, and category and marker rows are dropped.
                if (searchQuery.isNullOrEmpty()) {
                    filteredList.addAll(base)
                } else {
                    // Matches come out in map order with no headers or markers, so the filtered
                    // list holds only Path rows, all bound by ItemHolder.
                    searchQuery.toString().let { query ->
                        categoryMap.values.flatten().forEach { item ->
                            if (item is Path && item.isContain(query))
                                filteredList.add(item)
                        }
                    }
                }
                return FilterResults().apply {
                    values = filteredList
                }
            }

            /**
             * Replaces the shown rows with the filtered list, or with an empty list if the results
             * hold none, and redraws everything, since any position may have shifted.
             */
            override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {
                list.clear()
                list.addAll(filterResults?.values as? List<Any> ?: ArrayList())
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Looks its views up once when the holder is created, so each bind only sets values.
     */
    inner class ItemHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val title_text: TextView = view.findViewById(R.id.title_text)
        val short_text: TextView = view.findViewById(R.id.short_text)
        val length_text: TextView = view.findViewById(R.id.length_text)
        val start_text: TextView = view.findViewById(R.id.start_text)
        val loaded_linear: LinearLayout = view.findViewById(R.id.loaded_linear)
        val icon_image: ImageView = view.findViewById(R.id.icon_image)
        val checked_btn: ToggleButton = view.findViewById(R.id.checked_btn)
    }

    inner class CategoryHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val category_text: TextView = view.findViewById(R.id.category_text)
        val category_image: ImageView = view.findViewById(R.id.category_image)
    }

    /**
     * Holds only the button; the category it acts on is found at bind time from its position.
     */
    inner class ExpandHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val expand_btn: Button = view.findViewById(R.id.expand_btn)
    }

    inner class CollapseHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val collapse_btn: Button = view.findViewById(R.id.collapse_btn)
    }

    /**
     * Has no views to bind, so onBindViewHolder leaves it untouched.
     */
    inner class EmptyHolder(view: View) :
        RecyclerView.ViewHolder(view)
}
