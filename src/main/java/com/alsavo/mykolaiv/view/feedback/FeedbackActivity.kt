/*
 * Lets the user pick a feedback type in a spinner and type a message. The send button passes the
 * spinner position, a fixed reply-to text and the message to the presenter that Moxy injects.
 * Views are touched only after super.onCreate, and the toolbar's back arrow closes the screen.
 */
package com.alsavo.mykolaiv.view.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.base.BaseActivity
import kotlinx.android.synthetic.main.activity_feedback.*
import moxy.presenter.InjectPresenter

@Suppress("PropertyName")
class FeedbackActivity : BaseActivity(), FeedbackActivityView {

    @InjectPresenter
    lateinit var presenter: FeedbackActivityPresenter

    override fun getLayoutId(): Int = R.layout.activity_feedback


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(toolbar)
        setupContainer()
    }

    private fun setupContainer() {
        initBottomBar()

        send_btn.setOnClickListener {
            // The reply-to argument is always the literal "not selected". The presenter turns the
            // spinner position into a type name.
            presenter.send(sType.selectedItemPosition, "not selected" , etMessage.text.toString())
        }
    }

    override fun initToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)

        toolbar.setNavigationOnClickListener { finish() }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = getString(R.string.btn_feedback)
    }

    companion object {

        /**
         * Builds an explicit intent for this screen. The caller starts it.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, FeedbackActivity::class.java)
        }
    }
}
