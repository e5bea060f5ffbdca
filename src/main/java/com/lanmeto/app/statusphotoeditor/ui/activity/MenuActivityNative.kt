/*
 * Runs the main menu screen: it loads a status catalog (a category list plus one extra group),
 * from a JSON copy in Prefs or from the network, and passes both parts to the writing and online
 * screens as intent extras. onCreate sets the first-launch flags, starts ads, prepares the
 * .nomedia folders, chooses between cache and network through CacheCounter, can show a full-banner
 * dialog, and sends the menu entries and drawer buttons to onTouch. fetchStatusList and
 * readStatusDataFromPrefs both set currentStatusData, and applyStatusData must run after either
 * one so that listCate and otherCategory match it. The back key is handled by the drawer and the
 * suggest dialog, whose exit callback is what closes the activity.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity

import com.lanmeto.libs.smalllib.utils.Utils

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import butterknife.BindView
import butterknife.ButterKnife
import app.ads.admob.AdMobInitializer
import ads.manager.AdManager
import com.lanmeto.app.statushay.R
import app.fonts.AppConstants
import app.fonts.RequestKeys
import app.fonts.ScreenSize
import app.fonts.StoragePaths
import app.ui.model.StatusCatalog
import app.ui.model.Category
import app.ui.model.OtherCategory
import com.lanmeto.app.statusphotoeditor.ui.dialog.AlertHelper
import com.lanmeto.libs.libmoreutil.fragment.MoreAppFullBannerDialog
import com.lanmeto.libs.libmoreutil.fragment.MoreGameSuggestDialog
import com.lanmeto.libs.libmoreutil.menuleft.MenuLeftController
import com.lanmeto.libs.networklibs.core.network.NetResponse
import com.lanmeto.libs.networklibs.core.network.NetworkCallback
import com.lanmeto.libs.networklibs.core.network.NetworkError
import com.lanmeto.utils.helper.AppUtils
import app.init.CacheCounter
import com.lanmeto.libs.smalllib.utils.TLog
import app.init.Prefs
import app.init.ToastUtils
import app.tasks.OnAdsListener
import app.editor.listener.TouchListener
import com.google.gson.Gson
import java.io.File
import java.io.FilenameFilter
import retrofit2.Call
import retrofit2.Response

/**
 * Implements TouchListener so that the five views passed to setClickEffect in onCreate send their
 * events to onTouch.
 */
class MenuActivityNative : BaseAppCompatActivity(), TouchListener {

    // --- Các thành phần UI ---
    @JvmField
    @BindView(R.id.drawer_layout)
    var mDrawerLayout: DrawerLayout? = null

    /**
     * Made visible in onCreate when there is no network at startup. The scroll menu is hidden at
     * the same moment.
     */
    @JvmField
    @BindView(R.id.txtMessageNetworkNotConnection)
    var txtMessageNetworkNotConnection: TextView? = null

    /**
     * Set to GONE together with the offline message when onCreate finds no network.
     */
    @JvmField
    @BindView(R.id.layoutScrollMenuLeft)
    var layoutScrollMenuLeft: ScrollView? = null

    /**
     * The container given to MenuLeftController. onCreate also stretches it to the full screen
     * width and, when offline, gives it an empty click listener.
     */
    @JvmField
    @BindView(R.id.layoutMenuLeft)
    var layoutMenuLeft: LinearLayout? = null

    /**
     * Bound to R.id.text_button_back, although onCreate fills it with the left-menu title string.
     */
    @JvmField
    @BindView(R.id.text_button_back)
    var textTitleMenuLeft: TextView? = null

    /**
     * The store button, R.id.btnHome; onTouch matches that id to open the store.
     */
    @JvmField
    @BindView(R.id.btnHome)
    var btnStoreMenuLeft: TextView? = null

    @JvmField
    @BindView(R.id.layoutAdMenuLeft)
    var layoutAdMenuLeft: LinearLayout? = null

    /**
     * onTouch matches R.id.btnBack to toggle the drawer.
     */
    @JvmField
    @BindView(R.id.btnBack)
    var btnBackMenuLeft: LinearLayout? = null

    // --- Các biến dữ liệu ---
    var currentStatusData: StatusCatalog? = null

