/*
 * Shows a horizontal list of other apps the user has not installed, taken either from a JSON cache
 * kept in Prefs under "MORE_FRAME" or from the server. onAttach fixes the item width before any
 * view exists. onViewCreated uses CacheCounter's reload flag and connectivity to choose between
 * the cache and a fetch. A fetched list is written to the cache and then passed to showMoreApps,
 * which filters out installed packages, binds the adapter and signals the listener. A failed fetch
 * falls back to the cache, or calls finish on the listener when the cache is empty.
 */
package com.lanmeto.libs.libmoreutil.fragment

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmeto.app.statushay.R
import com.lanmeto.libs.networklibs.core.model.ListMoreApp
import com.lanmeto.libs.networklibs.core.model.MoreApp
import com.lanmeto.libs.networklibs.core.network.NetResponse
import com.lanmeto.libs.networklibs.core.network.NetworkCallback
import com.lanmeto.libs.networklibs.core.network.NetworkError
import com.google.gson.Gson
import app.more.adapter.MoreAppAdapter
import app.init.AppStoreHelper
import com.lanmeto.libs.smalllib.utils.Utils
import app.init.CacheCounter
import com.lanmeto.libs.smalllib.utils.TLog
import app.init.AdManager
import app.init.Prefs
import app.tasks.Finishable
import app.tasks.ItemClickListener
import retrofit2.Call
import retrofit2.Response

/**
 * Horizontal strip of other apps, loaded from the server or from the cached list.
 */
class MoreAppHorizontalFragment : BaseMoreAppFragment(), ItemClickListener {
    private lateinit var recyclerView: RecyclerView
    private var adapter: MoreAppAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Pixel width handed to each adapter item. It is computed once in onAttach, so it does not
     * follow later size changes.
     */
    private var itemWidth = 0
    private var listener: Finishable? = null
    private var itemClickListener: ItemClickListener? = null
    /**
     * Passed unchanged to MoreAppAdapter; nothing here changes it from -1.
     */
    private var layoutMode = -1
    private lateinit var moreFrameText: TextView
    private lateinit var rootView: View

    fun getListener(): Finishable? {
        return listener
    }

    fun setMoreFrameTextColor(color: Int) {
        moreFrameText.setTextColor(color)
    }

    /**
     * Returns a new list in server order that holds only apps whose package is not found. Null or
     * empty input gives an empty list. Because isPackageInstalled reports false for blank names or
     * a detached fragment, those entries are kept rather than dropped.
     */
    private fun filterUninstalled(appsRaw: List<MoreApp>?): List<MoreApp> {
        val apps = ArrayList<MoreApp>()
        if (appsRaw != null && !appsRaw.isEmpty()) {
            val count = appsRaw.size
            for (i in 0 until count) {
                val appInfo = appsRaw[i]
                val packageName = appInfo.packageName
                if (!isPackageInstalled(packageName)) {
                    apps.add(appInfo)
                }
            }
        }
        return apps
    }

    /**
     * Needs an attached activity for its package name, so calling it while detached throws on
     * activity!!.
     */
    private fun fetchMoreApps() {
        getApiService().fetchMoreApps(activity!!.packageName, getCurrentLanguage())
            .enqueue(object : NetworkCallback<NetResponse<ListMoreApp>>() {
                override fun onFailure(call: Call<NetResponse<ListMoreApp>>, t: Throwable) {
                    super.onFailure(call, t)
                }

                override fun onSuccess(body: NetResponse<ListMoreApp>) {
                    val moreApps = body.data
                    // A body with data is cached before it is shown, replacing the previous cache, so
                    // a later loadMoreApps can render it without the network.
                    if (moreApps != null) saveMoreAppsJson(Gson().toJson(moreApps))
                    showMoreApps(moreApps?.listMoreApp)
                }

                override fun onResponse(
                    call: Call<NetResponse<ListMoreApp>>,
                    response: Response<NetResponse<ListMoreApp>>
                ) {
                    super.onResponse(call, response)
                }

                // The label is hidden first. The cache path below shows it again only if
                // showMoreApps receives a non-empty list while a context exists.
                override fun onFailed(error: NetworkError) {
                    setMoreFrameVisible(false)
                    logError("MoreAppHorizontalFragment", error)
                    val stringData = Prefs.getString("MORE_FRAME", "")
                    // With a non-empty cache, loadMoreApps renders it and does not loop back into
                    // fetchMoreApps.
                    if (!TextUtils.isEmpty(stringData)) {
                        loadMoreApps()
                    } else {
                        if (listener != null) {
                            listener!!.finish()
                        }
                    }
                }
            })
    }

