/*
 * Reserves space for dividers in getItemOffsets and paints them in the same spots in onDraw. Both
 * methods share the two rules hasDividerBefore and hasDividerAfter, so space and drawing stay in
 * step. With three items and both flags false, only items 1 and 2 get a divider before them, which
 * gives two dividers in total.
 */
package com.alsavo.mykolaiv.utils

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable between items; showFirstDivider adds one before the first item,
 * showLastDivider one after the last. The orientation is read from the LinearLayoutManager when
 * laying out, so the decoration may be added before the layout manager is set.
 */
class DividerItemDecoration(
    private val divider: Drawable,
    private val showFirstDivider: Boolean,
    private val showLastDivider: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * No layout manager, or one that is not a LinearLayoutManager, gives false, so the vertical
     * branch is taken.
     */
    private fun isHorizontal(parent: RecyclerView) =
        (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL

    /**
     * Position 0 gets a divider only when showFirstDivider is set; every later position always
     * gets one.
     */
    private fun hasDividerBefore(position: Int) = position > 0 || showFirstDivider

    /**
     * Only the last adapter position qualifies, and only with showLastDivider.
     */
    private fun hasDividerAfter(position: Int, itemCount: Int) =
        position == itemCount - 1 && showLastDivider

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view without an adapter position gets no extra space.
        if (position == RecyclerView.NO_POSITION) return

        if (isHorizontal(parent)) {
            // The room reserved equals the drawable's intrinsic width, which is exactly what
            // onDraw fills.
            if (hasDividerBefore(position)) outRect.left = divider.intrinsicWidth
            if (hasDividerAfter(position, state.itemCount)) outRect.right = divider.intrinsicWidth
        } else {
            if (hasDividerBefore(position)) outRect.top = divider.intrinsicHeight
            if (hasDividerAfter(position, state.itemCount)) outRect.bottom = divider.intrinsicHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val horizontal = isHorizontal(parent)

        // Only attached children are visited. Each one draws the divider before itself, in the
        // space its own offsets reserved.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // Margins are subtracted or added so the divider sits outside the child's margin,
            // inside the reserved gap.
            val params = child.layoutParams as RecyclerView.LayoutParams

            if (horizontal) {
                val top = parent.paddingTop
                val bottom = parent.height - parent.paddingBottom
                if (hasDividerBefore(position)) {
                    // Example: child.left 120, leftMargin 8 and an intrinsic width of 2 give
                    // bounds 110 to 112.
                    val right = child.left - params.leftMargin
                    divider.setBounds(right - divider.intrinsicWidth, top, right, bottom)
                    divider.draw(c)
                }
                if (hasDividerAfter(position, state.itemCount)) {
                    // The trailing divider starts just past the child's right margin and extends
                    // by one divider width.
                    val left = child.right + params.rightMargin
                    divider.setBounds(left, top, left + divider.intrinsicWidth, bottom)
                    divider.draw(c)
                }
            } else {
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight
                if (hasDividerBefore(position)) {
                    // Example: child.top 200, topMargin 0 and an intrinsic height of 1 give bounds
                    // 199 to 200, spanning the padded width.
                    val bottom = child.top - params.topMargin
                    divider.setBounds(left, bottom - divider.intrinsicHeight, right, bottom)
                    divider.draw(c)
                }
                if (hasDividerAfter(position, state.itemCount)) {
                    val top = child.bottom + params.bottomMargin
                    divider.setBounds(left, top, right, top + divider.intrinsicHeight)
                    divider.draw(c)
                }
            }
        }
    }
}
