/*
 * Shows a dialog that suggests apps not yet installed on the device, with cancel and exit actions.
 * When the view is created it gets the suggestion list from a JSON cache in Prefs or, when
 * CacheCounter asks for a reload and the network is up, from the API, whose response is cached.
 * Installed packages are filtered out of the list before use. A non-empty list fills a ViewPager
 * of MoreFragment pages, and the selected page drives the shared icon, title and store name views.
 * An empty, missing or failed list hides the pager and turns the title into an exit confirmation,
 * while onStart sizes the window from screen metrics captured in onAttach.
 */
package com.lanmeto.libs.libmoreutil.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.init.AdManager
import app.init.AppStoreHelper
import com.lanmeto.libs.smalllib.utils.Utils
import app.init.CacheCounter
import com.lanmeto.libs.smalllib.utils.TLog
import app.init.Prefs
import app.network.MoreAppApi
import com.lanmeto.app.statushay.R
import com.lanmeto.libs.networklibs.core.model.MoreAppSuggest
import com.lanmeto.libs.networklibs.core.network.NetResponse
import com.lanmeto.libs.networklibs.core.network.NetworkCallback
import com.lanmeto.libs.networklibs.core.network.NetworkError
import com.lanmeto.libs.networklibs.core.network.RestClient
import com.google.gson.Gson
import java.util.Locale

class MoreGameSuggestDialog : DialogFragment(), View.OnClickListener {
    /**
     * Stays null until the host calls setClickListener, and the safe calls in onClick then ignore
     * taps.
     */
    private var listener: DialogActionListener? = null
    private var pagerAdapter: SuggestPagerAdapter? = null

    private var suggestTitleText: TextView? = null
    private var cancelText: TextView? = null
    private var exitText: TextView? = null
    private lateinit var rootView: View
    private var gameLayout: LinearLayout? = null
    var iconImage: ImageView? = null
        private set
    var titleText: TextView? = null
        private set
    var storeNameText: TextView? = null
        private set
    var viewPager: ViewPager? = null
        private set
    /**
     * Holds the filtered list, which the adapter and the page listener index directly;
     * setupViewPager is only reached when it is non-null and non-empty.
     */
    var suggestions: List<MoreAppSuggest>? = null
    /**
     * Read again in onStart to choose the window height, so it must be filled by loadSuggestions,
     * which onViewCreated runs before onStart.
     */
    private var cachedJson: String? = null
    /**
     * Pixel sizes captured in onAttach, so they are set before onStart scales the window from
     * them.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0

    var currentSuggest: MoreAppSuggest? = null
    var isInitialized = false
        private set

    /**
     * Fetched from the RestClient singleton on each access rather than stored.
     */
    val apiService: MoreAppApi
        get() = RestClient.getInstance().service

    /**
     * The default locale's language code, such as "en", is sent with the fetch request.
     */
    val deviceLanguage: String
        get() = Locale.getDefault().language

    interface DialogActionListener {
        fun onExit()

        fun onCancel()
    }

    fun setClickListener(listener: DialogActionListener?) {
        this.listener = listener
    }

