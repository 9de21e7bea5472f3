/*
 * Shows the details of one Path. newInstance puts the Path into the fragment's arguments, and
 * argLoad reads it back and passes it to the presenter. The presenter calls show, which fills the
 * text views, the downloaded tag, the header image and a horizontal image list. Tapping an image
 * in the list opens a full-screen viewer over the images the adapter currently holds. Glide loads
 * each image in that viewer.
 */
package com.alsavo.mykolaiv.view.path.detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.adapters.BaseAdapter
import com.alsavo.mykolaiv.adapters.ImageAdapter
import com.alsavo.mykolaiv.base.BaseFragment
import com.alsavo.mykolaiv.data.entities.Path
import com.alsavo.mykolaiv.utils._formatDistance
import com.alsavo.mykolaiv.utils._formatLength
import com.alsavo.mykolaiv.utils._setHtml
import com.alsavo.mykolaiv.utils._setItemHeader
import com.alsavo.mykolaiv.utils.helper.ThemeHelper
import com.stfalcon.imageviewer.StfalconImageViewer
import kotlinx.android.synthetic.main.fragment_path_detail.*
import moxy.presenter.InjectPresenter

class PathDetailFragment : BaseFragment(), PathDetailFragmentView, BaseAdapter.OnItemClickListener<String> {

    companion object {

        const val TAG = "PathDetailFragment"
        const val ARG_PATH_ENTITY = "ARG_PATH_ENTITY"

        /**
         * The Path is stored as a Serializable under ARG_PATH_ENTITY, which is the key pathArg
         * reads it from.
         */
        fun newInstance(pathEntity: Path) = PathDetailFragment()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable(ARG_PATH_ENTITY, pathEntity)
                    }
                }
    }

    @InjectPresenter
    lateinit var presenter: PathDetailFragmentPresenter

    private val layoutId: Int = R.layout.fragment_path_detail

    /**
     * The Path is read once, on first access. Access throws if the fragment has no arguments or no
     * Path under the key.
     */
    private val pathArg: Path by lazy {
        arguments!!.getSerializable(ARG_PATH_ENTITY) as Path
    }

    private val imageAdapter = ImageAdapter(this)

    override fun getLayoutId() = layoutId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupImageList()
    }

    private fun setupImageList() {
        // If the view has no image_list, setup is skipped.
        image_list?.let {
            ThemeHelper.setupDivider(it)
            it.layoutManager = LinearLayoutManager(it.context!!, RecyclerView.HORIZONTAL, false)
            it.adapter = imageAdapter
        }
    }

    override fun argLoad() {
        super.argLoad()
        // The presenter sends the same Path straight back through show.
        presenter.load(pathArg)
    }

    override fun show(path: Path) {
        category_text.text = path.getTitle()
        short_text.text = path.getSubTitle()
        full_text._setHtml(path.getDescription())

        // Distance, length, tag and images are set only while a context is attached; without one,
        // only the texts above change.
        context?.let {

            length_text.text = path._formatLength(it)
            start_text.text = path._formatDistance(it)

            // The tag is visible only when downloaded is exactly true. A missing extension or a
            // null flag gives INVISIBLE, which keeps the tag's space in the layout.
            tag_include.visibility = if (path.pathExtension?.downloaded != true) View.INVISIBLE else View.VISIBLE

            // Without an extension, the header and the image list are left as they were. A null
            // url3 becomes an empty list, which hides the list.
            path.pathExtension?.let { ex ->
                header_image._setItemHeader(ex.url2)
                showImageList(ex.url3 ?: emptyList())
            }
        }
    }

    fun showImageList(list: List<String>) {
        // GONE removes the empty list from the layout, so it takes up no space.
        image_list.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        imageAdapter.setItems(list)
    }

    override fun onItemPhotoClick(item: String, position: Int) {
        activity?.let { activity ->
            StfalconImageViewer.Builder<String>(activity, imageAdapter.getItems()) { view, image ->
                view?.let {
                    // The same drawable is shown while loading and on error, and both the original
                    // and the transformed images are kept in the disk cache.
                    Glide.with(activity)
                            .applyDefaultRequestOptions(
                                    RequestOptions()
                                            .error(R.drawable.placeholder_item_header)
                                            .placeholder(R.drawable.placeholder_item_header)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            )
                            .load(image)
                            .into(it)
                }
            }
                    .withStartPosition(position)
                    .withHiddenStatusBar(false)
                    .allowZooming(true)
                    .allowSwipeToDismiss(true)
                    .show(true)
        }
    }
}
