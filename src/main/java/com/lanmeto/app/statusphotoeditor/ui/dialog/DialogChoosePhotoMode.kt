/*
 * Declares a dialog that holds a fast mode button, an HD mode button and a show-again checkbox,
 * marked for ButterKnife binding by their ids.
 */
package com.lanmeto.app.statusphotoeditor.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import butterknife.BindView
import com.lanmeto.app.statushay.R

/**
 * The constructor is protected, so instances come only from this class or its subclasses.
 */
class DialogChoosePhotoMode protected constructor(context: Context) : Dialog(context),View.OnClickListener {
	
	@BindView(R.id.btnFastMode)
	lateinit  var btnFastMode :LinearLayout
	@BindView(R.id.btnHDMode)
	lateinit var btnHDMode : LinearLayout
	@BindView(R.id.radioCheckShowAgain)
	lateinit var radioCheckShowAgain: CheckBox
	
	override fun onClick(v: View?) {
	}

}
