package com.lanmeto.app.statusphotoeditor.ui.activity

import com.lanmeto.libs.smalllib.utils.Utils

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.lanmeto.app.statushay.R
import com.lanmeto.app.statushay.VActivity
import com.lanmeto.app.statusphotoeditor.ui.components.ShareHelper

import ads.manager.AdManager as BannerManager
import app.editor.listener.TouchListener
import app.init.AppStoreHelper
import app.fonts.AppUtils
import app.fonts.ScreenSize

import java.io.File

class SavedPhotoActivity : BaseActivity(), View.OnClickListener, TouchListener {
    @BindView(R.id.text_action_bar_title)
    lateinit var textTitle: TextView
    @BindView(R.id.text_save_path)
    lateinit var textPhotoPath: TextView
    @BindView(R.id.image_photo_saved)
    lateinit var imagePhotoSaved: ImageView
    @BindView(R.id.image_right_ads)
    lateinit var buttonTopAds: ImageView
    @BindView(R.id.image_share_photo)
    lateinit var mImageShare: LinearLayout
    @BindView(R.id.image_set_wallpaper)
    lateinit var mImageSetWallpaper: LinearLayout
    @BindView(R.id.image_video_maker)
    lateinit var mImageVideoMaker: LinearLayout
    @BindView(R.id.iconShareTwitter)
    lateinit var iconShareTwitter: ImageView
    @BindView(R.id.iconShareFacebook)
    lateinit var iconShareFacebook: ImageView
    @BindView(R.id.iconShareInstagram)
    lateinit var iconShareInstagram: ImageView
    @BindView(R.id.iconShareMessageDefault)
    lateinit var iconShareMessageDefault: ImageView
    @BindView(R.id.iconShareMessageFacebook)
    lateinit var iconShareMessageFacebook: ImageView
    @BindView(R.id.iconShareZalo)
    lateinit var iconShareZalo: ImageView
    @BindView(R.id.iconShareGooglePlus)
    lateinit var iconShareGooglePlus: ImageView
    @BindView(R.id.iconShareMessageMore)
    lateinit var iconShareMessageMore: ImageView
    @BindView(R.id.btnShareTwitter)
    lateinit var btnShareTwitter: FrameLayout
    @BindView(R.id.btnShareFacebook)
    lateinit var btnShareFacebook: FrameLayout
    @BindView(R.id.btnShareInstagram)
    lateinit var btnShareInstagram: FrameLayout
    @BindView(R.id.btnShareMessageDefault)
    lateinit var btnShareMessageDefault: FrameLayout
    @BindView(R.id.btnShareGooglePlus)
    lateinit var btnShareGooglePlus: FrameLayout
    @BindView(R.id.btnShareZalo)
    lateinit var btnShareZalo: FrameLayout
    @BindView(R.id.btnShareMessageFacebook)
    lateinit var btnShareMessageFacebook: FrameLayout
    @BindView(R.id.btnShareMessageMore)
    lateinit var btnShareMessageMore: FrameLayout
    @BindView(R.id.linear_back_save)
    lateinit var buttonBackHome: RelativeLayout
    @BindView(R.id.text_action_bar_home)
    lateinit var textHome: TextView
    @BindView(R.id.layoutAds)
    lateinit var mLayoutAds: LinearLayout
    @BindView(R.id.btnAdsSave)
    lateinit var btnAdsSave: TextView
    @BindView(R.id.btnRateSave)
    lateinit var btnRateSave: TextView
    @BindView(R.id.photoAdsSave)
    lateinit var photoAdsSave: LinearLayout
    @BindView(R.id.photoRateSave)
    lateinit var photoRateSave: ImageView
    @BindView(R.id.linear_root_footer)
    lateinit var rootFooter: LinearLayout
    @BindView(R.id.view_shadow_bottom_common)
    lateinit var viewShadowBottom: View
    @BindView(R.id.view_shadow_top_common)
    lateinit var viewShadowTop: View
    /**
     * Raw file path from the Intent extra; stays null when the extra is missing, and then
     * setPhotoAsWallpaper does nothing.
     */
    private var photoPath: String? = null
    /**
     * Created in onCreate; every ShareHelper branch in onClick depends on it being assigned first.
     */
    private lateinit var shareHelper: ShareHelper
    private var imageUri = ""

