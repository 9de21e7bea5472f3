/*
 * Collects stateless styling helpers: a fresh item animator, default Glide options, color lookup
 * from resources or the current theme, a list divider and a fixed bottom-navigation style. Each
 * helper works only on the arguments it receives, so callers can use them in any order.
 */
package com.alsavo.mykolaiv.utils.helper

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.utils.DividerItemDecoration
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import jp.wasabeef.recyclerview.animators.LandingAnimator

object ThemeHelper {

    /**
     * A new animator on every read, since an animator serves one RecyclerView at a time.
     */
    val RECYCLER_VIEW_ITEM_ANIMATOR get() = LandingAnimator()

    /**
     * The header placeholder covers both loading and failure, and DiskCacheStrategy.ALL caches
     * both the original and the transformed image.
     */
    fun getGlideDefaultRequestOptions() : RequestOptions {
        return RequestOptions()
            .error(R.drawable.placeholder_item_header)
            .placeholder(R.drawable.placeholder_item_header)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    fun getColor(context: Context, colorRes: Int): Int {
            return ContextCompat.getColor(context, colorRes)
    }

    fun getColorIdFromTheme(context: Context, attrRes: Int): Int {
        val typedValue = TypedValue()
        // With resolveRefs true, references are followed. If the attribute is missing or holds a
        // literal value, resourceId stays at its default of 0.
        context.theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.resourceId
    }

    fun setupDivider(recyclerView: RecyclerView) = with(recyclerView) {
        this.addItemDecoration(
            DividerItemDecoration(
                ContextCompat.getDrawable(this.context, R.drawable.divider_photos)!!, true, true
            )
        )
    }

    fun setStyle(bottomNavigationViewEx: BottomNavigationViewEx) = with(bottomNavigationViewEx) {
        this.enableItemShiftingMode(false)
        this.enableAnimation(true)
        this.setTextVisibility(true)
        this.setTextSize(9f)
    }

}
