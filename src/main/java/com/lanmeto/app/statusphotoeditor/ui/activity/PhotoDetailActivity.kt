/*
 * Binds the views with ButterKnife, fills a ViewPager from the intent's file list and opens on the
 * selected path. Each action button reaches onClick, whether clicked or touched. The action works
 * on the photo under the current page, which is read from the pager position at that moment. A
 * native ad loads into the ad layout under a tag unique to this instance, and onDestroy releases
 * it by the same tag. Deleting shrinks photoFiles in place and rebuilds the pages.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ads.manager.AdManager
import app.editor.listener.TouchListener
import app.fonts.AppUtils
import app.fonts.NativeAdInflater
import app.init.AppStoreHelper
import app.layout.AdSizeAdvanced
import app.tasks.OnAdsListener
import butterknife.BindView
import butterknife.ButterKnife
import com.lanmeto.app.statushay.R
import java.io.File

/**
 * Pages through the saved photos, starting at the one tapped in the gallery (IMAGE_SELECTED, a
 * path, and LIST_PHOTO, the gallery's ArrayList<File>). The photo shown can be deleted, edited in
 * the editor, set as wallpaper or shared.
 */
class PhotoDetailActivity : BaseActivity(), View.OnClickListener, TouchListener {

    @BindView(R.id.image_back_gallery)
    lateinit var mImageBack: ImageView

    @BindView(R.id.image_delete_photo)
    lateinit var mImageDelete: LinearLayout

    @BindView(R.id.image_edit_photo)
    lateinit var mImageEdit: ImageView

    @BindView(R.id.image_set_wallpaper)
    lateinit var mImageSetWallpaper: LinearLayout

    @BindView(R.id.image_share_photo)
    lateinit var mImageShare: LinearLayout

    @BindView(R.id.layoutAdmob)
    lateinit var mLayoutAds: LinearLayout

    @BindView(R.id.pager_photo)
    lateinit var mPager: ViewPager

    @BindView(R.id.linear_root_footer)
    lateinit var rootFooter: LinearLayout

    @JvmField
    var viewShadowBottom: View? = null

