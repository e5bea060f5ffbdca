/*
 * Runs the text-style tab of the photo editor. ButterKnife binds the tab's buttons and its preset
 * list, the current stroke and shadow settings live in fields, and every change is pushed onto the
 * shared StrokedTextView. Button touches reach onClick through bindClickListener, and onClick does
 * one of four things: it rebuilds a SpannableString over the whole text, steps a counter and
 * reapplies the stroke or shadow, opens a colour picker, or sets gravity. Picking a preset from
 * StylesAdapter calls onStyleSelected, which applies the preset and copies its values back into
 * the fields. Showing and hiding the tab are queued through AdManager.post, and a tap on the
 * overlay reports the STYLES tab to the TabListener.
 */
package com.lanmeto.app.statusphotoeditor.ui.components.edittext

import android.graphics.Color
import android.graphics.Point
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.activity.PhotoEditorNative
import com.lanmeto.app.statusphotoeditor.ui.components.StatusTextEditor
import com.lanmeto.app.statusphotoeditor.ui.styles.RandomGradients
import com.lanmeto.app.statusphotoeditor.ui.styles.StyleSettings
import com.lanmeto.app.statusphotoeditor.ui.styles.TextStyles
import com.lanmeto.app.statusphotoeditor.ui.widget.StrokedTextView

import app.status.adapter.StylesAdapter
import app.editor.listener.TabListener
import app.editor.listener.TouchListener
import app.editor.listener.StyleListener
import app.tasks.Releasable
import app.init.AdManager
import app.fonts.AppUtils

import net.margaritov.preference.colorpicker.ColorPickerDialog

import java.util.Random

/**
 * The activity's layout must already contain every bound view, because init binds against it and
 * setupViews dereferences each view with !!.
 */
