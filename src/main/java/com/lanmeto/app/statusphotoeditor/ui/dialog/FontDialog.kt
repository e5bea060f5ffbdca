/*
 * Shows a font picker for the given text: a ListView backed by TabFontAdapter, which FontManager
 * fills with fonts. The constructor lays out the dialog and loads fonts once. show reloads the
 * fonts and passes any change to the public text property to the adapter before displaying the
 * dialog.
 */
package com.lanmeto.app.statusphotoeditor.ui.dialog

import android.app.Dialog
import android.view.Window
import android.widget.LinearLayout
import android.widget.ListView
import app.editor.listener.FontListener
import app.fonts.FontManager
import app.fonts.ScreenSize
import com.lanmeto.libs.smalllib.utils.TLog
import app.status.adapter.TabFontAdapter
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.activity.PhotoEditorNative

class FontDialog constructor(photoEditorActivity: PhotoEditorNative,
                             var text: String, fontListener: FontListener?) : Dialog(photoEditorActivity) {
	
	private val activity: PhotoEditorNative
	private lateinit var adapter: TabFontAdapter
	lateinit var presenter: FontManager
		private set
	private var fontList: ListView? = null
	
	init {
		this.activity = photoEditorActivity
		
		// The no-title request must come before setContentView, or Android rejects it.
		window!!.requestFeature(Window.FEATURE_NO_TITLE)
		setContentView(R.layout.dialog_font)
		val layoutRoot: LinearLayout = findViewById(R.id.layoutRoot)!!
		layoutRoot.layoutParams.width 	= (ScreenSize.screenWidth / 100f * 80).toInt()
		// On a 1080 x 1920 screen this gives 864 x 1344 pixels, which is 80 percent of the width
		// and 70 percent of the height.
		layoutRoot.layoutParams.height 	= (ScreenSize.screenHeight / 100f * 70).toInt()
		
		adapter = TabFontAdapter(activity, null, text,fontListener)
		fontList = findViewById(R.id.list_font)
		fontList?.adapter = adapter
		
		presenter = FontManager(activity, adapter, fontList!!)
		presenter.reloadFontList()
		presenter.loadFonts()
	}
	
	
	override fun show() {
		presenter.loadFonts()
		if (text != adapter.getText()) {
			TLog.info("DialogFont", "STATUS CHANGED...")
			adapter.setText(text)
		}
		super.show()
	}

}
