package com.lanmeto.libs.libmoreutil.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.lanmeto.app.statushay.R
import com.lanmeto.libs.networklibs.core.model.AdsInfo
import app.ads.admob.AdManager
import app.init.AppStoreHelper
import com.lanmeto.libs.smalllib.utils.Utils

/**
 * Exit confirmation dialog showing a more-apps strip, an optional promoted app and a banner ad.
 */
class ExitDialogFragment : DialogFragment(), View.OnClickListener {
    private lateinit var buttonClose: Button
    private lateinit var buttonCancel: Button
    private lateinit var buttonRate: Button
    private var moreAppFragment: MoreAppHorizontalFragment? = null
    private var adsInfo: AdsInfo? = null
    private lateinit var imageAppDefault: ImageView
    private lateinit var rootView: View
    private lateinit var linearAds: LinearLayout
    private lateinit var linearTopExit: LinearLayout
    private var adMobBanner: String? = null

    /**
     * No ad is requested when the banner id is null or empty. The ad goes into R.id.linear_ads
     * inside rootView.
     */
    private fun loadBannerAd() {
        val identifier = adMobBanner
        if (!TextUtils.isEmpty(identifier)) {
            val adManager = AdManager.getInstance()
            adManager.showMediumRectangle(activity, R.id.linear_ads, rootView, identifier)
        }
    }

    /**
     * Needs the dialog to exist and its content not yet set, which is why it is called at the end
     * of onCreateView. Calling it before the dialog is created makes dialog!! throw.
     */
    fun configureWindow() {
        // request that the title bar be removed
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // make background transparent
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_cancel -> {
                dismiss()
            }

            R.id.button_rate -> {
                Utils.runAppOrOpenCHPlay(requireActivity(), requireActivity().packageName, false)
            }

            // Besides closing the dialog, this also finishes the host activity.
            R.id.button_close -> {
                dismiss()
                requireActivity().finish()
            }

            R.id.image_app_default -> {
                val adsInfo = adsInfo
                // Nothing happens when no AdsInfo was passed. A URL recognised as a package link
                // opens the store page for the package name, and any other URL is opened as it is.
                if (adsInfo != null) {
                    val url = adsInfo.getUrlTarget()
                    if (AppStoreHelper.isPlayStoreUrl(url)) {
                        Utils.runAppOrOpenCHPlay(requireContext(), adsInfo.getPackageName(), false)
                    } else {
                        AppStoreHelper.openUrl(requireContext(), url)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //fix dialog full screen
        // The style is read when the dialog is built, after onCreate.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(
            R.layout.dialog_exit_fragment,
            container,
            false
        )
        // The strip of this layout is in the child manager. It is null when no strip is
        // registered under that id, and then the colour setup and the removal on dismiss are both
        // skipped.
        moreAppFragment =
            childFragmentManager.findFragmentById(R.id.fragment_more_app) as MoreAppHorizontalFragment?
        linearAds = rootView.findViewById<LinearLayout>(R.id.linear_ads)!!
        linearTopExit = rootView.findViewById<LinearLayout>(R.id.linear_top_exit)!!
        buttonCancel = rootView.findViewById<Button>(R.id.button_cancel)!!
        buttonRate = rootView.findViewById<Button>(R.id.button_rate)!!
        buttonClose = rootView.findViewById<Button>(R.id.button_close)!!
        imageAppDefault = rootView.findViewById<ImageView>(R.id.image_app_default)!!
        buttonCancel.setOnClickListener(this)
        buttonRate.setOnClickListener(this)
        buttonClose.setOnClickListener(this)
        imageAppDefault.setOnClickListener(this)
        configureWindow()
        return rootView
    }

    /**
     * The strip is removed through the child manager that holds it when the dialog closes. This is
     * skipped once the activity is gone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (activity != null) {
            val fragmentManager = childFragmentManager
            if (moreAppFragment != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.remove(moreAppFragment!!)
                fragmentTransaction.commit()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no arguments were set. A missing "ADS_INFO" hides the
        // promoted-app block, and a null or empty "ADMOB_BANNER" skips the banner.
        adsInfo = requireArguments().getSerializable("ADS_INFO") as AdsInfo?
        adMobBanner = requireArguments().getString("ADMOB_BANNER")
        if (moreAppFragment != null) {
            moreAppFragment!!.setMoreFrameTextColor(resources.getColor(R.color.color_text_exit_dialog))
            moreAppFragment!!.setBackgroundColor(resources.getColor(R.color.color_bg_exit_dialog))
        }

        adsInfo?.let {
            linearTopExit.visibility = View.VISIBLE
            AppStoreHelper.loadImage(
                context,
                imageAppDefault,
                it.getUrlImage(),
                R.drawable.my_lib_icon_default,
                R.drawable.my_lib_icon_default
            )
        } ?: run {
            linearTopExit.visibility = View.GONE
        }
        loadBannerAd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
