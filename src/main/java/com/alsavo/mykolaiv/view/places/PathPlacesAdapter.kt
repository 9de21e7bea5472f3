/*
 * Shows places as rows in a RecyclerView whose items are typed as Any. Every row, whatever its
 * view type, is inflated from place_item and held in an ItemHolder. Binding fills the row with the
 * place's title, subtitle, formatted distance and image, and wires the row click through the base
 * adapter's listener.
 */
package com.alsavo.mykolaiv.view.places

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.adapters.BaseAdapter
import com.alsavo.mykolaiv.data.entities.Place
import com.alsavo.mykolaiv.utils._formatDistance
import com.alsavo.mykolaiv.utils._setItem

class PathPlacesAdapter(onItemClickListener: BaseAdapter.OnItemClickListener<Any>) : BaseAdapter<Any, RecyclerView.ViewHolder>(onItemClickListener) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context: Context = parent.context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.place_item, parent, false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context: Context? = holder.itemView.context
        if (context == null) return
        // Items that are not a Place stop binding here, so a recycled holder keeps whatever it
        // showed before.
        val place: Place = getItem(position) as? Place ?: return

        if (holder is ItemHolder) {
            setClickListener(holder.itemView, place, position, holder.itemView)
            holder.title_text.text = place.getTitle()
            holder.subtitle_text.text = place.getSubTitle()
            holder.start_text.text = place._formatDistance(context)
            holder.icon_image._setItem(place.placeExtension?.url1)
        }
    }

    /**
     * Looks up the four row views once per holder so that binding does not search the layout
     * again; the subtitle is shown in the short_text view.
     */
    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title_text: TextView = view.findViewById(R.id.title_text)
        val subtitle_text: TextView = view.findViewById(R.id.short_text)
        val start_text: TextView = view.findViewById(R.id.start_text)
        val icon_image: ImageView = view.findViewById(R.id.icon_image)
    }
}
