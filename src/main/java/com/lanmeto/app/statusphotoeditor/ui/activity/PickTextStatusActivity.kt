/*
 * Presents text statuses by category in a ViewPager with a tab indicator, holding one
 * ListStatusTextFragment per category. The pages are built from the category list and
 * OtherCategory that onCreate reads from the launching intent. The write button opens a dialog,
 * and text that passes the empty and length checks goes to CategoryDialog with the same
 * categories. The search view opens SearchStatusActivity, and header and button sizes are scaled
 * from the screen size. A banner ad is built in code, added to the ads layout and destroyed in
 * onDestroy.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import ads.manager.AdManager
import app.fonts.AppUtils
import app.ui.model.OtherCategory
import app.ui.model.Category
import app.editor.listener.TouchListener
import app.init.AppStoreHelper
import app.init.ToastUtils
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.custom.CustomTabPageIndicator
import com.lanmeto.app.statusphotoeditor.ui.dialog.CategoryDialog
import com.lanmeto.app.statusphotoeditor.ui.fragment.ListStatusTextFragment
import com.lanmeto.libs.smalllib.data.Pref
import com.lanmeto.libs.smalllib.flag.Env
import com.lanmeto.libs.smalllib.utils.Utils
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.io.Serializable
import java.util.ArrayList
import java.util.Locale

 class PickTextStatusActivity : BaseActivity() {
    private var indicator: CustomTabPageIndicator? = null
    private var pager: ViewPager? = null
    /**
     * Filled only in onCreate. The pager adapter, the write dialog and search all read it with !!,
     * so they must not run before onCreate has set it.
     */
    var listCateStatus: ArrayList<Category>? = null
        private set
    /**
     * Read from the KEY_CATE_OTHER extra, and the cast in onCreate throws if that extra is
     * missing.
     */
    var cateOther: OtherCategory? = null
        private set
    private val sessionTag = "" + System.currentTimeMillis()
    /**
     * Kept so that onDestroy can destroy the banner built in onCreate.
     */
    private var bannerView: AdView? = null
    @BindView(R.id.root_title_bar)
    lateinit var rootHeader: RelativeLayout

    @BindView(R.id.image_back)
    lateinit var buttonBackHome: ImageView

    @BindView(R.id.text_title)
    lateinit var textTitle: TextView

    @BindView(R.id.image_write_status)
    lateinit var btnWriteStatus: ImageView

    /**
     * Sets both sides to size, making the view a square of size pixels.
     */
    private fun setViewSize(view: View, size: Int) {
        view.layoutParams.width = size
        view.layoutParams.height = size
    }

    private fun adjustLayoutSizes() {
        val displayMetrics = AppStoreHelper.getDisplayMetrics()
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        // Scales the header as 80 parts of a 1280-tall layout, measured on the screen height minus
        // the navigation bar. For 1920 px and a 120 px bar, (1920 - 120) * 80 / 1280 = 112.5,
        // which is cut to 112. The back button becomes a square of that height.
        val headerHeight = ((height - AppUtils.getNavigationBarHeight(this)) * 80.0f / 1280.0f).toInt()

        rootHeader.layoutParams.height = headerHeight
        setViewSize(buttonBackHome, headerHeight)
        textTitle.layoutParams.height = headerHeight
        // The write button is a square one sixth of the screen width, for example 180 px on a 1080
        // px wide screen.
        setViewSize(btnWriteStatus, width / 6)
    }


    /**
     * The dialog uses the full app theme, but its window is then resized to 93% of the screen
     * width with wrapped height and a 0.6 dim behind it. A 1080 px wide screen gives 1004 px.
     */
    private fun showWriteStatusDialog() {
        val dialogBuilder = AlertDialog.Builder(this, R.style.AppTheme)
        dialogBuilder.setCancelable(true)
        val inflater = LayoutInflater.from(this)
        @SuppressLint("InflateParams") val dialogView = inflater.inflate(R.layout.dialog_write_text_status, null, false)
        dialogBuilder.setView(dialogView)


        val dialog = dialogBuilder.create()
        // Touching outside does not close it, but back still does because the builder is
        // cancelable.
        dialog.setCanceledOnTouchOutside(false)

        setupDialogButtons(dialog, dialogView)

        // requestFeature only takes effect before the dialog's content is installed, so it has to
        // come before show().
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val displayMetrics = AppStoreHelper.getDisplayMetrics()
        val width = displayMetrics.widthPixels
        // A fresh LayoutParams replaces the window's attributes entirely instead of adjusting the
        // current ones.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.width = (0.93 * width).toInt()
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.dimAmount = 0.6f
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        dialog.window!!.attributes = layoutParams
        dialog.show()
    }

    private fun setupDialogButtons(dialog: Dialog, dialogView: View) {
        val editStatus = dialogView.findViewById<EditText>(R.id.ed_status)!!
        val dialogCancel = dialogView.findViewById<Button>(R.id.btn_dialog_cancel)!!
        val dialogOk = dialogView.findViewById<Button>(R.id.btn_dialog_ok)!!


        dialogCancel.setOnClickListener(DismissClickListener(dialog))

        dialogOk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Trimming removes every character up to and including the space, so "  a "
                // becomes "a", which then fails the two-character minimum.
                val statusText = editStatus.getText().toString().trim { it <= ' ' }
                if (AppStoreHelper.isEmpty(statusText)) {
                    ToastUtils.showStringRes(R.string.msg_status_empty)
                    editStatus.requestFocus()
                } else if (statusText.length < 2) {
                    ToastUtils.showStringRes(R.string.msg_min_status_text)
                    editStatus.requestFocus()
                } else {
                    dialog.dismiss()

                    // CategoryDialog receives the trimmed text together with the categories and
                    // OtherCategory this screen holds.
                    CategoryDialog(this@PickTextStatusActivity, listCateStatus!!, cateOther, statusText).show()
                }
            }
        })
    }

    private fun openSearchStatus() {
        val searchIntent = Intent(this, SearchStatusActivity::class.java)
        // Forwards the same category list and OtherCategory this activity received.
        searchIntent.putExtra("LIST_CATE", listCateStatus!!)
        searchIntent.putExtra("KEY_CATE_OTHER", cateOther)
        startActivity(searchIntent)
    }

    /**
     * Both bound views share this handler: back closes the screen, and the write button opens the
     * input dialog.
     */
    @OnClick(R.id.image_back, R.id.image_write_status)
    fun onClick(view: View) {
        when (view.getId()) {
            R.id.image_back -> finish()
            R.id.image_write_status -> showWriteStatusDialog()
        }
    }

    /**
     * The intent extras must be read before the pager adapter is set, because the adapter counts
     * and titles its pages from listCateStatus.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick_text_status)
        ButterKnife.bind(this)


        AppUtils.setTouchEffect(
            findViewById<View>(R.id.image_search)!!,
            object : TouchListener {
                override fun onTouch(v: View?, event: MotionEvent?) {
                    openSearchStatus()
                }

            }
        )

        // Only Category elements of the extra are kept. Other elements are dropped without
        // notice.
        listCateStatus = ArrayList()
        // The LIST_CATE extra must be present, and the loop below casts it to an ArrayList, so any
        // other type throws.
        val serializable: Serializable = getIntent().getSerializableExtra("LIST_CATE")!!

        for (item in serializable as ArrayList<Any>) {
            if (item is Category) {
                listCateStatus!!.add(item)
            }
        }
        cateOther = getIntent().getSerializableExtra("KEY_CATE_OTHER") as OtherCategory


        pager = findViewById(R.id.pager)
        indicator = findViewById(R.id.indicator)
        pager!!.setClipToPadding(false)
        pager!!.setPadding(0, 0, 0, 0)
        pager!!.setPageMargin(0)
        pager!!.setPageMarginDrawable(ColorDrawable(Color.TRANSPARENT))
        // One page per entry of listCateStatus.
        pager!!.setAdapter(StatusPagerAdapter(getSupportFragmentManager()))
        indicator!!.setViewPager(pager!!)


        btnWriteStatus.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom2))

        textTitle.setText(getString(R.string.text_pick_text))

        // Runs after ButterKnife.bind because it resizes the bound header views.
        adjustLayoutSizes()

        val layoutAds = findViewById<LinearLayout>(R.id.layoutAds)!!
        val adView = AdView(this)
        bannerView = adView
        adView.setVisibility(AdView.VISIBLE)
        adView.setAdSize(AdSize.SMART_BANNER)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM
        // Debug builds use a fixed unit id, and other builds use the id stored in Pref.Ads.banner.
        if (Env.IS_DEBUG) adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111") else adView.setAdUnitId(Pref.Ads.banner)
        adView.loadAd(Utils.getAdRequest())
        // The banner is added at full width with bottom gravity after loadAd has been called.
        layoutAds.addView(adView, params)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the banner created in onCreate, if one was made.
        bannerView?.destroy()
        AdManager.getOrCreateInstance().destroyBanner(sessionTag)
    }

    private inner class StatusPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // FragmentPagerAdapter calls this only when no fragment for the position exists yet in
            // the FragmentManager, so each page's fragment is created once and then reused.
            return ListStatusTextFragment.newInstance(listCateStatus!!.get(position), cateOther)
        }

        override fun getCount(): Int {
            return listCateStatus!!.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            val category = listCateStatus!!.get(position)
            // Titles are the category names uppercased in the device's default locale, so "Love"
            // becomes "LOVE".
            return category.name.uppercase(Locale.getDefault())
        }
    }
}
