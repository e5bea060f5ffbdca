/*
 * Gives named, typed access to the app's saved settings, all stored through one MyPref under the
 * keys in PrefKey. initPref must be called before any property or method, or pref() throws. Nested
 * objects group user data, display and ad-timing settings, notification flags and ad ids. Several
 * setters guard what they store: font size is clamped, last access time only moves forward, and ad
 * ids and intervals are ignored when empty or too small. AppList writes the Ads values from its
 * downloaded list.
 */
package com.lanmeto.libs.smalllib.data

import android.content.Context
import com.lanmeto.libs.smalllib.flag.Env
import com.lanmeto.libs.smalllib.utils.Utils
import java.util.Calendar
import java.util.Date
import java.util.Random

object Pref {
    var libPref: MyPref? = null

    fun initPref(context: Context) {
        libPref = MyPref(context)
    }

    fun pref(): MyPref {
        return libPref ?: throw Exception("Not yet call initPref")
    }

    var lastVersionCode: Long
        get() = pref().getSetting(PrefKey.app_version, 0L)
        set(lastVer) {
            pref().addOrUpdateSetting(PrefKey.app_version, lastVer)
        }

    var key: String
        get() = pref().getSetting(PrefKey.app_version_code, "")
        set(key) {
            pref().addOrUpdateSetting(PrefKey.app_version_code, key)
        }

    /**
     * Returns "" until saveAppList has run; the first read also stores that empty string.
     */
    val appList: String
        get() {
            return pref().getSetting(PrefKey.Settings.house_ads_app_list_v3, "")
        }

    fun saveAppList(json: String) {
        pref().addOrUpdateSetting(PrefKey.Settings.house_ads_app_list_v3, json)
    }

    fun needToOpenNeutralAgeScreen():Boolean{
        return pref().getSetting(PrefKey.open_neutral_age_screen, true)
    }

    fun neutralAgeScreenIsOpened(){
        pref().addOrUpdateSetting(PrefKey.open_neutral_age_screen, false)
    }

    fun getFavList(key: String? = null): String {
        val listKey = key ?: PrefKey.Settings.favorites_list
        return pref().getSetting(listKey, "")
    }

    fun saveFavList(key: String? = null, json: String) {
        val listKey = key ?: PrefKey.Settings.favorites_list
        pref().addOrUpdateSetting(listKey, json)
    }

    object User {
        var age: Int
            get() = pref().getSetting(PrefKey.User.age, 13)
            set(age) {
                pref().addOrUpdateSetting(PrefKey.User.age, age)
            }
    }

    object Settings {
        var rand: Random = Random()

        /**
         * The finally block stores revCode even when it is lower, so a saved rev of 3 followed by
         * rev 2 returns false and saves 2, and a later rev 3 returns true again.
         */
        fun needToUpdate(revCode: Int): Boolean {
            return try {
                revCode > pref().getSetting(PrefKey.Settings.rev, 0)
            } finally {
                pref().addOrUpdateSetting(PrefKey.Settings.rev, revCode)
            }
        }

        const val MIN_FONT_SIZE = 15L
        const val MAX_FONT_SIZE = 25L
        const val DEF_FONT_SIZE = 18f

        /**
         * The getter falls back to MIN_FONT_SIZE (15f), not DEF_FONT_SIZE.
         */
        var fontSize: Float
            get() = pref().getSetting(PrefKey.Settings.font_size, MIN_FONT_SIZE.toFloat())
            set(fontSize) {
                // The value is clamped to 15..25: setting 26f stores 25f, so increaseFontSize at
                // the maximum changes nothing.
                val newFontSize = when {
                    fontSize > MAX_FONT_SIZE -> MAX_FONT_SIZE.toFloat()
                    fontSize < MIN_FONT_SIZE -> MIN_FONT_SIZE.toFloat()
                    else -> fontSize
                }
                pref().addOrUpdateSetting(PrefKey.Settings.font_size, newFontSize)
            }

        fun increaseFontSize() {
            fontSize += 1
        }

        fun decreaseFontSize() {
            fontSize -= 1
        }

        /**
         * Reads false until markOpenedFirstTime has stored true.
         */
        val isFirstTimeOpen: Boolean
            get() = pref().getSetting(PrefKey.Settings.first_time_open, false)

        fun markOpenedFirstTime() {
            pref().addOrUpdateSetting(PrefKey.Settings.first_time_open, true)
        }

        /**
         * When the key is missing, the getter stores the current time and returns it.
         */
        var lastAccessTime: Long
            get() = pref().getSetting(PrefKey.Settings.last_access_time, System.currentTimeMillis())
            set(lastAccess) {
                // Reading first can itself store now, and a value that is not later than the
                // stored one is dropped, so the time never moves backwards.
                val prevLastAccess = lastAccessTime
                if (prevLastAccess < lastAccess) {
                    pref().addOrUpdateSetting(PrefKey.Settings.last_access_time, lastAccess)
                }
            }

        val isShowAds: Boolean
            get() {
                // Ads are shown only once the current time has passed the saved open time.
                val openAdsTime = openAdsTime
                val now = Calendar.getInstance().time
                return now.after(openAdsTime)
            }

