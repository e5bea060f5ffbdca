/*
 * Shows an exit dialog with cancel, rate and close buttons above a pager that cycles through
 * promoted apps. After the root view's first layout, its size is recorded and the app list is
 * loaded. The list comes from the network and is saved as JSON in Prefs under "MORE_GAME_APP", or
 * it is read back from that cache when CacheCounter asks for no reload or there is no network. The
 * list is reduced to apps not installed and handed to AdPagerAdapter, whose pages are
 * AdImageFragment instances. A Timer moves to the next page every two seconds unless the user is
 * dragging, and each page sizes its image from the dialog's rootWidth.
 */
package com.lanmeto.libs.libmoreutil.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.init.AdManager
import app.init.AppStoreHelper
import com.lanmeto.libs.smalllib.utils.Utils
import app.init.CacheCounter
import com.lanmeto.libs.smalllib.utils.TLog
import app.init.Prefs
import app.network.MoreAppApi
import com.lanmeto.app.statushay.R
import com.lanmeto.libs.networklibs.core.model.ListMoreApp
import com.lanmeto.libs.networklibs.core.model.MoreApp
import com.lanmeto.libs.networklibs.core.network.NetResponse
import com.lanmeto.libs.networklibs.core.network.NetworkCallback
import com.lanmeto.libs.networklibs.core.network.NetworkError
import com.lanmeto.libs.networklibs.core.network.RestClient
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Response
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Listens for clicks itself; onCreateView attaches it to the three buttons, and onClick tells them
 * apart by view id.
 */
class ExitAndAdsDialog : DialogFragment(), View.OnClickListener {

