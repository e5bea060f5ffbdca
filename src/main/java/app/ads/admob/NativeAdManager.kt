/*
 * Loads AdMob unified native app-install ads and shows them in a caller's container at one of two
 * heights, 100dp or 300dp. requestAppInstallAd chooses a loader by size. Each loader sets the
 * request options, takes the caller's ad view or inflates a layout, and starts an asynchronous
 * load. When an ad loads, the matching fill method binds it into that view, and the view replaces
 * the container's content. A failed load goes to a size-specific listener instead. Views are
 * stored under the caller's key so destroyAd can release them, and the companion object hands out
 * one shared instance.
 */
package app.ads.admob

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.lanmeto.app.statushay.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import app.layout.AdSizeAdvanced
import com.lanmeto.libs.smalllib.utils.TLog

/**
 * The constructor is private, so callers get the shared instance through getOrCreateInstance.
 */
class NativeAdManager private constructor() {
    /**
     * Holds ad views under the caller's keyManager. Both loaders write to it and destroyAd removes
     * from it.
     */
    private var appInstallAdViews: HashMap<String, UnifiedNativeAdView> = HashMap()
    /**
     * destroyAd reads and clears this map under the same keys as appInstallAdViews.
     */
    private var contentAdViews: HashMap<String, UnifiedNativeAdView> = HashMap()
    /**
     * Only 300dp requests use this value, through VideoOptions. Nothing in this class changes it
     * from true.
     */
    private var startMuted = true

    /**
     * Compares the size by identity. Any size other than HEIGHT_100DP or HEIGHT_300DP starts no
     * request and never calls onAppInstallListener.
     */
    fun requestAppInstallAd(activity: Activity, idAd: String, adSize: AdSizeAdvanced, adContainer: LinearLayout, unifiedNativeAdView: UnifiedNativeAdView, onAppInstallListener: AdLoadCallback, appInstallOptions: AdStub?, keyManager: String) {
        if (adSize === AdSizeAdvanced.HEIGHT_100DP) {
            loadAppInstall100dp(activity, idAd, adContainer, unifiedNativeAdView, onAppInstallListener, appInstallOptions, keyManager)
        } else if (adSize === AdSizeAdvanced.HEIGHT_300DP) {
            loadAppInstall300dp(activity, idAd, adContainer, unifiedNativeAdView, onAppInstallListener, appInstallOptions, keyManager)
        }
    }

