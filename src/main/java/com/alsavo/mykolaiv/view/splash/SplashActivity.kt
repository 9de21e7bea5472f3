/*
 * Runs the splash screen: it asks for storage and location permissions, then has the presenter
 * sync data while a progress bar moves forward. The presenter drives the screen through the view
 * methods. It calls checkStoragePermissions on first load and addMainProgress for each synced
 * entity, and openHome leaves for the menu.
 */
package com.alsavo.mykolaiv.view.splash

import android.Manifest
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.base.BaseActivity
import com.alsavo.mykolaiv.view.menu.MainActivity
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import kotlinx.android.synthetic.main.activity_splash.*
import moxy.presenter.InjectPresenter
import android.view.View

class SplashActivity : BaseActivity(), SplashActivityView {

    companion object {
        fun getIntent(context: Context) = Intent(context, SplashActivity::class.java)
    }

    @InjectPresenter
    lateinit var presenter: SplashActivityPresenter

    override fun getLayoutId(): Int = R.layout.activity_splash


    override fun openHome() {
        startActivity(MainActivity.getIntent(this))
        // Calling finish takes the splash off the back stack, so Back from the menu does not come
        // back here.
        finish()
    }

    override fun addMainProgress() {
        // Each call adds exactly one step, and the presenter calls it once per entity reported as
        // synced.
        progress_bar.progress = progress_bar.progress + 1
    }

    override fun checkStoragePermissions() {
        TedPermission.with(this)
                .setPermissionListener(object : PermissionListener {
                    override fun onPermissionGranted() {
                        // If fileStorage is null the block is skipped, so there is no skip button,
                        // no progress and no sync.
                        App.fileStorage?.let {
                            if (!it.exists()) it.mkdir()
                            // The skip button lets the user open the menu without waiting for sync
                            // to end.
                            skip_btn.setOnClickListener { openHome() }
                            setProgressVisibility(View.VISIBLE)
                            presenter.load()
                        }
                    }

                    // On denial the progress widgets are hidden and nothing loads.
                    override fun onPermissionDenied(deniedPermissions: MutableList<String>?) = setProgressVisibility(View.INVISIBLE)

                })
                .setDeniedMessage(R.string.need_permissions)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .check()
    }

    fun setProgressVisibility(visibility: Int) {
        // The ?. calls pass over any view that is null instead of throwing.
        progress_bar?.visibility = visibility
        status_text?.visibility = visibility
        skip_btn?.visibility = visibility
    }
}
