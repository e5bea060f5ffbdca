/*
 * Inflates the admob_custom_ad_app_install_100dp layout for an activity and returns its root as a
 * UnifiedNativeAdView.
 */
package app.fonts

import android.annotation.SuppressLint
import android.app.Activity
import com.lanmeto.app.statushay.R
import com.google.android.gms.ads.formats.UnifiedNativeAdView

object NativeAdInflater {

    @SuppressLint("InflateParams")
    fun inflateNativeAd(
        activity: Activity
    ): UnifiedNativeAdView {
        // A null root means no parent layout params are applied. The cast throws if the layout's
        // root is some other view type.
        return activity.layoutInflater
            .inflate(R.layout.admob_custom_ad_app_install_100dp, null) as UnifiedNativeAdView
    }
}
