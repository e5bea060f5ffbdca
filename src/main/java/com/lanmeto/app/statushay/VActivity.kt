/*
 * Runs the app's main screen. It holds a swipeable pager with one status page per title type from
 * TitlesStore, then a favorites page and a more page, plus a side drawer, a toolbar search box and
 * a settings panel that slides over the content. onCreate sets up preferences, the stored data
 * version, TitlesStore and favorites before it builds the pager and drawer, because both read the
 * title types. Page changes, drawer picks and menu items all move the same ViewPager, and each
 * page change retitles the toolbar, recolours the header and clears the search from the page being
 * left. Notification intents are handled in onResume, and a bound MyService calls back into this
 * activity between onStart and onStop.
 */
package com.lanmeto.app.statushay

import android.app.PendingIntent
import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.palette.graphics.Palette
import androidx.viewpager.widget.ViewPager
import com.lanmeto.app.statushay.actions.TabsAdapter
import com.lanmeto.app.statushay.animation.SlideAnimator
import com.lanmeto.app.statushay.data.FavoritesStore
import com.lanmeto.app.statushay.data.RemoteConfig
import com.lanmeto.app.statushay.data.SettingsStore
import com.lanmeto.app.statushay.data.TitlesStore
import com.lanmeto.app.statushay.fragment.FavoritePageFragment
import com.lanmeto.app.statushay.fragment.MorePageFragment
import com.lanmeto.app.statushay.fragment.VLangStatusPageFragment
import com.lanmeto.app.statushay.model.ImageReference
import com.lanmeto.app.statushay.model.VLangStatus
import com.lanmeto.libs.smalllib.component.HouseAds
import com.lanmeto.libs.smalllib.component.NavigationTop
import com.lanmeto.libs.smalllib.data.AppList
import com.lanmeto.libs.smalllib.data.Pref
import com.lanmeto.libs.smalllib.flag.Env
import com.lanmeto.libs.smalllib.model.ActionCallKey
import com.lanmeto.libs.smalllib.notification.LocalNotification
import com.lanmeto.libs.smalllib.notification.MyService
import com.lanmeto.libs.smalllib.notification.ServiceCallback
import com.lanmeto.libs.smalllib.utils.Utils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar
import app.constants.AppConfig
import app.share.ShareHelper

class VActivity : AdsActivity(), NavigationView.OnNavigationItemSelectedListener, ServiceCallback {

    /**
     * Runs the base handling first, then copies the photo download settings from remote config
     * into SettingsStore. An exception at any step is logged and ends the copy, so settings saved
     * before the failing step stay saved and later ones keep their old values. The password is
     * masked in the log.
     */
    override fun handleRemoteConfig(mFirebaseRemoteConfig: FirebaseRemoteConfig) {

        Log.v("FIREBASE", "getRemoteData")

        super.handleRemoteConfig(mFirebaseRemoteConfig)

        try {
            val remoteDataVersion = RemoteConfig.getPhotoDataVersion(mFirebaseRemoteConfig)
            val link = RemoteConfig.getPhotoLinkDownload(mFirebaseRemoteConfig)
            val mirrorLink = RemoteConfig.getPhotoLinkDownloadMirror1(mFirebaseRemoteConfig)
            val password = RemoteConfig.getPhotoPassword(mFirebaseRemoteConfig)

            Log.v("FIREBASE", "getRemoteData: remoteDataVersion=$remoteDataVersion, link=$link, mirrorLink=$mirrorLink, password='***'")

            SettingsStore.PhotoSettings.savePasswordZip(password)
            SettingsStore.PhotoSettings.saveLinkDownloads(link)
            SettingsStore.PhotoSettings.saveLinkDownloadMirror1(mirrorLink)
        }
        catch (e: Exception)
        {
            Log.v("FIREBASE", "EXC: $e")
        }
    }

    /**
     * True from a successful bindService in onStart until onStop unbinds, so unbindService runs
     * only for a live binding.
     */
    private var serviceBound: Boolean = false
    /**
     * Set once the binder arrives and cleared on disconnect, so it can be null while serviceBound
     * is true.
     */
    private var service: MyService? = null