    /**
     * Reaches the views with !!, so it must run after onCreateView. From API 14 on, isAllCaps
     * keeps the layout text; older devices get the resource strings uppercased by hand.
     */
    private fun setupButtonLabels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            cancelText!!.isAllCaps = true
            exitText!!.isAllCaps = true
        } else {
            val cancelLabel = resources.getString(R.string.text_button_cancel_dialog).uppercase(Locale.getDefault())
            cancelText!!.text = cancelLabel
            val exitLabel = resources.getString(R.string.text_title_exit).uppercase(Locale.getDefault())
            exitText!!.text = exitLabel
        }
    }

    /**
     * Tries the cache first, then the network, then falls back to the exit prompt. For example, a
     * cached list of three apps with one already installed leaves a pager of two pages.
     */
    private fun loadSuggestions() {
        cachedJson = Prefs.getString(KEY_SUGGEST_APP, "")
        if (!TextUtils.isEmpty(cachedJson)) {
            val data = Gson().fromJson(cachedJson, MoreAppSuggest::class.java)
            suggestions = filterUninstalledApps(data.listMoreApp)
            displaySuggestions()
        } else if (AdManager.getInstance().isNetworkConnected(context)) {
            fetchSuggestions()
        } else {
            showExitPrompt()
        }
    }

    /**
     * On success the full response is cached before filtering, so the cache keeps installed apps
     * and their status is checked again on each load. On failure it only logs and shows the exit
     * prompt, without falling back to the cache.
     */
    private fun fetchSuggestions() {
        apiService.fetchSuggestions(deviceLanguage).enqueue(
            object : NetworkCallback<NetResponse<MoreAppSuggest>>() {
                override fun onSuccess(netResponse: NetResponse<MoreAppSuggest>) {
                    val data = netResponse.data as MoreAppSuggest
                    cacheSuggestJson(Gson().toJson(data))
                    suggestions = filterUninstalledApps(data.listMoreApp)
                    displaySuggestions()
                }

                override fun onFailed(networkError: NetworkError) {
                    TLog.debug(TAG, "LIST ERROR: " + networkError.message)
                    showExitPrompt()
                }
            }
        )
    }

    private fun setupViewPager() {
        // Pages are nested fragments, so they go through childFragmentManager.
        pagerAdapter = SuggestPagerAdapter(childFragmentManager)
        viewPager!!.adapter = pagerAdapter
        viewPager!!.currentItem = 0
        // The page listener does not fire for the starting page, so the header for item 0 is
        // filled here by hand.
        if (suggestions != null && suggestions!!.size > 0) {
            currentSuggest = suggestions!![0]
            titleText!!.text = currentSuggest!!.name
            storeNameText!!.text = currentSuggest!!.storeName
            AppStoreHelper.loadImage(context, iconImage, currentSuggest!!.urlIcon)
        }
    }

    /**
     * The two visibility calls run even when detached; the text change is guarded because
     * requireContext throws when the fragment is not added.
     */
    fun showExitPrompt() {
        viewPager!!.visibility = View.GONE
        gameLayout!!.visibility = View.GONE
        if (isAdded) {
            suggestTitleText!!.setText(R.string.message_confirm_exit_app)
            suggestTitleText!!.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
        }
    }

    /**
     * DialogFragment has built the dialog before onCreateView, so dialog!! is set here. The
     * no-title feature has to be requested before the dialog gets its content view, and the
     * transparent background lets the layout's own shape show.
     */
    fun setupDialogWindow() {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Captures the display size early so that onStart can size the window.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val metrics = AppStoreHelper.getDisplayMetrics()
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }

    /**
     * Both text views send their clicks here, and any other id is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.text_view_cancel -> listener?.onCancel()

            R.id.text_view_exit -> listener?.onExit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is read when the dialog is built, after onCreate.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.dialog_more_game_suggestion, container, false)
        viewPager = rootView.findViewById<ViewPager>(R.id.viewpager_more_app)
        cancelText = rootView.findViewById<TextView>(R.id.text_view_cancel)
        exitText = rootView.findViewById<TextView>(R.id.text_view_exit)
        suggestTitleText = rootView.findViewById<TextView>(R.id.text_dialog_suggest_title)
        gameLayout = rootView.findViewById<LinearLayout>(R.id.layoutInForGame)
        iconImage = rootView.findViewById<ImageView>(R.id.image_icon_app)
        titleText = rootView.findViewById<TextView>(R.id.text_app_title_name)
        storeNameText = rootView.findViewById<TextView>(R.id.text_store_name)

        // Keeps currentSuggest and the header views in step with the page the user swipes to.
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The position maps straight to a list index because the adapter count equals the
                // list size.
                currentSuggest = suggestions!![position]
                titleText!!.text = currentSuggest!!.name
                storeNameText!!.text = currentSuggest!!.storeName
                AppStoreHelper.loadImage(context, iconImage, currentSuggest!!.urlIcon)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        cancelText!!.setOnClickListener(this@MoreGameSuggestDialog)
        exitText!!.setOnClickListener(this@MoreGameSuggestDialog)
        setupDialogWindow()
        return rootView
    }

    override fun onStart() {
        super.onStart()
        val layoutParams = WindowManager.LayoutParams()
        // The dialog takes 70% of the screen width, for example 1080 px becomes 756 px.
        layoutParams.width = (screenWidth * 0.7).toInt()
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.dimAmount = 0.6f
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        // Without network or cached suggestions only the exit prompt is shown, so the dialog stays compact
        if (!AdManager.getInstance().isNetworkConnected(context) && TextUtils.isEmpty(cachedJson)) {
            applyWindowParams(layoutParams)
        } else {
            // With something to show the height is 95% of the screen, for example 1920 px becomes
            // 1824 px.
            layoutParams.height = (screenHeight * 0.95f).toInt()
            applyWindowParams(layoutParams)
        }
    }

    private fun applyWindowParams(lp: WindowManager.LayoutParams) {
        dialog!!.window!!.attributes = lp
    }

    /**
     * When no reload is asked for, the cache is used first. A reload while online bypasses the
     * cache and fetches again, while a reload offline falls back to the cache and then to the exit
     * prompt.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtonLabels()
        if (!CacheCounter.getInstance().isReload) {
            loadSuggestions()
        } else {
            if (AdManager.getInstance().isNetworkConnected(context)) {
                fetchSuggestions()
            } else {
                loadSuggestions()
            }
        }
    }

    /**
     * A null or empty filtered list, for example when every suggested app is installed, leads to
     * the exit prompt instead of the pager.
     */
    fun displaySuggestions() {
        if (suggestions != null && suggestions!!.size > 0) {
            setupViewPager()
        } else {
            showExitPrompt()
        }
    }

    /**
     * Writes under the same key that loadSuggestions reads.
     */
    fun cacheSuggestJson(str: String?) {
        Prefs.putString(KEY_SUGGEST_APP, str)
    }

    /**
     * A null input gives a null result, which displaySuggestions handles like an empty list.
     * Otherwise the order is kept, entries whose package is installed are dropped and logged, and
     * the result may be empty.
     */
    fun filterUninstalledApps(suggestList: List<MoreAppSuggest>?): MutableList<MoreAppSuggest>? {
        if (suggestList == null) {
            return null
        }
        val uninstalledApps: MutableList<MoreAppSuggest> = ArrayList<MoreAppSuggest>()
        for (i in suggestList.indices) {
            val moreAppSuggest = suggestList[i]
            if (!AdManager.getInstance().isAppInstalled(moreAppSuggest.packageName, getActivity())) {
                uninstalledApps.add(moreAppSuggest)
            } else {
                TLog.debug(TAG, "PKG INSTALLED: " + moreAppSuggest.packageName)
            }
        }
        return uninstalledApps
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        private const val KEY_SUGGEST_APP = "SUGGEST_APP"
        private const val TAG = "MoreGameSuggestDialog"

        /**
         * Passes any arguments through unchanged; the suggestion data is loaded later in
         * onViewCreated, not taken from the arguments.
         */
        fun newInstance(args: Bundle?): MoreGameSuggestDialog {
            val dialog = MoreGameSuggestDialog()
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * FragmentPagerAdapter keeps the fragments it has made in the child manager, so getItem runs
     * only the first time a position needs a page.
     */
    inner class SuggestPagerAdapter(fragmentManager: FragmentManager?) :
        FragmentPagerAdapter(fragmentManager!!) {
        override fun getCount(): Int {
            return suggestions!!.size
        }

        override fun getItem(position: Int): Fragment {
            return MoreFragment.create()
                .setMoreAppSuggest(suggestions!![position])
                .attachPager(viewPager, isInitialized)
        }
    }

    /**
     * One page of the pager showing a suggestion's promo image with an install button. The
     * suggestion lives only in a field set by the chained setters, so a page built without one
     * shows no image and ignores clicks.
     */
    class MoreFragment : Fragment(), View.OnClickListener {
        private var moreAppSuggest: MoreAppSuggest? = null
        private var parentViewPager: ViewPager? = null
        private var adImage: ImageView? = null
        private lateinit var root: View
        private var installButton: Button? = null

        fun setMoreAppSuggest(moreAppSuggest: MoreAppSuggest?): MoreFragment {
            this.moreAppSuggest = moreAppSuggest
            return this
        }

        /**
         * The image and the button share this handler. An empty urlTarget opens the app or its
         * store page by package name; otherwise the target URL is opened.
         */
        override fun onClick(v: View) {
            val targetUrl = moreAppSuggest!!.urlTarget
            if (TextUtils.isEmpty(targetUrl)) {
                Utils
                    .runAppOrOpenCHPlay(requireContext(), moreAppSuggest!!.packageName, false)
            } else {
                AppStoreHelper.openUrl(requireContext(), targetUrl)
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            root = inflater.inflate(R.layout.item_more_game_suggestion, container, false)
            adImage = root.findViewById<ImageView>(R.id.image_app_ads)
            installButton = root.findViewById<Button>(R.id.button_install_app)
            return root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Binding and click handlers are skipped when no suggestion was set, which also keeps
            // onClick from reaching the !! on a null suggestion.
            if (moreAppSuggest != null) {
                AppStoreHelper.loadImage(context, adImage, moreAppSuggest!!.urlImage)
                adImage!!.setOnClickListener(this)
                installButton!!.setOnClickListener(this)
            }
        }

        fun attachPager(viewPager: ViewPager?, isInitialized: Boolean): MoreFragment {
            // Stores the parent pager for this page.
            parentViewPager = viewPager
            return this
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        companion object {
            fun create(): MoreFragment {
                return MoreFragment()
            }
        }
    }
}
