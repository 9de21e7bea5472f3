/*
 * Shows places grouped by category in a RecyclerView as one flat list of mixed rows: category
 * headers, places, and Expand, Collapse or Empty marker rows. setCategoryMap turns a
 * category-to-places map into that list according to each category's state and hands it to
 * setItems, which also keeps a copy in base. getItemViewType picks a layout from the class of each
 * row, and onBindViewHolder fills it in. The expand and collapse buttons flip a category's state
 * and rebuild the list from the stored map. The filter either restores base or lists only the
 * places that match a query, and writes its result straight into list.
 */
package com.alsavo.mykolaiv.view.places

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.adapters.BaseAdapter
import com.alsavo.mykolaiv.data.entities.CategoryState
import com.alsavo.mykolaiv.data.entities.Place
import com.alsavo.mykolaiv.data.entities.PlaceCategory
import com.alsavo.mykolaiv.utils._formatDistance
import com.alsavo.mykolaiv.utils._setItem
import com.alsavo.mykolaiv.utils._setPlaceCategoryItem
import com.alsavo.mykolaiv.view.paths.Collapse
import com.alsavo.mykolaiv.view.paths.Empty
import com.alsavo.mykolaiv.view.paths.Expand

import org.osmdroid.util.GeoPoint

class PlacesAdapter(onItemClickListener: BaseAdapter.OnItemClickListener<Any>) :
    BaseAdapter<Any, RecyclerView.ViewHolder>(onItemClickListener), Filterable {
    /**
     * Snapshot of the unfiltered rows, copied from list when the adapter is built and replaced on
     * every setItems call; the filter falls back to it when the query is empty.
     */
    val base = ArrayList(list)
    /**
     * Last map given to setCategoryMap; the expand and collapse rows rebuild from it.
     */
    private var categoryMap: Map<PlaceCategory, List<Place>> = emptyMap()

    /**
     * Chooses the row layout from the runtime class of the item at position; any item that is none
     * of the four handled classes gets VIEW_TYPE_GONE and the gone layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PlaceCategory -> VIEW_TYPE_PLACE
            is Place -> VIEW_TYPE_ITEM
            is Expand -> VIEW_TYPE_EXPAND
            is Collapse -> VIEW_TYPE_COLLAPSE
            else -> VIEW_TYPE_GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Rows are inflated with parent but attachToRoot false, so each row gets the parent's
        // layout params while RecyclerView stays in charge of adding it.
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return when (viewType) {
            VIEW_TYPE_PLACE -> {
                val viewCategory = layoutInflater.inflate(R.layout.category_item, parent, false)
                CategoryHolder(viewCategory)
            }
            VIEW_TYPE_ITEM -> {
                val viewItem = layoutInflater.inflate(R.layout.place_item, parent, false)
                ItemHolder(viewItem)
            }
            VIEW_TYPE_EXPAND -> {
                val viewExpand = layoutInflater.inflate(R.layout.expand_item, parent, false)
                ExpandHolder(viewExpand)
            }
            VIEW_TYPE_COLLAPSE -> {
                val viewCollapse = layoutInflater.inflate(R.layout.collapse_item, parent, false)
                CollapseHolder(viewCollapse)
            }
            else -> {
                val viewEmpty = layoutInflater.inflate(R.layout.gone_item, parent, false)
                EmptyHolder(viewEmpty)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context ?: return
        if (holder is CategoryHolder) {
            // The row's item, cast so the title and image can be read; any other type leaves
            // the row unbound.
            val category = getItem(position) as? PlaceCategory ?: return
            setClickListener(holder.itemView, category, position, holder.itemView)
            holder.category_text.text = category.getTitle()
            holder.category_image._setPlaceCategoryItem(category.url1)
        } else if (holder is ItemHolder) {
            val item: Any = getItem(position)
            val place = item as? Place ?: return
            setClickListener(holder.itemView, item, position, holder.itemView)
            holder.title_text.text = place.getTitle()
            holder.subtitle_text.text = place.getSubTitle()
            holder.start_text.text = place._formatDistance(context)
            // placeExtension may be null, in which case _setItem receives a null url.
            holder.icon_image._setItem(place.placeExtension?.url1)
        } else if (holder is ExpandHolder) {
            // Nearest category header above this row
            val category: PlaceCategory? = list.subList(0, position).findLast { item -> item is PlaceCategory } as? PlaceCategory
            // For rows [A, P1, Expand, B, P2, Expand], the Expand at position 2 searches [A, P1]
            // and finds A, while the one at 5 searches up to P2 and finds B; with no header above
            // the row, no listener is set.
            category?.let {
                holder.expand_btn.setOnClickListener {
                    // Changes the shared category object itself, so the new state survives the
                    // rebuild from categoryMap.
                    category.categoryState = CategoryState.EXPANDED
                    setCategoryMap(categoryMap)
                }
            }
        } else if (holder is CollapseHolder) {
            // Same lookup as the expand row: the closest PlaceCategory before position is the
            // category this Collapse button acts on.
            val category: PlaceCategory? = list.subList(0, position).findLast { item: Any? -> item is PlaceCategory } as? PlaceCategory
            category?.let {
                holder.collapse_btn.setOnClickListener {
                    category.categoryState = CategoryState.COLLAPSED
                    setCategoryMap(categoryMap)
                }
            }
        }
    }

    /**
     * Keeps base in step with every list set through the adapter, including the one built by
     * setCategoryMap, so clearing the filter brings back the grouped rows.
     */
    override fun setItems(newList: List<Any>) {
        super.setItems(newList)
        base.clear()
        base.addAll(newList)
    }

    /**
     * Rebuilds the row list from scratch, taking keys in map iteration order. For a collapsed
     * category with places [P1, P2, P3] this yields [header, P1, Expand]; expanded, it yields
     * [header, P1, P2, P3, Collapse]; an EMPTY category yields [header, Empty].
     */
    fun setCategoryMap(map: Map<PlaceCategory, List<Place>>) {
        val items: MutableList<Any> = ArrayList()
        // Stored before the list is built so the expand and collapse buttons can later rebuild
        // from the same map.
        this.categoryMap = map
        for ((key, value) in map) {
            items.add(key)
            when (key.categoryState) {
                CategoryState.COLLAPSED -> {
                    items.add(value.first())
                    items.add(Expand())
                }
                CategoryState.EXPANDED -> {
                    items.addAll(value)
                    items.add(Collapse())
                }
                CategoryState.EMPTY -> items.add(Empty())
            }
        }
        setItems(items)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filteredList: MutableList<Any> = ArrayList()
                // A null or empty constraint returns every row in base, headers and marker rows
                // included.
                if (constraint == null || constraint.isEmpty()) {
                    filteredList.addAll(base)
                } else {
                    val queryString = constraint.toString()
                    // For a non-empty query only matching places are kept, collapsed ones
                    // included, so headers and Expand, Collapse and Empty rows drop out.
                    for (item: Any? in categoryMap.values.flatten()) {
						if (item is Place) {
                            if (item.isContain(queryString)) {
                                filteredList.add(item)
                            }
                        }
                    }
                }
                val results = FilterResults()
                results.values = filteredList
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                list.clear()
                // Results that are missing or not a list leave the adapter empty; list is refilled
                // in place and every row is redrawn.
                list.addAll(results?.values as? List<Any> ?: ArrayList())
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Holds the header's title and image views, looked up once when the row is created.
     */
    inner class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val category_text: TextView = view.findViewById(R.id.category_text)
        val category_image: ImageView = view.findViewById(R.id.category_image)
    }

    /**
     * The subtitle view comes from the short_text id; start_text shows the formatted distance.
     */
    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title_text: TextView = view.findViewById(R.id.title_text)
        val subtitle_text: TextView = view.findViewById(R.id.short_text)
        val start_text: TextView = view.findViewById(R.id.start_text)
        val icon_image: ImageView = view.findViewById(R.id.icon_image)
    }

    inner class ExpandHolder(view: View) : RecyclerView.ViewHolder(view) {
        val expand_btn: Button = view.findViewById(R.id.expand_btn)
    }

    inner class CollapseHolder(view: View) : RecyclerView.ViewHolder(view) {
        val collapse_btn: Button = view.findViewById(R.id.collapse_btn)
    }

    /**
     * The gone layout has no views to bind, so onBindViewHolder leaves this holder untouched.
     */
    inner class EmptyHolder(view: View) : RecyclerView.ViewHolder(view)
}

/**
 * Distinct view-type codes returned by getItemViewType and matched in onCreateViewHolder;
 * VIEW_TYPE_PLACE marks category header rows, not places.
 */
private const val VIEW_TYPE_PLACE = 1
private const val VIEW_TYPE_ITEM = 2
private const val VIEW_TYPE_EXPAND = 3
private const val VIEW_TYPE_COLLAPSE = 4
private const val VIEW_TYPE_GONE = 5

private fun GeoPoint._getDistanceTo(geoPoint: GeoPoint): Int {
    return distanceToAsDouble(geoPoint).toInt()
}
