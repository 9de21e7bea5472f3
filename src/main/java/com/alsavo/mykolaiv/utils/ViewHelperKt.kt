/*
 * Extension helpers that bind data to Android views: HTML text into a TextView, remote images into
 * ImageViews through Glide, path lengths and distances to the app's current point, and swapping a
 * content view for an empty-state view. The unit is км or km depending on the language of
 * App.context's locale, not on the Context passed in.
 */
package com.alsavo.mykolaiv.utils

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.data.entities.Path
import com.alsavo.mykolaiv.data.entities.Place

/**
 * Null or empty input clears the text. From Android N the compact HTML mode is used; earlier
 * versions use the single-argument parser.
 */
fun TextView._setHtml(string: String?) = string.let {
    if (it.isNullOrEmpty()) {
        setText("")
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        setText(Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT))
    } else setText(Html.fromHtml(it));
}


//Bind ImageViews

fun ImageView._setPathCategoryItem(url: String?) {
    // Each image helper shows one drawable both while loading and on failure, and caches original
    // and transformed images on disk.
    Glide.with(context)
        .applyDefaultRequestOptions(
            RequestOptions()
                .error(R.drawable.placeholder_bicycle_category)
                .placeholder(R.drawable.placeholder_bicycle_category)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        )
        .load(url)
        .into(this)
}

fun ImageView._setPlaceCategoryItem(url: String?) {
    Glide.with(context)
        .applyDefaultRequestOptions(
            RequestOptions()
                .error(R.drawable.placeholder_bicycle_category)
                .placeholder(R.drawable.placeholder_bicycle_category)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        )
        .load(url)
        .into(this)
}

fun ImageView._setItem(url: String?) {
    Glide.with(context)
        .applyDefaultRequestOptions(
            RequestOptions()
                .error(R.drawable.placeholder_item)
                .placeholder(R.drawable.placeholder_item)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        )
        .load(url)
        .into(this)
}

fun ImageView._setItemHeader(url: String?) {
    Glide.with(context)
        .applyDefaultRequestOptions(
            RequestOptions()
                .error(R.drawable.placeholder_item_header)
                .placeholder(R.drawable.placeholder_item_header)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        )
        .load(url)
        .into(this)
}


/**
 * A null path or null length gives "~ km". A length of 12 gives "12 km", or "12 км" for Ukrainian
 * or Russian.
 */
fun Path?._formatLength(context: Context?) = this?.length.let { dist ->
    if (dist == null) {
        if (context._isUkrainianOrRussian()) "~" +" км"
        else "~" + " km"
    } else if (context._isUkrainianOrRussian()) String.format("%d"+" км", dist)
    else String.format("%d"+" km", dist)
}

/**
 * Both distance helpers measure from App.geoPoint and give the approximate label when the receiver
 * is null.
 */
fun Path?._formatDistance(context: Context?) = this?.getDistanceTo(App.geoPoint)._toDistanceString(context)
fun Place?._formatDistance(context: Context?) = this?.getDistanceTo(App.geoPoint)._toDistanceString(context)

/**
 * Treats the value as metres, so 1500 becomes "1.5 km". The "(" flag wraps negatives in
 * parentheses, so -1500 becomes "(1.5) km". The decimal mark follows the default locale.
 */
fun Int?._toDistanceString(context: Context?) =
    this.let { dist ->
        if (dist == null) {
            if (context._isUkrainianOrRussian()) "~" +" км"
            else "~" + " km"
        } else if (context._isUkrainianOrRussian()) String.format("%(.1f"+" км", dist / 1000.0)
        else String.format("%(.1f"+" km", dist / 1000.0)
    }

/**
 * Ignores its receiver and checks whether the language of App.context's locale is uk or ru. A null
 * locale gives false.
 */
fun Context?._isUkrainianOrRussian() =
    App.context.resources.configuration.locale?.let { arrayListOf("uk", "ru").contains(it.language) } == true

/**
 * Returns true when empty, hiding contentView and showing emptyView as the empty state; otherwise
 * the reverse.
 */
inline fun <T> List<T>.switchIfEmpty(contentView: View, emptyView: View): Boolean {
    return if (isEmpty()) {
        contentView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        true
    } else {
        contentView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        false
    }
}

/**
 * Does the same visibility swap as the List version, based on whether the map has any entries.
 */
inline fun <T, S> Map<T, S>.switchIfEmpty(contentView: View, emptyView: View): Boolean {
    return if (isEmpty()) {
        contentView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        true
    } else {
        contentView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        false
    }
}
