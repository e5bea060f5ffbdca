/*
 * Tints a rating bar's stars with the star_fill color as soon as the view is built. Every
 * constructor calls applyStarColor after super, when progressDrawable has already been inflated
 * from the attributes.
 */
package com.lanmeto.app.statusphotoeditor.ui.custom

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.graphics.drawable.DrawableCompat
import com.lanmeto.app.statushay.R
import app.init.AppStoreHelper
import com.lanmeto.libs.smalllib.utils.TLog

class CustomRatingBar : AppCompatRatingBar {
	constructor(context: Context,
	            attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		applyStarColor()
	}
	
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		applyStarColor()
	}
	
	constructor(context: Context) : super(context) {
		applyStarColor()
	}
	
	/**
	 * Does nothing when there is no progress drawable. Otherwise it uses a color filter below
	 * Lollipop and a tint from Lollipop on.
	 */
	private fun applyStarColor() {
		
		val derivedDrawable = progressDrawable
		
		if (derivedDrawable != null) {
			
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				try {
					// mutate gives this drawable its own state, so the filter does not reach other
					// bars that share it. SRC_IN keeps the star shapes and replaces their color.
					val drawableFirst = derivedDrawable.mutate()
					drawableFirst.setColorFilter(
							AppStoreHelper.getColor(context, R.color.star_fill), PorterDuff.Mode.SRC_IN)
				} catch (e: NullPointerException) {
					TLog.error("CustomRatingBar", "CustomRatingBar : changeColor NullPointerException")
				}
				
			} else {
				DrawableCompat.setTint(derivedDrawable, AppStoreHelper.getColor(context, R.color.star_fill))
				setProgressDrawable(derivedDrawable)
			}
			
			
		}
		
	}
}
