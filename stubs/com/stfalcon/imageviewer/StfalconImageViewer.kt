// Stand-in for StfalconImageViewer (com.github.stfalcon:stfalcon-imageviewer), not the original
// library: a full-screen Dialog with a ViewPager of ImageViews filled by the ImageLoader, opened at
// the start position; pinch zoom and a vertical fling to close when allowed.
package com.stfalcon.imageviewer

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.stfalcon.imageviewer.loader.ImageLoader
import kotlin.math.abs

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {

    private val dialog = Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    private fun show(animate: Boolean) {
        val pager = ViewPager(builder.context).apply {
            id = View.generateViewId()
            adapter = ImagesAdapter()
            currentItem = builder.startPosition
        }
        dialog.setContentView(pager)
        dialog.window?.apply {
            if (!builder.hiddenStatusBar) clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            if (animate) setWindowAnimations(android.R.style.Animation_Dialog)
        }
        dialog.show()
    }

    private inner class ImagesAdapter : PagerAdapter() {

        override fun getCount(): Int = builder.images.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            setGestures(imageView)
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            builder.imageLoader.loadImage(imageView, builder.images[position])
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setGestures(imageView: ImageView) {
        val scaleDetector = ScaleGestureDetector(imageView.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // The scale stays between 1 and 4 about the view's centre, and nothing pans the
                // enlarged image, unlike the library, whose zoomed pages can also be moved around.
                val scale = (imageView.scaleX * detector.scaleFactor).coerceIn(1f, 4f)
                imageView.scaleX = scale
                imageView.scaleY = scale
                return true
            }
        })
        val flingDetector = GestureDetector(imageView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // The viewer closes at once on an unzoomed fling that is more vertical than
                // horizontal, whereas the library lets the image be dragged up or down and closes
                // it on release past a distance.
                if (imageView.scaleX > 1f || abs(velocityY) <= abs(velocityX)) return false
                dialog.dismiss()
                return true
            }
        })
        imageView.setOnTouchListener { view, event ->
            if (builder.zooming) {
                // Two fingers zoom this page instead of letting the pager swipe.
                if (event.pointerCount > 1) view.parent?.requestDisallowInterceptTouchEvent(true)
                scaleDetector.onTouchEvent(event)
            }
            if (builder.swipeToDismiss) flingDetector.onTouchEvent(event)
            true
        }
    }

    class Builder<T>(
        internal val context: Context,
        internal val images: List<T>,
        internal val imageLoader: ImageLoader<T>
    ) {
        internal var startPosition = 0
        internal var hiddenStatusBar = true
        internal var zooming = true
        internal var swipeToDismiss = true

        fun withStartPosition(position: Int): Builder<T> = apply { startPosition = position }

        fun withHiddenStatusBar(value: Boolean): Builder<T> = apply { hiddenStatusBar = value }

        fun allowZooming(value: Boolean): Builder<T> = apply { zooming = value }

        fun allowSwipeToDismiss(value: Boolean): Builder<T> = apply { swipeToDismiss = value }

        fun show(animate: Boolean): StfalconImageViewer<T> = StfalconImageViewer(this).also { it.show(animate) }
    }
}