class TabStyles(photoEditorActivity: PhotoEditorNative, strokedTextView: StrokedTextView) :
    View.OnClickListener, StyleListener {
    @JvmField
    @BindView(R.id.btnBoldStyle)
    var btnBoldStyle: LinearLayout? = null

    @JvmField
    @BindView(R.id.btnClearStyles)
    var btnClearStyles: TextView? = null

    @JvmField
    @BindView(R.id.btnColorShadowStyle)
    var btnColorShadowStyle: TextView? = null

    @JvmField
    @BindView(R.id.btnColorStrokeStyle)
    var btnColorStrokeStyle: TextView? = null

    @JvmField
    @BindView(R.id.btnGravityCenter)
    var btnGravityCenter: LinearLayout? = null

    @JvmField
    @BindView(R.id.btnGravityLeft)
    var btnGravityLeft: LinearLayout? = null

    @JvmField
    @BindView(R.id.btnGravityRight)
    var btnGravityRight: LinearLayout? = null

    @JvmField
    @BindView(R.id.btnItalicStyle)
    var btnItalicStyle: LinearLayout? = null

    @JvmField
    @BindView(R.id.btnNormalStyle)
    var btnNormalStyle: LinearLayout? = null

    @JvmField
    @BindView(R.id.btnRandomStyles)
    var btnRandomStyles: TextView? = null

    @JvmField
    @BindView(R.id.btnShadowDownStyle)
    var btnShadowDownStyle: TextView? = null

    @JvmField
    @BindView(R.id.btnShadowUpStyle)
    var btnShadowUpStyle: TextView? = null

    @JvmField
    @BindView(R.id.btnStrikeStyle)
    var btnStrikeStyle: LinearLayout? = null

    @JvmField
    @BindView(R.id.btnStrokeDownStyle)
    var btnStrokeDownStyle: TextView? = null

    @JvmField
    @BindView(R.id.btnStrokeUpStyle)
    var btnStrokeUpStyle: TextView? = null

    @JvmField
    @BindView(R.id.btnUnderlineStyle)
    var btnUnderlineStyle: LinearLayout? = null
    private val photoEditorActivity: PhotoEditorNative
    private var layoutManager: LinearLayoutManager? = null

    @JvmField
    @BindView(R.id.layoutListStyles)
    var layoutListStyles: RecyclerView? = null
    /**
     * Assigned only through setListener. onClick dereferences it with !! when the overlay is
     * tapped, so it must be set before the tab can be shown.
     */
    private var listener: TabListener? = null

    @JvmField
    @BindView(R.id.tabStyle)
    var tabStyles: LinearLayout? = null

    @JvmField
    @BindView(R.id.txtValueShadow)
    var txtValueShadow: TextView? = null

    @JvmField
    @BindView(R.id.txtValueStroke)
    var txtValueStroke: TextView? = null

    @JvmField
    @BindView(R.id.viewClickStyle)
    var viewClickStyle: RelativeLayout? = null
    /**
     * The current stroke and shadow settings. Width and offset start at 0, so the text begins with
     * no visible stroke or shadow. In this class shadowRadius only ever holds 0 or 5.
     */
    private var shadowColor = Color.BLACK
    private var shadowOffset = 0
    private var shadowRadius = 0
    private var strokeColor = Color.YELLOW
    private var strokeWidth = 0
    private val strokedTextView: StrokedTextView
    /**
     * Supplies the preset list that setupViews hands to StylesAdapter.
     */
    private val styleManager: TextStyles

    /**
     * Binding has to happen before setupViews, because that method reads the bound views. The
     * activity field is also assigned before TextStyles is built from it.
     */
    init {
        ButterKnife.bind(this, photoEditorActivity)
        this.photoEditorActivity = photoEditorActivity
        this.strokedTextView = strokedTextView
        styleManager = TextStyles(this.photoEditorActivity)
        setupViews()
    }

    /**
     * Plain click listeners go on tabStyles and viewClickStyle, and every other button goes
     * through bindClickListener. The method then paints the two colour buttons, attaches the
     * preset list, and applies the initial zero stroke and shadow so that the text view and the
     * counters match the fields.
     */
    private fun setupViews() {
        tabStyles!!.setOnClickListener(this)
        viewClickStyle!!.setOnClickListener(this)
        bindClickListener(btnGravityRight)
        bindClickListener(btnGravityLeft)
        bindClickListener(btnGravityCenter)
        bindClickListener(btnColorStrokeStyle)
        bindClickListener(btnStrokeDownStyle)
        bindClickListener(btnStrokeUpStyle)
        bindClickListener(btnColorShadowStyle)
        bindClickListener(btnShadowDownStyle)
        bindClickListener(btnShadowUpStyle)
        bindClickListener(btnNormalStyle)
        bindClickListener(btnBoldStyle)
        bindClickListener(btnItalicStyle)
        bindClickListener(btnUnderlineStyle)
        bindClickListener(btnStrikeStyle)
        btnColorStrokeStyle!!.setBackgroundColor(strokeColor)
        btnColorShadowStyle!!.setBackgroundColor(shadowColor)
        bindClickListener(btnRandomStyles)
        bindClickListener(btnClearStyles)
        layoutListStyles!!.setHasFixedSize(true)
        // The preset styles scroll sideways.
        layoutManager = LinearLayoutManager(photoEditorActivity, LinearLayoutManager.HORIZONTAL, false)
        layoutListStyles!!.layoutManager = layoutManager
        val adapter = StylesAdapter(photoEditorActivity, styleManager.styles)
        // Presets picked in the list come back to onStyleSelected through this listener.
        adapter.listener = this
        layoutListStyles!!.adapter = adapter
        strokedTextView.setStroke(strokeWidth.toFloat(), strokeColor)
        strokedTextView.setShadowLayer(shadowRadius.toFloat(), shadowOffset.toFloat(),
            shadowOffset.toFloat(), shadowColor)
        txtValueStroke!!.text = "$strokeWidth"
        txtValueShadow!!.text = "$shadowOffset"
    }

    /**
     * Only stores the colour. The caller must call setShadowLayer again for the text to change.
     */
    fun setShadowColor(shadowColor: Int) {
        this.shadowColor = shadowColor
    }

    fun getStrokedTextView(): StrokedTextView {
        return strokedTextView
    }

    fun getPhotoEditorActivity(): PhotoEditorNative {
        return photoEditorActivity
    }

    fun getShadowColor(): Int {
        return shadowColor
    }

    fun getShadowOffset(): Int {
        return shadowOffset
    }

    fun getShadowRadius(): Int {
        return shadowRadius
    }

    fun getStrokeColor(): Int {
        return strokeColor
    }

    fun getStrokeWidth(): Int {
        return strokeWidth
    }

    /**
     * Reads the tab's own visibility. During a hide, the tab can still read VISIBLE until the
     * delayed step in hideTabStyles runs.
     */
    fun isTabVisible(): Boolean {
        return tabStyles!!.visibility == View.VISIBLE
    }

    // Hiding and showing the view again forces it to redraw with the new style
    fun refreshStrokedText() {
        strokedTextView.visibility = View.GONE
        strokedTextView.visibility = View.VISIBLE
    }

    /**
     * The change is queued through AdManager.post. viewClickStyle's visibility acts as the shown
     * flag, and the delayed step in hideTabStyles reads the same flag.
     */
    fun showTabStyles() {
        AdManager.getInstance().post(object : Releasable {
            override fun release() {
                // Skips when already shown (overlay visible) so the slide-in is not replayed.
                if (viewClickStyle!!.visibility != View.VISIBLE) {
                    viewClickStyle!!.visibility = View.VISIBLE
                    tabStyles!!.visibility = View.VISIBLE
                    tabStyles!!.startAnimation(
                        AnimationUtils.loadAnimation(photoEditorActivity, R.anim.slide_in_bottom))
                }
            }
        })
    }

    /**
     * Dispatches on the id of the touched view. Each span button wraps the current text in a new
     * SpannableString, which copies any spans already on the text and then adds one more over the
     * full length, so the styles stack. The stroke and shadow buttons change a field and reapply
     * it.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBoldStyle -> {
                currentSpannable = SpannableString(strokedTextView.text)
                val spannable = currentSpannable
                // The span covers the whole current text.
                spannable!!.setSpan(StyleSpan(Typeface.BOLD), 0, strokedTextView.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                strokedTextView.setText(spannable)
                refreshStrokedText()
            }
            R.id.btnClearStyles -> resetStyles()
            R.id.btnColorShadowStyle -> {
                // The picker opens on the current shadow colour. Every colour change reapplies the
                // shadow at once with the current radius and offset.
                val colorPicker = ColorPickerDialog(photoEditorActivity, shadowColor)
                colorPicker.setAlphaSliderVisible(true)
                colorPicker.setOnColorChangedListener(object : ColorPickerDialog.OnColorChangedListener {
                    override fun onColorChanged(newColor: Int) {
                        // The shadow keeps the picked colour with a fixed alpha of 178
                        setShadowColor(Color.argb(178,
                            Color.red(newColor),
                            Color.green(newColor),
                            Color.blue(newColor)))
                        btnColorShadowStyle!!.setBackgroundColor(getShadowColor())
                        strokedTextView.setShadowLayer(getShadowRadius().toFloat(),
                            getShadowOffset().toFloat(),
                            getShadowOffset().toFloat(),
                            getShadowColor())
                        refreshStrokedText()
                    }
                })
                colorPicker.show()
            }
            R.id.btnColorStrokeStyle -> {
                // Unlike the shadow, the stroke keeps the alpha chosen in the picker.
                val strokeColorPicker = ColorPickerDialog(photoEditorActivity, strokeColor)
                strokeColorPicker.setAlphaSliderVisible(true)
                strokeColorPicker.setOnColorChangedListener(object : ColorPickerDialog.OnColorChangedListener {
                    override fun onColorChanged(newColor: Int) {
                        setStrokeColor(newColor)
                        btnColorStrokeStyle!!.setBackgroundColor(getStrokeColor())
                        strokedTextView.setStroke(getStrokeWidth().toFloat(), getStrokeColor())
                        refreshStrokedText()
                    }
                })
                strokeColorPicker.show()
            }
            R.id.btnGravityCenter -> strokedTextView.setGravity(Gravity.CENTER)
            R.id.btnGravityLeft -> strokedTextView.setGravity(Gravity.LEFT)
            R.id.btnGravityRight -> strokedTextView.setGravity(Gravity.RIGHT)
            R.id.btnItalicStyle -> {
                currentSpannable = SpannableString(strokedTextView.text)
                val spannable = currentSpannable
                spannable!!.setSpan(StyleSpan(Typeface.ITALIC), 0, strokedTextView.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                strokedTextView.setText(spannable)
                refreshStrokedText()
            }
            // Goes through clearSpans, so only StyleSpan, StrikethroughSpan and UnderlineSpan are
            // removed. Spans of any other type copied from the text stay in place.
            R.id.btnNormalStyle -> {
                currentSpannable = SpannableString(strokedTextView.text)
                val spannable = currentSpannable
                clearSpans(spannable)
                strokedTextView.setText(spannable)
                refreshStrokedText()
            }
            R.id.btnRandomStyles -> applyRandomShader(strokedTextView)
            // The offset floors at 0, and reaching 0 also drops the radius to 0 so no shadow is
            // drawn. For example, offset 1 becomes 0 with radius 0, and offset 3 becomes 2 with
            // radius 5.
            R.id.btnShadowDownStyle -> {
                shadowOffset--
                shadowRadius = 5
                if (shadowOffset <= 0) {
                    shadowOffset = 0
                    shadowRadius = 0
                }
                txtValueShadow!!.text = "$shadowOffset"
                strokedTextView.setShadowLayer(shadowRadius.toFloat(),
                    shadowOffset.toFloat(),
                    shadowOffset.toFloat(),
                    shadowColor)
                refreshStrokedText()
            }
            // There is no upper bound on the offset. Starting from 0, one press gives offset 1
            // with radius 5. Because dx and dy both equal the offset, the shadow moves diagonally
            // down and to the right.
            R.id.btnShadowUpStyle -> {
                shadowRadius = 5
                shadowOffset++
                txtValueShadow!!.text = "$shadowOffset"
                strokedTextView.setShadowLayer(shadowRadius.toFloat(),
                    shadowOffset.toFloat(),
                    shadowOffset.toFloat(),
                    shadowColor)
                refreshStrokedText()
            }
            R.id.btnStrikeStyle -> {
                currentSpannable = SpannableString(strokedTextView.text)
                val spannable = currentSpannable
                spannable!!.setSpan(StrikethroughSpan(), 0, strokedTextView.text.length, 0)
                strokedTextView.setText(spannable)
                refreshStrokedText()
            }
            // The width floors at 0: pressing at 0 gives -1, which is reset to 0, and the text
            // stays unstroked.
            R.id.btnStrokeDownStyle -> {
                strokeWidth--
                if (strokeWidth <= 0) strokeWidth = 0
                txtValueStroke!!.text = "$strokeWidth"
                strokedTextView.setStroke(strokeWidth.toFloat(), strokeColor)
                refreshStrokedText()
            }
            // There is no upper bound on the stroke width. Each press widens the stroke by one
            // unit.
            R.id.btnStrokeUpStyle -> {
                strokeWidth++
                txtValueStroke!!.text = "$strokeWidth"
                strokedTextView.setStroke(strokeWidth.toFloat(), strokeColor)
                refreshStrokedText()
            }
            R.id.btnUnderlineStyle -> {
                currentSpannable = SpannableString(strokedTextView.text)
                val spannable = currentSpannable
                spannable!!.setSpan(UnderlineSpan(), 0, strokedTextView.text.length, 0)
                strokedTextView.setText(spannable)
                refreshStrokedText()
            }
            // Overlay taps are reported only while the tab itself is visible.
            R.id.viewClickStyle -> if (isTabVisible()) listener!!.onItemSelected(StatusTextEditor.Tab.STYLES)
        }
    }

    /**
     * Does nothing if the tab is already GONE. When animation is false, the final hide is still
     * posted, with a delay of 0.
     */
    fun hideTabStyles(animation: Boolean) {
        AdManager.getInstance().post(object : Releasable {
            override fun release() {
                // The click-catcher is hidden at once, while the tab itself stays until the
                // delayed step runs, which leaves it if the tab was shown again meanwhile.
                if (tabStyles!!.visibility != View.GONE) {
                    viewClickStyle!!.visibility = View.GONE
                    // With animation the delay is 300, which is meant to cover the slide-out
                    // before the tab disappears.
                    var timeDelay = 0
                    if (animation) {
                        timeDelay = 300
                        tabStyles!!.startAnimation(
                            AnimationUtils.loadAnimation(photoEditorActivity, R.anim.slide_out_bottom))
                    }
                    // Hide the tab once the slide-out animation has had time to run
                    AdManager.getInstance().post(object : Releasable {
                        override fun release() {
                            if (viewClickStyle!!.visibility == View.GONE) tabStyles!!.visibility = View.GONE
                        }
                    }, timeDelay)
                }
            }
        })
    }

    /**
     * Holds the spannable most recently built in onClick. Every span branch replaces it before
     * reading it.
     */
    private var currentSpannable: Spannable? = null

    fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
    }

    /**
     * Routes the touch-effect callback into onClick with the touched view, so the view's id
     * selects the branch. A null view throws here, so every bound button must exist in the layout.
     */
    fun bindClickListener(view: View?) {
        AppUtils.setTouchEffect(view!!, object : TouchListener {
            override fun onTouch(v: View, event: MotionEvent?) {
                this@TabStyles.onClick(v)
            }
        })
    }

    /**
     * The gradient is sized to the text view's current width and height. It is set both on the
     * paint and through setCustomShader, and onStyleSelected and resetStyles clear both again.
     */
    private fun applyRandomShader(strokedTextView: StrokedTextView) {
        val gradients = RandomGradients(photoEditorActivity,
            Point(strokedTextView.width, strokedTextView.height))
        val shader: Shader
        // nextInt(3) returns 0, 1 or 2, so the linear, radial and sweep gradients are equally
        // likely.
        val random = Random().nextInt(3)
        if (random == 0) {
            shader = gradients.createLinearGradient()
        } else if (random == 1) {
            shader = gradients.createRadialGradient()
        } else {
            shader = gradients.createSweepGradient()
        }
        val paint = strokedTextView.paint
        paint.shader = shader
        strokedTextView.setCustomShader(shader)
        refreshStrokedText()
    }

    /**
     * Removes every span of the three kinds this tab adds, across the whole text. The argument
     * must not be null, because the first loop dereferences it with !!.
     */
    fun clearSpans(currentSpannable: Spannable?) {
        for (span in currentSpannable!!.getSpans(0, currentSpannable.length, StyleSpan::class.java)) {
            currentSpannable.removeSpan(span)
        }
        for (span in currentSpannable.getSpans(0, currentSpannable.length, StrikethroughSpan::class.java)) {
            currentSpannable.removeSpan(span)
        }
        for (span in currentSpannable.getSpans(0, currentSpannable.length, UnderlineSpan::class.java)) {
            currentSpannable.removeSpan(span)
        }
    }

    /**
     * Zeroes the stroke width, shadow offset and radius and drops any gradient. It keeps
     * strokeColor, shadowColor and the text spans, so the colour buttons keep their colours and
     * bold or underline survive a reset. It ends with the same GONE and VISIBLE toggle as
     * refreshStrokedText.
     */
    fun resetStyles() {
        strokeWidth = 0
        shadowOffset = 0
        shadowRadius = 0
        val paint = strokedTextView.paint
        paint.shader = null
        strokedTextView.setCustomShader(null)
        txtValueStroke!!.text = "$strokeWidth"
        strokedTextView.setStroke(strokeWidth.toFloat(), strokeColor)
        txtValueShadow!!.text = "$shadowOffset"
        strokedTextView.setShadowLayer(shadowRadius.toFloat(), shadowOffset.toFloat(),
            shadowOffset.toFloat(), shadowColor)
        strokedTextView.visibility = View.GONE
        strokedTextView.visibility = View.VISIBLE
    }

    /**
     * Any random gradient is cleared first, so the preset is not drawn over an earlier shader.
     */
    override fun onStyleSelected(style: StyleSettings) {
        val paint = strokedTextView.paint
        paint.shader = null
        strokedTextView.setCustomShader(null)
        TextStyles.apply(photoEditorActivity, strokedTextView, style)
        // Syncs the fields with the preset so later up/down presses continue from its values.
        // A preset with a shadow draws it with radius 5 (TextStyles.apply), so the radius follows.
        strokeWidth = style.strokeWidth
        strokeColor = style.strokeColor
        btnColorStrokeStyle!!.setBackgroundColor(strokeColor)
        txtValueStroke!!.text = "$strokeWidth"
        shadowColor = style.shadowColor
        shadowOffset = style.shadowOffset
        if (shadowOffset != 0) shadowRadius = 5
        btnColorShadowStyle!!.setBackgroundColor(shadowColor)
        txtValueShadow!!.text = "$shadowOffset"
        strokedTextView.visibility = View.GONE
        strokedTextView.visibility = View.VISIBLE
    }

    /**
     * Must be called before the overlay can be tapped, because onClick dereferences the listener
     * with !!.
     */
    fun setListener(listener: TabListener?) {
        this.listener = listener
    }
}
