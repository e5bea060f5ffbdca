/*
 * Video lifecycle callbacks with no overrides, attached to the video controller of 300dp ads.
 */
package app.ads.admob

import com.google.android.gms.ads.VideoController

class VideoLifecycleListener : VideoController.VideoLifecycleCallbacks()
