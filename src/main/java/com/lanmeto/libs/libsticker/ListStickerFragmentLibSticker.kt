/*
 * Shows one sticker set as a three-column grid of images. newInstance stores the set, a background
 * color resource and optional cell colors in the arguments. onCreateView reads them back, inflates
 * the layout and attaches a StickerPhotoAdapterLibSticker. The host activity must implement
 * OnStickerClickListenerLibSticker, and every tap is forwarded to it.
 */
package com.lanmeto.libs.libsticker

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import androidx.annotation.ColorRes
import com.lanmeto.app.statushay.R
import com.lanmeto.libs.networklibs.core.model.ListSticker

class ListStickerFragmentLibSticker : BaseFragmentLibSticker(), AdapterView.OnItemClickListener {

    private var gridView: GridView? = null

    private var listener: OnStickerClickListenerLibSticker? = null

    private var sticker: ListSticker? = null

    private var colors: Array<String>? = null

    private var backgroundRes: Int = R.color.lib_sticker_bg_sticker_common

    private lateinit var rootView: View


    /**
     * Attach fails at once with a RuntimeException if the host lacks the listener interface, so
     * taps never go unhandled.
     */
    override fun onAttach(context: Activity) {

        super.onAttach(context)
        try {

            listener = context as OnStickerClickListenerLibSticker
        } catch (e: ClassCastException) {
            throw RuntimeException("Host activity must be implement OnStickerClickListenerLibSticker")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        arguments?.let {
            // These keys must match those written in newInstance.
            sticker = it.getSerializable("STICKER") as ListSticker?
            backgroundRes = it.getInt("BACKGROUND_RES", backgroundRes)
            colors = it.getStringArray("COLORS")
        }
        rootView = inflater.inflate(R.layout.lib_sticker_fragment_list_sticker, container, false)

        rootView.setBackgroundResource(backgroundRes)
        gridView = rootView.findViewById<GridView>(R.id.grid_sticker_lib_sticker)
        gridView!!.onItemClickListener = this
        // Three columns match the adapter, which sizes each cell to a third of the screen width.
        gridView!!.numColumns = 3

        bindAdapter()

        return rootView
    }


    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        val adapter = adapterView.adapter as StickerPhotoAdapterLibSticker
        // getItem returns the whole set for any position, so the listener gets the set plus the
        // tapped index.
        listener?.onStickerClick(adapter.getItem(position), position)
    }

    private fun bindAdapter() {

        // Without a sticker set in the arguments, no adapter is attached and the grid stays empty.
        if (sticker != null) {
            gridView!!.adapter = StickerPhotoAdapterLibSticker(activity, sticker, colors)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    companion object {


        /**
         * Values go into the arguments, so a recreated fragment keeps them, and are read when the
         * view is created.
         */
        fun newInstance(sticker: ListSticker?, @ColorRes backgroundRes: Int, colors: Array<String>?): ListStickerFragmentLibSticker {
            val fragment = ListStickerFragmentLibSticker()

            fragment.arguments = Bundle().apply {
                putSerializable("STICKER", sticker)
                putInt("BACKGROUND_RES", backgroundRes)
                putStringArray("COLORS", colors)
            }
            return fragment
        }
    }

}