        val openAdsTime: Date
            get() {
                val defLastAccess = lastAccessTime
                // With no saved open time, lastAccessTime serves as the default and is stored, so
                // ads open as soon as that time has passed.
                val dateTime = pref().getSetting(PrefKey.Settings.open_ads_time, defLastAccess)
                return Utils.getDateTime(dateTime)
            }

        /**
         * Moves the ad open time forward by timeMinutes divided by a random divisor from 1 to 3,
         * counting from the saved time if it is still ahead, otherwise from now.
         */
        fun increaseOpenAdsTime(timeMinutes: Int) {
            val randNum = rand.nextInt(3) + 1
            // If randNum is 1, the divisor is 1; otherwise it is the smaller of two draws. For
            // example, randNum 3 and rand2 2 give a divisor of 2.
            val rand2 = if (randNum >= 2) rand.nextInt(3) + 1 else randNum
            val divisor = Math.min(randNum, rand2)
            val currDate = openAdsTime
            val calInstance = Calendar.getInstance()
            val now = calInstance.time
            if (!now.after(currDate)) {
                calInstance.time = currDate
            }
            when {
                // Integer division truncates: 12 with divisor 2 adds 6, and 5 with divisor 3 adds
                // 1. The amount is added in minutes when Env.IS_DEBUG is true and in hours
                // otherwise.
                Env.IS_DEBUG -> calInstance.add(Calendar.MINUTE, timeMinutes / divisor)
                else -> calInstance.add(Calendar.HOUR, timeMinutes / divisor)
            }
            pref().addOrUpdateSetting(PrefKey.Settings.open_ads_time, calInstance.timeInMillis)
        }

        val prettyOpenAdsTimeString: String
            get() = Utils.getPrettyDateTimeString(openAdsTime)
    }

    object LocalNotification {
        /**
         * Each id has its own schedule and cancel keys; scheduling sets the schedule flag to 1 and
         * clears any earlier cancel.
         */
        fun schedule(id: Int) {
            pref().addOrUpdateSetting(PrefKey.LocalNotification.scheduleKey(id), 1)
            resetSchedule(id)
        }

        fun resetSchedule(id: Int) {
            pref().addOrUpdateSetting(PrefKey.LocalNotification.cancelKey(id), 0)
        }

        fun isSchedule(id: Int): Boolean {
            // Stored as Int 1 or 0, so reading a missing id also stores 0.
            return pref().getSetting(PrefKey.LocalNotification.scheduleKey(id), 0) == 1
        }

        fun isCancelSchedule(id: Int): Boolean {
            return pref().getSetting(PrefKey.LocalNotification.cancelKey(id), 0) == 1
        }

        fun cancelSchedule(id: Int) {
            pref().addOrUpdateSetting(PrefKey.LocalNotification.cancelKey(id), 1)
        }
    }

    object Ads {
        var banner: String
            get() = pref().getSetting(PrefKey.Ads.banner, "")
            set(bannerID) {
                // An empty id is ignored, so blank fields in the downloaded list keep the previous
                // id.
                if (bannerID.isNotEmpty()) {
                    pref().addOrUpdateSetting(PrefKey.Ads.banner, bannerID)
                }
            }

        var interval: Long
            get() = pref().getSetting(PrefKey.Ads.adsInterval, 60 * 1000L)
            set(interval) {
                // Values below 30000 ms are dropped; the default is 60000 ms.
                if (interval >= MIN_INTERVAL) {
                    pref().addOrUpdateSetting(PrefKey.Ads.adsInterval, interval)
                }
            }

        var MIN_INTERVAL = 30 * 1000
            private set

        var interstitial: String
            get() = pref().getSetting(PrefKey.Ads.interstitial, "")
            set(id) {
                if (id.isNotEmpty()) {
                    pref().addOrUpdateSetting(PrefKey.Ads.interstitial, id)
                }
            }

        var reward: String
            get() = pref().getSetting(PrefKey.Ads.reward, "")
            set(id) {
                if (id.isNotEmpty()) {
                    pref().addOrUpdateSetting(PrefKey.Ads.reward, id)
                }
            }

        var appUnit: String
            get() = pref().getSetting(PrefKey.Ads.appUnit, "")
            set(id) {
                if (id.isNotEmpty()) {
                    pref().addOrUpdateSetting(PrefKey.Ads.appUnit, id)
                }
            }

        var isADX: Boolean
            get() = pref().getSetting(PrefKey.Ads.isADX, false)
            set(isADX) {
                pref().addOrUpdateSetting(PrefKey.Ads.isADX, isADX)
            }

        var showInterstitialFromStart: Boolean
            get() = pref().getSetting(PrefKey.Ads.showInterstitialFromStart, false)
            set(showFromStart) {
                pref().addOrUpdateSetting(PrefKey.Ads.showInterstitialFromStart, showFromStart)
            }

        var increaseTime: Long
            get() = pref().getSetting(PrefKey.Ads.adsIncreaseTime, 5*1000L)
            set(interval) {
                // MIN_INCREASE_TIME is 0, so any non-negative value is stored and negative values
                // are ignored.
                if (interval >= MIN_INCREASE_TIME) {
                    pref().addOrUpdateSetting(PrefKey.Ads.adsIncreaseTime, interval)
                }
            }

        val MIN_INCREASE_TIME = 0
    }
}
