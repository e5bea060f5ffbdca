/*
 * A dialog button listener that does nothing, shared through one lazily created instance.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity

import android.content.DialogInterface

 class NoOpClickListener: DialogInterface.OnClickListener {
    companion object {
        val instance:NoOpClickListener by lazy { NoOpClickListener() }
    }
    override fun onClick(dialog: DialogInterface?, which: Int){}
}