    /**
     * Each read goes through RestClient.getInstance(), so callers get whatever service that
     * singleton currently holds.
     */
    val apiService: MoreAppApi
            get() {
                return RestClient.getInstance().service
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is read when the dialog is built, after onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the scroll state matters. The flag is true while the pager is dragged or settling,
        // and AdRotationTask skips its tick then so an automatic move does not fight the user's
        // swipe.
        pager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {
                scrolling = state != ViewPager.SCROLL_STATE_IDLE
            }

        })
        TLog.debug("ExitAndAdsDialog", "=====================>>> GET ROOT HEIGHT WIDTH FOR ROOTVIEW 1")
        // Loading waits for layout because AdImageFragment sizes its image from rootWidth, which
        // stays 0 until the view has been measured.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rootWidth = rootView.width
                rootHeight = rootView.height
                TLog.debug("ExitAndAdsDialog", "GET ROOT HEIGHT WIDTH FOR ROOTVIEW: $rootWidth;$rootHeight")
                loadMoreApps()
                // Only the first layout pass is needed
                AppStoreHelper.removeOnGlobalLayoutListener(rootView, this)
            }
        })

    }

    /**
     * Returns null for null input. Otherwise it returns a new list in the same order with only the
     * apps AdManager reports as not installed, so it is empty when all are installed.
     */
    private fun filterUninstalledApps(moreApps: List<MoreApp>?): List<MoreApp>? {
        if (moreApps == null) return null
        val lists = ArrayList<MoreApp>()
        val size = moreApps.size
        for (i in 0 until size) {
            val app = moreApps[i]
            if (!AdManager.getInstance().isAppInstalled(app.packageName, activity)) {
                lists.add(app)
            } else {
                TLog.debug("ExitAndAdsDialog", "PKG INSTALLED: " + app.packageName)
            }
        }
        return lists
    }

    /**
     * The first run starts at once (delay 0), then repeats every secondCount * 1000 ms; for
     * example, 2 gives 2000 ms. The timer field keeps the Timer that onDestroyView cancels.
     */
    fun startAutoSlide(secondCount: Int) {
        timer = Timer()
        timer!!.scheduleAtFixedRate(AdRotationTask(), 0, (secondCount * 1000).toLong())
    }

    private fun restoreMoreGames() {
        // An empty string means nothing has been cached yet. That case goes to the network without
        // checking connectivity.
        val moreApps = Prefs.getString("MORE_GAME_APP", "")
        if (TextUtils.isEmpty(moreApps)) {
            loadMoreGames()
        } else {
            // The cached text is the ListMoreApp that loadMoreGames wrote with Gson.toJson, so it
            // parses back into the same type.
            val listMoreApp = Gson().fromJson(moreApps, ListMoreApp::class.java)
            showMoreApps(listMoreApp.listMoreApp)
        }
    }

    /**
     * Fetches from the network only when CacheCounter.isReload is true and a connection exists.
     * Every other case uses the cache, which itself falls back to the network when empty.
     */
    fun loadMoreApps() {
        if (!CacheCounter.getInstance().isReload) {
            restoreMoreGames()
            return
        }
        val adManager = AdManager.getInstance()
        if (!adManager.isNetworkConnected(context)) {
            restoreMoreGames()
            return
        }
        loadMoreGames()
    }

    private fun loadMoreGames() {
        TLog.debug("ExitAndAdsDialog", "getListMoreGame")
        // activity!! throws if the dialog is no longer attached when the load starts.
        apiService.fetchAppsByPackage(activity!!.packageName)
                .enqueue(object : NetworkCallback<NetResponse<ListMoreApp>>() {
                    override fun onFailure(call: Call<NetResponse<ListMoreApp>>, t: Throwable) {
                        super.onFailure(call, t)
                    }

                    override fun onSuccess(netResponse: NetResponse<ListMoreApp>) {
                        val listMoreApp = netResponse.data as ListMoreApp
                        val json = Gson().toJson(listMoreApp)
                        // The cache is written before display, so a later opening that skips
                        // reloading sees this same list.
                        saveMoreGamesCache(json)
                        showMoreApps(listMoreApp.listMoreApp)
                        TLog.debug("ExitAndAdsDialog", "MORE GAME SIZE: " + listMoreApp.listMoreApp.size)
                        TLog.debug("ExitAndAdsDialog", "MORE LIST GAME EXIT AND ADS DIALOG")
                    }

                    override fun onFailed(error: NetworkError) {
                        logNetworkError("ExitAndAdsDialog", error)
                        // On failure only the pager section is hidden; the buttons below it stay
                        // usable.
                        topPagerLayout!!.visibility = View.GONE
                    }

                    override fun onResponse(call: Call<NetResponse<ListMoreApp>>, response: Response<NetResponse<ListMoreApp>>) {
                        super.onResponse(call, response)
                    }

                })
    }

    fun showMoreApps(moreApps: List<MoreApp>?) {
        // filter app install
        val apps = filterUninstalledApps(moreApps)
        // A null or empty list, including one where every app is installed, hides the pager
        // section instead of showing an empty pager.
        if (apps != null && !apps.isEmpty()) {
            topPagerLayout!!.visibility = View.VISIBLE
            // A new adapter is built on each call; with POSITION_NONE the pager drops the old
            // pages instead of reusing them.
            adapter = AdPagerAdapter(childFragmentManager, apps)

            pager!!.adapter = adapter
            pager!!.currentItem = 0
            startAutoSlide(2)
        } else {
            topPagerLayout!!.visibility = View.GONE
        }
    }

    inner class AdPagerAdapter(fm: FragmentManager?, private val moreApps: List<MoreApp>) : FragmentPagerAdapter(fm!!) {

        override fun getItem(position: Int): Fragment {
            return AdImageFragment(moreApps[position])
        }

        override fun getCount(): Int {
            return moreApps.size
        }

        // Forces pages to be recreated whenever the data set changes
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    inner class AdRotationTask : TimerTask() {
        override fun run() {
            // run executes on the Timer's background thread. The isAdded check skips ticks once
            // the fragment is detached, where requireActivity would throw, and the page change
            // itself is posted to the UI thread.
            if (isAdded) {
                requireActivity().runOnUiThread(Runnable {
                    if (scrolling) return@Runnable
                    // currentPage resets to 0 once it reaches the last page. Otherwise it
                    // advances by one.
                    if (currentPage >= adapter!!.count - 1) {
                        currentPage = 0
                    } else {
                        currentPage++
                    }
                    // With 3 apps, currentPage goes 0, 1, 2, 0. It counts only timer steps, so
                    // after a manual swipe the next tick moves on from the last automatic page.
                    pager!!.setCurrentItem(currentPage, true)
                })
            }
        }
    }

    /**
     * Null is ignored. Play Store URLs open the app or its store page by package name, and any
     * other URL is opened by AppStoreHelper.openUrl.
     */
    fun openMoreApp(moreApp: MoreApp?) {
        if (moreApp != null) {
            val appUrl = moreApp.urlTarget
            if (AppStoreHelper.isPlayStoreUrl(appUrl)) {
                Utils.runAppOrOpenCHPlay(requireContext(), moreApp.packageName, false)
            } else {
                AppStoreHelper.openUrl(requireContext(), appUrl)
            }
        }
    }

    // A nested class, as the fragment manager only takes public static fragment classes; the
    // dialog is its parent fragment.
    class AdImageFragment(val moreApp: MoreApp) : Fragment() {
        var imageView: ImageView? = null
            private set
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // The page is a bare ImageView filling the pager slot, with no layout file.
            imageView = ImageView(context)
            imageView!!.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return imageView
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The cast holds only while the page is hosted by ExitAndAdsDialog's child fragment
            // manager, as AdPagerAdapter does.
            imageView!!.setOnClickListener {
                (parentFragment as ExitAndAdsDialog).openMoreApp(moreApp)
            }
            val targetWidth = (parentFragment as ExitAndAdsDialog).rootWidth
            // Height is 1.5 times the width, multiplied before dividing so integer division loses
            // little: rootWidth 1080 gives 1080 * 750 / 500 = 1620.
            val targetHeight = targetWidth * 750 / 500
            TLog.debug("ExitAndAdsDialog", "=====>>>> WIDTH: $targetWidth; HEIGHT: $targetHeight")
            // Glide is bound to this page's lifecycle, and DiskCacheStrategy.ALL keeps both the
            // source and the resized image on disk. A failed load leaves the ImageView without a
            // bitmap.
            Glide.with(this).asBitmap().load(moreApp.urlImage)
                    .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

                    .into(object : SimpleTarget<Bitmap>(targetWidth, targetHeight) {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            imageView!!.setImageBitmap(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {

                        }
                    })

        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

    }

    /**
     * A null error logs nothing.
     */
    fun logNetworkError(tag: String, error: NetworkError?) {
        if (error != null) {
            TLog.error(tag, "Server Error: " + error.message + "; Code: " + error.statusCode)
        }
    }

    /**
     * Called from onCreateView. By then DialogFragment has already created its dialog, so dialog!!
     * holds.
     */
    fun setupDialogWindow() {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun saveMoreGamesCache(json: String) {
        Prefs.putString("MORE_GAME_APP", json)
    }

    /**
     * Cancel only closes the dialog, rate opens this app's own store page, and close also finishes
     * the host activity.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.button_cancel -> {
                dismiss()
            }
            R.id.button_rate -> {
                Utils.runAppOrOpenCHPlay(requireActivity(), requireActivity().packageName, false)
            }
            R.id.button_close -> {
                dismiss()
                requireActivity().finish()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // These views are assigned before onViewCreated, which relies on pager and rootView being
        // set.
        rootView = inflater.inflate(R.layout.dialog_exit_ads_fragment, container, false)
        topPagerLayout = rootView.findViewById<LinearLayout>(R.id.linear_top_pager)
        pager = rootView.findViewById<ViewPager>(R.id.viewpager_more_app)
        buttonCancel = rootView.findViewById<Button>(R.id.button_cancel)
        buttonRate = rootView.findViewById<Button>(R.id.button_rate)
        buttonClose = rootView.findViewById<Button>(R.id.button_close)
        buttonCancel!!.setOnClickListener(this)
        buttonRate!!.setOnClickListener(this)
        buttonClose!!.setOnClickListener(this)
        setupDialogWindow()
        return rootView
    }

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var rootView: View
    var rootHeight: Int = 0
    /**
     * Stays 0 until the first global layout callback fills it in.
     */
    var rootWidth: Int = 0
    var topPagerLayout: LinearLayout? = null
        private set
    var pager: ViewPager? = null
        private set
    var adapter: AdPagerAdapter? = null
        private set

    /**
     * Index of the page the timer last moved to; AdRotationTask wraps it back to 0.
     */
    var currentPage = 0
    private var buttonClose: Button? = null
    private var buttonRate: Button? = null
    private var buttonCancel: Button? = null
    private var timer: Timer? = null
    /**
     * Written by the pager listener and read in the posted Runnable, both on the main thread.
     */
    var scrolling = false

    /**
     * Cancelling stops further ticks once the view is gone, since the pager they move belongs to
     * the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (timer != null) {
            timer!!.cancel()
        }
    }
}
