/*
 * A RecyclerView adapter base that keeps items in a mutable list for subclasses to bind from.
 * setItems replaces the whole list, and removeItemAt drops one entry. Both refresh every row with
 * notifyDataSetChanged. setClickListener connects a row view to the optional listener passed to
 * the constructor.
 */
package com.alsavo.mykolaiv.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<E, VH : RecyclerView.ViewHolder>(
    private val onItemClickListener: OnItemClickListener<E>? = null
) : RecyclerView.Adapter<VH>() {

    protected open val list = ArrayList<E>()

    open fun setItems(newList: List<E>) {
        this.list.clear()
        this.list.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until size.
     */
    open fun removeItemAt(position: Int) {
        list.removeAt(position)
        notifyDataSetChanged()
    }

    open fun getItem(position: Int) = list[position]

    /**
     * Returns the adapter's own list, so changes made through it are not followed by any notify
     * call.
     */
    open fun getItems(): ArrayList<E> = list

    override fun getItemCount(): Int = list.size

    /**
     * When no listener was given to the constructor, clickView gets no click handler.
     */
    fun setClickListener(clickView: View, item: E, position: Int, animatedView: View? = null) {
        onItemClickListener?.let {
            clickView.setOnClickListener {
                onItemClickListener.onItemClick(item, position)
            }
        }
    }

    interface OnItemClickListener<E> {
        fun onItemClick(item: E, position: Int) {}
        fun onItemPhotoClick(item: E, position: Int) {}
    }
}