    /**
     * An empty cache triggers a network fetch. Otherwise the cached JSON is parsed and rendered
     * without the network.
     */
    fun loadMoreApps() {
        val stringData = Prefs.getString("MORE_FRAME", "")
        if (TextUtils.isEmpty(stringData)) {
            fetchMoreApps()
            return
        }
        // Parsing may yield null, for example for the literal text null, and in that case nothing
        // is shown and the listener is not signalled.
        val objectList = Gson().fromJson(stringData, ListMoreApp::class.java)
        objectList?.let { showMoreApps(it.listMoreApp) }
    }

    /**
     * Each item is sized to a fifth of the screen width, less half the small spacing, plus 1dp.
     * For example, with a width of 1080, a 4px spacing and a 1dp value of 3px: 216 - 2 + 3 = 217.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val deviceWidth = AppStoreHelper.getDisplayMetrics().widthPixels
        var horizontalWidth = (deviceWidth / 5).toFloat()
        horizontalWidth = horizontalWidth - resources.getDimensionPixelSize(R.dimen.very_tiny_space) / 2.0f
        itemWidth = Math.round(horizontalWidth + AppStoreHelper.dpToPx(1F,requireActivity()))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(
            R.layout.libmoreutil_fragment_recycler_more_app,
            container,
            false
        )
        moreFrameText = rootView.findViewById<TextView>(R.id.text_more_frame)!!
        recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_more_app)!!
        setMoreFrameVisible(true)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        TLog.debug("MoreAppHorizontalFragment", "RELOAD RELOAD: " + CacheCounter.getInstance().isReload)
        // Without the reload flag the cache is used, and a fetch happens only when the cache is
        // empty. With the flag, the server is preferred when online and the cache when offline.
        if (!CacheCounter.getInstance().isReload) {
            loadMoreApps()
        } else {
            if (AdManager.getInstance().isNetworkConnected(context)) {
                fetchMoreApps()
            } else {
                loadMoreApps()
            }
        }
    }

    fun setBackgroundColor(color: Int) {
        rootView.setBackgroundColor(color)
    }

    private fun openAppStore(packageName: String) {
        Utils.runAppOrOpenCHPlay(requireActivity(), packageName, false)
    }

    fun setMoreFrameVisible(visible: Boolean) {
        moreFrameText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun logError(tag: String, error: NetworkError?) {
        if (error != null) {
            val message = "Server Error: " + error.message + "; Code: " + error.statusCode
            TLog.error(tag, message)
        }
    }

    /**
     * A NameNotFoundException from getPackageInfo means the package is absent. The flag 0 asks for
     * no extra package detail.
     */
    private fun isPackageInstalled(packageName: String): Boolean {
        if (TextUtils.isEmpty(packageName)) return false
        // requireActivity below would throw if the fragment were detached, so it is treated as not
        // installed.
        if (!isAdded) return false
        return try {
            val packageManager = requireActivity().packageManager
            if (packageManager != null) {
                packageManager.getPackageInfo(packageName, 0)
                true
            } else {
                false
            }
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun showMoreApps(appsRaw: List<MoreApp>?) {
        TLog.debug("MoreAppHorizontalFragment", "setMenuListMoreApp: ")
        if (appsRaw != null && !appsRaw.isEmpty()) {
            if (context != null) {
                TLog.debug("MoreAppHorizontalFragment", "setMenuListMoreApp: " + appsRaw.size)
                setMoreFrameVisible(true)
                val apps = filterUninstalled(appsRaw)
                // When every app is already installed, the adapter is not replaced and any earlier
                // list stays on screen.
                if (!apps.isEmpty()) {
                    adapter = MoreAppAdapter(requireContext(), apps, layoutMode)
                    adapter!!.setItemWidth(itemWidth)
                    adapter!!.setPadding(resources.getDimensionPixelSize(R.dimen.very_tiny_space))
                    adapter!!.setItemClickListener(this)
                    recyclerView.adapter = adapter
                }
            }
        }
        // Signalled after every call, whether or not anything was bound, so a waiting caller is
        // released even for an empty or filtered-out list.
        if (listener != null) {
            listener!!.release()
        } else {
            TLog.warning("MoreAppHorizontalFragment", "iHandler = null")
        }
    }

    fun saveMoreAppsJson(configJson: String) {
        Prefs.putString("MORE_FRAME", configJson)
    }

    /**
     * A registered itemClickListener takes over completely. Otherwise Play Store links open
     * through runAppOrOpenCHPlay with the package name, and any other URL opens directly.
     */
    override fun onItemClick(position: Int, itemView: View, item: Any) {
        if (itemClickListener != null) {
            itemClickListener!!.onItemClick(position, itemView, item)
            return
        }
        if (item is MoreApp) {
            val url = item.urlTarget
            if (AppStoreHelper.isPlayStoreUrl(url)) {
                openAppStore(item.packageName)
            } else {
                AppStoreHelper.openUrl(requireActivity(), url)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