    private val serviceConnection: ServiceConnection = object : ServiceConnection {

        override fun onServiceDisconnected(name: ComponentName) {
            service = null
        }

        // The cast succeeds only when the bound service returns a MyService.LocalBinder. After it,
        // this activity is registered as the service's ServiceCallback, which onStop undoes.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // We've bound to LocalService, cast the IBinder and get LocalService instance
            val binder = service as MyService.LocalBinder
            this@VActivity.service = binder.getService()
            serviceBound = true
            this@VActivity.service?.setCallbacks(this@VActivity)
        }
    }

    /**
     * Shows a drawable in the toolbar header and colours the collapsing toolbar from it. Palette
     * runs asynchronously, so the scrim colours change after this method returns. The muted swatch
     * goes to the content scrim and the vibrant swatch to the status bar scrim, and each falls
     * back to the theme colour when the image has no such swatch. If decoding or setup throws, the
     * theme colours are applied directly instead.
     */
    private fun applyHeaderImage(headId: Int) {

        try {
            val bgImage = BitmapFactory.decodeResource(resources, headId)
            val imgHeader = findViewById<ImageView>(ResourceIds.imgHeaderInToolbar)
            imgHeader.setImageBitmap(bgImage)

            // Colour the collapsing toolbar scrims from the header image
            Palette.from(bgImage).generate(object : Palette.PaletteAsyncListener {
                override fun onGenerated(palette: Palette?) {
                    if (palette != null) {
                        val mutedColor = palette.getMutedColor(ContextCompat.getColor(this@VActivity, R.color.colorPrimary))
                        val vibrantColor = palette.getVibrantColor(ContextCompat.getColor(this@VActivity, R.color.colorPrimaryDark))
                        findViewById<CollapsingToolbarLayout>(ResourceIds.collapsingToolbar).setContentScrimColor(mutedColor)
                        findViewById<CollapsingToolbarLayout>(ResourceIds.collapsingToolbar).setStatusBarScrimColor(vibrantColor)
                    }
                }
            })

        } catch (e: Exception) {
            Log.e("EXC", "onCreate: failed to create bitmap from background", e.fillInStackTrace())
            findViewById<CollapsingToolbarLayout>(ResourceIds.collapsingToolbar).setContentScrimColor(
                ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<CollapsingToolbarLayout>(ResourceIds.collapsingToolbar).setStatusBarScrimColor(
                ContextCompat.getColor(this, R.color.colorPrimaryDark))
        }

    }

    /**
     * Cache of story type ids, filled by loadStoryTypeIds; its order fixes the order of the story
     * pages in the pager.
     */
    private var storyTypeIds: ArrayList<Int> = ArrayList()

    /**
     * Fills the cache on the first call that finds it empty and sets the toolbar title to the
     * first type's vi text. If TitlesStore has no titles, the list stays empty, the lookup of
     * index 0 fails and is skipped, and a later call tries again. Calls after the list is filled
     * return it without touching the title.
     */
    private fun loadStoryTypeIds(): ArrayList<Int> {
        if (storyTypeIds.size == 0) {
            if (TitlesStore.getTitlesByType() != null)
                storyTypeIds.addAll(TitlesStore.titleTypes!!)

            try {
                val defaultStoryTypeId = storyTypeIds[0]
                findViewById<TextView>(ResourceIds.toolbar_title).text = TitlesStore.getTitlesByType()!![defaultStoryTypeId]!!.vi
            } catch (e: Exception) {
            }

        }
        return storyTypeIds
    }

    /**
     * Needs TitlesStore loaded, as onCreate arranges. Hooks the drawer to this activity, makes the
     * toolbar the action bar with a menu icon that opens the drawer, and appends one drawer entry
     * per title type, labelled with its vi text.
     */
    private fun setupNavigation()
    {
        val v = findViewById<NavigationView>(ResourceIds.navView)
        // Null removes the tint, so each drawer icon shows its own colours.
        v.itemIconTintList = null
        findViewById<NavigationView>(ResourceIds.navView).setNavigationItemSelectedListener(this)

        setSupportActionBar(this.findViewById<Toolbar>(ResourceIds.mainToolbar))

        val actionBar = supportActionBar!!

        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp)
        actionBar.title = null

        val menu = v.menu

        TitlesStore.titleTypes?.forEach { stype ->
            val tt = TitlesStore.getTitlesByType()!![stype]!!
            // These entries get no explicit item id, so onNavigationItemSelected finds their page
            // by matching the title text.
            val sub_menu = menu.add(tt.vi)
            sub_menu.icon = ContextCompat.getDrawable(this, R.drawable.ic_star)
        }
    }

    /**
     * Builds the notification action that reopens this activity with the alarm's request code and
     * the Clear action; onResume reads both extras and cancels that schedule. Using the alarm code
     * as the PendingIntent request code keeps one PendingIntent per alarm, and FLAG_CANCEL_CURRENT
     * replaces an earlier one with the same code.
     */
    override fun clearActionInNotification(alarmRequestCode: Int): PendingIntent {
        val intent = Intent(this, VActivity::class.java)

        val b = Bundle()
        b.putInt("ALARM_REQUEST_CODE_KEY", alarmRequestCode)
        b.putInt("ALARM_ACTION_CALL_KEY", ActionCallKey.Clear.value)
        intent.putExtras(b)

        return PendingIntent.getActivity(this, alarmRequestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Set by the first back press and cleared by a delayed runnable 2000 ms later; a second press
     * inside that window reaches the exit branch.
     */
    private var exitPending: Boolean = false

    override fun onBackPressed() {

        // The value is true while swipableLayout is GONE. The block below runs only when it is
        // false, so back is ignored while that layout is hidden.
        val settingsLayoutIsShowing = findViewById<View>(ResourceIds.swipableLayout).visibility == View.GONE

        if (!settingsLayoutIsShowing) {

            // Any open search is cleared on every press, the second one included.
            if (searchView != null)
                clearSearch(null)

            // A second press within 2000 ms shows the house ad and returns. super.onBackPressed is
            // never called here, so this method does not finish the activity itself.
            if (exitPending)
            {
                try
                {
                    HouseAds(this, packageName).show()
                }
                catch (ex: Exception){
                }

                return
            }

            exitPending = true

            Toast.makeText(this, resources.getString(R.string.exit_toast), Toast.LENGTH_SHORT).show()

            // Handler() binds to the calling thread's looper, which is the main thread here, so
            // the reset runs on the UI thread.
            Handler().postDelayed({ exitPending = false }, 2000)
        }
    }

    /**
     * Order matters here. The layout must be set before any findViewById, and Pref must be
     * initialised before pref is read. TitlesStore.init must run before favorites, setupViewPager
     * and setupNavigation, which all read the title types.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.drawer_layout)

        this.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Turns off fitsSystemWindows on the drawer and the main layout on Lollipop and older.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<DrawerLayout>(ResourceIds.drawer_layout).fitsSystemWindows = false
            findViewById<View>(ResourceIds.swipableLayout).fitsSystemWindows = false
        }

        Env.IS_DEBUG = AppConfig.debugEnabled
        Env.DISABLE_ADS = AppConfig.adsDisabled

        setInstance(this)

        Pref.initPref(this)

        val currentDbVersion = getHelper().getDatabaseVersion()
        var preAppVersion = 0L
        var isUpdateFav = false

        // A db version below 1000 takes the data version from ".app_version" and falls back to
        // 1005 when none is stored. This branch never writes ".app_version".
        if (currentDbVersion < 1000) {
            Log.d("TEST", "currentDbVersion =$currentDbVersion")
            dataVersion = (pref.getSetting(".app_version", 0L) as Number).toLong()
            Log.d("TEST", "versionCode =" + dataVersion)
            if (dataVersion == 0L)
                dataVersion = 1005L
        } else {
            // Worked example: a database version of 1010 with a stored .app_version of 1008 sets
            // isUpdateFav, so favorites are remapped from 1008 to 1010 and 1010 is stored. A
            // stored 0, as on a first run, stores the version without a remap.
            dataVersion = currentDbVersion.toLong()
            preAppVersion = (pref.getSetting(".app_version", 0L) as Number).toLong()

            Log.d("TEST", "versionCode =" + dataVersion)
            Log.d("TEST", "lastVersionCode =$preAppVersion")

            if (preAppVersion != 0L) {
                if (dataVersion != preAppVersion)
                    isUpdateFav = true
            }

            pref.addOrUpdateSetting(".app_version", dataVersion)
        }

        setupRemoteConfig(R.xml.remote_config_default)

        TitlesStore.init()
        FavoritesStore.loadFavorites()
        // Remapping needs the favorites loaded first, which the line above does.
        if (isUpdateFav) {
            Log.d("TEST", "Update List")
            FavoritesStore.remapFavorites(preAppVersion, dataVersion)
        }

        val packageId = packageName

        AppList.getList(this, packageId, TitlesStore.buildAppObject(packageId))

        LocalNotification.initScheduleNotification(this)

        val actionBar = supportActionBar

        if (actionBar != null)
            actionBar.setDisplayShowTitleEnabled(false)


        // Brought to the front so it draws over the pager; onResume hides it.
        progressBar = findViewById<GoogleProgressBar>(R.id.google_progress)
        progressBar?.bringToFront()

        val mainViewPager = findViewById<ViewPager>(ResourceIds.mainViewPager)

        setupViewPager(mainViewPager)

        val layout_setting = findViewById<View>(ResourceIds.settingsLayout)
        setupSettingsClick(layout_setting)

        initAds()

        setupNavigation()

        findViewById<FloatingActionButton>(ResourceIds.fabExpandMenu).bringToFront()
        // Toggles the app bar. While the bar sits at the top of its parent, bottom equals height
        // only when it is fully expanded, so a nonzero difference means it is partly or fully
        // collapsed and gets expanded. For example, height 600 with bottom 200 expands, and height
        // 600 with bottom 600 collapses.
        findViewById<FloatingActionButton>(ResourceIds.fabExpandMenu).setOnClickListener {
            val appbar = findViewById<AppBarLayout>(ResourceIds.mainAppBar)

            val height = appbar!!.height
            val current = appbar!!.bottom

            if (height - current != 0) {
                appbar!!.setExpanded(true)
            } else {
                appbar!!.setExpanded(false)
            }
        }

        try {
            // The runnable runs after 1000 ms and reads the story ids through loadStoryTypeIds,
            // which returns the cache already filled by setupViewPager.
            Handler().postDelayed({

                // Index 2, or the last story page when fewer story types were loaded.
                findViewById<ViewPager>(ResourceIds.mainViewPager).setCurrentItem(minOf(2, loadStoryTypeIds().size - 1))

            }, 1000)
        }
        catch (ex: Exception){}

    }

    /**
     * The home button shows the menu icon set in setupNavigation, so it opens the drawer instead
     * of navigating up.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            findViewById<DrawerLayout>(ResourceIds.drawer_layout).openDrawer(GravityCompat.START)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Inflates and wires the action menu only while the menu is empty, so later prepare calls
     * reuse the existing items instead of adding them again.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        // Associate searchable configuration with the SearchView

        if (menu == null || menu!!.size() == 0) {

            menuInflater.inflate(R.menu.main_menu_action, menu)

            val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
            searchMenuItem = menu?.findItem(R.id.action_search)


            searchView = searchMenuItem!!.actionView as SearchView
            searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))

            // Both submit and every text change filter the page currently shown, through
            // performSearch with no explicit position.
            searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Here u can get the value "query" which is entered in the search box.
                    performSearch(query, null)
                    searchView!!.clearFocus()
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {

                    performSearch(newText, null)
                    return true
                }
            })

            val settings = menu?.findItem(R.id.action_settings)!!

            // The settings and favorites items jump to fixed pages counted from the end, matching
            // the order setupViewPager adds them. With five story types the count is 7, so
            // favorites is index 5 and the more page is index 6.
            settings.setOnMenuItemClickListener{
                val mainViewPager = findViewById<ViewPager>(ResourceIds.mainViewPager)
                mainViewPager.setCurrentItem(mainViewPager.adapter!!.count - 1)
                true
            }

            val fav = menu!!.findItem(R.id.action_fav)!!

            fav.setOnMenuItemClickListener{
                val mainViewPager = findViewById<ViewPager>(ResourceIds.mainViewPager)
                mainViewPager.setCurrentItem(mainViewPager.adapter!!.count - 2)
                true
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * An exception while restoring is swallowed with a toast, so the activity continues with
     * whatever state was restored before the failure.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        try {
            super.onRestoreInstanceState(savedInstanceState)
        } catch (e: Exception) {
            try {
                Toast.makeText(this, resources.getString(R.string.toast_error_msg), Toast.LENGTH_SHORT).show()
            } catch (ex: Exception) {
            }

        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // onResume reads the notification extras from getIntent(), so a new intent replaces it.
        setIntent(intent)
    }

    /**
     * Handles extras from a notification tap. A request code of 0 means no alarm, and codes whose
     * schedule Pref already marks as cancelled are skipped. A missing action defaults to Refresh,
     * and only Clear does anything here, cancelling that alarm's schedule.
     */
    override fun onResume() {

        progressBar?.visibility = View.GONE

        try {

            if (intent.extras != null) {
                val alarmRequestCode = getIntent().getIntExtra("ALARM_REQUEST_CODE_KEY", 0)
                if (alarmRequestCode != 0 && !Pref.LocalNotification.isCancelSchedule(alarmRequestCode)) {
                    val actionCallKey = getIntent().getIntExtra("ALARM_ACTION_CALL_KEY", ActionCallKey.Refresh.value)
                    if (actionCallKey == ActionCallKey.Refresh.value) {
                    } else if (actionCallKey == ActionCallKey.Clear.value) {
                        LocalNotification.cancelScheduleNotification(this@VActivity, alarmRequestCode)
                    } else if (actionCallKey == ActionCallKey.Unregister.value) {
                    }
                }
            }
        } catch (ignored: Exception) {
        }


        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Bind to LocalService
        val intent = Intent(this, MyService::class.java)
        // Binding here pairs with the unbind in onStop. serviceBound is true from a successful
        // bind, before onServiceConnected runs, and stays true if the service disconnects.
        serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Closes the database helper on every stop and ignores failures; onCreate reads the database
     * version through the same helper.
     */
    override fun onStop() {
        super.onStop()

        try {
            getHelper().close()
        } catch (ignored: Exception) {
        }

        // Unbind from the service
        if (serviceBound) {
            // Detach the callback before unbinding so the service stops calling into this
            // activity. If the service already disconnected, service is null and only the unbind
            // runs.
            service?.setCallbacks(null)
            unbindService(serviceConnection)
            serviceBound = false
        }
    }

    /**
     * Up navigation behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Set when the action menu is first inflated and null until then; the search helpers either
     * check for null or catch the failure.
     */
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var currentPageIndex: Int = 0

    /**
     * Created with the activity and reused. setupViewPager adds these same instances to the pager,
     * and getFavoritePageFragment returns the one in use.
     */
    private var favoritePageFragment: FavoritePageFragment = FavoritePageFragment()
    private var morePageFragment: MorePageFragment = MorePageFragment()

    fun getFavoritePageFragment(): FavoritePageFragment {
        return favoritePageFragment
    }

    /**
     * Assigned in onCreate and writable only here; other classes can read it.
     */
    var progressBar: GoogleProgressBar? = null
        private set

    fun getSearchView(): SearchView? {
        return searchView
    }

    /**
     * Does nothing unless the query has text. setQuery with submit true fires the query listener,
     * which refilters the page now shown with an empty query. When searchPosition is given, that
     * page is then also reset with a null filter. A null searchView or menu item throws, and the
     * exception is swallowed.
     */
    private fun clearSearch(searchPosition: Int?) {
        try {
            if (searchView!!.query.isNotEmpty()) {
                searchView!!.setQuery("", true)
                searchView!!.onActionViewCollapsed()
                searchMenuItem!!.collapseActionView()
                searchView!!.clearFocus()

                if (searchPosition != null)
                    performSearch(null, searchPosition)
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * Finds the page fragment by its "android:switcher:<pager id>:<position>" tag and passes it
     * the filter. The page at count - 2 is treated as favorites and any other page as a status
     * page. On the more page the cast to VLangStatusPageFragment fails and the exception is
     * swallowed, so search there has no effect.
     */
    private fun performSearch(searchFilter: String?, searchPositionPage: Int?) {
        var searchPosition = searchPositionPage
        if (searchPosition == null) {
            searchPosition = findViewById<ViewPager>(ResourceIds.mainViewPager).currentItem
        }

        try {
            if (searchPosition == findViewById<ViewPager>(ResourceIds.mainViewPager).adapter!!.count - 2) {
                //my favorites page
                val favPage = supportFragmentManager
                        .findFragmentByTag("android:switcher:" + R.id.mainViewPager + ":" + searchPosition) as FavoritePageFragment

                favPage.filterList(searchFilter)
            } else
            {
                val statusPage = supportFragmentManager
                        .findFragmentByTag("android:switcher:" + R.id.mainViewPager + ":" + searchPosition) as VLangStatusPageFragment
                statusPage.filterList(searchFilter)
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * Adds pages in a fixed order that the rest of the activity depends on: story pages 0 to n - 1
     * in storyTypeIds order, then favorites at n and the more page at n + 1. Each page reads its
     * kind from the StoryType argument; favorites get -100 and the more page gets -99.
     */
    fun setupViewPager(viewPager: ViewPager) {
        val fragmentManager = supportFragmentManager
        val adapter = TabsAdapter(this, fragmentManager)

        val tab = findViewById<TabLayout>(ResourceIds.tabList)
        tab!!.tabMode = TabLayout.MODE_SCROLLABLE

        loadStoryTypeIds().forEach {
            val frm = VLangStatusPageFragment()
            val args = Bundle()
            args.putInt("StoryType", it)

            frm.arguments = args
            adapter.addFragment(frm)
        }

        // autoRefresh true makes the tabs rebuild when the adapter is set below, so calling this
        // before the adapter is assigned still yields tabs.
        findViewById<TabLayout>(ResourceIds.tabList).setupWithViewPager(viewPager, true)

        //my favorites page

        var args = Bundle()
        args.putInt("StoryType", -100)
        favoritePageFragment.arguments = args
        adapter.addFragment(favoritePageFragment)

        args = Bundle()
        args.putInt("StoryType", -99)
        morePageFragment.arguments = args
        adapter.addFragment(morePageFragment)


        adapter.onViewBound(viewPager)
        viewPager.adapter = adapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Each page change asks for an interstitial first, then updates the header and title.
            override fun onPageSelected(position: Int) {
                showInterstitial(true)
                notifyPageChanged(adapter, position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Updates the header image and toolbar title for the page now shown. Story and favorites pages
     * use the header for their actualStoryType, while the more page collapses the app bar instead.
     * The first clearSearch call resets the page being left, since currentPageIndex still holds
     * it; the second does nothing once the query is empty. Any exception skips the rest, including
     * the update of currentPageIndex.
     */
    private fun notifyPageChanged(adapter: TabsAdapter, pageIndex: Int) {

        try {

            val page = adapter.getItem(pageIndex)

            if (page is VLangStatusPageFragment) {

                applyHeaderImage(ImageReference.getHeaderDrawableResID(page.actualStoryType))
                findViewById<TextView>(ResourceIds.toolbar_title).text = TitlesStore.getTitlesByType()!![page.actualStoryType]!!.vi

            } else if (page is MorePageFragment) {
                findViewById<AppBarLayout>(ResourceIds.mainAppBar).setExpanded(false)

                findViewById<TextView>(ResourceIds.toolbar_title).text = resources.getString(R.string.nav_more_settings)
            } else if (page is FavoritePageFragment) {
                applyHeaderImage(ImageReference.getHeaderDrawableResID(page.actualStoryType))

                findViewById<TextView>(ResourceIds.toolbar_title).text = resources.getString(R.string.nav_more_fav)
            }

            clearSearch(currentPageIndex)
            clearSearch(null)

            currentPageIndex = pageIndex
        } catch (ignored: Exception) {
        }
    }

    /**
     * Refreshes one status on the page of its type. Page indexes follow storyTypeIds order, so
     * with ids [3, 7, 9] a status of type 7 refreshes page 1. Types of 0 or less are ignored, and
     * any exception is swallowed.
     */
    fun updateStatus(selectedStatus: VLangStatus) {
        try {
            val adapter = findViewById<ViewPager>(ResourceIds.mainViewPager).adapter as TabsAdapter

            if (selectedStatus.type > 0) {
                val currentFragment = adapter.getItem(loadStoryTypeIds().indexOf(selectedStatus.type))
                if (currentFragment is VLangStatusPageFragment) {
                    currentFragment.refreshStatus(selectedStatus)
                }
            }
        } catch (ignored: Exception) {
        }

    }

    private fun setupSettingsClick(view: View) {
        // Tapping the settings header slides the settings layout back out.
        view.findViewById<NavigationTop>(ResourceIds.navigationTop).setOnClickListener { this@VActivity.toggleSettingsLayout(false) }
    }

    /**
     * true slides the settings layout in over swipableLayout and false reverts it; onBackPressed
     * ignores back while swipableLayout is GONE.
     */
    override fun toggleSettingsLayout(value: Boolean) {
        if (value) {
            SlideAnimator.switchLayouts(findViewById(ResourceIds.settingsLayout), findViewById(ResourceIds.swipableLayout))
        } else {
            SlideAnimator.revertLayouts(findViewById(ResourceIds.settingsLayout), findViewById(ResourceIds.swipableLayout))
        }
    }

    /**
     * Every branch returns true. A failure in favorites, more apps, share or vote returns at once
     * and leaves the drawer open; the other branches end by closing it.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.

        when (item.itemId) {
            R.id.nav_credit -> {
                try {
                    val mainViewPager = findViewById<ViewPager>(ResourceIds.mainViewPager)
                    mainViewPager.setCurrentItem(mainViewPager.adapter!!.count - 1)

                    // After 300 ms, the page at the current index is taken as the more page and
                    // shown at section 3.
                    Handler().postDelayed({
                        val tabsAdapter = findViewById<ViewPager>(ResourceIds.mainViewPager).adapter as TabsAdapter
                        val morePage = tabsAdapter.getItem(findViewById<ViewPager>(ResourceIds.mainViewPager).currentItem) as MorePageFragment
                        morePage.showSection(3)
                    }, 300)
                }
                catch (ex: Exception) {
                }
            }
            R.id.nav_favor -> {
                try {
                    val mainViewPager = findViewById<ViewPager>(ResourceIds.mainViewPager)
                    mainViewPager.setCurrentItem(mainViewPager.adapter!!.count - 2)
                } catch (ignore: Exception) {
                    return true
                }
            }
            R.id.nav_more_apps -> {
                try {
                    Utils.moreApps(this)
                } catch (ignore: Exception) {
                    return true
                }
            }
            R.id.nav_share -> {
                try {
                    ShareHelper.shareApp(this)
                } catch (ignore: Exception) {
                    return true
                }
            }
            R.id.nav_vote -> {
                try {
                    val appPackageName = packageName
                    Utils.runAppOrOpenCHPlay(this, appPackageName, false)
                } catch (ignore: Exception) {
                    return true
                }
            }
            else -> {
                try {

                    // Drawer entries added per title type are matched by their vi text; if two
                    // titles share a label, the first match wins.
                    val itemType =
                            TitlesStore.getTitlesByType()!!.entries.find {
                                it.value.vi == item.title
                            }

                    if (itemType != null) {

                        // The index in titleTypes equals the page index, because the story pages
                        // were added in the order copied from titleTypes.
                        val position = TitlesStore.titleTypes!!.indexOf(itemType.key)

                        if (position >= 0) {
                            findViewById<ViewPager>(ResourceIds.mainViewPager).setCurrentItem(position)
                        }
                    }
                } catch
                (e: Exception) {
                }
            }
        }

        try {
            findViewById<DrawerLayout>(ResourceIds.drawer_layout).closeDrawer(GravityCompat.START)
        }
        catch (ex: Exception){}

        return true
    }
}
