// Stand-in for StfalconImageViewer (com.github.stfalcon:stfalcon-imageviewer), not the original
// library: the callback that fills one page of the viewer with one image.
package com.stfalcon.imageviewer.loader

import android.widget.ImageView

fun interface ImageLoader<T> {
    fun loadImage(imageView: ImageView?, image: T?)
}
