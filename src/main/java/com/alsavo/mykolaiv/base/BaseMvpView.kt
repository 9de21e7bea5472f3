/*
 * Gives Moxy views that are Activities or Fragments shared default behaviour: finishing the host
 * activity, launching sign-in through a supplied lambda, showing short toasts and load-error
 * messages, and opening an image from a Uri in a full-screen viewer. Most helpers first find the
 * host Activity from this. An Activity is used directly and a Fragment goes through its activity;
 * a view that is neither does nothing. The interface-wide one-execution strategy makes each call
 * run once on the attached view rather than being kept as lasting state.
 */
package com.alsavo.mykolaiv.base

import android.app.Activity
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.stfalcon.imageviewer.StfalconImageViewer
import com.alsavo.mykolaiv.R
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import timber.log.Timber

@StateStrategyType(OneExecutionStateStrategy::class)
interface BaseMvpView : MvpView {

    /**
     * A fragment whose activity is null finishes nothing.
     */
    fun finishActivity() {
        when (this) {
            is Activity -> finish()
            is Fragment -> activity?.finish()
        }
    }

    fun finishActivityWithCode(code: Int) {
        when (this) {
            is Activity -> {
                // The result is set before finish, so the calling activity receives this code.
                setResult(code)
                finish()
            }
            is Fragment -> {
                activity?.setResult(code)
                activity?.finish()
            }
        }
    }

    /**
     * The launch itself is left to start, which receives the host activity with theme and language
     * unchanged; a view that is neither an activity nor a fragment skips it.
     */
    fun startSignInActivity(start: (activity: AppCompatActivity, theme: Int, language: String) -> Unit, theme: Int, language:String) {
        val activity = when (this) {
            is AppCompatActivity -> this
            is Fragment -> this.activity as AppCompatActivity
            else -> null
        }
        activity?.let {
            start(it, theme, language)
        }
    }

    fun toast(string: String) {
        val activity = when (this) {
            is Activity -> this
            is Fragment -> this.activity
            else -> null
        }
        activity?.let {
            Toast.makeText(activity, string, Toast.LENGTH_SHORT).show()
        }

    }


    fun toast(id: Int) {
        val activity = when (this) {
            is Activity -> this
            is Fragment -> this.activity
            else -> null
        }
        activity?.let {
            Toast.makeText(activity, id, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Formats the text into the R.string.error_load template and shows it through toast(String),
     * so a view that overrides toast also changes how this message appears.
     */
    fun errorLoad(string: String) {
        val activity = when (this) {
            is Activity -> this
            is Fragment -> this.activity
            else -> null
        }
        activity?.let {
            toast(activity.getString(R.string.error_load, string))
        }
    }

    fun errorLoad(id: Int) {
        val activity = when (this) {
            is Activity -> this
            is Fragment -> this.activity
            else -> null
        }
        activity?.let {
            // The resource text is lowercased before insertion; a resource reading "News" is
            // inserted as "news".
            val message = activity.getString(id).toLowerCase()
            toast(activity.getString(R.string.error_load, message))
        }
    }

    /**
     * Implementers must supply these; gotoShowImage calls them around the image load.
     */
    fun startLoading()
    fun stopLoading()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun initBottomBar() {
    }

    /**
     * The alert variants without a message and initBottomBar have empty defaults, so a view that
     * does not override them ignores the call and never runs action.
     */
    fun alertDisconnected(action: () -> Unit) {
    }

    fun alertError(action: () -> Unit) {
    }

    /**
     * These overloads have no default body, so every implementer must handle them.
     */
    fun alertDisconnected(msg: String, action: () -> Unit)

    fun alertDisconnected(id: Int, action: () -> Unit)

    fun argLoad()
    /**
     * Loading shows from the start of the load until it fails or the loaded drawable opens in the
     * full-screen viewer.
     */
    fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        // Only exceptions thrown while setting up the request are logged here; a load that fails
        // later is reported through onLoadFailed instead.
        try {
            Glide.with(activity).load(uri).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?,
                ) {
                    // Loading stops before the viewer opens, with the drawable as its only image.
                    stopLoading()
                    StfalconImageViewer.Builder<Drawable>(activity, listOf(resource)) { view, image ->
                        view?.setImageDrawable(image)
                    }.show(true)
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    startLoading()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    stopLoading()
                }
            })

        } catch (e: Exception) {
            Timber.e(e)
        }
    }

}
