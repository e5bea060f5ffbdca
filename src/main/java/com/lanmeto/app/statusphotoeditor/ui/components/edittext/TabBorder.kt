/*
 * Lets the user style the box behind a SelectableTextView: its background color, border color,
 * background alpha, padding, corner radius, width and height. The constructor binds the panel
 * views and sets the text view's width to 80% of the screen. It then wires the seek bars and
 * buttons, and loads default styling into one shared GradientDrawable that becomes the view's
 * background. Seek bar moves and color picker results change that drawable or the view's layout
 * params in place, so each edit shows at once. show() and hide() post tasks that toggle a click
 * overlay and the sliding panel, and an overlay tap reports the BORDER tab to the listener.
 */
package com.lanmeto.app.statusphotoeditor.ui.components.edittext

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.activity.PhotoEditorNative
import com.lanmeto.app.statusphotoeditor.ui.components.StatusTextEditor
import com.lanmeto.app.statusphotoeditor.ui.widget.selectable.SelectableTextView

import app.fonts.ScreenSize
import app.editor.listener.TabListener
import app.tasks.Releasable
import app.init.AdManager
import app.init.AppStoreHelper

import net.margaritov.preference.colorpicker.ColorPickerDialog

class TabBorder (private val activity: PhotoEditorNative, selectableTextView: SelectableTextView) : View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Eighty percent of the screen width in pixels, truncated, so a 1080-pixel screen gives 864.
     * It is both the text view's starting width and the width seek bar's starting position.
     */
    private val tabWidth = (ScreenSize.screenWidth / 100F * 80F).toInt()
    private val selectableView: SelectableTextView
    private var backgroundColor = 0
    private var borderColor = 0
    private var borderWidth = 0
    private var padding = 0
    private var cornerRadius = 0
    private var alpha = 0

    private var listener: TabListener? = null
    private lateinit var colorDialog: ColorPickerDialog
    /**
     * One drawable serves the whole tab. initDefaults sets it as the text view's background, and
     * every later alpha, radius, color and stroke change mutates it in place rather than replacing
     * it.
     */
    private val backgroundDrawable = GradientDrawable()

    @BindView(R.id.tabBorder)
    lateinit var tabBorder: LinearLayout

    @BindView(R.id.viewClickBorder)
    lateinit var viewClickBorder:RelativeLayout

    @BindView(R.id.btnColorBackground)
    lateinit var btnColorBackground: TextView

    @BindView(R.id.btnColorBorder)
    lateinit var btnColorBorder: TextView

    @BindView(R.id.seekBarAlphaBackground)
    lateinit var seekBarAlphaBackground: SeekBar

    @BindView(R.id.seekBarHeight)
    lateinit var seekBarHeight: SeekBar

    @BindView(R.id.seekBarPadding)
    lateinit
    var seekBarPadding: SeekBar
    @BindView(R.id.seekBarRadiusBorder)
    lateinit var seekBarRadiusBorder: SeekBar

    @BindView(R.id.seekBarWidth)
    lateinit var seekBarWidth: SeekBar

    init {
        // Binding must come first, because setupListeners and initDefaults use the lateinit views
        // and would throw UninitializedPropertyAccessException on unbound ones.
        ButterKnife.bind(this, this.activity)
        selectableView = selectableTextView
        // The width is set before setupListeners runs, and setupListeners reads these same layout
        // params for the height seek bar.
        selectableView.layoutParams.width = this.tabWidth
        setupListeners()
        initDefaults()
    }

    /**
     * Progress values are set before the change listeners are attached, so these starting
     * setProgress calls never reach onProgressChanged. The width and height bars range up to the
     * full screen size in pixels.
     */
    private fun setupListeners() {
        // A click listener makes the panel clickable, so taps on it are consumed here instead of
        // reaching views behind it; onClick has no branch for this view.
        this.tabBorder.setOnClickListener(this)
        this.viewClickBorder.setOnClickListener(this)
        this.seekBarWidth.setMax(ScreenSize.screenWidth)
        this.seekBarHeight.setMax(ScreenSize.screenHeight)
        this.seekBarWidth.setProgress(this.tabWidth)
        this.seekBarHeight.setProgress(this.selectableView.getLayoutParams().height)
        this.btnColorBackground.setOnClickListener(this)
        this.btnColorBorder.setOnClickListener(this)
        this.seekBarAlphaBackground.setOnSeekBarChangeListener(this)
        this.seekBarPadding.setOnSeekBarChangeListener(this)
        this.seekBarRadiusBorder.setOnSeekBarChangeListener(this)
        this.seekBarWidth.setOnSeekBarChangeListener(this)
        this.seekBarHeight.setOnSeekBarChangeListener(this)
    }

    /**
     * Reads the default colors and integer sizes from resources, shows the two colors on their
     * buttons and builds the drawable from them. The stroke width is taken as pixels, and the
     * alpha value goes straight to the drawable.
     */
    private fun initDefaults() {
        backgroundColor = AppStoreHelper.getColor(activity, R.color.color_background_default_textStatus)
        borderColor = AppStoreHelper.getColor(activity, R.color.color_border_default_textStatus)
        borderWidth = activity.getResources().getInteger(R.integer.size_border_default_textStatus)
        cornerRadius = activity.getResources().getInteger(R.integer.radius_default_textStatus)
        alpha = activity.getResources().getInteger(R.integer.alpha_default_textStatus)
        padding = activity.getResources().getInteger(R.integer.padding_default_textStatus)
        btnColorBackground.setBackgroundColor(backgroundColor)
        btnColorBorder.setBackgroundColor(borderColor)
        // The corner radius applies to a rectangle.
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE)
        backgroundDrawable.setCornerRadius(cornerRadius.toFloat())
        backgroundDrawable.setColor(backgroundColor)
        backgroundDrawable.setStroke(borderWidth, borderColor)
        backgroundDrawable.setAlpha(alpha)
        // The same padding on all four sides, which the padding seek bar later keeps uniform in
        // the same way.
        selectableView.setPadding(padding, padding, padding, padding)
        selectableView.setBackground(backgroundDrawable)
    }
    fun getBackgroundColor(): Int {
        return backgroundColor
    }
    fun getBorderColor(): Int {
        return borderColor
    }
    fun getPadding(): Int {
        return padding
    }
    fun getActivity(): PhotoEditorNative {
        return activity
    }
    fun getBackgroundDrawable(): GradientDrawable {
        return backgroundDrawable
    }
    fun getBorderWidth(): Int {
        return borderWidth
    }

    /**
     * Checks the panel, not the overlay. During the delay in hide() the overlay is already GONE,
     * but this still returns true until the panel itself is set GONE.
     */
    fun isVisible(): Boolean {
        return tabBorder.getVisibility()== View.VISIBLE
    }

    /**
     * The visibility check runs inside the posted task, so a tab that is already shown by then
     * (its overlay visible) is not re-animated, while one still sliding out is shown again.
     */
    fun show() {
        AdManager.getInstance().post(object : Releasable {
            override fun release() {
                if (viewClickBorder.getVisibility()!= View.VISIBLE) {
                    viewClickBorder.setVisibility(View.VISIBLE)
                    tabBorder.setVisibility(View.VISIBLE)
                    tabBorder.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom))
                }
            }
        })
    }

    /**
     * Only the overlay and the two color buttons act. An overlay tap forwards BORDER only while
     * the panel is visible.
     */
    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.viewClickBorder -> {
                if (isVisible()) {
                    // The listener is force-unwrapped, so setListener must have supplied one
                    // before the overlay is tapped while the panel shows, or this throws
                    // NullPointerException.
                    listener!!.onItemSelected(StatusTextEditor.Tab.BORDER)
                }
            }
            R.id.btnColorBackground -> showColorPicker(activity, ColorTarget.BACKGROUND)
            R.id.btnColorBorder -> showColorPicker(activity, ColorTarget.BORDER)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * fromUser is not checked, so progress set from code restyles the view too. Alpha, padding and
     * radius are also kept in fields, while width and height go only into the layout params.
     * Dragging the radius bar to 20, for example, stores 20 and gives the drawable 20-pixel
     * corners.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (seekBar.getId()) {
            R.id.seekBarAlphaBackground -> {
                alpha = progress
                backgroundDrawable.setAlpha(progress)
            }
            R.id.seekBarHeight -> {
                selectableView.getLayoutParams().height = progress
                // Changing the layout params alone does not resize the view; requestLayout makes
                // it measure again with the new height.
                selectableView.requestLayout()
            }
            R.id.seekBarPadding -> {
                padding = progress
                selectableView.setPadding(progress, progress, progress, progress)
            }
            R.id.seekBarRadiusBorder -> {
                cornerRadius = progress
                backgroundDrawable.setCornerRadius(progress.toFloat())
            }
            R.id.seekBarWidth -> {
                selectableView.getLayoutParams().width = progress
                selectableView.requestLayout()
            }
        }
    }

    /**
     * Only stores the value. The color picker callback applies it to the drawable and the swatch
     * button itself.
     */
    fun setBackgroundColor(color: Int) {
        this.backgroundColor = color
    }

    fun setBorderColor(color: Int) {
        this.borderColor = color
    }

    enum class ColorTarget {
        BACKGROUND,
        BORDER
    }

    /**
     * Opens a new picker seeded with the target's current color and replaces any earlier dialog
     * held in colorDialog. The callback captures the target, so each dialog updates only the
     * background or only the border, and the alpha slider lets a picked color carry its own alpha.
     */
    fun showColorPicker(context: Context, target: ColorTarget) {
        val currentColor =
            if (target == ColorTarget.BACKGROUND) backgroundColor else borderColor
        colorDialog = ColorPickerDialog(context, currentColor)
        colorDialog.setAlphaSliderVisible(true)
        colorDialog.setOnColorChangedListener(object : ColorPickerDialog.OnColorChangedListener {
             override fun onColorChanged(color: Int) {
                if (target == ColorTarget.BACKGROUND) {
                    setBackgroundColor(color)
                    backgroundDrawable.setColor(getBackgroundColor())
                    btnColorBackground.setBackgroundColor(getBackgroundColor())
                } else {
                    setBorderColor(color)
                    // setStroke sets width and color together, so the current borderWidth is
                    // passed again to keep the width while changing only the color.
                    backgroundDrawable.setStroke(getBorderWidth(), getBorderColor())
                    btnColorBorder.setBackgroundColor(getBorderColor())
                }
            }
        })
        colorDialog.show()
    }

    /**
     * Works inside a posted task and does nothing when the panel is already GONE. With animate
     * false the delay is 0, but the final step is still posted rather than run inline.
     */
    fun hide(animate: Boolean) {
        AdManager.getInstance().post(object : Releasable {
            override fun release() {
                if (tabBorder.getVisibility() != View.GONE) {
                    viewClickBorder.setVisibility(View.GONE)
                    // The overlay goes away at once. When animated, the panel stays visible for
                    // 300 ms so the slide-out can play before it becomes GONE, unless shown again.
                    var delay = 0
                    if (animate) {
                        tabBorder.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom))
                        delay = 300
                    }

                    AdManager.getInstance().post(object : Releasable {
                        override fun release() {
                            // Example: hide(true) followed by show() 100 ms later. show() finds
                            // the overlay GONE, makes it visible and replays the slide-in, so at
                            // 300 ms this check sees a visible overlay and leaves the panel up.
                            if (viewClickBorder.getVisibility() == View.GONE) tabBorder.setVisibility(View.GONE)
                        }
                    }, delay)
                }
            }
        })



    }
    fun setListener(listener: TabListener?) {
        this.listener = listener
    }
}
