/*
 * Shows each string item as an image in a rounded view. Glide loads it, with a placeholder
 * drawable shown while loading and on error. Taps on the photo go to the constructor listener's
 * onItemPhotoClick. The base class is built without a listener, so BaseAdapter.setClickListener
 * would attach nothing here.
 */
package com.alsavo.mykolaiv.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.alsavo.mykolaiv.R
import com.makeramen.roundedimageview.RoundedImageView

class ImageAdapter(
    private val onPhotoClickListener: BaseAdapter.OnItemClickListener<String>
) : BaseAdapter<String, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.photo_item, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        // The cast holds because onCreateViewHolder only ever creates Holder.
        with((holder as Holder)) {
            Glide.with(itemView)
                .applyDefaultRequestOptions(
                    RequestOptions()
                        .error(R.drawable.placeholder_photo)
                        .placeholder(R.drawable.placeholder_photo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .load(item)
                .into(rivPhoto)

            // The item and position are the ones captured at bind time.
            rivPhoto.setOnClickListener {
                onPhotoClickListener.onItemPhotoClick(item, position)
            }
        }
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val rivPhoto: RoundedImageView = view.findViewById(R.id.rivPhoto)
    }
}
