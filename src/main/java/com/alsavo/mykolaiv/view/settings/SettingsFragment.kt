/*
 * Settings screen that shows a sync label and wires taps on the restart, feedback and share
 * controls to navigation. Its Moxy presenter is injected by the generated binder. Restarting goes
 * through that presenter's data manager to clear cached maps before the splash screen starts.
 */
package com.alsavo.mykolaiv.view.settings

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.base.BaseFragment
import com.alsavo.mykolaiv.view.feedback.FeedbackActivity
import com.alsavo.mykolaiv.view.splash.SplashActivity
import moxy.presenter.InjectPresenter

class SettingsFragment : BaseFragment(), SettingsFragmentView {
    /**
     * SettingsFragment$$PresentersBinder fills this before use; reading it earlier throws because
     * it is lateinit.
     */
    @InjectPresenter
    lateinit var presenter: SettingsFragmentPresenter

    override fun getLayoutId(): Int = R.layout.fragment_settings

    companion object {

        const val TAG = "SettingsFragment"

        /**
         * Arguments are set to an empty Bundle, so the fragment carries no launch parameters.
         */
        fun newInstance() =
            SettingsFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvSynced = requireView().findViewById<TextView>(R.id.tvSyncedAt)
        tvSynced.text = "20:41 09.12.2020"

        requireView().findViewById<TextView>(R.id.tvRestart).setOnClickListener {
            openSplash()
        }

        setupFeedback()
        setupShare()
    }

    private fun setupShare() {
        // The button and the view around it run the same action, so a tap on either area shares
        // the app.
        requireView().findViewById<Button>(R.id.share_btn).setOnClickListener {
            shareApp()
        }
        requireView().findViewById<View>(R.id.share_view).setOnClickListener {
            shareApp()
        }
    }

    private fun setupFeedback() {
        // Does nothing when the fragment has no context, such as after it is detached.
        fun openFeedback() = context?.let { startActivity(FeedbackActivity.getIntent(it)) }
        requireView().findViewById<Button>(R.id.feedback_btn).setOnClickListener {
            openFeedback()
        }
        requireView().findViewById<View>(R.id.feedback_view).setOnClickListener {
            openFeedback()
        }
    }

    private fun openSplash() {
        finishActivity()
        // The splash syncs again, so the lists drop the maps they cached from the last sync.
        presenter.dataManager.run { cachePathMap = null; cachePlaceMap = null }
        activity?.let { startActivity(SplashActivity.getIntent(it)) }
    }
}
