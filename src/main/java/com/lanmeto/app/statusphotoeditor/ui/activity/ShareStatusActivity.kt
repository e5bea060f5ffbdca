/*
 * Shows one category of online status images in a swipeable pager and lets the user save the
 * current image to storage, share it, or open another app. onCreate reads the category and start
 * index from the intent, but builds the pager only once write-storage permission is held;
 * otherwise the permission callback builds it later. Each page is an ImageFragment that loads its
 * URL as a bitmap through Glide and keeps the decoded result, and save and share read that bitmap
 * from the page on screen. Saved images are kept as a JSON list in Prefs, so saving the same URL
 * again reports the earlier path while that file still exists. A native ad fills the footer, keyed
 * by a per-instance session id that onDestroy hands back to release it.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity

import android.Manifest
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife

import ads.manager.AdManager
import com.lanmeto.app.statushay.R
import app.fonts.AppUtils
import app.fonts.NativeAdInflater
import app.ui.model.CachedImage
import app.ui.model.CachedImageList
import app.ui.model.Category
import app.fonts.StoragePaths
import com.lanmeto.app.statusphotoeditor.ui.fragment.BaseFragment
import app.layout.AdSizeAdvanced
import app.tasks.OnAdsListener
import app.editor.listener.TouchListener
import com.lanmeto.libs.smalllib.utils.Utils
import app.init.AppStoreHelper
import com.lanmeto.libs.smalllib.utils.TLog
import app.init.Prefs
import app.init.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.wang.avi.AVLoadingIndicatorView

import java.io.File
import java.util.ArrayList
import java.util.Locale

/**
 * The activity is its own click and touch listener; onTouch forwards to onClick, so taps and
 * touches run the same branches.
 */
class ShareStatusActivity : BaseActivity(), View.OnClickListener, TouchListener {
    /**
     * Creation time in milliseconds; the same string is given to loadNativeAd and to destroyBanner in
     * onDestroy, so both calls carry one key per screen instance.
     */
    private val sessionId: String = "${System.currentTimeMillis()}"
    /**
     * All views below are filled by ButterKnife.bind in onCreate; the !! reads elsewhere in this
     * class assume bind has already run.
     */
    @BindView(R.id.image_back)
    @JvmField
    var buttonBackHome: ImageView? = null
    /**
     * Shows an animated ad drawable and opens the more-apps screen on touch, set up in
     * setListener.
     */
    @BindView(R.id.image_right_ads)
    @JvmField
    var buttonTopAds: ImageView? = null
    @BindView(R.id.image_download)
    @JvmField
    var mImageDownload: LinearLayout? = null
    @BindView(R.id.image_share_photo)
    @JvmField
    var mImageShare: LinearLayout? = null
    @BindView(R.id.image_video_maker)
    @JvmField
    var mImageVideoMaker: LinearLayout? = null
    @BindView(R.id.layoutAds)
    @JvmField
    var mLayoutAds: LinearLayout? = null
    @BindView(R.id.pager_status_photo)
    @JvmField
    var mViewPager: ViewPager? = null
    @BindView(R.id.linear_root_footer)
    @JvmField
    var rootFooter: LinearLayout? = null
    @BindView(R.id.text_save_path)
    @JvmField
    var textPhotoPath: TextView? = null
    @BindView(R.id.text_action_bar_title)
    @JvmField
    var textTitle: TextView? = null
    @BindView(R.id.view_shadow_bottom_common)
    @JvmField
    var viewShadowBottom: View? = null
    @BindView(R.id.view_shadow_top_common)
    @JvmField
    var viewShadowTop: View? = null

    /**
     * Category from the intent; the pager adapter reads its folder and count when it is built, so
     * it must be non-null before then.
     */
    var listStatus: Category? = null
        private set
    /**
     * Replaced with a fresh list each time an ImagePagerAdapter is built, holding one fragment per
     * index.
     */
    var imageFragments: MutableList<ImageFragment>? = null
    private var adapter: ImagePagerAdapter? = null

    /**
     * Null when Prefs held no saved list; addCachedImage creates it on first save. isCacheStale
     * removes dead entries only from this in-memory list, and Prefs still keep them until the next
     * addCachedImage writes the whole list back.
     */
    private var cachedImages: MutableList<CachedImage>? = null
    /**
     * Page to open first, 0 when the intent has no index; ViewPager clamps an index past the last
     * page.
     */
    private var selectedIndex = 0

