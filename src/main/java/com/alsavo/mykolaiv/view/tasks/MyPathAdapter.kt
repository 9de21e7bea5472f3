/*
 * Shows a mixed item list in a RecyclerView, drawing each MyPath with a path row layout and any
 * other object with a placeholder layout, and filters the rows by a text query. setItems stores
 * every new list twice, once in the displayed list and once in base, so the filter always works
 * from the unfiltered items. publishResults replaces only the displayed list and then notifies the
 * view.
 */
package com.alsavo.mykolaiv.view.tasks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.adapters.BaseAdapter
import com.alsavo.mykolaiv.data.entities.MyPath
import com.alsavo.mykolaiv.utils._formatDistance
import com.alsavo.mykolaiv.utils._formatLength
import com.alsavo.mykolaiv.utils._setItem

class MyPathAdapter(onItemClickListener: BaseAdapter.OnItemClickListener<Any>) :
    BaseAdapter<Any, RecyclerView.ViewHolder>(onItemClickListener), Filterable {

    /**
     * Unfiltered copy of the items; the filter reads from it, and setItems keeps it in step with
     * the displayed list.
     */
    val base = ArrayList(list)

    override fun getItemViewType(position: Int): Int {
        // The type chosen here picks the holder class in onCreateViewHolder, so a MyPath becomes
        // an ItemHolder and any other object becomes an EmptyHolder.
        return if (getItem(position) is MyPath) VIEW_TYPE_ITEM
        else VIEW_TYPE_GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val holder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_ITEM) {
            val view = inflater.inflate(R.layout.my_path_item, parent, false)
            holder = ItemHolder(view)
        } else {
            val view = inflater.inflate(R.layout.gone_item, parent, false)
            holder = EmptyHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context ?: return
        // Placeholder rows, non-MyPath items and MyPath items with a null path are left unbound,
        // so only a MyPath with a resolved path gets text and an image.
        if (holder !is ItemHolder) return
        val item = getItem(position) as? MyPath ?: return
        val path = item.path ?: return


        setClickListener(holder.itemView, item, position, holder.itemView)

        //Set data to holder
        holder.title_text.text = path.getTitle()
        holder.length_text.text = path._formatLength(context)
        holder.start_text.text = path._formatDistance(context)

        // INVISIBLE, unlike GONE, keeps the space of the downloaded marker, so rows keep the same
        // layout whether or not the path is downloaded.
        holder.loaded_linear.visibility = if (path.pathExtension?.downloaded == true) View.VISIBLE else View.INVISIBLE

        //Load image
        holder.icon_image._setItem(path.pathExtension?.url1)
    }

    override fun setItems(newList: List<Any>) {
        super.setItems(newList)
        base.clear()
        base.addAll(newList)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on a worker thread; a null or empty query returns every item in base, otherwise
             * only MyPath items whose path reports isContain true for the query.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filteredList = ArrayList<Any>()
                val results = FilterResults()
                if (charSequence.isNullOrEmpty()) {
                    filteredList.addAll(base)
                } else {
                    val queryString = charSequence.toString()
                    base.forEach {
                        // MyPath rows are matched on their resolved path; other items are dropped
                        // when a query is given.
                        if (it is MyPath && it.path?.isContain(queryString) == true) filteredList.add(it)
                    }
                }
                results.values = filteredList
                return results
            }

            override fun publishResults(
                charSequence: CharSequence?,
                filterResults: FilterResults?
            ) {
                list.clear()
                // Runs on the UI thread; a null or non-list result clears the displayed list
                // instead of failing.
                list.addAll(filterResults?.values as? List<Any> ?: ArrayList())
                notifyDataSetChanged()
            }

        }
    }


    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title_text = view.findViewById<TextView>(R.id.title_text)
        val short_text = view.findViewById<TextView>(R.id.short_text)
        val length_text = view.findViewById<TextView>(R.id.length_text)
        val start_text = view.findViewById<TextView>(R.id.start_text)
        val loaded_linear = view.findViewById<LinearLayout>(R.id.loaded_linear)
        val icon_image = view.findViewById<ImageView>(R.id.icon_image)
    }

    inner class EmptyHolder(view: View) : RecyclerView.ViewHolder(view)


}

/**
 * The two view type values only need to differ from each other.
 */
private const val VIEW_TYPE_ITEM = 2

private const val VIEW_TYPE_GONE = 3
