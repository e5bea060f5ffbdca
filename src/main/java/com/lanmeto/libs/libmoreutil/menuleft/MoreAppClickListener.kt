/*
 * Receives the promoted app a user taps in a menu grid, before it is opened.
 */
package com.lanmeto.libs.libmoreutil.menuleft

import com.lanmeto.libs.networklibs.core.model.MoreApp

interface MoreAppClickListener {
    fun onMoreAppClick(moreApp: MoreApp)
}