    /**
     * The pager adapter reads this list directly, so removals show once notifyDataSetChanged runs.
     */
    var photoFiles: ArrayList<File> = ArrayList()
        private set
    /**
     * The creation time in milliseconds, as text; it keys this screen's ad for both loading and
     * destroying.
     */
    private val sessionTag = "" + System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_detail)
        ButterKnife.bind(this)

        // If the extra is missing, the list stays empty: the pager then has no pages and every
        // photo action does nothing.
        @Suppress("UNCHECKED_CAST")
        val files = intent.getSerializableExtra("LIST_PHOTO") as ArrayList<File>?
        if (files != null) {
            photoFiles = files
        }
        val selected = intent.getStringExtra("IMAGE_SELECTED")
        // The adapter is set first so the pager has pages to move to.
        mPager.adapter = PhotoPagerAdapter()
        // indexOfFirst gives -1 for a missing or null path, which coerceAtLeast turns into page 0;
        // for example, selecting the third file opens page 2.
        mPager.currentItem = photoFiles.indexOfFirst { it.absolutePath == selected }.coerceAtLeast(0)

        // The activity is passed as the listener, so each button ends up in onClick, which tells
        // them apart by view id.
        AppUtils.setClickEffect(mImageBack, this)
        AppUtils.setClickEffect(mImageDelete, this)
        AppUtils.setClickEffect(mImageEdit, this)
        AppUtils.setClickEffect(mImageSetWallpaper, this)
        AppUtils.setClickEffect(mImageShare, this)

        AdManager.getOrCreateInstance().loadNativeAd(this,
            mLayoutAds,
            NativeAdInflater.inflateNativeAd(this@PhotoDetailActivity),
            null,
            AdSizeAdvanced.HEIGHT_100DP,
            object : OnAdsListener {
                override fun onAdLoaded() {
                    // The layout is sized only once an ad has loaded; for example, 100dp at
                    // density 2.0 gives 200px. On failure the layout is left as it is.
                    mLayoutAds.layoutParams.height =
                        AppStoreHelper.dpToPx(AdSizeAdvanced.HEIGHT_100DP.heightDp.toFloat(), applicationContext)
                            .toInt()
                }

                override fun onAdFailed() {}

                override fun onAdFinished() {}
            },
            sessionTag
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same sessionTag as the load in onCreate.
        AdManager.getOrCreateInstance().destroyBanner(sessionTag)
    }

    /** The photo on the current page, or null when none is left. */
    fun currentPhoto(): File? = photoFiles.getOrNull(mPager.currentItem)

    /**
     * Touches are handled exactly as clicks.
     */
    override fun onTouch(view: View, event: MotionEvent) = onClick(view)

    override fun onClick(view: View) {
        // Read once, before the switch; when no page is left it is null and each photo action is
        // skipped.
        val photo = currentPhoto()
        when (view.id) {
            R.id.image_back_gallery -> onBackPressed()
            R.id.image_delete_photo -> if (photo != null) deletePhoto(photo)
            R.id.image_edit_photo -> if (photo != null) editPhoto(photo)
            R.id.image_set_wallpaper -> if (photo != null) setAsWallpaper(photo)
            R.id.image_share_photo -> if (photo != null) sharePhoto(photo)
        }
    }

    /** Removes the file and its page; the gallery reloads when it is shown again. */
    private fun deletePhoto(photo: File) {
        // If the delete fails, the list, the pager and the gallery flag stay untouched.
        if (!photo.delete()) {
            return
        }
        PhotoGalleryActivity.setFileChanged(true)
        photoFiles.remove(photo)
        // Removing the last photo closes the screen instead of showing an empty pager.
        if (photoFiles.isEmpty()) {
            finish()
            return
        }
        // If the deleted page was the last one, the pager moves to the new last page.
        mPager.adapter?.notifyDataSetChanged()
    }

    /** Opens the editor with this photo as its background. */
    private fun editPhoto(photo: File) {
        val intent = Intent(this, PhotoEditorNative::class.java)
        // Only the absolute path is passed to the editor, under this key.
        intent.putExtra("BUNDLE_KEY_PHOTO_EDIT_PATH", photo.absolutePath)
        startActivity(intent)
    }

    /** As SavedPhotoActivity: ATTACH_DATA offers the image to the wallpaper setter and other apps. */
    private fun setAsWallpaper(photo: File) {
        val intent = Intent(Intent.ACTION_ATTACH_DATA)
        intent.setDataAndType(Uri.fromFile(photo), "image/*")
        intent.putExtra("mimeType", "image/*")
        startActivityForResult(Intent.createChooser(intent, getString(R.string.text_set_wallpaper)), 1)
    }

    private fun sharePhoto(photo: File) {
        // The store link carries this app's package name; for example, package a.b gives
        // details?id=a.b.
        val appUrl = String.format("https://play.google.com/store/apps/details?id=%s", packageName)
        // When AppUtils.isVietnamese() is true, the Vietnamese sentence is used; both versions end
        // with the store link.
        val content = if (AppUtils.isVietnamese()) {
            String.format("Ảnh được tạo bởi: %s", appUrl)
        } else {
            String.format("Photo is created by: %s", appUrl)
        }
        // The app name serves as both the chooser title and the subject.
        AppStoreHelper.shareFile(this, photo.absolutePath, getString(R.string.app_name), content)
    }

    /** One page per photo: the photo fitted to the page. */
    private inner class PhotoPagerAdapter : PagerAdapter() {
        /**
         * The count is read live from photoFiles, so it drops as soon as a photo is removed.
         */
        override fun getCount(): Int = photoFiles.size

        /**
         * The key object for each page is its ImageView, since instantiateItem returns the view
         * itself.
         */
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(this@PhotoDetailActivity)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.tag = photoFiles[position]
            // Glide loads the file by its path into this page's view.
            AppStoreHelper.loadImage(this@PhotoDetailActivity, imageView, photoFiles[position].absolutePath)
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // The item is the ImageView that instantiateItem returned for this position.
            container.removeView(item as View)
        }

        // Pages are rebuilt after a delete, so the one after the deleted photo moves into its place.
        override fun getItemPosition(item: Any): Int = POSITION_NONE
    }
}