    /**
     * Created only when the launching intent sets IS_SHOW_FULL_DIALOG_MY_ADS. onBackPressed checks
     * whether it is null or loaded to decide if the suggest dialog should appear.
     */
    private var moreAppFullBannerDialog: MoreAppFullBannerDialog? = null
    /**
     * Replaced on each call to showMoreAppSuggestDialog. Other classes can read it but only this
     * class assigns it.
     */
    var moreAppSuggestDialog: MoreGameSuggestDialog? = null
        private set

    /**
     * listCate and otherCategory are assigned only in applyStatusData. Until data loads they stay
     * null and are passed to the next screens as null extras.
     */
    private var listCate: ArrayList<Category>? = null
    private var otherCategory: OtherCategory? = null

    /**
     * Logged at the end of onCreate. The first-launch logic writes a Prefs entry with the same
     * name, not this field.
     */
    private var isShowFullWhenActivityResult = false

    // --- Listener cho Dialog Suggest ---
    private val suggestDialogListener: MoreGameSuggestDialog.DialogActionListener = object : MoreGameSuggestDialog.DialogActionListener {
        /**
         * Người dùng chọn thoát trên Popup.
         */
        override fun onExit() {
            // finish() is called only here in this class, because onBackPressed never calls super.
            finish() // Đóng Activity
        }

        /**
         * Xử lý khi người dùng hủy Popup.
         */
        override fun onCancel() {
            if (moreAppSuggestDialog != null) {
                moreAppSuggestDialog!!.dismiss() // Ẩn Popup đi
                setFullDialogShown(true)
            }
        }
    }

    // --- Listener cho Dialog Banner ---
    private val fullBannerDialogListener: MoreAppFullBannerDialog.BannerActionListener = object : MoreAppFullBannerDialog.BannerActionListener {
        /**
         * Xử lý khi Banner bị đóng.
         */
        override fun onClose() {
            setFullDialogShown(true)
        }

        override fun onAppClicked(name: String, packName: String) {
            // Để trống.
        }
    }

    // Các khóa phiên quảng cáo, được giải phóng trong onDestroy
    private val adSessionId1 = System.currentTimeMillis().toString() + "1"
    /**
     * Each id reads the clock separately, and the suffix keeps the three ids distinct even when
     * the reads return the same millisecond. For example, a clock value of 1000 gives "10001",
     * "10002" and "10003".
     */
    private val adSessionId2 = System.currentTimeMillis().toString() + "2"
    private val adSessionId3 = System.currentTimeMillis().toString() + "3"

    companion object

    // --- Bộ lọc file theo đuôi mở rộng ---
    private object FileNameFilter : FilenameFilter {
        /**
         * A name is accepted when it ends with any entry of AppConstants.EXTENSIONS. An empty
         * list accepts nothing. The directory argument is ignored.
         */
        override fun accept(file: File?, name: String): Boolean {
            val extensions = AppConstants.EXTENSIONS
            // endsWith compares case-sensitively. If EXTENSIONS held ".jpg", then "a.jpg" would
            // pass and "A.JPG" would not.
            for (extension in extensions) {
                if (name.endsWith(extension)) {
                    return true
                }
            }
            return false
        }
    }

    // --- Các hàm tiện ích (Utils) ---

    private fun showNetworkRetryDialog(redirect: RedirectTarget) {
        // Yes runs fetchStatusList again with the same redirect, so a successful load goes on to
        // the screen the user picked. No has no listener and only closes the alert.
        AlertHelper.showThemedAlert(
            this,
            R.string.message_not_connect_network_retry,
            R.string.text_button_yes,
            R.string.text_button_no,
            DialogInterface.OnClickListener { _, _ -> fetchStatusList(redirect) },
            null,
            true
        )
    }

    // Tạo file .nomedia để ảnh không bị lọt vào trình quét của hệ thống (Android Gallery)
    private fun createNomediaFolders() {
        // Called from onCreate and again from onRequestPermissionsResult once write permission is
        // held, so a first call made before the permission was granted is repeated.
        StoragePaths.getDir(this, "StatusYNghia/.IMG/.nomedia")
        StoragePaths.getDir(this, "StatusYNghia/Share/.nomedia")
    }

