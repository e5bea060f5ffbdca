/*
 * Shows a full-screen dialog that advertises one app not yet installed on the device, taken from a
 * cached JSON list or from a network request. Once the view exists, initBanner chooses between a
 * remote-config check, a direct network load or closing. The remote-config path compares a stored
 * reload count with a remote value to decide whether to refetch the list or reuse the cache, while
 * a TimeoutTask runs alongside the fetch. The fetch listener skips its work once the timeout has
 * fired, and the timeout does nothing once the fetch has completed. Every close request goes
 * through dismissDialog, which closes only when the dialog is visible and resumed, or when nothing
 * is left to advertise.
 */
package com.lanmeto.libs.libmoreutil.fragment

import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.fragment.app.DialogFragment

import com.lanmeto.app.statushay.R
import com.lanmeto.libs.networklibs.core.model.MoreAppFullBanner
import com.lanmeto.libs.networklibs.core.network.NetResponse
import com.lanmeto.libs.networklibs.core.network.NetworkCallback
import com.lanmeto.libs.networklibs.core.network.NetworkError
import com.lanmeto.libs.networklibs.core.network.RestClientTimeout
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import app.config.RemoteConfigManager
import app.config.TimeoutTask
import app.network.MoreAppApi
import app.tasks.DrawableListener
import app.tasks.Releasable
import app.init.AdManager
import app.init.AppStoreHelper
import com.lanmeto.libs.smalllib.utils.Utils
import com.lanmeto.libs.smalllib.utils.TLog
import app.init.Prefs
import com.google.gson.Gson

import java.util.Locale

class MoreAppFullBannerDialog : DialogFragment() {
    var bannerImage: ImageView? = null
    private var closeButton: ImageView? = null

    var contentLayout: RelativeLayout? = null
    var loadingBar: ProgressBar? = null

    var listener: BannerActionListener? = null
    /**
     * Read from the "KEY_RELOAD" argument; names the remote-config value compared with the stored
     * reload count, and must be non-null when activation completes because it is force-unwrapped
     * there.
     */
    var reloadKey: String? = null

    /**
     * Read from the "DEFAULT_ID" argument and passed as defaults to
     * remoteConfigManager.fetchConfig; it is null when the argument is absent.
     */
    private var defaultIds: HashMap<String, Any>? = null
    private var remoteConfigManager: RemoteConfigManager? = null
    private var timeoutTask: TimeoutTask? = null
    /**
     * True from onStart or onResume until onPause or onStop; dismissDialog checks it, so close
     * requests made while paused are ignored.
     */
    var resumed = false
    var dismissed = false

    /**
     * True once the banner has shown or the dialog has closed.
     */
    fun isLoaded(): Boolean {
        return dismissed
    }

    /**
     * Set when filtering leaves no app to show, which lets dismissDialog close the dialog even if
     * it is not visible or resumed.
     */
    var allAdvertised = false
    /**
     * Both sizes are computed in onStart and used by showBanner to lay out the image; they stay 0
     * until onStart has run.
     */
    var closeButtonSize = 0
    var dialogWidth = 0
    /**
     * Shared by fetchRemoteConfig, its listener and the timeout runnable to settle which of them
     * continues loading.
     */
    var fetchCompleted = false
    var timedOut = false

    /**
     * onClose fires from dismiss each time it runs; onAppClicked fires before the banner's target
     * is opened.
     */
    interface BannerActionListener {
        fun onClose()
        fun onAppClicked(name: String, packName: String)
    }

