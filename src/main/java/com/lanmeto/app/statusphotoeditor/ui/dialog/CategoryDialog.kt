/*
 * Shows a cancelable dialog that lists categories through CategoryAdapter, sized to 80 percent of
 * the display width.
 */
package com.lanmeto.app.statusphotoeditor.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.ListView
import app.init.AppStoreHelper
import app.init.DialogStyler
import app.status.adapter.CategoryAdapter
import app.ui.model.Category
import app.ui.model.OtherCategory
import com.lanmeto.app.statushay.R

class CategoryDialog(context: Context?, categories: ArrayList<Category>,
                     otherCategory: OtherCategory?, status: String?) : Dialog(context!!) {
	
	init {
		DialogStyler.setupDialog(this)
		setCancelable(true)
		setContentView(R.layout.dialog_choose_cate)
		val metrics = AppStoreHelper.getDisplayMetrics()
		val layoutRoot = findViewById<LinearLayout>(R.id.layoutRoot)
		// For example, a display 1080 pixels wide gives 1080 / 100 * 80 = 864 pixels.
		layoutRoot.layoutParams.width = (metrics.widthPixels / 100f * 80).toInt()
		
		val listCate = findViewById<ListView>(R.id.listCate)
		// The adapter gets this dialog as its first argument. context, otherCategory and status
		// must be non-null, or the !! throws.
		listCate.adapter = CategoryAdapter(this, context!!, categories, otherCategory!!, status!!)
	}
}
