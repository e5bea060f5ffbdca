/*
 * Shows online status categories as swipeable pages, one ListStatusFragment per category with a
 * tab indicator above. Categories arrive as a serializable intent extra, are kept only if they are
 * Category objects with a non-zero count, and then feed the pager adapter. Header, back button and
 * animated ads icon are sized from the usable screen height. A native ad is loaded under a
 * per-instance session id that is used again in onDestroy to release the ad.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.custom.CustomTabPageIndicator
import com.lanmeto.app.statusphotoeditor.ui.fragment.ListStatusFragment

import ads.manager.AdManager
import app.fonts.AppUtils
import app.fonts.NativeAdInflater
import app.ui.model.Category
import app.layout.AdSizeAdvanced
import app.tasks.OnAdsListener
import app.editor.listener.TouchListener
import app.init.AppStoreHelper
import com.lanmeto.libs.smalllib.utils.Utils

class StatusOnlineActivity : BaseActivity() {
        private lateinit var pager: ViewPager
    private lateinit var indicator: CustomTabPageIndicator
    private lateinit var listCateStatus: ArrayList<Category>
    /**
     * Millisecond timestamp taken when the activity is constructed; it keys both loadNativeAd and
     * destroyBanner so they refer to the same ad.
     */
    private val sessionId = System.currentTimeMillis().toString() + ""

    private lateinit var imageAds: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_status_online)

        ButterKnife.bind(this)

        imageAds = findViewById<ImageView>(R.id.image_right_ads)!!
        // Must stay an animation drawable, because adjustLayoutSizes casts it to AnimationDrawable
        // and starts it.
        imageAds.setImageResource(R.drawable.ads_fade_animator)

        AppUtils.setClickEffect(imageAds, object : TouchListener {
            override fun onTouch(view: View, event: MotionEvent) {
                Utils.moreApps(this@StatusOnlineActivity)
            }
        })

        // The LIST_CATE extra must be present and be an ArrayList, or this cast throws. Elements
        // that are not Category are dropped.
        val listCateFromIntent = intent.getSerializableExtra("LIST_CATE") as ArrayList<*>
        val cleanedList = ArrayList<Category>()
        for (item in listCateFromIntent) {
            if (item is Category) {
                cleanedList.add(item)
            }
        }
        listCateStatus = cleanedList
        // Filtering mutates cleanedList in place and returns it, so both assignments refer to the
        // same list.
        listCateStatus = filterCategories(listCateStatus)

        this.imageWrite.visibility = View.GONE
        pager = findViewById<ViewPager>(R.id.pager)!!
        indicator = findViewById<CustomTabPageIndicator>(R.id.indicator)!!

        pager.clipToPadding = false
        pager.setPadding(0, 0, 0, 0)
        pager.pageMargin = 0
        pager.setPageMarginDrawable(ColorDrawable(Color.TRANSPARENT))

        // The adapter reads listCateStatus on every call, so the list must be filled before this
        // line.
        pager.adapter = CategoryPagerAdapter(supportFragmentManager)
        indicator.setViewPager(pager)

        textTitle.text = getString(R.string.text_pick_status)

        // Runs after ButterKnife.bind and after imageAds has its drawable, because it resizes
        // bound views and starts the animation.
        adjustLayoutSizes()
        val layoutAds = findViewById<LinearLayout>(R.id.layoutAds)!!
        AdManager.getOrCreateInstance().loadNativeAd(this, layoutAds, NativeAdInflater.inflateNativeAd(this), null, AdSizeAdvanced.HEIGHT_100DP, object : OnAdsListener {
            override fun onAdLoaded() {
                // Once the ad loads, the container is fixed at the ad's dp height converted to
                // pixels.
                layoutAds.layoutParams.height = AppStoreHelper.dpToPx(AdSizeAdvanced.HEIGHT_100DP.heightDp.toFloat(), applicationContext).toInt()
            }

            override fun onAdFailed() {

            }

            override fun onAdFinished() {

            }
        }, sessionId)

    }

    override fun onDestroy() {
        super.onDestroy()
        AdManager.getOrCreateInstance().destroyBanner(sessionId)
    }

    
        /**
         * Removes zero-count categories in place, and i advances only when an item is kept. For
         * counts [5,0,0,3]: 5 is kept, then index 1 is removed twice, leaving [5,3], and 3 is
         * kept. A null argument throws at the !!.
         */
        private fun filterCategories(listCategory: ArrayList<Category>?): ArrayList<Category> {

        var i = 0
        while (i != listCategory!!.size) {
            if (listCategory[i].count == 0) {
                listCategory.removeAt(i)
            } else {
                i++
            }
        }

        return listCategory
    }

    @OnClick(R.id.image_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.image_back -> {
                finish()
            }
        }
    }

    private fun adjustLayoutSizes() {
        val displayMetrics = AppStoreHelper.getDisplayMetrics()



        // For example, 1920 px height minus a 120 px navigation bar gives 1800, so the header is
        // 80*1800/1280 = 112 px after integer division.
        val usableHeight = displayMetrics.heightPixels - AppUtils.getNavigationBarHeight(this)
        // header height: 80px per 1280px of usable screen height
        val headerHeight = 80 * usableHeight / 1280


        rootHeader.layoutParams.height = headerHeight

        setViewSize(buttonBackHome, headerHeight)
        textTitle.layoutParams.height = headerHeight

        // The ads icon is 70% of header height, with width scaled by 59/57. With a 112 px header
        // that is 78 px high and 78*59/57 = 80 px wide.
        val adsSize = (headerHeight / 100.0f * 70.0f).toInt()
        imageAds.layoutParams.width = adsSize * 59 / 57
        imageAds.layoutParams.height = adsSize
        val adsAnimation = imageAds.drawable as AnimationDrawable
        adsAnimation.setEnterFadeDuration(900)
        adsAnimation.setExitFadeDuration(900)
        adsAnimation.start()
    }

    /**
     * Makes the view square with the given side in pixels.
     */
    private fun setViewSize(view: View, size: Int) {
        view.layoutParams.width = size
        view.layoutParams.height = size
    }

    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be touched before it.
     */
    @BindView(R.id.image_write_status)
    lateinit var imageWrite: ImageView
    @BindView(R.id.root_title_bar)
    lateinit var rootHeader: RelativeLayout
    @BindView(R.id.image_back)
    lateinit var buttonBackHome: ImageView
    @BindView(R.id.text_title)
    lateinit var textTitle: TextView

    /**
     * Has one page per filtered category. Each page's fragment and upper-cased tab title come from
     * the same position in the activity's list.
     */
    inner class CategoryPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {

        override fun getItem(position: Int): Fragment {
            return ListStatusFragment.newInstance(getListCateStatus().get(position))
        }

        override fun getCount(): Int {
            return getListCateStatus().size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return getListCateStatus().get(position).name.toUpperCase()
        }
    }

    fun getListCateStatus(): ArrayList<Category> {
        return listCateStatus
    }

    companion object


}