    companion object BannerDialogFactory {
        /**
         * The very first call only records IS_FIRST_SHOW and returns null, so the first trigger
         * never shows a dialog. Later calls build one only when AdManager.checkFrequency(0,
         * triggerCount) returns 0.
         */
        fun create(
            triggerCount: Int,
            args: Bundle?
        ): MoreAppFullBannerDialog? {
            val isFirstShow = Prefs.getBoolean("IS_FIRST_SHOW", false)
            if (!isFirstShow) {
                Prefs.putBoolean("IS_FIRST_SHOW", true)
                return null
            }

            val frequency: Int = AdManager.getInstance().checkFrequency(0, triggerCount)
            return if (frequency == 0) newInstance(args) else null
        }

        /**
         * args must carry "KEY_RELOAD" and "DEFAULT_ID"; onCreateView calls requireArguments,
         * which throws if they were null.
         */
        fun newInstance(args: Bundle?): MoreAppFullBannerDialog {
            val dialog: MoreAppFullBannerDialog = MoreAppFullBannerDialog()
            dialog.setArguments(args)
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is read when onCreateDialog builds the dialog, after onCreate.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses go through dismissDialog, so they follow the same visible-and-resumed check
        // as the other close paths.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                dismissDialog()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // These collaborators are set before initBanner runs in onViewCreated, which relies on
        // them being non-null.
        timeoutTask = TimeoutTask.create()
        remoteConfigManager = RemoteConfigManager.getInstance(activity)
        reloadKey = requireArguments().getString("KEY_RELOAD")
        defaultIds = requireArguments().getSerializable("DEFAULT_ID") as HashMap<String, Any>?

        val view = inflater.inflate(R.layout.dialog_more_app_full_banner, container, false)
        contentLayout = view.findViewById<RelativeLayout>(R.id.layoutContent)
        // The content stays hidden until the banner image arrives; showBanner then sizes it and
        // reveals it with a scale-in animation.
        contentLayout!!.visibility = View.GONE
        bannerImage = view.findViewById<ImageView>(R.id.image)
        loadingBar = view.findViewById<ProgressBar>(R.id.loadingMoreAppFullBanner)
        closeButton = view.findViewById<ImageView>(R.id.btnClose)
        // The close button plays the scale-out animation and requests the close only when the
        // animation ends.
        closeButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val scaleOutAnim: Animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_scale_out)
                contentLayout!!.startAnimation(scaleOutAnim)
                scaleOutAnim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        dismissDialog()
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
            }
        })
        // The dialog already exists here because DialogFragment builds it before it inflates the
        // view.
        setupWindow()
        return view
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    /**
     * The window gets 90% of the screen width and the close button 11%. For a 1080 px screen,
     * dialogWidth is 972 and closeButtonSize is (1080 / 100f * 11).toInt() = 118.
     */
    override fun onStart() {
        super.onStart()
        resumed = true

        val dm: DisplayMetrics = AppStoreHelper.getDisplayMetrics()
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels
        val params = WindowManager.LayoutParams()
        params.width = (screenWidth * 0.9).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.dimAmount = 0.6f
        // Assigning flags replaces them with dim-behind only, which darkens the activity at 0.6
        // behind the banner.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        getDialog()!!.window!!.setAttributes(params)
        getDialog()!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        closeButtonSize = (screenWidth / 100f * 11).toInt()
        closeButton!!.layoutParams.width = closeButtonSize
        closeButton!!.layoutParams.height = closeButtonSize
        dialogWidth = params.width
    }

    override fun onStop() {
        resumed = false
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBanner()
    }

    /**
     * A cached list leads to the remote-config check. Without one, a connected device requests the
     * list. Otherwise the dialog closes, because there is nothing it could show.
     */
    private fun initBanner() {
        val cachedJson = cachedAppsJson
        if (!TextUtils.isEmpty(cachedJson)) {
            fetchRemoteConfig()
        } else if (AdManager.getInstance().isNetworkConnected(getContext())) {
            // First request: start the reload counter at 1
            saveReloadCount(1)
            loadFullBannerList()
        } else {
            AdManager.getInstance().post(object : Releasable {
                override fun release() {
                    dismissDialog()
                }
            })
        }
    }

    /**
     * Both flags are reset on every attempt. currentCount is the count stored before the fetch
     * starts, and the listener compares against it.
     */
    private fun fetchRemoteConfig() {
        timedOut = false
        fetchCompleted = false
        val currentCount = reloadCount
        TLog.debug("MoreAppFullBannerDialog", "KEY: $reloadKey")
        TLog.debug("MoreAppFullBannerDialog", "LAST CHANGED: $currentCount")
        val remoteConfig = remoteConfigManager!!.fetchConfig(false, defaultIds)
        // Firebase treats this value as seconds of validity for previously fetched values.
        val cacheExpiration: Long = 4200
        remoteConfig.fetch(cacheExpiration)
            .addOnCompleteListener(RemoteConfigFetchListener(remoteConfig, currentCount))
        // Falls back to the cached list if the fetch has not completed when the timeout fires
        timeoutTask!!.start(object : Runnable {
            override fun run() {
                if (!fetchCompleted) {
                    timedOut = true
                    TLog.debug("MoreAppFullBannerDialog", "TIMES OUT")
                    loadFromCacheOrNetwork()
                } else {
                    timedOut = false
                }
            }
        })
    }

    /**
     * previousCount is the reload count that was stored when this fetch began.
     */
    private inner class RemoteConfigFetchListener(
        private val config: FirebaseRemoteConfig,
        private val previousCount: Int
    ) : OnCompleteListener<Void> {
        override fun onComplete(task: Task<Void>) {
            // After a timeout the cached list is already loading, so a late result is dropped
            // instead of loading the banner a second time.
            if (timedOut) return
            fetchCompleted = true
            if (task.isSuccessful()) {
                config.activate().addOnCompleteListener(RemoteConfigActivateListener())
            } else {
                TLog.debug("MoreAppFullBannerDialog", "Task UNSUCCESSFUL: ")
                loadFromCacheOrNetwork()
            }
        }

        private inner class RemoteConfigActivateListener :
            OnCompleteListener<Boolean> {
            /**
             * With a stored count of 3 and a remote value of 4, 4 is saved and the list is
             * requested again. A remote value of 3 falls back to the cache.
             */
            override fun onComplete(task: Task<Boolean>) {
                val newCount = config.getLong(reloadKey!!).toInt()
                TLog.debug("MoreAppFullBannerDialog", "TIMES CHANGED: $newCount")
                if (newCount != previousCount) {
                    // REQUEST NEW
                    TLog.debug("MoreAppFullBannerDialog", ">> REQUEST NEW...")
                    saveReloadCount(newCount)
                    loadFullBannerList()
                } else {
                    // REQUEST CACHED
                    loadFromCacheOrNetwork()
                }
            }
        }
    }

    /**
     * Reached after a timeout, a failed fetch or an unchanged reload count. It reads the same
     * cache key as initBanner and follows the same connected-or-close branches, but skips remote
     * config.
     */
    fun loadFromCacheOrNetwork() {
        val json = Prefs.getString("FULL_BANNER_APP", "")
        if (!TextUtils.isEmpty(json)) {
            TLog.debug("MoreAppFullBannerDialog", "loadDataFromCache")
            val cachedBannerList: MoreAppFullBanner = Gson().fromJson(json, MoreAppFullBanner::class.java)
            showBanner(filterInstalled(cachedBannerList.moreAppFullBanners))
        } else if (AdManager.getInstance().isNetworkConnected(getContext())) {
            loadFullBannerList()
        } else {
            AdManager.getInstance().post(object : Releasable {
                override fun release() {
                    dismissDialog()
                }
            })
        }
    }

    private val cachedAppsJson: String
        get() = Prefs.getString("FULL_BANNER_APP", "")

    /**
     * Defaults to 1 when nothing is stored, the same value initBanner saves before the first
     * request.
     */
    private val reloadCount: Int
        get() = Prefs.getInt("RELOAD_FULL_BANNER_APP", 1)

    fun saveReloadCount(reloadCount: Int) {
        Prefs.putInt("RELOAD_FULL_BANNER_APP", reloadCount)
    }

    private fun notifyClose() {
        if (listener != null) listener!!.onClose()
    }

    /**
     * Cancelling the timeout stops a fallback load from starting after the dialog has closed.
     * dismissed is set and the listener notified on every call.
     */
    override fun dismiss() {
        super.dismiss()
        timeoutTask?.cancel()
        dismissed = true
        notifyClose()
    }

    /**
     * The close runs on AdManager's post. It is skipped when the dialog is not visible and
     * resumed, unless allAdvertised is set, so in that case the dialog stays open.
     * IllegalStateException, for example after state has been saved, is logged rather than thrown.
     */
    fun dismissDialog() {
        TLog.debug("MoreAppFullBannerDialog", "dismissDialog ...")
        AdManager.getInstance().post(object : Releasable {
            override fun release() {
                if ((isVisible && resumed) || allAdvertised) {
                    try {
                        dismiss()
                        TLog.debug("MoreAppFullBannerDialog", "dismissDialog()")
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Sends the default locale's language code. A failed request closes the dialog without
     * touching the cache.
     */
    fun loadFullBannerList() {
        TLog.debug("MoreAppFullBannerDialog", "getListMoreAppFullBanner ...")
        createMoreAppApi().fetchFullBanner(this.currentLanguage)
            .enqueue(object : NetworkCallback<NetResponse<MoreAppFullBanner>>() {
                override fun onSuccess(body: NetResponse<MoreAppFullBanner>) {
                    val bannerList: MoreAppFullBanner? = body.data
                    // The unfiltered response is cached, so later loads apply their own installed
                    // check. A reply without data keeps the cache and closes the dialog.
                    if (bannerList != null) saveCachedAppsJson(Gson().toJson(bannerList))
                    showBanner(filterInstalled(bannerList?.moreAppFullBanners))
                }

                override fun onFailed(error: NetworkError) {
                    TLog.debug("MoreAppFullBannerDialog", "LIST ERROR: " + error.message)
                    dismissDialog()
                }
            })
    }

    /**
     * Locale.getLanguage gives the language code only, such as "en", without the country.
     */
    val currentLanguage: String
        get() {
            val locale = Locale.getDefault()
            return locale.getLanguage()
        }

    fun createMoreAppApi(): MoreAppApi {
        return RestClientTimeout.newInstance(3).service
    }

    /**
     * Results that arrive after the fragment has detached are ignored. Only the first banner left
     * after filtering is shown.
     */
    fun showBanner(banners: List<MoreAppFullBanner>?) {
        if (getActivity() == null || !isAdded) {
            return
        }
        if (banners == null || banners.isEmpty()) {
            allAdvertised = true
            TLog.debug("MoreAppFullBannerDialog", "ALL app was advertised is installed")
            dismissDialog()
            return
        }

        val banner = banners[0]
        TLog.debug("MoreAppFullBannerDialog", "ADS URL: " + banner.urlImage)
        // The image loads asynchronously; on failure the dialog closes instead of showing an empty
        // frame.
        AppStoreHelper.loadImage(getContext(), bannerImage, banner.urlImage, object : DrawableListener {
            override fun onDrawableChanged(drawable: Drawable) {
                try {
                    val image = bannerImage
                    AppStoreHelper.applyDrawable(image!!, drawable)
                    image.setImageBitmap(null)

                    // The height keeps the image's aspect ratio at dialogWidth. For a 600×800
                    // image and dialogWidth 972, contentHeight is 800 * 972 / 600 = 1296, and with
                    // a 118 px button the image area is 854 × 1178.
                    val contentHeight = drawable.getIntrinsicHeight() * dialogWidth / drawable.getIntrinsicWidth()
                    val content = contentLayout
                    content!!.layoutParams.width = dialogWidth
                    content.layoutParams.height = contentHeight

                    val imageH = contentHeight - closeButtonSize
                    image.layoutParams.width = (dialogWidth - closeButtonSize)
                    image.layoutParams.height = imageH

                    loadingBar!!.visibility = View.GONE
                    contentLayout!!.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_scale_in))
                    contentLayout!!.visibility = View.VISIBLE
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                // Set even when the layout step threw, so isLoaded reports true after any
                // delivered drawable.
                dismissed = true
            }

            override fun onLoadFailed() {
                dismissDialog()
            }
        })
        // The click handler is attached right away, before the image has finished loading.
        bannerImage!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (listener != null) listener!!.onAppClicked(banner.name, banner.packageName)
                val uri = banner.urlTarget
                // Without a target URL, Utils opens the app or its store page by package name.
                if (TextUtils.isEmpty(uri)) Utils.runAppOrOpenCHPlay(requireContext(), banner.packageName, false)
                else AppStoreHelper.openUrl(requireContext(), uri)
                dismissDialog()
            }
        })
    }

    fun setupWindow() {
        val dialog = getDialog()
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * A null list gives an empty result and null entries are dropped. Server order is kept, so
     * showBanner shows the first uninstalled app in that order.
     */
    fun filterInstalled(banners: List<MoreAppFullBanner?>?): List<MoreAppFullBanner> {
        val result: ArrayList<MoreAppFullBanner> = ArrayList<MoreAppFullBanner>()
        if (banners == null) return result

        for (banner: MoreAppFullBanner? in banners) {
            if (banner != null && !this.isInstalled(banner.packageName)) {
                result.add(banner)
            }
        }
        return result
    }

    /**
     * An empty package name, or a fragment that is no longer added, counts as not installed, so
     * that banner is kept.
     */
    private fun isInstalled(packName: String): Boolean {
        if (TextUtils.isEmpty(packName)) return false

        if (!isAdded) return false

        try {
            requireActivity().getPackageManager().getPackageInfo(packName, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * Writes the key that cachedAppsJson and loadFromCacheOrNetwork read back.
     */
    fun saveCachedAppsJson(json: String) {
        Prefs.putString("FULL_BANNER_APP", json)
    }
}
