/*
 * Shows the details of one Place, together with its photos. The Place comes from the fragment
 * arguments, and argLoad hands it to the presenter, whose load calls show through the view state.
 * show fills the text fields, wires phone and website taps and sets the distance, the header image
 * and the horizontal photo list. Tapping a photo opens a full-screen viewer over every URL the
 * adapter holds.
 */
package com.alsavo.mykolaiv.view.place.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.adapters.BaseAdapter
import com.alsavo.mykolaiv.adapters.ImageAdapter
import com.alsavo.mykolaiv.base.BaseFragment
import com.alsavo.mykolaiv.data.entities.Place
import com.alsavo.mykolaiv.utils._formatDistance
import com.alsavo.mykolaiv.utils._setHtml
import com.alsavo.mykolaiv.utils._setItemHeader
import com.alsavo.mykolaiv.utils.helper.ThemeHelper
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import kotlinx.android.synthetic.main.fragment_place_detail.view.*
import moxy.presenter.InjectPresenter

class PlaceDetailFragment : BaseFragment(), PlaceDetailFragmentView,
    BaseAdapter.OnItemClickListener<String> {

    @InjectPresenter
    lateinit var presenter: PlaceDetailFragmentPresenter

    override fun getLayoutId(): Int = R.layout.fragment_place_detail

    /**
     * The argument is read on first use. The !! throws if the fragment was built without
     * arguments, and the cast fails if the stored value is not a Place.
     */
    private val placeArg by lazy { arguments!!.getSerializable(ARG_PLACE_ENTITY) as Place }

    /**
     * Created once per fragment instance with this fragment as the click listener, so it outlives
     * a recreated view and is reattached in initPhotosBlock.
     */
    private val imageAdapter = ImageAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPhotosBlock()
    }

    private fun initPhotosBlock() {
        // The ?. skips all setup when the inflated view has no image_list.
        requireView().image_list?.let {
            ThemeHelper.setupDivider(it)
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            it.adapter = imageAdapter
        }
    }

    override fun argLoad() {
        super.argLoad()
        // The presenter's load sends this Place back to show through the view state.
        presenter.load(placeArg)
    }

    override fun show(place: Place) {

        requireView().category_text?.let {
            it.text = place.getTitle()
        }

        requireView().short_text?.let {
            it.text = place.getSubTitle()
        }

        requireView().full_text?.let {
            it._setHtml(place.getDescription())
        }

        requireView().address_text.let {
            it.text = place.getAddress()
        }

        // Only the first phone is shown. When it is null, the phone text and its click listener
        // keep whatever the layout already had.
        place.getFirstPhone()?.let { phone ->

            requireView().phone_list_text.let {
                it.text = phone
            }

            requireView().phone_list_text.setOnClickListener {
                gotoCall(phone)
            }

        }

        // The website text is set and its tap opens web, the captured non-null value. A null
        // website leaves the field untouched.
        place.website?.let { web ->

            requireView().web_text.let {
                it.text = place.website
            }

            requireView().web_text.setOnClickListener {
                openUrl(web)
            }

        }

        // The distance is formatted with the fragment's context, which is null while the fragment
        // is detached.
        requireView().start_text.text = place._formatDistance(context)

        // url2 feeds the header and url3 the photo list. A null url3 becomes an empty list, which
        // hides the list. A null placeExtension leaves both as they were.
        place.placeExtension?.apply {

            requireView().header_image.let {
                it._setItemHeader(url2)
            }

            showImageList(url3 ?: listOf())
        }
    }


    /**
     * An empty list gives GONE and three URLs give VISIBLE. setItems runs in both cases, so
     * earlier photos are replaced even when the list is hidden.
     */
    fun showImageList(list: List<String>) {

        var visible = View.VISIBLE

        if (list.isEmpty())
            visible = View.GONE

        requireView().image_list.visibility = visible

        imageAdapter.setItems(list)
    }

    override fun onItemPhotoClick(item: String, position: Int) {

        // Nothing opens while the fragment has no activity.
        activity?.apply {
            // The viewer gets all adapter items rather than only the tapped one, and starts at the
            // tapped position.
            StfalconImageViewer.Builder<String>(this, imageAdapter.getItems(), object :
                ImageLoader<String> {
                override fun loadImage(imageView: ImageView?, image: String?) {
                    imageView?.let {
                        // Glide is bound to the activity. It shows the header placeholder while
                        // loading and on error, and caches with DiskCacheStrategy.ALL.
                        Glide.with(this@apply)
                            .applyDefaultRequestOptions(
                                RequestOptions().error(R.drawable.placeholder_item_header)
                                    .placeholder(R.drawable.placeholder_item_header)
                                    .diskCacheStrategy(
                                        DiskCacheStrategy.ALL
                                    )
                            )
                            .load(image)
                            .into(imageView)
                    }
                }

            })
                .withStartPosition(position)
                .withHiddenStatusBar(false)
                .allowZooming(true)
                .allowSwipeToDismiss(true)
                .show(true)
        }
    }

    companion object {
        const val TAG = "PlaceDetailFragment"

        /**
         * newInstance and placeArg both use this key, so the write and the read must use the same
         * constant.
         */
        const val ARG_PLACE_ENTITY = "ARG_PATH_ENTITY"

        /**
         * Stores the Place as a Serializable under ARG_PLACE_ENTITY, which placeArg reads back.
         */
        fun newInstance(placeEntity: Place): PlaceDetailFragment {
            val fragment = PlaceDetailFragment()
            val bundle = Bundle().apply {
                putSerializable(ARG_PLACE_ENTITY, placeEntity)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