    /**
     * Returns null when the status image folder does not exist. listFiles can also return null on
     * an I/O failure. A non-null array holds only files that pass FileNameFilter, sorted by path,
     * so "a.png" comes before "b.png".
     */
    private fun listSavedFiles(): Array<File>? {
        val dir = StoragePaths.getStatusImageDir(this)
        if (!dir.exists()) {
            return null
        }

        val files = dir.listFiles(FileNameFilter)
        files?.sort()
        return files
    }

    /**
     * Tries the cached JSON first and goes to the network only when the cache is empty. With no
     * cache and no network it shows a toast and listCate stays null.
     */
    private fun loadOrFetchData() {
        this.currentStatusData = readStatusDataFromPrefs()

        if (this.currentStatusData != null) {
            this.applyStatusData()
        } else if (app.init.AdManager.getInstance().isNetworkConnected(this)) {
            fetchStatusList(RedirectTarget.NONE)
        } else {
            ToastUtils.showStringRes(R.string.message_not_connect_network_retry)
        }
    }

    /**
     * Callers run applyStatusData just before this, so the two extras match currentStatusData.
     */
    private fun openStatusOnline() {
        val intent = Intent(this, StatusOnlineActivity::class.java)
        intent.putExtra("LIST_CATE", listCate)
        intent.putExtra("KEY_CATE_OTHER", otherCategory)
        startActivity(intent)
    }

    /**
     * Sets the saved sticker page back to the first page each time this activity is created.
     */
    private fun resetStickerIndex() {
        Prefs.putInt("STICKER_INDEX_PAGE", 0)
    }

    /**
     * Builds a new dialog on each call. It is not cancelable, so the back key does not close it;
     * only the listener's onExit or onCancel ends it.
     */
    private fun showMoreAppSuggestDialog() {
        val bundle = Bundle()
        bundle.putString("KEY_RELOAD", "CAU_NOI_HAY_REQUEST_MORE_APP_SUGGEST")
        bundle.putSerializable("DEFAULT_ID", RequestKeys.getRequestDefaults())
        this.moreAppSuggestDialog = MoreGameSuggestDialog.Factory.newInstance(bundle)
        this.moreAppSuggestDialog!!.setClickListener(this.suggestDialogListener)
        this.moreAppSuggestDialog!!.setCancelable(false)
        this.showDialogSafely(this.moreAppSuggestDialog)
        this.setFullDialogShown(false)
    }

    // --- Các sự kiện click ---

    fun onStatusOnlineClicked() {
        // Looks for data in memory, then in Prefs, and only then asks to retry the download. A
        // retry with STATUS_ONLINE calls this method again after it loads data, and by then
        // currentStatusData is set, so the online screen opens.
        if (this.currentStatusData != null) {
            this.applyStatusData()
            this.openStatusOnline()
        } else {
            this.currentStatusData = readStatusDataFromPrefs()
            if (this.currentStatusData != null) {
                this.applyStatusData()
                this.openStatusOnline()
            } else {
                this.showNetworkRetryDialog(RedirectTarget.STATUS_ONLINE)
            }
        }
    }

