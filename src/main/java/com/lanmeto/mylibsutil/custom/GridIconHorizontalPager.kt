/*
 * Shows a fixed grid of frame thumbnails in a RecyclerView inside a fragment. onViewCreated first
 * reads the column, row, thumbnail size, scale type, scroll flags and overlay bitmap from the
 * arguments, then installs a CustomGridLayoutManager and an empty FrameAdapter. On the first
 * global layout it divides the RecyclerView's measured size into cells, fits the thumbnail aspect
 * ratio inside one cell, reports the cell size to sizeListener and only then hands the frame list
 * and sizes to the adapter. The adapter reads the fragment's girlBitmap and sizes every view on
 * each bind.
 */
package com.lanmeto.mylibsutil.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.init.AppStoreHelper
import com.lanmeto.libs.smalllib.utils.TLog
import app.model.TextHolder
import app.tasks.SizeChangeListener
import com.lanmeto.app.statushay.R
import kotlin.math.min

/**
 * Holds no state of its own; it only encloses FrameFragment.
 */
class GridIconHorizontalPager {

    class FrameFragment : Fragment() {

        private lateinit var rootView: View
        private var scaleType: ImageView.ScaleType? = null
        private var scrollableLayout = false
        private var scrollable = false
        /**
         * Thumbnail width and height give the aspect ratio fitted into each cell; if either is 0,
         * images get size 0.
         */
        var thumbWidth: Int = 0
            private set
        var thumbHeight: Int = 0
            private set
        /**
         * column and row divide the RecyclerView's size in onGlobalLayout, so both must be
         * non-zero or the integer division throws.
         */
        var column: Int = 0
            private set
        var row: Int = 0
            private set
        var recyclerView: RecyclerView? = null
            private set
        var frameData: List<TextHolder>? = null
            private set

        /**
         * When non-null, this bitmap is laid over every cell by the adapter.
         */
        var girlBitmap: Bitmap? = null
            private set

        var adapter: FrameAdapter? = null
            private set
        var sizeListener: SizeChangeListener? = null
            private set

        /**
         * An inner class, so binds read the fragment's current girlBitmap. Sizes stay 0 until
         * addItems supplies them.
         */
        inner class FrameAdapter internal constructor(private val mContext: Context, private val recyclerView: RecyclerView, var scaleType: ImageView.ScaleType?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            var itemListener: SizeChangeListener? = null
                private set
            private var items: MutableList<TextHolder?>? = arrayListOf()

            private var marginWidth: Int = 0
            private var marginHeight: Int = 0
            private var itemWidth: Int = 0
            private var itemHeight: Int = 0

            fun setListener(listener: SizeChangeListener?) {
                itemListener = listener
            }

            /**
             * Stores the cell and image sizes used by every later bind, then appends the list,
             * which must be non-null. Calling it twice duplicates entries, and
             * notifyDataSetChanged rebinds everything.
             */
            fun addItems(list: List<TextHolder>?, marginWidth: Int, marginHeight: Int, itemWidth: Int, itemHeight: Int) {
                this.marginWidth = marginWidth
                this.marginHeight = marginHeight
                this.itemWidth = itemWidth
                this.itemHeight = itemHeight
                if (items == null) {
                    items = arrayListOf()
                }
                items!!.addAll(list!!)
                notifyDataSetChanged()
            }

            /**
             * The scale type is applied once, at creation, so a recycled holder keeps it across
             * rebinds.
             */
            inner class FrameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
                val rootLayout: RelativeLayout = view.findViewById<RelativeLayout>(R.id.root_item_choose_frame)
                val image: ImageView = view.findViewById<ImageView>(R.id.image_frame)
                val imageGirl: ImageView = view.findViewById<ImageView>(R.id.image_girl)

                init {
                    if (this@FrameAdapter.scaleType != null) {
                        image.scaleType = scaleType
                    }
                }
            }

            override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FrameViewHolder {
                val view = LayoutInflater.from(mContext)
                        .inflate(R.layout.lib_item_choose_frame, viewGroup, false)
                return FrameViewHolder(
                        view
                )
            }

            /**
             * Sizes are reset on every bind because holders are recycled. The root takes the whole
             * cell and both images the fitted size; a 360x400 cell with a 3:4 thumbnail gives
             * 300x400 images.
             */
            override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
                val holder = viewHolder as FrameViewHolder
                val data = items!![position]

                holder.image.layoutParams.width = itemWidth
                holder.image.layoutParams.height = itemHeight

                holder.imageGirl.layoutParams.width = itemWidth
                holder.imageGirl.layoutParams.height = itemHeight

                val layoutParams = holder.rootLayout.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = marginWidth
                layoutParams.height = marginHeight
                holder.rootLayout.layoutParams = layoutParams