    @SuppressLint("InflateParams")
    private fun loadAppInstall100dp(activity: Activity, idAd: String?, adContainer: LinearLayout, unifiedNativeAdView1: UnifiedNativeAdView?, onAppInstallListener: AdLoadCallback?, appInstallOptions: AdStub?, keyManager: String?) {
        // 1 = MediaAspectRatio.ANY
        val nativeAdOptions = NativeAdOptions.Builder().setMediaAspectRatio(1).setRequestMultipleImages(true).build()

        // The builder is set up step by step and built only after both listeners are attached.
        // This way both the success and the failure callbacks are registered before loadAd.
        val adLoader100dp: AdLoader.Builder = AdLoader.Builder(activity, idAd)

        //Tạo sẵn một view mẫu nếu ko load dc thì bỏ and fill dữ liệu vào đây
        val mUnifiedNativeAdView100dp = unifiedNativeAdView1 ?: activity.layoutInflater.inflate(R.layout.admob_ad_app_install_100dp, null) as UnifiedNativeAdView

        // Lắng nghe load ad thành công
        adLoader100dp.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
                // onComplete is called before the view is filled and attached to the container.
                onAppInstallListener?.onComplete()
                // An Android view can have only one parent. Without detaching it first, a reused
                // view that is still shown elsewhere would make addView throw
                // IllegalStateException.
                val parent = mUnifiedNativeAdView100dp.parent as ViewGroup?
                parent?.removeView(mUnifiedNativeAdView100dp)
                fillAppInstallAdView100dp(unifiedNativeAd, mUnifiedNativeAdView100dp, appInstallOptions)
                // Clears any earlier content, so the container ends up holding only this ad view.
                adContainer.removeAllViews()
                adContainer.addView(mUnifiedNativeAdView100dp)
            }
        })
        adLoader100dp.withNativeAdOptions(nativeAdOptions)

        //Lắng nghe lỗi ad
        val adListener100dp = AppInstall100dpAdListener(onAppInstallListener)
        // Failures go to AppInstall100dpAdListener, which sends its error message to the same
        // callback that receives onComplete.
        val adLoader = adLoader100dp.withAdListener(adListener100dp).build()
        // loadAd returns at once; the listeners above run later, when the SDK answers.
        adLoader.loadAd(AdRequest.Builder().build())

        // The view is registered right after the request starts, so destroyAd can release it even
        // before an ad arrives. A null or empty key skips registration. A repeated key replaces
        // the earlier view in the map without destroying it.
        if (keyManager != null && !keyManager.isEmpty()) {
            appInstallAdViews[keyManager] = mUnifiedNativeAdView100dp
            TLog.debug("AdMobAdvanced", "Add keyManager = $keyManager UnifiedNativeAdViewHashMap.size = ${appInstallAdViews.size}")
        }
    }

    /**
     * view adContainer nhận tham số truyền vô là một adView 300dp
     */
    @SuppressLint("InflateParams")
    private fun loadAppInstall300dp(activity: Activity, idAd: String?, adContainer: LinearLayout, unifiedNativeAdView: UnifiedNativeAdView?, onAppInstallListener: AdLoadCallback?, appInstallOptions: AdStub?, keyManager: String?) {
        // Assigned once in the branch below, so the load callback always works on one fixed view.
        val mUnifiedNativeAdView: UnifiedNativeAdView
        // Only the 300dp request carries video options. While startMuted is true, video assets
        // begin without sound.
        val videoOptions = VideoOptions.Builder().setStartMuted(startMuted).build()
        // 1 = MediaAspectRatio.ANY
        val nativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).setMediaAspectRatio(1)
                .setRequestMultipleImages(true).build()
        val adLoader300dp: AdLoader.Builder = AdLoader.Builder(activity, idAd)
        // A null view means the caller gave no layout, so the 300dp template is inflated with no
        // parent and attached later by the callback.
        if (unifiedNativeAdView == null) {
            //Tạo sẵn một view mẫu nếu ko load dc thì bỏ and fill dữ liệu vào đây
            mUnifiedNativeAdView = activity.layoutInflater.inflate(R.layout.admob_ad_app_install_300dp, null) as UnifiedNativeAdView
        } else {
            appInstallOptions?.customAdView
            mUnifiedNativeAdView = unifiedNativeAdView
        }
        adLoader300dp.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            // Follows the same order as the 100dp path: notify, detach from any old parent, fill,
            // then replace the container's content.
            override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
                onAppInstallListener?.onComplete()
                val parent = mUnifiedNativeAdView.parent as ViewGroup?
                parent?.removeView(mUnifiedNativeAdView)
                fillAppInstallAdView300dp(unifiedNativeAd, mUnifiedNativeAdView, appInstallOptions)
                adContainer.removeAllViews()
                adContainer.addView(mUnifiedNativeAdView)
            }
        })
        adLoader300dp.withNativeAdOptions(nativeAdOptions)
        // Load failures go through AppInstall300dpAdListener to the same callback.
        val adListener300dp = AppInstall300dpAdListener(onAppInstallListener)
        val adLoader = adLoader300dp.withAdListener(adListener300dp).build()
        adLoader.loadAd(AdRequest.Builder().build())
        // Uses the same keying rule as the 100dp path: only a non-empty key registers the view for
        // destroyAd.
        if (keyManager != null && !keyManager.isEmpty()) {
            appInstallAdViews[keyManager] = mUnifiedNativeAdView
            TLog.debug("AdMobAdvanced", "Add keyManager = $keyManager UnifiedNativeAdViewHashMap.size = ${appInstallAdViews.size}")
        }
    }

    /**
     * Cập nhật từng dữ liệu ad của gg admob vào view
     */
    fun fillAppInstallAdView300dp(nativeAppInstallAd: UnifiedNativeAd, adView: UnifiedNativeAdView, appInstallOptions: AdStub?) {
        // Video events go to VideoLifecycleListener, which is attached before the ad is bound to
        // the view.
        val vc = nativeAppInstallAd.videoController
        vc.videoLifecycleCallbacks = VideoLifecycleListener()

        //Ánh xạ view
        adView.headlineView = adView.findViewById(R.id.appinstall_headline)
        // Asset views must be registered on the ad view before setNativeAd binds the ad. The
        // layout must contain these ids, because the non-null casts below fail on a missing view.
        adView.callToActionView = adView.findViewById(R.id.appinstall_call_to_action_300dp)
        adView.iconView = adView.findViewById(R.id.appinstall_app_icon)
        adView.starRatingView = adView.findViewById(R.id.appinstall_stars)
        adView.storeView = adView.findViewById(R.id.appinstall_store)
        val view = adView.findViewById<LinearLayout>(R.id.mainView)

        // Required asset: Headline.
        val headlineView = adView.headlineView as AppCompatTextView
        headlineView.text = nativeAppInstallAd.headline
        (adView.callToActionView as TextView).text = nativeAppInstallAd.callToAction

        // Optional asset: image.
        val imageView = adView
                .iconView as ImageView?
        if (imageView != null) {
            // A missing icon gives a null drawable, which leaves the icon view empty.
            val logoImageAdMob = nativeAppInstallAd.icon
            imageView.setImageDrawable(logoImageAdMob?.drawable)
        }

        // Optional asset: video
        val mediaView = adView.findViewById<MediaView>(R.id.appinstall_media)!!
        val imageMainView = adView
                .findViewById<ImageView>(R.id.appinstall_image)!!
        // Only one of the media view and the main image is shown and registered. Video content
        // goes to the MediaView; otherwise the first image fills the ImageView.
        if (vc.hasVideoContent()) {
            adView.mediaView = mediaView
            mediaView.visibility = View.VISIBLE
            imageMainView.visibility = View.GONE
        } else {
            adView.imageView = imageMainView
            mediaView.visibility = View.GONE
            imageMainView.visibility = View.VISIBLE

            // At least one image is guaranteed.
            val imageMain = nativeAppInstallAd
                    .images[0] as NativeAd.Image
            imageMainView.setImageDrawable(imageMain.drawable)
        }
        val storeView = adView.storeView as TextView
        // INVISIBLE rather than GONE keeps the store label's space, so the layout does not shift
        // between ads that have a store and ads that do not.
        if (nativeAppInstallAd.store == null) {
            storeView.visibility = View.INVISIBLE
        } else {
            storeView.visibility = View.VISIBLE
            storeView.text = nativeAppInstallAd.store
        }

        // Optional asset: star rating.
        val ratingBar = adView
                .starRatingView as RatingBar
        // starRating is a Double and is converted for RatingBar; for example, 4.5 becomes 4.5f. A
        // missing rating hides the bar but keeps its space.
        if (nativeAppInstallAd.starRating == null) {
            ratingBar.visibility = View.INVISIBLE
        } else {
            ratingBar.rating = nativeAppInstallAd.starRating!!.toFloat()
            ratingBar.visibility = View.VISIBLE
        }
        appInstallOptions?.adCode
        //Gán dữ liệu lên UnifiedNativeAdView
        adView.setNativeAd(nativeAppInstallAd)
    }

    /**
     * Cập nhật từng dữ liệu ad của gg admob vào view
     */
    fun fillAppInstallAdView100dp(unifiedNativeAd: UnifiedNativeAd?, unifiedNativeAdView: UnifiedNativeAdView?, appInstallOptions: AdStub?) {
        // Each null argument is logged first. A null view then throws NullPointerException, and a
        // null ad fails at the headline step through the !! operator.
        if (unifiedNativeAd == null) {
            TLog.debug("AdMobAdvanced", "fillDataAppInstallAdView100dp UnifiedNativeAd = null")
        }
        if (unifiedNativeAdView == null) {
            TLog.debug("AdMobAdvanced", "fillDataAppInstallAdView100dp unifiedNativeAdView = null")
        }
        if (appInstallOptions == null) {
            TLog.debug("AdMobAdvanced", "fillDataAppInstallAdView100dp appInstallOptions = null")
        }
        unifiedNativeAdView ?: throw NullPointerException()

        //Ánh xạ view
        unifiedNativeAdView.headlineView = unifiedNativeAdView.findViewById(R.id.appinstall_headline)
        // Only the call-to-action id is specific to 100dp; the other asset ids are shared with the
        // 300dp layout.
        unifiedNativeAdView.callToActionView = unifiedNativeAdView.findViewById(R.id.appinstall_call_to_action_100dp)
        unifiedNativeAdView.iconView = unifiedNativeAdView.findViewById(R.id.appinstall_app_icon)
        unifiedNativeAdView.starRatingView = unifiedNativeAdView.findViewById(R.id.appinstall_stars)
        unifiedNativeAdView.storeView = unifiedNativeAdView.findViewById(R.id.appinstall_store)
        val view = unifiedNativeAdView.findViewById<LinearLayout>(R.id.mainView)

        // Required asset: Headline.
        val headlineView = unifiedNativeAdView
                .headlineView as TextView
        headlineView.text = unifiedNativeAd!!.headline
        (unifiedNativeAdView
                .callToActionView as TextView).text = unifiedNativeAd.callToAction

        // Optional asset: image.
        val imageView = unifiedNativeAdView
                .iconView as ImageView
        // Unlike the 300dp path, the icon view is required here: the cast above is non-null, so a
        // layout without this view fails before this line.
        val logoImageAdMob = unifiedNativeAd.icon
        imageView.setImageDrawable(logoImageAdMob?.drawable)
        val storeView = unifiedNativeAdView.storeView as TextView
        // Store and rating follow the same visibility rules as the 300dp path. No media or main
        // image is bound at this height.
        if (unifiedNativeAd.store == null) {
            storeView.visibility = View.INVISIBLE
        } else {
            storeView.visibility = View.VISIBLE
            storeView.text = unifiedNativeAd.store
        }

        // Optional asset: star rating.
        val ratingBar = unifiedNativeAdView
                .starRatingView as RatingBar
        if (unifiedNativeAd.starRating == null) {
            ratingBar.visibility = View.INVISIBLE
        } else {
            ratingBar.rating = unifiedNativeAd.starRating!!.toFloat()
            ratingBar.visibility = View.VISIBLE
        }
        appInstallOptions?.adCode
        //Gán dữ liệu lên UnifiedNativeAdView
        unifiedNativeAdView.setNativeAd(unifiedNativeAd)
    }

    /**
     * Looks up the key in both maps. For each match, it removes the entry and destroys the view,
     * so a second call with the same key does nothing. Unknown keys are ignored.
     */
    fun destroyAd(string: String) {
        val unifiedNativeAdView = appInstallAdViews[string]
        val nativeContentAdView = contentAdViews[string]
        if (unifiedNativeAdView != null) {
            TLog.debug("AdMobAdvanced", "")
            TLog.debug("AdMobAdvanced", "destroy keyManager = $string \t UnifiedNativeAdViewHashMap.size = ${appInstallAdViews.size}")
            appInstallAdViews.remove(string)
            unifiedNativeAdView.destroy()
        }
        if (nativeContentAdView != null) {
            contentAdViews.remove(string)
            TLog.debug("AdMobAdvanced", "")
            TLog.debug("AdMobAdvanced", "destroy keyManager = $string\t nativeContentAdViewHashMap.size = ${contentAdViews.size}")
            nativeContentAdView.destroy()
        }
    }

    /**
     * Creates the shared manager lazily. clearInstance drops it, so the next getOrCreateInstance
     * builds a fresh manager with empty maps, without destroying the views the old one held.
     */
    companion object InstanceHolder {
        private var instance: NativeAdManager? = null

        fun clearInstance() {
            instance = null
        }

        fun getOrCreateInstance(): NativeAdManager {
            if (instance == null)
                instance = NativeAdManager()
            return instance!!
        }
    }

}