    /**
     * SET PHOTO AS WALLPAPER
     */
    private fun launchWallpaperChooser(file: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val method = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                method.invoke(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // ACTION_ATTACH_DATA with an image type asks the user to pick an app that can use the
        // image, shown in a chooser titled with text_set_wallpaper and started with request code
        // 1.
        val intent = Intent(Intent.ACTION_ATTACH_DATA)
        intent.setDataAndType(Uri.fromFile(file), "image/*")
        intent.putExtra("mimeType", "image/*")
        val chooser = Intent.createChooser(intent, getString(R.string.text_set_wallpaper))
        startActivityForResult(chooser, 1)
    }

    private fun goHome() {
        val intent = Intent(this, VActivity::class.java)
        // CLEAR_TOP together with SINGLE_TOP brings an existing VActivity in the task to the front
        // and finishes the activities above it, including this one, instead of stacking a new
        // copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    private fun setPhotoAsWallpaper() {
        val path = photoPath
        if (path != null) {
            launchWallpaperChooser(File(path))
        }
    }

    private fun openVideoMaker() {
    }

    /**
     * PHOTO SHARE MORE
     */
    private fun sharePhotoMore() {
        // Builds a store link from this app's package id and puts it in a Vietnamese or English
        // caption, chosen by AppUtils.isVietnamese(); the photo path, app name and caption then go
        // to AppStoreHelper.shareFile.
        val appUrl: String = String.format(
            "https://play.google.com/store/apps/details?id=%s",
            packageName
        )
        val content: String = if (AppUtils.isVietnamese()) {
            String.format("Ảnh được tạo bởi: %s", appUrl)
        } else {
            String.format("Photo is created by: %s", appUrl)
        }
        AppStoreHelper
            .shareFile(this, photoPath, getString(R.string.app_name), content)
    }

    private fun loadPhoto() {
        // decodeFile returns null when the file cannot be decoded; the height check is then
        // skipped, the view gets no bitmap, and the fade-in still runs.
        val bitmap = BitmapFactory.decodeFile(photoPath)
        if (bitmap != null) {
            val bitmapHeight = bitmap.height
            // Shrinks the view only when the bitmap is shorter than 260dp in pixels, otherwise the
            // layout height stays; e.g. at density 2 the limit is 520px, so a 400px-tall bitmap
            // sets the view height to 400.
            val maxHeight = AppStoreHelper.dpToPx(260f, this).toInt()
            if (bitmapHeight < maxHeight) {
                imagePhotoSaved.layoutParams.height = bitmapHeight
            }
        }
        @SuppressLint("ResourceType") val fadeInAnimation =
            AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        imagePhotoSaved.setImageBitmap(bitmap)
        imagePhotoSaved.startAnimation(fadeInAnimation)
    }

    override fun onClick(view: View) {
        // Single dispatcher for every registered view, keyed by id; ids without a branch are
        // ignored.
        when (view.id) {
            // Both promo views and both rate views pass a package id to Utils.runAppOrOpenCHPlay:
            // a fixed id for the promo pair, this app's own id for the rate pair.
            R.id.photoAdsSave, R.id.btnAdsSave -> Utils
                .runAppOrOpenCHPlay(this, "com.lanmeto.app.truyensongngu", false)
            R.id.photoRateSave, R.id.btnRateSave -> Utils
                .runAppOrOpenCHPlay(this, getPackageName(), false)
            R.id.linear_back_save -> onBackPressed()
            // The Facebook and Google Plus buttons both go to shareToFacebook, differing only in
            // the boolean flag.
            R.id.btnShareFacebook -> shareHelper.shareToFacebook(this, imageUri, false)
            R.id.btnShareGooglePlus -> shareHelper.shareToFacebook(this, imageUri, true)
            R.id.btnShareInstagram -> shareHelper.shareToInstagram(this, imageUri)
            R.id.btnShareMessageDefault -> shareHelper.shareToSms(this, imageUri)
            R.id.btnShareMessageFacebook -> shareHelper.shareToFacebookMessenger(
                this,
                imageUri,
                false
            )
            // The more button and the top share action both use the captioned generic share rather
            // than ShareHelper.
            R.id.btnShareMessageMore -> sharePhotoMore()
            R.id.btnShareTwitter -> shareHelper.shareToTwitter(this, imageUri)
            R.id.btnShareZalo -> shareHelper.shareToZalo(this, imageUri)
            R.id.image_set_wallpaper -> setPhotoAsWallpaper()
            R.id.image_share_photo -> sharePhotoMore()
            R.id.image_video_maker -> openVideoMaker()
            R.id.text_action_bar_home -> goHome()
        }
    }

    /**
     * ON CREATED
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_photo)
        // Must run before any bound lateinit view is read below, or that access throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this)
        textTitle.setText(R.string.text_title_save_share)
        buttonTopAds.visibility = View.GONE

        // WE INIT SHARE HELPER
        shareHelper = ShareHelper()
        AppUtils.setTouchEffect(textHome, this)

        // Get photo path from Intent Data
        val savedPath = intent.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH")
        photoPath = savedPath
        if (savedPath != null) {
            imageUri = "file://" + savedPath
            val displayPath = savedPath.replace("mnt/", "")

            // PASS PATH TEMPLATE
            val pathTemplate = getString(R.string.title_path)
            // title_path is used as a format string taking the display path as its one argument.
            textPhotoPath.text = String.format(pathTemplate, displayPath)
        }

        // LOAD PHOTO TO VIEW
        loadPhoto()

        // Setup Click Event
        AppUtils.setClickEffect(mImageShare, this)
        AppUtils.setClickEffect(mImageSetWallpaper, this)
        AppUtils.setClickEffect(mImageVideoMaker, this)
        AppUtils.setClickEffect(buttonBackHome, this)

        // INITIAL SHARE BUTTON SIZE
        val shareButtonWidth = ScreenSize.screenWidth / 100f * 10f
        val shareButtonSize = shareButtonWidth.toInt()
        val shareIconLayout =
            iconShareFacebook.layoutParams as FrameLayout.LayoutParams
        shareIconLayout.width = shareButtonSize
        shareIconLayout.height = shareButtonSize
        // All eight icons receive the same LayoutParams instance taken from the Facebook icon, so
        // they share width, height and margins, and any later change to that object affects them
        // all.
        iconShareTwitter.layoutParams = shareIconLayout
        iconShareFacebook.layoutParams = shareIconLayout
        iconShareInstagram.layoutParams = shareIconLayout
        iconShareMessageDefault.layoutParams = shareIconLayout
        iconShareGooglePlus.layoutParams = shareIconLayout
        iconShareMessageFacebook.layoutParams = shareIconLayout
        iconShareMessageMore.layoutParams = shareIconLayout
        iconShareZalo.layoutParams = shareIconLayout

        AppUtils.setClickEffect(btnShareFacebook, this)
        AppUtils.setClickEffect(btnShareInstagram, this)
        AppUtils.setClickEffect(btnShareMessageDefault, this)
        AppUtils.setClickEffect(btnShareGooglePlus, this)
        AppUtils.setClickEffect(btnShareMessageFacebook, this)
        AppUtils.setClickEffect(btnShareMessageMore, this)
        AppUtils.setClickEffect(btnShareTwitter, this)
        AppUtils.setClickEffect(btnShareZalo, this)

        // INITIAL ADS BUTTON IMAGE
        var screenWidth = ScreenSize.screenWidth
        // The promo image spans the screen width with height 509/720 of it; integer math
        // truncates, so a 1080px width gives 549720 / 720 = 763.
        var imageHeight = 509 * screenWidth / 720
        var params = photoAdsSave.layoutParams as LinearLayout.LayoutParams
        params.width = screenWidth
        params.height = imageHeight
        photoAdsSave.layoutParams = params

        // INITIAL RATE BUTTON IMAGE
        screenWidth = ScreenSize.screenWidth
        // The rate image uses ratio 423/720; a 1080px width gives 456840 / 720 = 634 after
        // truncation.
        imageHeight = 423 * screenWidth / 720
        params = photoRateSave.layoutParams as LinearLayout.LayoutParams
        params.width = screenWidth
        params.height = imageHeight
        photoRateSave.layoutParams = params
        AppUtils.setClickEffect(photoAdsSave, this)
        AppUtils.setClickEffect(photoRateSave, this)
        // The two text buttons get a plain click listener instead of the click effect used above.
        btnAdsSave.setOnClickListener(this)
        btnRateSave.setOnClickListener(this)
    }

    override fun onTouch(view: View, motionEvent: MotionEvent) {
        // Touches delivered through TouchListener are handled exactly like clicks, by view id.
        onClick(view)
    }

    /**
     * Creation time in milliseconds as text, fixed for this activity instance and used as the key
     * when the banner is released in onDestroy.
     */
    private val sessionId = System.currentTimeMillis().toString() + ""

    override fun onDestroy() {
        super.onDestroy()
        BannerManager.getOrCreateInstance().destroyBanner(sessionId)
    }
}