    /**
     * Builds every page's fragment up front in its constructor, so setupPager creates it only
     * after checking listStatus. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on
     * screen, while its neighbours stay started.
     */
    private inner class ImagePagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Copied from listStatus.count when the fragments are built and not updated afterwards.
         */
        private var count = 0

        init {
            loadFragments()
        }

        private fun loadFragments() {
            val folder = listStatus!!.folder
            count = listStatus!!.count
            imageFragments = ArrayList()

            // One fragment per index from 0 to count - 1; count 3 yields image_0, image_1 and
            // image_2 under the list's folder, as the grid's thumbnails.
            for (i in 0 until count) {
                val imageUrl = String.format(Locale.getDefault(),
                    "https://status-images.example/atadgmi/raw/14/sutats/%s/image_%d.jpg", folder, i)
                imageFragments!!.add(ImageFragment.newInstance(imageUrl))
            }
        }

        override fun getCount(): Int {
            return count
        }

        /**
         * Returns the stored instance rather than a new one. After a restore the pager shows the
         * restored fragments instead; currentImageFragment asks instantiateItem for the shown one.
         */
        override fun getItem(position: Int): ImageFragment {
            return imageFragments!![position]
        }

        /**
         * Reports every page as changed, so a notifyDataSetChanged makes the pager drop and
         * rebuild all of its pages.
         */
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }
    }

    /**
     * One pager page; its URL lives in the arguments, and the bitmap field stays null until Glide
     * delivers a result.
     */
    class ImageFragment : BaseFragment() {

        private var loadingLayout: LinearLayout? = null
        val imageUrl: String?
            get() = arguments?.getString("IMAGE_URL")
        private var loadingIndicator: AVLoadingIndicatorView? = null
        var imageView: ImageView? = null
            private set
        /**
         * Full-size bitmap as Glide delivered it, not the screen-scaled copy in imageView; save
         * and share write this one.
         */
        var bitmap: Bitmap? = null

        companion object {
            fun newInstance(imageUrl: String?): ImageFragment {
                val fragment = ImageFragment()
                // Kept in the arguments, so a page restored after a rotation has it too.
                fragment.arguments = Bundle().apply { putString("IMAGE_URL", imageUrl) }
                return fragment
            }
        }

        /**
         * Shows the spinner, then loads the URL as a bitmap with full disk caching. On failure the
         * spinner hides and the failure image is shown centered without scaling up, and bitmap
         * keeps its old value, which is null on a first load.
         */
        fun loadImage() {
            setLoading(true)
            Glide.with(this).asBitmap()
                .load(imageUrl).placeholder(R.drawable.mylibsutil_bg_null)
                .error(R.drawable.img_load_photo_failed)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(BitmapTransitionOptions.withCrossFade().transition(android.R.anim.fade_in))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        setLoading(false)
                        imageView!!.setImageResource(R.drawable.img_load_photo_failed)
                        imageView!!.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        TLog.info(TAG, "Load Status Failed")
                    }

                    // Glide calls this when it releases the resource, so the view stops drawing a
                    // bitmap Glide may reuse.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        imageView!!.setImageBitmap(null)
                        AppStoreHelper.clearImage(imageView!!, null)
                    }

                    // Keeps the original for saving and shows a copy scaled to the screen.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        setLoading(false)
                        bitmap = resource
                        imageView!!.setImageBitmap(scaleBitmap(resource))
                        imageView!!.scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                })
        }

        override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val root = layoutInflater.inflate(R.layout.item_pager_status_online_image, container, false)
            loadingLayout = root.findViewById(R.id.linear_root_loading)
            imageView = root.findViewById(R.id.image_status_online)
            loadingIndicator = root.findViewById(R.id.avi_loading)
            return root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Runs after onCreateView has found the views, which setLoading and the Glide
            // callbacks reach through !!.
            loadImage()
        }

        fun setLoading(loading: Boolean) {
            if (loading) {
                loadingLayout!!.visibility = View.VISIBLE
                loadingIndicator!!.show()
            } else {
                loadingLayout!!.visibility = View.GONE
                loadingIndicator!!.hide()
            }
        }

        /**
         * Fits the longer side to the matching screen side and keeps the aspect ratio. On a
         * 1080x1920 screen, 2000x1000 gives ratio 2000/1080 ≈ 1.85 and 1080x540; 1000x3000 gives
         * ratio 3000/1920 = 1.5625 and 640x1920. A square bitmap matches neither branch and is
         * scaled to the full 1080x1920.
         */
        fun scaleBitmap(bitmap: Bitmap): Bitmap {
            val displayMetrics = AppStoreHelper.getDisplayMetrics()
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            var desiredWidth = screenWidth
            var desiredHeight = screenHeight
            if (bitmapWidth > bitmapHeight) {
                val ratio = bitmapWidth.toFloat() / screenWidth
                desiredHeight = (bitmapHeight / ratio).toInt()
            } else if (bitmapHeight > bitmapWidth) {
                val ratio = bitmapHeight.toFloat() / screenHeight
                desiredWidth = (bitmapWidth / ratio).toInt()
            }
            return Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, true)
        }
    }


    /**
     * Order matters: views must be bound before bindData sets the title, and bindData must fill
     * listStatus before checkAndSetupPager may build the adapter. The saved-image list is only
     * read later, by saveImage.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_status)
        ButterKnife.bind(this)
        bindData()
        setListener()
        checkAndSetupPager()
        setupAds()
        cachedImages = loadCachedImages()
    }

    private fun bindData() {
        // A missing extra leaves listStatus null, and setupPager then closes the screen.
        listStatus = intent.getSerializableExtra("LIST_STATUS_ONLINE") as Category?
        selectedIndex = intent.getIntExtra("INDEX_STATUS_ONLINE_SELECTED", 0)
        // Needs the binding from onCreate, since textTitle is read with !!.
        textTitle!!.setText(R.string.text_title_save_share)

    }

    /**
     * Null or an empty category shows a message and closes the screen; otherwise it attaches a new
     * adapter and jumps to selectedIndex.
     */
    private fun setupPager() {
        if (listStatus == null || listStatus!!.count <= 0) {
            ToastUtils.showStringRes(R.string.message_no_photo)
            finish()
        } else {

            adapter = ImagePagerAdapter(supportFragmentManager)

            mViewPager!!.adapter = adapter
            mViewPager!!.currentItem = selectedIndex
        }
    }
    /**
     * The ad drawable cross-fades its frames over 900 ms each way; its touch handler opens the
     * more-apps screen instead of reaching onClick.
     */
    private fun setListener() {
        buttonTopAds!!.visibility = View.VISIBLE
        buttonBackHome!!.setOnClickListener(this)
        mImageShare?.setOnClickListener(this)
        mImageVideoMaker?.setOnClickListener(this)
        mImageDownload?.setOnClickListener(this)

        buttonTopAds!!.setImageResource(R.drawable.ads_fade_animator)
        val drawable = buttonTopAds!!.drawable as AnimationDrawable
        drawable.setEnterFadeDuration(900)
        drawable.setExitFadeDuration(900)
        drawable.start()
        AppUtils.setTouchEffect(buttonTopAds!!, object : TouchListener {
            override fun onTouch(v: View, event: MotionEvent) {
                Utils.moreApps(this@ShareStatusActivity)
            }
        })

    }

    /**
     * instantiateItem returns the fragment the pager already holds for that position, which after
     * a restore differs from the imageFragments entry. Callers must make sure an adapter is set
     * first.
     */
    private val currentImageFragment: ImageFragment
        get() {
            val adapter = mViewPager!!.adapter
            return adapter!!.instantiateItem(mViewPager!!, mViewPager!!.currentItem) as ImageFragment

        }

    /**
     * Loads a 100 dp native ad into the footer container under this screen's sessionId; the
     * failure and finish callbacks do nothing.
     */
    private fun setupAds() {
        val adManager = AdManager.getOrCreateInstance()
        adManager.loadNativeAd(this, mLayoutAds!!, NativeAdInflater.inflateNativeAd(this), null,
            AdSizeAdvanced.HEIGHT_100DP, object : OnAdsListener {
                override fun onAdLoaded() {
                    // Once the ad loads, the container height becomes 100 dp converted to pixels.
                    val layoutParams = mLayoutAds!!.layoutParams
                    layoutParams.height = AppStoreHelper.dpToPx(AdSizeAdvanced.HEIGHT_100DP.heightDp.toFloat(), applicationContext).toInt()
                }

                override fun onAdFailed() {

                }

                override fun onAdFinished() {

                }
            }, sessionId)
    }

    /**
     * Releases the ad loaded in setupAds by the same sessionId.
     */
    override fun onDestroy() {
        super.onDestroy()
        AdManager.getOrCreateInstance().destroyBanner(sessionId)


    }

    /**
     * A missing or empty pref gives null; otherwise the stored JSON is parsed and its resources
     * list returned.
     */
    private fun loadCachedImages(): MutableList<CachedImage>? {
        val json = Prefs.getString("IMAGE_SAVE_TO_LOCAL", "")
        if (!TextUtils.isEmpty(json)) {
            val listImages = Gson().fromJson(json, CachedImageList::class.java)
            return listImages.resources
        }
        return null
    }

    /**
     * Appends the entry and rewrites the whole list to Prefs as JSON, so removals made by
     * isCacheStale are saved at the same time.
     */
    private fun addCachedImage(url: String?, path: String) {
        if (cachedImages == null) {
            cachedImages = ArrayList()
        }
        cachedImages!!.add(CachedImage(url, path, true))
        val listImages = CachedImageList(cachedImages)
        val jsonString = Gson().toJson(listImages, CachedImageList::class.java)
        Prefs.putString("IMAGE_SAVE_TO_LOCAL", jsonString)
    }

    /**
     * True for null or for an entry whose fontUrl names a missing file; in the second case the
     * entry is also dropped from the list, so the next save records the image again.
     */
    private fun isCacheStale(image: CachedImage?): Boolean {
        if (image == null) {
            return true
        }
        val imageFile = File(image.fontUrl)
        if (!imageFile.exists()) {
            cachedImages!!.remove(image)
            return true
        }
        return false
    }

    /**
     * Returns the first entry whose fontName equals the URL ignoring case; Kotlin's nullable
     * equals also matches a null URL to a null fontName.
     */
    private fun findCachedImage(url: String?): CachedImage? {
        if (cachedImages != null) {
            for (image in cachedImages!!) {
                if (url.equals(image.fontName, ignoreCase = true)) {
                    return image
                }
            }
        }
        return null
    }

    /**
     * Reuses an earlier save when its file still exists; otherwise it writes the page's bitmap to
     * a new file, reports the path and records it against the URL.
     */
    private fun saveImage() {
        // With the permission first granted here, the pager is not set up yet: show it first.
        if (adapter == null) return setupPager()
        val fragment = currentImageFragment
        val imageUrl = fragment.imageUrl
        var cachedImage = findCachedImage(imageUrl)
        // cachedImage is non-null past this check, because isCacheStale returns true for null.
        if (!isCacheStale(cachedImage)) {
            TLog.info(TAG, "IMAGE CACHED BEFORE!")
            showToast(resources.getString(R.string.text_path_save_photo) + cachedImage!!.fontUrl)
            return
        }

        // A page whose image has not arrived has nothing to write.
        val bitmap = fragment.bitmap ?: return ToastUtils.showStringRes(R.string.error_save_image)
        // A new file is created for each save that is not served from the saved-image list.
        val saveFile = StoragePaths.createImageFile(this)
        TLog.info(TAG, "Save Full path: " + saveFile.path)
        AppStoreHelper.saveBitmap(bitmap, saveFile.path)

        AppUtils.scanMediaFile(
            this,
            saveFile.path
        )

        showToast(resources.getString(R.string.text_path_save_photo) + saveFile.path)

        // Recorded only after the file is written, so a later save of the same URL finds a real
        // file.
        addCachedImage(imageUrl, saveFile.path)
    }

    private fun openVideoMaker() {
        Utils.runAppOrOpenCHPlay(this, "", true)
    }

    private fun showToast(message: String) {
        ToastUtils.makeToast(message, Toast.LENGTH_LONG)

    }

    /**
     * Like saveImage, the first call after the permission grant builds the pager instead of
     * sharing.
     */
    private fun shareImage() {
        if (adapter == null) return setupPager()
        val bitmap = currentImageFragment.bitmap ?: return ToastUtils.showStringRes(R.string.error_save_image)
        // The share folder gets a no-media marker, so the temporary picture placed under it is
        // kept out of media listings.
        val shareDir = StoragePaths.getDir(this, "StatusYNghia/.Temp")
        AppUtils.addNoMedia(shareDir, TAG)
        val tempFile = StoragePaths.getTempFile(this)
        // The old temporary file is deleted first, so it holds only the current page's bitmap.
        if (tempFile.exists()) {
            tempFile.delete()
        }
        AppStoreHelper.saveBitmap(bitmap, tempFile.path)
        TLog.info(TAG, "WRITABLE TEMP PICTURE: true")
        val url = "https://play.google.com/store/apps/details?id=$packageName"
        // The share text depends on whether AppUtils reports Vietnamese and links to this app's
        // store page.
        val message = if (AppUtils.isVietnamese()) {
            "Ảnh được tạo bởi: $url"
        } else {
            "Photo is created by: $url"
        }
        AppStoreHelper.shareFile(this@ShareStatusActivity, tempFile.path, getString(R.string.app_name), message)
    }

    /**
     * The request code picks the action that onRequestPermissionsResult resumes once the answer
     * arrives.
     */
    fun requestStoragePermission(requestCode: Int) {
        app.init.AdManager.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, requestCode)
    }

    /**
     * Each known code works the same way: if granted, it resumes its action; if denied and a
     * rationale can be shown, a dialog offers to ask again with the same code; otherwise AppUtils
     * shows its permission dialog. Other codes are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSION_FOR_SHOW) {
            if (app.init.AdManager.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                setupPager() // permission granted, now we can show.
            } else {
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionRationale(REQUEST_PERMISSION_FOR_SHOW)
                    TLog.warning(TAG, "SHOW PHOTO DENIED")
                } else {
                    AppUtils.showPermissionDialog(this@ShareStatusActivity)
                }
            }
        } else if (requestCode == REQUEST_PERMISSION_FOR_SHARE) {
            if (app.init.AdManager.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                shareImage()
            } else {
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionRationale(REQUEST_PERMISSION_FOR_SHARE)
                    TLog.warning(TAG, "SHARE PHOTO DENIED")
                } else {
                    AppUtils.showPermissionDialog(this@ShareStatusActivity)
                }
            }
        } else if (requestCode == REQUEST_PERMISSION_FOR_DOWNLOAD) {

            if (app.init.AdManager.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                saveImage()
            } else {
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionRationale(REQUEST_PERMISSION_FOR_DOWNLOAD)
                    TLog.warning(TAG, "DOWNLOAD PHOTO DENIED")
                } else {
                    AppUtils.showPermissionDialog(this@ShareStatusActivity)
                }
            }


        }
    }

    /**
     * The positive button asks again with the given code; the negative one does nothing.
     */
    private fun showPermissionRationale(requestCode: Int) {
        AppUtils.showPermissionDeniedDialog(this@ShareStatusActivity,
            DialogInterface.OnClickListener { _, _ -> requestStoragePermission(requestCode) },
            NoOpClickListener.instance)
    }

    /**
     * Routes by view id; ids not listed here are ignored.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.image_back) {
            finish()
        } else if (view.id == R.id.image_download) {
            checkAndSaveImage()
        } else if (view.id == R.id.image_share_photo) {
            checkAndShareImage()
        } else if (view.id == R.id.image_video_maker) {
            openVideoMaker()
        }
    }

    /**
     * Saves right away when the permission is held, else asks and lets the permission result call
     * saveImage.
     */
    private fun checkAndSaveImage() {
        if (app.init.AdManager.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            TLog.info(TAG, "DOWNLOAD PICTURE GRANTED!")
            saveImage()
        } else {
            TLog.info(TAG, "DOWNLOAD PICTURE REQUEST PERMISSION!")
            requestStoragePermission(REQUEST_PERMISSION_FOR_DOWNLOAD)
        }
    }

    /**
     * Without the permission, the pager stays empty until the permission result calls setupPager.
     */
    private fun checkAndSetupPager() {
        if (app.init.AdManager.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            setupPager() // permission already granted, now we can show.
        } else {
            requestStoragePermission(REQUEST_PERMISSION_FOR_SHOW)
        }
    }

    /**
     * Touch events reach the same handlers as clicks.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent) {
        onClick(view)

    }

    private fun checkAndShareImage() {
        if (app.init.AdManager.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            shareImage()
        } else {
            requestStoragePermission(REQUEST_PERMISSION_FOR_SHARE)
        }
    }


    /**
     * The three request codes differ, so onRequestPermissionsResult can tell which action asked.
     */
    companion object {

        private const val TAG = "ShareStatusActivity"
        private const val REQUEST_PERMISSION_FOR_SHOW = 1111
        private const val REQUEST_PERMISSION_FOR_SHARE = 1212
        private const val REQUEST_PERMISSION_FOR_DOWNLOAD = 1313

    }

}
