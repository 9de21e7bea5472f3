/*
 * Shows how far and how long one path has been traveled, and lets the user start or stop tracking
 * it, reset its waypoints or share the figures. newInstance stores the MyPath serialized in the
 * arguments. argLoad reads it back and gives it to the presenter, which then calls the view
 * methods here to fill the text views and pick one of three button states. Clicks only forward to
 * the presenter. Starting or stopping the real tracking goes through the host activity, and only
 * when that activity is a TrackingActivity.
 */
package com.alsavo.mykolaiv.view.task.detail

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.adapters.BaseAdapter
import com.alsavo.mykolaiv.base.BaseFragment
import com.alsavo.mykolaiv.base.TrackingActivity
import com.alsavo.mykolaiv.data.entities.MyPath
import com.alsavo.mykolaiv.utils._toDistanceString
import moxy.presenter.InjectPresenter

class TaskStatisticsFragment : BaseFragment(), TaskStatisticsFragmentView, BaseAdapter.OnItemClickListener<String> {
    override fun getLayoutId(): Int = R.layout.fragment_task_statistics

    companion object {
        const val ARG_PATH_ENTITY = "ARG_PATH_ENTITY"
        fun newInstance(myPath: MyPath): TaskStatisticsFragment {
            val fragment = TaskStatisticsFragment()
            val bundle = Bundle()
            // The path is stored as a Serializable under this key, and argLoad reads it back with
            // the same key and casts it to MyPath.
            bundle.putSerializable(ARG_PATH_ENTITY, myPath)
            fragment.arguments = bundle
            return fragment
        }

        const val TAG = "TaskStatisticsFragment"
    }

    /**
     * Set by Moxy through the binder's bind call. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: TaskStatisticsFragmentPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        setupStartTracking()
        setupStopTracking()
        requireView().findViewById<TextView>(R.id.reset_text).setOnClickListener { presenter.resetStatistics() }
        requireView().findViewById<Button>(R.id.share_btn).setOnClickListener { presenter.shareStatistics() }
    }

    private fun setupStartTracking() {
        // The button and the larger view share one listener, so either one starts tracking. The ?.
        // calls skip whichever of the two the layout does not contain.
        val listener = View.OnClickListener {
            presenter.startTracking()
        }
        requireView().findViewById<Button>(R.id.start_tracking_btn)?.setOnClickListener(listener)
        requireView().findViewById<View>(R.id.start_tracking_view)?.setOnClickListener(listener)
    }

    private fun setupStopTracking() {
        val listener = View.OnClickListener {
            presenter.stopTracking()
        }
        requireView().findViewById<Button>(R.id.stop_tracking_btn)?.setOnClickListener(listener)
        requireView().findViewById<View>(R.id.stop_tracking_view)?.setOnClickListener(listener)
    }

    /**
     * State for when this path is being tracked: only the stop controls show. The start view is
     * INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    override fun setTrackingState() {
        requireView().findViewById<Button>(R.id.start_tracking_btn)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.start_tracking_view)?.visibility = View.INVISIBLE
        requireView().findViewById<Button>(R.id.stop_tracking_btn)?.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.stop_tracking_view)?.visibility = View.VISIBLE
    }

    /**
     * State for when nothing is being tracked: the start controls show and the stop controls are
     * removed from the layout.
     */
    override fun setCanTrackingState() {
        requireView().findViewById<Button>(R.id.start_tracking_btn)?.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.start_tracking_view)?.visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.stop_tracking_btn)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.stop_tracking_view)?.visibility = View.GONE
    }

    /**
     * State for when a different path is being tracked: start and stop are both hidden, so this
     * path cannot start tracking.
     */
    override fun setOtherTrackingState() {
        requireView().findViewById<Button>(R.id.start_tracking_btn)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.start_tracking_view)?.visibility = View.GONE
        requireView().findViewById<Button>(R.id.stop_tracking_btn)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.stop_tracking_view)?.visibility = View.GONE
    }

    /**
     * Does nothing if the host activity is not a TrackingActivity, even though the presenter has
     * already recorded the tracking task.
     */
    override fun startTrackingService() {
        (activity as? TrackingActivity)?.startTracking()
    }

    override fun stopTrackingService() {
        (activity as? TrackingActivity)?.stopTracking()
    }

    override fun argLoad() {
        super.argLoad()
        // If the argument is missing or is not a MyPath, the presenter is never loaded and the
        // fields stay as the layout defines them.
        val myPath = arguments?.getSerializable(ARG_PATH_ENTITY) as? MyPath
        if (myPath != null) {
            presenter.load(myPath)
        }
    }

    override fun onItemClick(item: String, position: Int) {
        super<BaseAdapter.OnItemClickListener>.onItemClick(item, position)
    }

    override fun onItemPhotoClick(item: String, position: Int) {
    }

    override fun show(myPath: MyPath) {

    }

    override fun showDistanceTraveled(meters: Int) {
        // Returns without updating when the fragment has no Context, because the distance
        // formatting needs one.
        val context = context ?: return
        requireView().findViewById<TextView>(R.id.length_textTraveled).text = meters._toDistanceString(context)
    }

    override fun showTimeTraveled(millis: Long) {
        val context = context ?: return
        // _toElapsed drops seconds and omits zero fields. For example, 5400000 ms (90 minutes)
        // prints "1 h 30 m", and a value under a minute prints nothing.
        requireView().findViewById<TextView>(R.id.tvTimeTraveled).text = millis._toElapsed(context)
    }

    override fun shareStatistics(title: String, timeTraveled: Long, distanceTraveled: Int) {
        val context = context ?: return
        // Fills the string resource with the title, the elapsed time and the distance. The result
        // is passed through Html.fromHtml, so the text is sent styled rather than with raw markup.
        val sharingMessage = getString(R.string.action_share_statistics, title,
                timeTraveled._toElapsed(context), distanceTraveled._toDistanceString(context))

        val sharingText = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(sharingMessage)
        else
            Html.fromHtml(sharingMessage)

        // Creates a plain-text send intent with the app name as the subject. The chooser asks the
        // user to pick the target app each time.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        intent.putExtra(Intent.EXTRA_TEXT, sharingText)
        startActivity(Intent.createChooser(intent, getString(R.string.t_share)))
    }
}