                // When the bitmap is null nothing is set, so a recycled holder keeps whatever
                // overlay it already had.
                if (girlBitmap != null) {
                    holder.imageGirl.setImageBitmap(girlBitmap)
                }

                // A null entry in items throws here.
                AppStoreHelper.loadImage(mContext, holder.image, data!!.text)

                // The position is read at click time through adapterPosition. Selection is set to
                // true and never cleared in this code.
                holder.rootLayout.setOnClickListener {
                    holder.rootLayout.isSelected = true
                    if (itemListener != null) {
                        itemListener!!.onItemClick(holder.adapterPosition, holder.rootLayout, data)
                    }
                }

            }

            override fun getItemId(position: Int): Long {
                return super.getItemId(position)
            }

            override fun getItemCount(): Int {
                return items!!.size
            }
        }

        /**
         * Each key falls back to the field's current value when absent; SCALE_TYPE comes back as a
         * serializable enum.
         */
        private fun readArguments() {
            val args = arguments
            if (args != null) {
                scaleType = args.getSerializable("SCALE_TYPE") as ImageView.ScaleType?
                scrollableLayout = args.getBoolean("SCROLLABLE_LAYOUT", scrollableLayout)
                scrollable = args.getBoolean("SCROLLABLE", scrollable)
                thumbWidth = args.getInt("THUMB_WIDTH", thumbWidth)
                thumbHeight = args.getInt("THUMB_HEIGHT", thumbHeight)
                column = args.getInt("COLUMN", column)
                row = args.getInt("ROW", row)

                girlBitmap = args.getParcelable("BITMAP_GIRL")
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
        }

        /**
         * recyclerView is assigned here, which the non-null assertions in onViewCreated and
         * setupAdapter depend on.
         */
        override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
            rootView = layoutInflater.inflate(R.layout.lib_fragment_frame, viewGroup, false)

            recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_list_frame)
            return rootView
        }

        /**
         * requireArguments throws if the fragment has no arguments, and a missing FRAME_DATA fails
         * at the size log. The adapter starts empty; frameData reaches it only after the first
         * layout.
         */
        private fun setupAdapter() {
            val args = requireArguments()
            frameData = args.getSerializable("FRAME_DATA") as List<TextHolder>?

            adapter = FrameAdapter(requireActivity(), recyclerView!!, scaleType)
            adapter!!.setListener(sizeListener)
            recyclerView!!.adapter = adapter
            TLog.debug("FrameFragment", "LIST FRAME: " + frameData!!.size)
        }

        /**
         * readArguments must run first, because the layout manager needs column and the adapter
         * needs scaleType.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            readArguments()

            val layoutManager = CustomGridLayoutManager(activity, column)
            // scrollableLayout decides whether the grid scrolls vertically at all; scrollable only
            // affects scrollbar smoothing.
            layoutManager.setScrollEnabled(scrollableLayout)
            layoutManager.isSmoothScrollbarEnabled = scrollable
            recyclerView!!.layoutManager = layoutManager
            recyclerView!!.setHasFixedSize(false)

            setupAdapter()

            // Width and height are 0 until the view is laid out, so cell sizes are computed in the
            // first global layout pass.
            recyclerView!!.viewTreeObserver
                    .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val space = resources.getDimensionPixelSize(R.dimen.no_space)
                            // Each cell is the size divided by the count, minus space. A width of
                            // 1080 over 3 columns gives 360; a height of 800 over 2 rows gives
                            // 400.
                            val mW = recyclerView!!.width / column - space
                            val mH = recyclerView!!.height / row - space
                            val iW: Int
                            val iH: Int
                            // fit the thumbnail's aspect ratio into one cell
                            if (thumbWidth > 0 && thumbHeight > 0) {
                                // The smaller ratio keeps the whole thumbnail inside the cell. A
                                // 300x400 thumbnail in 360x400 uses min(1.2, 1.0) = 1.0 and stays
                                // 300x400.
                                val scale = min(mW / thumbWidth.toFloat(), mH / thumbHeight.toFloat())
                                iW = Math.round(thumbWidth * scale)
                                iH = Math.round(thumbHeight * scale)
                            } else {
                                iW = 0
                                iH = 0
                            }

                            if (sizeListener != null) {
                                sizeListener!!.onSizeChanged(mW, mH)
                            }
                            // Items are handed over only after the sizes are known, so the first
                            // bind already has correct dimensions.
                            adapter!!.addItems(frameData, mW, mH, iW, iH)

                            // Removing the listener after the first pass stops later layouts from
                            // appending the same frames again.
                            AppStoreHelper.removeOnGlobalLayoutListener(recyclerView!!, this)

                            // The visible rect feeds only the debug log.
                            val rect = Rect()
                            recyclerView!!.getGlobalVisibleRect(rect)
                            TLog.debug("FrameFragment", "RECT RECT: " + rect.left)
                        }
                    })
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        companion object
    }
}