    override fun onBackPressed() {
        // An open drawer is closed first. Otherwise the suggest dialog is shown when the banner
        // dialog is missing or loaded; when it exists but is not loaded, the key does nothing.
        if (this.mDrawerLayout!!.isDrawerOpen(GravityCompat.START)) {
            this.toggleDrawer()
        } else {
            if (this.moreAppFullBannerDialog != null && this.moreAppFullBannerDialog!!.isLoaded()) {
                this.showMoreAppSuggestDialog()
                return
            }

            if (this.moreAppFullBannerDialog == null) {
                this.showMoreAppSuggestDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_native)
        // bind must follow setContentView and come before any bound field is used, because those
        // fields are null until binding and are read with !!.
        ButterKnife.bind(this)

        AppUtils.setup(this, *AppConstants.EXTENSIONS)

        // OPEN_FIRST_APP defaults to true. The first launch sets it to false and stores false for
        // the full-dialog flag; every later launch stores true for that flag.
        val isFirst = Prefs.getBoolean("OPEN_FIRST_APP", true)
        if (isFirst) {
            Prefs.putBoolean("OPEN_FIRST_APP", false)
            Prefs.putBoolean("isShowFullWhenActivityResult", false)
        } else {
            Prefs.putBoolean("isShowFullWhenActivityResult", true)
        }

        // The isShowAppOpen setting decides which app id the ads SDK is started with.
        if (AdManager.getOrCreateInstance().isShowAppOpen) {
            AdMobInitializer.initialize(this, "ca-app-pub-3940256099942544~3347511713")
        } else {
            AdMobInitializer.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX")
        }

        AdManager.getOrCreateInstance().loadInterstitialAd(this)

        resetStickerIndex()
        createNomediaFolders()
        // The authority is the package name plus ".fileprovider", so a package "a.b" gives
        // "a.b.fileprovider".
        AppConstants.setFileProviderAuthority(packageName + ".fileprovider")

        // Trường hợp mất mạng Internet
        if (!app.init.AdManager.getInstance().isNetworkConnected(this)) {
            // Runs only when there is no network at creation, so the menu then shows the message
            // instead of the scroll list.
            txtMessageNetworkNotConnection!!.visibility = View.VISIBLE
            layoutScrollMenuLeft!!.visibility = View.GONE
            // Listener rỗng: nuốt các thao tác bấm trên vùng menu
            layoutMenuLeft!!.setOnClickListener { }
        }

        CacheCounter.getInstance().updateReloadCount(
            "CACHE_COUNTER_STATUS",
            10
        )

        // Quyết định lấy dữ liệu từ đâu (Mạng hay Cache)
        if (!CacheCounter.getInstance().isReload) {
            // Without a reload request, the cache comes first. With a reload request and a
            // network, a fresh download runs. With a reload request but no network, the cache is
            // used.
            this.loadOrFetchData()
        } else if (app.init.AdManager.getInstance().isNetworkConnected(this)) {
            this.fetchStatusList(RedirectTarget.NONE)
        } else {
            this.loadOrFetchData()
        }

        val extras = this.intent.extras
        // Nếu có yêu cầu hiện dialog quảng cáo Full màn hình
        if (extras != null && extras.getBoolean("IS_SHOW_FULL_DIALOG_MY_ADS", false)) {
            val fullBundle = Bundle()
            fullBundle.putString("KEY_RELOAD", "CAU_NOI_HAY_REQUEST_MORE_APP_FULL")
            fullBundle.putSerializable("DEFAULT_ID", RequestKeys.getRequestDefaults())
            this.moreAppFullBannerDialog = MoreAppFullBannerDialog.create(0, fullBundle)

            if (this.moreAppFullBannerDialog != null) {
                this.moreAppFullBannerDialog!!.listener = fullBannerDialogListener
                this.showDialogSafely(this.moreAppFullBannerDialog)
                this.setFullDialogShown(false)
                // Stores false after the banner is shown, overriding the value written by the
                // first-launch check above.
                Prefs.putBoolean("isShowFullWhenActivityResult", false)
            }
        }

        textTitleMenuLeft!!.text = getString(R.string.text_title_menu_left)
        btnStoreMenuLeft!!.text = getString(R.string.text_button_store)

        // These five views are the ones onTouch matches by id: back, store, write, online and
        // saved photos.
        app.fonts.AppUtils.setClickEffect(btnBackMenuLeft, this)
        app.fonts.AppUtils.setClickEffect(btnStoreMenuLeft, this)
        app.fonts.AppUtils.setClickEffect(findViewById(R.id.image_write_status), this)
        app.fonts.AppUtils.setClickEffect(findViewById(R.id.image_status_online), this)
        app.fonts.AppUtils.setClickEffect(findViewById(R.id.image_photo_saved), this)
        // Gives the left menu the full screen width, so the open drawer covers the screen.
        layoutMenuLeft!!.layoutParams.width = ScreenSize.screenWidth

        val menuLeft = MenuLeftController(
            this,
            layoutMenuLeft!!,
            R.layout.item_recommended_menu_left,
            R.layout.item_amazing_menu_left,
            R.layout.item_you_like_menu_left
        )
        menuLeft.onUpdateVersionChanged(9)
        menuLeft.setRemoteConfigKeys(
            "CAU_NOI_HAY_REQUEST_LIST_APP_MENU_LEFT",
            "CAU_NOI_HAY_REQUEST_CHECK_UPDATE_APP",
            RequestKeys.getRequestDefaults()
        )
        // Called after setRemoteConfigKeys so the controller starts with its request keys already
        // set.
        menuLeft.start()

        TLog.debug("MenuActivityNative", "isShowFullWhenActivityResult = $isShowFullWhenActivityResult")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banners stored under the three session ids built when this instance was
        // created.
        AdManager.getOrCreateInstance().destroyBanner(adSessionId2)
        AdManager.getOrCreateInstance().destroyBanner(adSessionId3)
        AdManager.getOrCreateInstance().destroyBanner(adSessionId1)
    }

    /**
     * The write-permission check runs for every request code. Only code 101, used for the gallery,
     * leads to further steps.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Kiểm tra quyền ghi file
        if (app.init.AdManager.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            createNomediaFolders()
        }

        // Xử lý kết quả xin quyền mở thư viện ảnh
        if (requestCode == 101) {
            if (app.init.AdManager.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                this.openGallery()
            } else if (!this.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                app.fonts.AppUtils.showPermissionDialog(this)
            } else {
                // When a rationale is allowed, the same request is made again with code 101, so
                // its result comes back here.
                app.init.AdManager.requestPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    101
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    // --- Điều hướng ---

    fun openMakeStatus() {
        val intent = Intent(this, PickTextStatusActivity::class.java)
        intent.putExtra("LIST_CATE", listCate)
        intent.putExtra("KEY_CATE_OTHER", otherCategory)
        startActivity(intent)
    }

    fun openGallery() {
        val files = this.listSavedFiles()
        if (files != null && files.isNotEmpty()) {
            // The same window flag is set here and cleared only in the ad listener's onAdFinished(), so it
            // stays set from this point until AdManager calls onAdFinished(). The gallery screen opens
            // only from that callback, and only when at least one saved file exists.
            this.window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            // The ad listener is the only place this method starts PhotoGalleryActivity.
            AdManager.getOrCreateInstance()
                .setOnAdsListener(object : OnAdsListener {
                    override fun onAdFinished() {
                        val intent = Intent(
                            this@MenuActivityNative,
                            PhotoGalleryActivity::class.java
                        )
                        this@MenuActivityNative.startActivity(intent)
                        this@MenuActivityNative.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    }

                    override fun onAdLoaded() {
                        // Để trống.
                    }

                    override fun onAdFailed() {
                        // Để trống.
                    }
                })
        } else {
            // Shown when the folder is missing, the listing fails or no saved file matches.
            ToastUtils.showStringRes(R.string.message_no_photo)
        }
    }

    /**
     * The stored value defaults to "", which returns null without parsing. Any other text goes to
     * Gson, which throws on malformed JSON, since nothing here catches it.
     */
    fun readStatusDataFromPrefs(): StatusCatalog? {
        val json = Prefs.getString("STATUS_DATA", "")
        var data: StatusCatalog? = null

        if (!TextUtils.isEmpty(json)) {
            data = Gson().fromJson(json, StatusCatalog::class.java)
        }

        return data
    }

    /**
     * Does nothing while currentStatusData is null. The cast needs fonts to be an ArrayList at
     * runtime; a list of another class makes it throw.
     */
    fun applyStatusData() {
        if (this.currentStatusData != null) {
            this.otherCategory = currentStatusData!!.fontGroup
            this.listCate = currentStatusData!!.fonts as ArrayList<Category>
        }
    }

    // --- Quản lý Menu bên trái (Drawer) ---

    fun toggleDrawer() {
        // Shared by onTouch and onBackPressed, so both use the same open or close decision on the
        // START edge.
        if (this.mDrawerLayout!!.isDrawerOpen(GravityCompat.START)) {
            this.mDrawerLayout!!.closeDrawer(GravityCompat.START)
        } else {
            this.mDrawerLayout!!.openDrawer(GravityCompat.START)
        }
    }

    /**
     * Handles the views registered with setOnClick in onCreate: the drawer's back and store
     * buttons and the menu's three entries.
     */
    override fun onTouch(v: View, event: MotionEvent) {
        // Acts only on the view id, and ids without a branch are ignored.
        if (v.id == R.id.btnBack) {
            this.toggleDrawer()
        } else if (v.id == R.id.btnHome) {
            Utils.moreApps(this)
        } else if (v.id == R.id.image_write_status) {
            this.openMakeStatus()
        } else if (v.id == R.id.image_status_online) {
            this.onStatusOnlineClicked()
        } else if (v.id == R.id.image_photo_saved) {
            this.openGallery()
        }
    }

    // --- Logic dùng chung ---

    fun saveStatusData(json: String?) {
        // readStatusDataFromPrefs reads this same key, so what is stored here becomes the fallback
        // for a later launch or a failed download.
        Prefs.putString("STATUS_DATA", json)
    }

    fun fetchStatusList(redirect: RedirectTarget) {
        TLog.info("MenuActivityNative", "LIST STATUS SIZE: STARTING.... ")
        // The loader is hidden in onFailed and onSuccess.
        AppUtils.getInstance().showLoading(this, "Đang tải dữ liệu. Chờ chút nhé...")

        val call = statusService.list()
        // Gọi mạng để lấy list status về.
        call?.enqueue(object : NetworkCallback<NetResponse<StatusCatalog>>() {
            override fun onResponse(
                call: Call<NetResponse<StatusCatalog>>,
                response: Response<NetResponse<StatusCatalog>>
            ) {
                super.onResponse(call, response)
            }

            override fun onFailed(networkError: NetworkError) {
                AppUtils.getInstance().hideLoading()
                TLog.info("MenuActivityNative", "LIST STATUS FAILED: " + networkError.message)

                // Nếu lỗi mạng thì cố gắng tìm lại trong bộ nhớ đệm (Prefs)
                this@MenuActivityNative.currentStatusData =
                    this@MenuActivityNative.readStatusDataFromPrefs()

                // A failed download still finishes the redirect when an older cached catalog
                // exists.
                if (this@MenuActivityNative.currentStatusData != null) {
                    // Nếu tìm thấy dữ liệu cũ thì dùng tạm
                    this@MenuActivityNative.applyStatusData()
                    if (redirect == RedirectTarget.STATUS_ONLINE) {
                        this@MenuActivityNative.onStatusOnlineClicked()
                    } else if (redirect == RedirectTarget.MAKE_STATUS) {
                        this@MenuActivityNative.openMakeStatus()
                    }
                } else {
                    // Nếu hoàn toàn không có dữ liệu thì báo lỗi cho khách
                    if (redirect != RedirectTarget.NONE) {
                        // With a redirect the user gets the plain offline message. A background
                        // load without a redirect gets the retry message instead.
                        ToastUtils.showStringRes(R.string.message_not_connect_network)
                    } else {
                        ToastUtils.showStringRes(R.string.message_not_connect_network_retry)
                    }
                }
            }

            override fun onFailure(call: Call<NetResponse<StatusCatalog>>, t: Throwable) {
                super.onFailure(call, t)
            }

            override fun onSuccess(data: NetResponse<StatusCatalog>) {
                AppUtils.getInstance().hideLoading()
                // data.data is read with !! below, so the response must carry a catalog with a
                // fonts list.
                this@MenuActivityNative.currentStatusData = data.data
                this@MenuActivityNative.applyStatusData()

                TLog.info(
                    "MenuActivityNative",
                    "LIST STATUS SIZE: " + this@MenuActivityNative.currentStatusData!!.fonts.size
                )

                // Lưu dữ liệu mới vào bộ nhớ đệm để dùng cho lần sau
                this@MenuActivityNative.saveStatusData(
                    Gson()
                        .toJson(this@MenuActivityNative.currentStatusData)
                )

                // Tự động điều hướng sang màn hình tương ứng sau khi tải xong
                if (redirect == RedirectTarget.STATUS_ONLINE) {
                    // currentStatusData is already set at this point, so onStatusOnlineClicked
                    // opens the screen right away and does not show the retry dialog.
                    this@MenuActivityNative.onStatusOnlineClicked()
                } else if (redirect == RedirectTarget.MAKE_STATUS) {
                    this@MenuActivityNative.openMakeStatus()
                }
            }
        })
    }

    /**
     * Called with false after a dialog is shown, and with true after the suggest dialog is
     * cancelled or the banner closes.
     */
    fun setFullDialogShown(shown: Boolean) {
        // Để trống.
    }

    // Không gọi super: không lưu trạng thái
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
    }

    /**
     * Tells fetchStatusList which screen to open once it has data, whether from the network or,
     * after a failure, from the cache. NONE only loads the data.
     */
    enum class RedirectTarget {
        NONE,
        MAKE_STATUS,
        STATUS_ONLINE
    }
}
