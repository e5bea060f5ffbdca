/*
 * Base fragment that passes its view to ViewCleaner.recycleView before the normal view teardown.
 */
package com.lanmeto.libs.libsticker

import androidx.fragment.app.Fragment
import app.init.ViewCleaner

open class BaseFragmentLibSticker : Fragment() {

    override fun onDestroyView() {

        ViewCleaner.recycleView(view)
        super.onDestroyView()
    }
}
