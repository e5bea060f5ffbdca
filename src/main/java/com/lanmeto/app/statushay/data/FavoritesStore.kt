/*
 * Keeps the user's favorite statuses in memory and persists them as Gson JSON under one Pref
 * setting. The list keeps insertion order, and a HashSet mirror of it answers isFavorite quickly,
 * so every mutator updates both together and then saves. Equality of VLangStatus decides
 * duplicates and membership. loadFavorites and remapFavorites replace the list object, so a
 * reference taken earlier from getFavorites stops tracking the store.
 */
package com.lanmeto.app.statushay.data

import com.lanmeto.app.statushay.model.BilingualStatus
import com.lanmeto.app.statushay.model.VLangStatus
import com.lanmeto.libs.smalllib.data.Pref
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object FavoritesStore {
    private var favorites: ArrayList<VLangStatus> = ArrayList()
    private var favoriteSet: HashSet<VLangStatus> = HashSet()
    private val gson: Gson = Gson()

    /**
     * Returns the live list, not a copy.
     */
    fun getFavorites(): ArrayList<VLangStatus> = favorites

    fun loadFavorites() {
        val data = Pref.pref().getSetting(".settings.favorites_list", "")
        val dbType = object : TypeToken<ArrayList<VLangStatus>>() {}.type
        val loaded: ArrayList<VLangStatus>? = try {
            // When parsing throws, the catch yields an empty list, which then replaces the current
            // favorites.
            gson.fromJson<ArrayList<VLangStatus>>(data, dbType)
        } catch (_: Exception) {
            ArrayList()
        }
        // Keep the current list when nothing was stored
        if (loaded != null) {
            favorites = loaded
        }
        // The set is rebuilt on every load so it matches the list that is in use.
        favoriteSet = favorites.toHashSet()
    }

    fun remapFavorites(fk: Long, tk: Long) {
        val fkStr = BilingualStatus.getK(fk)
        val tkStr = BilingualStatus.getK(tk)
        // Each favorite is rebuilt through update with the keys BilingualStatus.getK gives for fk
        // and tk. The set is then rebuilt and the result is saved.
        val updated = ArrayList(favorites.map { it.update(fkStr, tkStr) })
        favorites = updated
        favoriteSet = updated.toHashSet()
        saveFavorites()
    }

    fun saveFavorites() {
        Pref.pref().addOrUpdateSetting(".settings.favorites_list", gson.toJson(favorites))
    }

    fun isFavorite(item: VLangStatus): Boolean = favoriteSet.contains(item)

    fun addFavorite(item: VLangStatus) {
        // A duplicate add or a remove of an absent item returns without writing preferences.
        if (!favorites.contains(item)) {
            favorites.add(item)
            favoriteSet.add(item)
            saveFavorites()
        }
    }

    fun removeFavorite(item: VLangStatus) {
        if (favorites.contains(item)) {
            favorites.remove(item)
            favoriteSet.remove(item)
            saveFavorites()
        }
    }
}
