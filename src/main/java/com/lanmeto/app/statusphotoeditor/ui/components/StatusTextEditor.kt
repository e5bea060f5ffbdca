/*
 * Runs the status-text editing screen of the photo editor. It looks up the screen's views from the
 * activity and routes the bottom tool buttons, the four tab panels, the top buttons and a popup
 * style menu through one onClick dispatcher, which turns presses into changes on the
 * StrokedTextView that shows the status. Text is typed in an EditText overlay and copied to
 * statusText by applyEditText. Per-range styles are applied by copying statusText's current text
 * into a SpannableString, adding spans over the saved selection range and setting the copy back.
 * selectedButton, selectionStart, selectionEnd and spannableText are shared by these paths.
 * Leaving through back or save renders statusText into a bitmap for the activity, then hides the
 * screen with posted animations.
 */
package com.lanmeto.app.statusphotoeditor.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import butterknife.ButterKnife

import com.lanmeto.app.statushay.R
import com.lanmeto.app.statushay.ResourceIds
import com.lanmeto.app.statusphotoeditor.ui.activity.PhotoEditorNative
import com.lanmeto.app.statusphotoeditor.ui.components.edittext.TabBorder
import com.lanmeto.app.statusphotoeditor.ui.components.edittext.TabFont
import com.lanmeto.app.statusphotoeditor.ui.components.edittext.TabSize
import com.lanmeto.app.statusphotoeditor.ui.components.edittext.TabStyles
import com.lanmeto.app.statusphotoeditor.ui.dialog.FontDialog
import com.lanmeto.app.statusphotoeditor.ui.widget.CustomTypefaceSpan
import com.lanmeto.app.statusphotoeditor.ui.widget.StrokedTextView

import app.tasks.Releasable
import app.editor.listener.TouchListener
import app.init.AdManager
import app.init.AppStoreHelper
import com.lanmeto.libs.smalllib.utils.Utils
import com.lanmeto.libs.smalllib.utils.TLog
import app.init.Prefs
import app.init.ToastUtils
import app.fonts.AppUtils
import app.fonts.ScreenSize
import app.editor.listener.FontListener
import app.editor.listener.GestureListener
import app.editor.listener.TabListener

import net.margaritov.preference.colorpicker.ColorPickerDialog

/**
 * Built from the activity, whose layout must already hold every looked-up view, because
 * setupButtons and most methods dereference them with !!. It handles clicks from its own buttons,
 * and tab selections arrive through TabListener.onItemSelected.
 */
class StatusTextEditor(photoEditorActivity: PhotoEditorNative) : View.OnClickListener, TabListener {
    /**
     * The colour button inside the style popup menu, bound in bindStyleMenu. Its background shows
     * the last colour picked for a selection, and it is reset to bg_btn_color_selection each time
     * statusText reports its panel shown.
     */
    var colorSelectionButton: TextView? = null
        private set
    /**
     * Hosts every view looked up here. It also receives the captured bitmap and the show and hide
     * callbacks.
     */
    val editorActivity: PhotoEditorNative
    /**
     * Created on the first font press in the style menu and reused afterwards; only its text is
     * replaced on later presses.
     */
    private var fontDialog: FontDialog? = null
    /**
     * Handed to statusText in setupButtons, so a double tap on the status text opens the text
     * overlay.
     */
    private val gestureDetector: GestureDetector

    private var applyButton: LinearLayout? = null

    private var backButton: ImageView? = null

    /**
     * Set to the activity in init; captureStatusBitmap sends each rendered bitmap here.
     */
    private val bitmapCallback: BitmapCallback?
    private var borderButton: RelativeLayout? = null
    private var borderIcon: ImageView? = null
    private var borderTab: TabBorder? = null

    var bottomLayout: RelativeLayout? = null
        private set

    private var bottomToolsLayout: LinearLayout? = null

    var centerLayout: RelativeLayout? = null
        private set
    private var colorButton: RelativeLayout? = null
    private var colorIcon: ImageView? = null
    private var editText: EditText? = null
    private var editTextLayout: RelativeLayout? = null
    private var fontButton: RelativeLayout? = null
    private var fontIcon: ImageView? = null
    private var fontTab: TabFont? = null
    private var saveButton: LinearLayout? = null
    private var scrollView: ScrollView? = null

    /**
     * The bottom tool that is highlighted because its panel is open, or null. highlightTool and
     * clearSelectedTool keep this field in step with the button backgrounds.
     */
    private var selectedButton: RelativeLayout? = null
    /**
     * Base fill colour of the whole text, set to white in init. showColorPicker opens at this
     * value and stores each newly picked colour here.
     */
    private var selectedColor = 0
    /**
     * selectionStart and selectionEnd are copied from statusText's cursor selection on each
     * style-menu press, ordered so that start <= end. The colour and font callbacks and
     * redrawSelection read them later, so they always hold the range from the latest press.
     */
    var selectionEnd = 0
        private set
    var selectionStart = 0
        private set
    private var sizeButton: RelativeLayout? = null
    private var sizeIcon: ImageView? = null
    private var sizeTab: TabSize? = null
    /**
     * The last styled copy of the status text, rebuilt from statusText.text by every style action
     * and by openTextEditor; it is null until one of these runs.
     */
    private var spannableText: Spannable? = null

    var statusText: StrokedTextView? = null
        private set
    private var styleButton: RelativeLayout? = null
    private var styleIcon: ImageView? = null
    private var styleMenuView: View? = null
    private var stylesTab: TabStyles? = null
    private var textButton: RelativeLayout? = null
    private var textIcon: ImageView? = null
    private var titleText: TextView? = null
    private var tutorialButton: ImageView? = null

    private var rootEditTextLayout: RelativeLayout? = null
    var topLayout: RelativeLayout? = null
        private set

    /**
     * When true, the next show of the editor replaces statusText's text with the activity's
     * statusText and clears this flag. It starts true in init, so the first show always loads the
     * text.
     */
    private var needsTextRefresh = false
    /**
     * Receives onShow before the root layout becomes visible, and onHide after the exit animations
     * have started.
     */
    private var panelListener: PanelListener? = null
    /**
     * Holds the six bottom tool buttons in the order text, border, font, size, colour, style,
     * filled once in setupButtons.
     */
    private val toolButtons = ArrayList<RelativeLayout?>()
    /**
     * Given to statusText in setupButtons. When statusText calls its onShow, the menu's colour
     * button returns to its default background and any open tab is closed with its animation.
     */
    private val toolPanelListener: PanelListener

    /**
     * Show and hide callbacks. The activity gets them for the whole editor, and statusText uses
     * toolPanelListener for its own panel.
     */
    interface PanelListener {
        fun onHide()
        fun onShow()
    }

    /**
     * Receives statusText rendered into an ARGB_8888 bitmap when the editor is left through back
     * or save.
     */
    interface BitmapCallback {
        fun onBitmapCaptured(bitmap: Bitmap)
    }

    companion object {
        /**
         * Prefs key that records whether the text-style intro has been opened;
         * showTutorialIfNeeded sets it to true.
         */
        private const val TUTORIAL_SHOWN_KEY = "DIALOG_TUTORIAL_COMPLETE"
    }

    /**
     * Values a tab passes to onItemSelected. Each one maps to its bottom button.
     */
    enum class Tab {
        BORDER,
        FONT,
        SIZE,
        STYLES
    }

    /**
     * Views are looked up first, because the gesture detector, toolPanelListener and setupButtons
     * all use them. Starting needsTextRefresh as true makes the first show load the activity's
     * text.
     */
    init {
        this.editorActivity = photoEditorActivity
        this.needsTextRefresh = true
        this.selectedColor = Color.WHITE
        this.backButton = photoEditorActivity.findViewById(ResourceIds.ed_btnBack)
        this.borderButton = editorActivity.findViewById(ResourceIds.ed_btnBorder)
        this.colorButton = editorActivity.findViewById(ResourceIds.ed_btnColor)
        this.applyButton = editorActivity.findViewById(ResourceIds.ed_btnApplyEditText)
        this.fontButton = editorActivity.findViewById(ResourceIds.ed_btnFont)
        this.saveButton = editorActivity.findViewById(ResourceIds.ed_btnSave)
        this.sizeButton = editorActivity.findViewById(ResourceIds.ed_btnSize)
        this.styleButton = editorActivity.findViewById(ResourceIds.ed_btnStyle)
        this.textButton = editorActivity.findViewById(ResourceIds.ed_btnText)
        this.tutorialButton = editorActivity.findViewById(ResourceIds.ed_btnTutorial)
        this.editText = editorActivity.findViewById(ResourceIds.ed_editText)
        this.borderIcon = editorActivity.findViewById(ResourceIds.ed_iconBorder)
        this.colorIcon = editorActivity.findViewById(ResourceIds.ed_iconColor)
        this.fontIcon = editorActivity.findViewById(ResourceIds.ed_iconFont)
        this.sizeIcon = editorActivity.findViewById(ResourceIds.ed_iconSize)
        this.styleIcon = editorActivity.findViewById(ResourceIds.ed_iconStyle)
        this.textIcon = editorActivity.findViewById(ResourceIds.ed_iconText)
        this.bottomLayout = editorActivity.findViewById(ResourceIds.ed_layoutBottom)
        this.bottomToolsLayout = editorActivity.findViewById(ResourceIds.ed_layoutBottomTools)
        this.centerLayout = editorActivity.findViewById(ResourceIds.ed_layoutCenter)
        this.editTextLayout = editorActivity.findViewById(ResourceIds.ed_layoutOfEditText)
        this.topLayout = editorActivity.findViewById(ResourceIds.ed_layoutTop)
        this.rootEditTextLayout = editorActivity.findViewById(ResourceIds.ed_root_layoutEditText)
        this.statusText = editorActivity.findViewById(ResourceIds.ed_txtStatus)
        this.titleText = editorActivity.findViewById(ResourceIds.ed_txtTitle)
        this.scrollView = editorActivity.findViewById(ResourceIds.scrollLayoutOfEditText)

        // A double tap on statusText opens the text overlay. Returning true marks the double tap
        // as handled.
        this.gestureDetector = GestureDetector(
            editorActivity,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(motionEvent: MotionEvent): Boolean {
                    openTextEditor()
                    return true
                }
            })

        this.toolPanelListener = object : PanelListener {
            override fun onShow() {
                this@StatusTextEditor.colorSelectionButton!!.setBackgroundColor(
                    AppStoreHelper.getColor(this@StatusTextEditor.editorActivity, R.color.bg_btn_color_selection))
                this@StatusTextEditor.hideOpenTab()
            }

            override fun onHide() {}
        }

        ButterKnife.bind(this, editorActivity)
        this.bitmapCallback = editorActivity
        // The activity is used both as the BitmapCallback and as the PanelListener.
        this.panelListener = editorActivity
        setupButtons()
    }

    /**
     * Renders statusText into a new bitmap and hands it to bitmapCallback. If no size source gives
     * both dimensions as non-zero, nothing is drawn and the callback is not called.
     */
    private fun captureStatusBitmap() {
        // The selection highlight is removed first, so it is not painted into the bitmap.
        statusText!!.hideSelection()
        // Sizes are tried in order: laid-out width and height, then the measured size, then
        // viewWidth and viewHeight. Each fallback replaces both values. For example, a width of 0
        // with a height of 300 still moves on to the measured pair.
        var captureWidth = statusText!!.width
        var captureHeight = statusText!!.height
        if (captureWidth == 0 || captureHeight == 0) {
            captureWidth = statusText!!.measuredWidth
            captureHeight = statusText!!.measuredHeight
        }
        if (captureWidth == 0 || captureHeight == 0) {
            captureWidth = statusText!!.viewWidth
            captureHeight = statusText!!.viewHeight
        }
        if (captureWidth != 0 && captureHeight != 0) {
            // ARGB_8888 keeps an alpha channel, so the areas the view does not paint stay
            // transparent in the bitmap.
            val statusBitmap = Bitmap.createBitmap(captureWidth, captureHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(statusBitmap)
            // The view is laid out at the origin with the chosen size, so draw paints into the
            // bitmap's bounds starting at its top-left corner.
            statusText!!.layout(0, 0, captureWidth, captureHeight)
            statusText!!.draw(canvas)
            bitmapCallback?.onBitmapCaptured(statusBitmap)
        }
    }

    /**
     * styleMenuView must already be inflated, because setupStyleMenu calls this right after
     * inflating it. Every button ends in onClick, which has no case for these ids and passes them
     * on to applyStyleSelection.
     */
    private fun bindStyleMenu() {
        val menuView = styleMenuView!!
        colorSelectionButton = menuView.findViewById(R.id.btnChangeColorSelection)
        // The colour and font buttons get the press effect from AppUtils.setClickEffect, and its
        // touch callback then calls onClick. The other buttons use plain click listeners.
        attachClickFeedback(colorSelectionButton!!)
        menuView.findViewById<View>(R.id.btnNormalSelection).setOnClickListener(this)
        menuView.findViewById<View>(R.id.btnBoldSelection).setOnClickListener(this)
        menuView.findViewById<View>(R.id.btnItalicSelection).setOnClickListener(this)
        attachClickFeedback(menuView.findViewById(R.id.btnFontSelection))
        menuView.findViewById<View>(R.id.btnSizeDefaultSelection).setOnClickListener(this)
        menuView.findViewById<View>(R.id.btnSizeDownSelection).setOnClickListener(this)
        menuView.findViewById<View>(R.id.btnSizeUpSelection).setOnClickListener(this)
        menuView.findViewById<View>(R.id.btnUnderlineSelection).setOnClickListener(this)
        menuView.findViewById<View>(R.id.btnStrikeSelection).setOnClickListener(this)
    }

    /**
     * Hides all four tabs without animation, whichever of them is open. It leaves selectedButton
     * and the button backgrounds unchanged.
     */
    private fun resetTabs() {
        borderTab!!.hide(false)
        fontTab!!.hide(false)
        sizeTab!!.hide(false)
        stylesTab!!.hideTabStyles(false)
    }

    /**
     * Does nothing when no tool is highlighted. Otherwise it makes the highlighted button
     * transparent and forgets it.
     */
    private fun clearSelectedTool() {
        val view = selectedButton ?: return
        view.setBackgroundColor(AppStoreHelper.getColor(editorActivity, R.color.bg_tran))
        selectedButton = null
    }

    private fun setupButtons() {
        this.rootEditTextLayout!!.setOnClickListener(this)
        this.centerLayout!!.setOnClickListener(this)
        this.saveButton!!.setOnClickListener(this)
        this.applyButton!!.setOnClickListener(this)
        // The typing overlay stays hidden until openTextEditor shows it.
        this.editTextLayout!!.visibility = View.GONE
        // statusText gets the panel listener and the double-tap detector, so its own events can
        // close tabs and open the overlay.
        this.statusText!!.setPanelListener(this.toolPanelListener)
        this.statusText!!.setDetector(this.gestureDetector)
        setupStyleMenu()
        // The scroll area gets 70% of the screen height, so a 2000 px screen gives 1400 px.
        this.scrollView!!.layoutParams.height = (ScreenSize.screenHeight / 100.0f * 70.0f).toInt()
        this.backButton!!.setOnClickListener(this)
        // The tutorial button dispatches through onClick by its id, which opens the text-style
        // intro.
        AppUtils.setClickEffect(this.tutorialButton, object : TouchListener {
            override fun onTouch(view: View?, motionEvent: MotionEvent?) {
                this@StatusTextEditor.onClick(view!!)
            }
        })
        this.toolButtons.add(this.textButton)
        this.toolButtons.add(this.borderButton)
        this.toolButtons.add(this.fontButton)
        this.toolButtons.add(this.sizeButton)
        this.toolButtons.add(this.colorButton)
        this.toolButtons.add(this.styleButton)
        // The bottom tools use touch feedback instead of click listeners. Their onClick comes from
        // onTouchEnd, as attachTouchFeedback shows.
        attachTouchFeedback(this.textButton!!)
        attachTouchFeedback(this.borderButton!!)
        attachTouchFeedback(this.fontButton!!)
        attachTouchFeedback(this.sizeButton!!)
        attachTouchFeedback(this.colorButton!!)
        attachTouchFeedback(this.styleButton!!)
        // Each tab edits the same statusText and reports to this object as its TabListener, so a
        // selection made inside a tab comes back through onItemSelected and onClick.
        this.borderTab = TabBorder(this.editorActivity, this.statusText!!).apply {
            setListener(this@StatusTextEditor)
        }
        this.fontTab = TabFont(this.editorActivity, this.statusText!!).apply {
            setListener(this@StatusTextEditor)
        }
        this.sizeTab = TabSize(this.editorActivity, this.statusText!!).apply {
            setListener(this@StatusTextEditor)
        }
        this.stylesTab = TabStyles(this.editorActivity,
                                   this.statusText!!).apply {
            setListener(this@StatusTextEditor)
        }
    }

    private fun setupStyleMenu() {
        // Sets the highlight colour statusText uses for selections. redrawSelection passes the
        // same colour resource again.
        this.statusText!!.setDefaultSelectionColor(
            AppStoreHelper.getColor(this.editorActivity, R.color.style_selection_color))
        // The menu is inflated with no parent, and statusText shows it as its popup view.
        this.styleMenuView =
            this.editorActivity.layoutInflater.inflate(R.layout.style_tools_menu,
                                                       null)
        // Must follow the inflate, because bindStyleMenu dereferences styleMenuView with !!.
        bindStyleMenu()
        this.statusText!!.setPopupMenuView(this.styleMenuView)
        if (this.styleMenuView != null) {
            this.styleMenuView!!.findViewById<View>(R.id.layoutRoot).let {
                // The menu's layoutRoot is set to 70% of the screen width, so a 1080 px screen
                // gives 756 px.
                it.layoutParams.width = (ScreenSize.screenWidth / 100.0f * 70.0f).toInt()
            }
        }
    }

    /**
     * Returns false until showTutorialIfNeeded has stored true under TUTORIAL_SHOWN_KEY.
     */
    private fun isTutorialComplete(): Boolean {
        return Prefs.getBoolean(TUTORIAL_SHOWN_KEY, false)
    }

    /**
     * Validates the typed text and, when it is accepted, copies it to statusText and closes the
     * overlay. On rejection a toast is shown and focus goes back to the EditText, with the overlay
     * left open.
     */
    private fun applyEditText() {
        // Trimming removes leading and trailing characters up to and including the space, such as
        // tabs and newlines. The trimmed string is used only for the checks below.
        val chars = this.editText!!.text.toString().trim { it <= ' ' }
        if (AppStoreHelper.isEmpty(chars)) {
            ToastUtils.showStringRes(R.string.msg_status_empty)
            this.editText!!.requestFocus()
            return
        } else if (chars.length < 2) {
            ToastUtils.showStringRes(R.string.msg_min_status_text)
            this.editText!!.requestFocus()
            return
        } else {
            Utils.hideSoftKeyboard(this.editorActivity)
            this.editText!!.isCursorVisible = false
            this.editText!!.setSelectAllOnFocus(false)
            this.editText!!.isSelected = false
            this.editText!!.clearComposingText()
            // statusText receives the EditText's full text, including any surrounding whitespace
            // and spans, not the trimmed string.
            this.statusText!!.text = this.editText!!.text
            this.editTextLayout!!.visibility = View.GONE
            return
        }
    }

    fun getFontDialog(): FontDialog? {
        return this.fontDialog
    }

    fun getRootEditTextLayout(): RelativeLayout? {
        return this.rootEditTextLayout
    }

    fun getPanelListener(): PanelListener? {
        return this.panelListener
    }

    fun getSelectedColor(): Int {
        return this.selectedColor
    }

    /**
     * Null until openTextEditor or a style action first builds a SpannableString.
     */
    fun getSpannableText(): Spannable? {
        return this.spannableText
    }

    fun hideOpenTab(): Boolean {
        // Tabs are checked in the order border, font, size, styles, and only the first visible one
        // is hidden, with its animation. The Boolean result lets handleBackPress treat this as one
        // consumed back press.
        return when {
            this.borderTab!!.isVisible() -> {
                this.borderTab!!.hide(true)
                clearSelectedTool()
                true
            }
            this.fontTab!!.isVisible() -> {
                this.fontTab!!.hide(true)
                clearSelectedTool()
                true
            }
            this.sizeTab!!.isVisible() -> {
                this.sizeTab!!.hide(true)
                clearSelectedTool()
                true
            }
            this.stylesTab!!.isTabVisible() -> {
                this.stylesTab!!.hideTabStyles(true)
                clearSelectedTool()
                true
            }
            else -> false
        }
    }

    /**
     * Same order and return value as hideOpenTab, but each panel is hidden without its slide-out
     * animation. setVisibilityAnimated uses this before hiding the editor.
     */
    fun hideOpenTabNow(): Boolean {
        return when {
            this.borderTab!!.isVisible() -> {
                this.borderTab!!.hide(false)
                clearSelectedTool()
                true
            }
            this.fontTab!!.isVisible() -> {
                this.fontTab!!.hide(false)
                clearSelectedTool()
                true
            }
            this.sizeTab!!.isVisible() -> {
                this.sizeTab!!.hide(false)
                clearSelectedTool()
                true
            }
            this.stylesTab!!.isTabVisible() -> {
                this.stylesTab!!.hideTabStyles(false)
                clearSelectedTool()
                true
            }
            else -> false
        }
    }

    override fun onClick(view: View) {
        // One dispatcher serves the top buttons, bottom tools, layouts, tutorial button and style
        // menu. Any id not listed here is passed to applyStyleSelection, which ignores ids it does
        // not know.
        when (view.id) {
            R.id.ed_btnBack -> {
                // Back and save behave the same way. statusText is rendered and sent to the
                // activity before the hide is posted.
                captureStatusBitmap()
                setVisibilityAnimated(View.GONE, true)
            }
            R.id.ed_btnApplyEditText -> applyEditText()
            R.id.ed_btnBorder -> {
                // NONE only comes back when hasPanel is false, which never happens here, so the
                // else branch is never reached.
                when (highlightTool(borderButton, true)) {
                    ToolAction.CHANGE_BG -> borderTab!!.show()
                    ToolAction.REMOVE_BG -> borderTab!!.hide(true)
                    else -> return
                }
            }
            R.id.ed_btnColor -> {
                // The colour tool has no panel. highlightTool(false) closes every tab and leaves
                // no tool highlighted, and then the picker opens.
                highlightTool(colorButton, false)
                showColorPicker(this.editorActivity)
            }
            R.id.ed_btnFont -> {
                when (highlightTool(fontButton, true)) {
                    ToolAction.CHANGE_BG -> fontTab!!.show()
                    ToolAction.REMOVE_BG -> fontTab!!.hide(true)
                    else -> return
                }
            }
            R.id.ed_btnSave -> {
                captureStatusBitmap()
                setVisibilityAnimated(View.GONE, true)
            }
            R.id.ed_btnSize -> {
                when (highlightTool(sizeButton, true)) {
                    ToolAction.CHANGE_BG -> sizeTab!!.show()
                    ToolAction.REMOVE_BG -> sizeTab!!.hide(true)
                    else -> return
                }
            }
            R.id.ed_btnStyle -> {
                when (highlightTool(styleButton, true)) {
                    ToolAction.CHANGE_BG -> stylesTab!!.showTabStyles()
                    ToolAction.REMOVE_BG -> stylesTab!!.hideTabStyles(true)
                    else -> return
                }
            }
            R.id.ed_btnText -> openTextEditor()
            R.id.ed_btnTutorial -> editorActivity.openTextStyleIntro()
            R.id.ed_layoutCenter -> {
                // A tap on the centre area only dismisses a showing selection highlight; otherwise
                // the tap is ignored.
                if (statusText!!.isSelectionShowing) {
                    statusText!!.hideSelection()
                    return
                }
                return
            }
            else -> applyStyleSelection(view.id)
        }
    }

    /**
     * Each back press undoes one level, in this order: selection highlight, open tab, typing
     * overlay, the whole editor. It returns false only when none of these is showing, so the
     * caller can handle the press.
     */
    fun handleBackPress(): Boolean {
        return when {
            statusText!!.isSelectionShowing -> {
                statusText!!.hideSelection()
                true
            }
            hideOpenTab() -> true
            // If applyEditText rejects the text, it shows its message, but the overlay is still
            // hidden below and statusText keeps its previous text.
            editTextLayout!!.visibility == View.VISIBLE -> {
                applyEditText()
                editTextLayout!!.visibility = View.GONE
                true
            }
            rootEditTextLayout!!.visibility == View.VISIBLE -> {
                captureStatusBitmap()
                setVisibilityAnimated(View.GONE, true)
                true
            }
            else -> false
        }
    }

    /**
     * Redraws the highlight over the saved range. showSelection receives the start and a length,
     * so a range of 3..8 passes 3 and 5.
     */
    fun redrawSelection() {
        statusText!!.showSelection(
            AppStoreHelper.getColor(editorActivity, R.color.style_selection_color),
            selectionStart,
            selectionEnd - selectionStart,
            -1
        )
        // Switching to GONE and back to VISIBLE requests a new layout and redraw of statusText
        // after its text or spans change.
        statusText!!.visibility = View.GONE
        statusText!!.visibility = View.VISIBLE
    }

    /**
     * Opens the typing overlay with the current styled text. highlightTool(false) first closes any
     * tab and clears the highlighted tool.
     */
    fun openTextEditor() {
        highlightTool(textButton, false)
        editTextLayout!!.visibility = View.VISIBLE
        val transparentColor = AppStoreHelper.getColor(editorActivity, R.color.color_tran)
        // Copying into a SpannableString keeps the spans already on statusText, so the EditText
        // shows the same styling.
        spannableText = SpannableString(statusText!!.text)

        spannableText?.setSpan(
            BackgroundColorSpan(transparentColor),
            0,
            statusText!!.text.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        editText!!.setText(spannableText)
        // The EditText takes statusText's layout width and the border tab's padding, so text wraps
        // at the same places in both views.
        editText!!.layoutParams.width = statusText!!.layoutParams.width
        val padding = borderTab!!.getPadding()
        editText!!.setPadding(padding, padding, padding, padding)
        editText!!.isCursorVisible = true
        // The visibility toggle forces a new layout, and then focus and the soft keyboard are
        // given to the EditText.
        editText!!.visibility = View.GONE
        editText!!.visibility = View.VISIBLE
        editText!!.requestFocus()
        AppStoreHelper.showKeyboard(editorActivity, editText)
    }

    /**
     * Opens the intro once per install. The flag is stored at once, while the intro itself runs
     * later through AdManager's post with 300.
     */
    fun showTutorialIfNeeded() {
        if (!isTutorialComplete()) {
            AdManager.getInstance().post(object : Releasable {
                override fun release() {
                    this@StatusTextEditor.editorActivity.openTextStyleIntro()
                }
            }, 300)
            Prefs.putBoolean(TUTORIAL_SHOWN_KEY, true)
        }
    }

    /**
     * The click is dispatched from onTouchEnd. Touch start leaves the button in the selected
     * colour, while cancel resets it to transparent.
     */
    private fun attachTouchFeedback(view: View) {
        AppUtils.setTouchListener(view, object : GestureListener {
            private var backgroundColor = 0

            override fun onTouchMove(view: View, motionEvent: MotionEvent) {}

            // A release runs onClick. highlightTool then sets the button's final background,
            // either selected or transparent, over the press colour.
            override fun onTouchEnd(view: View, motionEvent: MotionEvent) {
                this@StatusTextEditor.onClick(view)
            }

            override fun onTouchStart(view: View, motionEvent: MotionEvent) {
                this.backgroundColor =
                    AppStoreHelper.getColor(this@StatusTextEditor.editorActivity, R.color.bg_button_bottom_selected)
                view.setBackgroundColor(this.backgroundColor)
            }

            override fun onTouchCancel(view: View, motionEvent: MotionEvent) {
                this.backgroundColor =
                    AppStoreHelper.getColor(this@StatusTextEditor.editorActivity, R.color.bg_tran)
                view.setBackgroundColor(this.backgroundColor)
            }
        })
    }

    /**
     * Callers set this to true so that the next show of the editor reloads the text from the
     * activity.
     */
    fun setNeedsTextRefresh(refresh: Boolean) {
        this.needsTextRefresh = refresh
    }

    /**
     * Reads the cursor selection, orders it, and applies the style for the pressed menu button.
     * Each branch builds a new SpannableString from statusText's text, so earlier spans are kept,
     * adds its span and a transparent background over the range, sets the text back and redraws
     * the highlight.
     */
    private fun applyStyleSelection(viewId: Int) {
        this.selectionStart = this.statusText!!.cursorSelection.start
        this.selectionEnd = this.statusText!!.cursorSelection.end
        // A selection dragged backwards gives start 9 and end 4, which is swapped to 4 and 9.
        if (this.selectionStart > this.selectionEnd) {
            val temp = this.selectionStart
            this.selectionStart = this.selectionEnd
            this.selectionEnd = temp
        }
        val transparentColor = AppStoreHelper.getColor(editorActivity, R.color.color_tran)
        when (viewId) {
            R.id.btnBoldSelection -> {
                // StyleSpans stack, so bold applied over italic text shows as bold italic.
                this.spannableText = SpannableString(this.statusText!!.text)
                this.spannableText?.setSpan(
                    StyleSpan(Typeface.BOLD),
                    this.selectionStart,
                    this.selectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                this.spannableText?.setSpan(
                    BackgroundColorSpan(transparentColor),
                    this.selectionStart,
                    this.selectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                this.statusText!!.text = this.spannableText
                redrawSelection()
            }
            R.id.btnItalicSelection -> {
                this.spannableText = SpannableString(this.statusText!!.text)
                this.spannableText!!.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    this.selectionStart,
                    this.selectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                this.spannableText!!.setSpan(
                    BackgroundColorSpan(transparentColor),
                    this.selectionStart,
                    this.selectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                this.statusText!!.text = this.spannableText
                redrawSelection()
            }
            R.id.btnNormalSelection -> {
                this.spannableText = SpannableString(this.statusText!!.text)
                // Removes bold, italic, strikethrough and underline only inside the selection.
                // Colour, size and typeface spans stay.
                clearStyleSpans(this.spannableText!!)
                this.spannableText!!.setSpan(
                    BackgroundColorSpan(transparentColor),
                    this.selectionStart,
                    this.selectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                this.statusText!!.text = this.spannableText
                redrawSelection()
            }
            R.id.btnChangeColorSelection -> {
                // Each press opens a new picker that starts at opaque white, and not at the last
                // chosen colour.
                val picker = ColorPickerDialog(this.editorActivity, Color.WHITE)
                picker.setAlphaSliderVisible(true)
                picker.setOnColorChangedListener(object : ColorPickerDialog.OnColorChangedListener {
                    override fun onColorChanged(color: Int) {
                        // The menu's colour button shows the chosen colour until statusText next
                        // calls toolPanelListener.onShow.
                        this@StatusTextEditor.colorSelectionButton!!.setBackgroundColor(color)
                        val colorStyleText =
                            SpannableString(this@StatusTextEditor.statusText!!.text)
                        // The range is read when the colour is chosen, so it is the selection from
                        // the latest style-menu press.
                        colorStyleText.setSpan(
                            ForegroundColorSpan(color),
                            this@StatusTextEditor.selectionStart,
                            this@StatusTextEditor.selectionEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        colorStyleText.setSpan(
                            BackgroundColorSpan(transparentColor),
                            this@StatusTextEditor.selectionStart,
                            this@StatusTextEditor.selectionEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        this@StatusTextEditor.statusText!!.text = colorStyleText
                        this@StatusTextEditor.redrawSelection()
                    }
                })
                picker.show()
            }
            R.id.btnFontSelection -> {
                // The selected substring is shown in the dialog, so "Hello world" with a 0..5
                // selection gives "Hello"; an empty selection gives "".
                val selectedText =
                    this.statusText!!.text.subSequence(this.selectionStart, this.selectionEnd).toString()

                // The listener is created only once, so its selectionStart and selectionEnd are
                // read when a font loads, not when the dialog was created.
                if (this.fontDialog == null) {
                    this.fontDialog = FontDialog(this.editorActivity, selectedText,
                                                 object : FontListener {
                                                     override fun onFontLoaded(typeface: Typeface) {
                                                         this@StatusTextEditor.setSpannableText(
                                                             SpannableString(this@StatusTextEditor.statusText!!.text))
                                                         // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at
                                                         // the start of the range take the typeface as well;
                                                         // text inserted at the end does not.
                                                         this@StatusTextEditor.spannableText?.setSpan(
                                                             CustomTypefaceSpan("", typeface),
                                                             this@StatusTextEditor.selectionStart,
                                                             this@StatusTextEditor.selectionEnd,
                                                             Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                                         )
                                                         this@StatusTextEditor.spannableText?.setSpan(
                                                             BackgroundColorSpan(
                                                                 this@StatusTextEditor.editorActivity.resources.getColor(
                                                                     R.color.color_tran)),
                                                             this@StatusTextEditor.selectionStart,
                                                             this@StatusTextEditor.selectionEnd,
                                                             Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                                         this@StatusTextEditor.statusText!!.text =
                                                             this@StatusTextEditor.spannableText
                                                         this@StatusTextEditor.redrawSelection()
                                                         // The dialog closes after each applied font; it is
                                                         // kept for the next press.
                                                         this@StatusTextEditor.fontDialog!!.hide()
                                                     }
                                                 })
                }

                // The reused dialog's text is replaced on every press with the current selection.
                this.fontDialog!!.text = selectedText
                this.fontDialog!!.show()
            }
            R.id.btnSizeDefaultSelection -> {
                this.spannableText = SpannableString(this.statusText!!.text)
                // Any RelativeSizeSpan overlapping the selection is removed from the selection;
                // the part of a span that reaches outside it keeps its size.
                val spans =
                    this.spannableText?.getSpans(this.selectionStart, this.selectionEnd, RelativeSizeSpan::class.java)

                for (span in spans!!) {
                    // Each copy keeps the original sizeChange, so only the selected part returns
                    // to the base size.
                    removeSpanInSelection(this.spannableText!!, span) { RelativeSizeSpan(span.sizeChange) }
                }

                this.spannableText!!.setSpan(
                    BackgroundColorSpan(transparentColor),
                    this.selectionStart,
                    this.selectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                this.statusText!!.text = this.spannableText
                redrawSelection()
            }
            R.id.btnSizeDownSelection -> {
                this.spannableText = SpannableString(this.statusText!!.text)
                // RelativeSizeSpan multiplies the current size, so nested spans compound. Two
                // presses give 0.64, and down then up gives 0.8 × 1.2 = 0.96, not 1.
                this.spannableText!!.setSpan(
                    RelativeSizeSpan(0.8f),
                    this.selectionStart,
                    this.selectionEnd,
                    0
                )
                this.spannableText!!.setSpan(
                    BackgroundColorSpan(transparentColor),
                    this.selectionStart,
                    this.selectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                this.statusText!!.text = this.spannableText
                redrawSelection()
            }
            R.id.btnSizeUpSelection -> {
                this.spannableText = SpannableString(this.statusText!!.text)
                // Growth also compounds, so two presses give 1.2 × 1.2 = 1.44 times the base size.
                // The default-size button removes the stacked spans from the selection.
                this.spannableText!!.setSpan(
                    RelativeSizeSpan(1.2f),
                    this.selectionStart,
                    this.selectionEnd,
                    0
                )
                this.spannableText!!.setSpan(
                    BackgroundColorSpan(transparentColor),
                    this.selectionStart,
                    this.selectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                this.statusText!!.text = this.spannableText
                redrawSelection()
            }
            R.id.btnStrikeSelection -> {
                this.spannableText = SpannableString(this.statusText!!.text)
                // Pressing again adds another overlapping span with no visible change; the
                // normal-style button removes strikethrough from the selection.
                this.spannableText!!.setSpan(
                    StrikethroughSpan(),
                    this.selectionStart,
                    this.selectionEnd,
                    0
                )
                this.spannableText!!.setSpan(
                    BackgroundColorSpan(transparentColor),
                    this.selectionStart,
                    this.selectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                this.statusText!!.text = this.spannableText
                redrawSelection()
            }
            R.id.btnUnderlineSelection -> {
                this.spannableText = SpannableString(this.statusText!!.text)
                // Like strikethrough, repeated presses stack identical spans, and the normal-style
                // button removes underlining from the selection.
                this.spannableText!!.setSpan(UnderlineSpan(), this.selectionStart, this.selectionEnd, 0)
                this.spannableText!!.setSpan(
                    BackgroundColorSpan(transparentColor),
                    this.selectionStart,
                    this.selectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                this.statusText!!.text = this.spannableText
                redrawSelection()
            }
        }
    }

    override fun onItemSelected(tab: Tab) {
        // Routing through onClick applies the same toggle logic, so selecting the tab of the tool
        // already highlighted closes its panel.
        if (tab == Tab.BORDER) {
            onClick(this.borderButton!!)
        } else if (tab == Tab.FONT) {
            onClick(this.fontButton!!)
        } else if (tab == Tab.SIZE) {
            onClick(this.sizeButton!!)
        } else if (tab == Tab.STYLES) {
            onClick(this.styleButton!!)
        }
    }

    /**
     * Gives the view AppUtils' click effect, and its touch callback sends the view to onClick,
     * which dispatches by id.
     */
    fun attachClickFeedback(view: View) {
        AppUtils.setClickEffect(view, object : TouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent) {
                this@StatusTextEditor.onClick(view)
            }
        })
    }

    /**
     * Handles View.VISIBLE and View.GONE. The work is posted rather than run inline, and
     * nothing happens when the root layout already has the requested visibility.
     */
    fun setVisibilityAnimated(visibility: Int, isAnimate: Boolean) {
        AdManager.getInstance().post(object : Releasable {
            override fun release() {
                // A show while the editor is already visible, or a hide while it is already gone,
                // does nothing.
                if (visibility != this@StatusTextEditor.rootEditTextLayout!!.visibility) {
                    if (visibility == View.VISIBLE) {
                        // The listener is told about the show before the root layout is made
                        // visible.
                        if (this@StatusTextEditor.panelListener != null) {
                            this@StatusTextEditor.panelListener!!.onShow()
                        }
                        this@StatusTextEditor.rootEditTextLayout!!.visibility = visibility
                        this@StatusTextEditor.statusText!!.visibility = View.GONE
                        this@StatusTextEditor.statusText!!.visibility = View.VISIBLE

                        // Only the first show after needsTextRefresh is set replaces the text.
                        // That text is centred and the flag is cleared, so later shows keep the
                        // user's edits.
                        if (this@StatusTextEditor.shouldRefreshText()) {
                            TLog.debug("ManagerTextEditor",
                                       "SET TEXT: " + this@StatusTextEditor.editorActivity.statusText)
                            this@StatusTextEditor.statusText!!.setText(this@StatusTextEditor.editorActivity.statusText)
                            this@StatusTextEditor.statusText!!.gravity = Gravity.CENTER
                            this@StatusTextEditor.setNeedsTextRefresh(false)
                        }

                        // The centre fades in while the bottom and top bars slide in, all started
                        // together.
                        this@StatusTextEditor.centerLayout!!.startAnimation(AnimationUtils.loadAnimation(
                            this@StatusTextEditor.editorActivity, R.anim.fade_in_300ms))
                        this@StatusTextEditor.bottomLayout!!.startAnimation(AnimationUtils.loadAnimation(
                            this@StatusTextEditor.editorActivity, R.anim.slide_in_bottom_5p))
                        this@StatusTextEditor.topLayout!!.startAnimation(AnimationUtils.loadAnimation(
                            this@StatusTextEditor.editorActivity, R.anim.slide_in_top_5p))
                        // Each show checks the tutorial flag, but the intro opens only on the
                        // first one.
                        this@StatusTextEditor.showTutorialIfNeeded()
                    } else if (visibility == View.GONE) {
                        // Open tabs are hidden without animation, so only the editor's own exit
                        // animations play.
                        this@StatusTextEditor.hideOpenTabNow()
                        // The root layout stays visible while the exit animations play, and a
                        // second post with 300 sets it to GONE.
                        AdManager.getInstance().post(object : Releasable {
                            override fun release() {
                                this@StatusTextEditor.rootEditTextLayout!!.visibility = visibility
                            }
                        }, 300)
                        this@StatusTextEditor.centerLayout!!.startAnimation(AnimationUtils.loadAnimation(
                            this@StatusTextEditor.editorActivity, R.anim.fade_out_300ms))
                        this@StatusTextEditor.bottomLayout!!.startAnimation(AnimationUtils.loadAnimation(
                            this@StatusTextEditor.editorActivity, R.anim.slide_out_bottom_5p))
                        this@StatusTextEditor.topLayout!!.startAnimation(AnimationUtils.loadAnimation(
                            this@StatusTextEditor.editorActivity, R.anim.slide_out_top_5p))
                        if (this@StatusTextEditor.panelListener != null) {
                            this@StatusTextEditor.panelListener!!.onHide()
                        }
                    }
                }
            }
        })
    }

    fun shouldRefreshText(): Boolean {
        return this.needsTextRefresh
    }

    /**
     * Returns what the caller should do with the tool's panel. When hasPanel is false, all tabs
     * close, highlighting clears, and NONE is returned. Tapping the highlighted tool again
     * un-highlights it and returns REMOVE_BG. Any other tool closes the tabs, becomes the
     * highlighted one, and returns CHANGE_BG.
     */
    private fun highlightTool(targetTool: RelativeLayout?, hasPanel: Boolean): ToolAction {
        val transparentColor = AppStoreHelper.getColor(editorActivity, R.color.color_tran)
        if (!hasPanel) {
            resetTabs()
            // When hasPanel is false, the target button is also set transparent. For example,
            // pressing colour while font is highlighted hides every tab without animation, clears
            // the font highlight and returns NONE.
            targetTool!!.setBackgroundColor(transparentColor)
            clearSelectedTool()
            if (statusText!!.isSelectionShowing) {
                statusText!!.hideSelection()
            }
            return ToolAction.NONE
        } else if (this.selectedButton == targetTool) {
            this.selectedButton!!.setBackgroundColor(transparentColor)
            this.selectedButton = null
            return ToolAction.REMOVE_BG
        } else {
            // The previous tool loses its highlight and every tab is closed without animation
            // before the new tool is marked, so at most one tool is highlighted at a time.
            this.selectedButton?.setBackgroundColor(transparentColor)
            resetTabs()
            targetTool!!.setBackgroundColor(
                AppStoreHelper.getColor(editorActivity, R.color.bg_button_bottom_selected))
            this.selectedButton = targetTool
            if (this.statusText!!.isSelectionShowing) {
                this.statusText!!.hideSelection()
            }
            return ToolAction.CHANGE_BG
        }
    }

    /**
     * Sets the base colour of the whole text. Any gradient shader is cleared, and every per-range
     * ForegroundColorSpan is removed, because those spans would otherwise draw over the new base
     * colour. The picker opens at the last chosen colour, which starts as white.
     */
    private fun showColorPicker(context: Context) {
        val picker = ColorPickerDialog(context, this.selectedColor)
        picker.setAlphaSliderVisible(true)
        picker.setOnColorChangedListener(object : ColorPickerDialog.OnColorChangedListener {
            override fun onColorChanged(color: Int) {
                this@StatusTextEditor.statusText!!.paint.setShader(null)
                // The rebuilt copy is stored through setSpannableText, so spannableText also
                // reflects the recoloured text.
                this@StatusTextEditor.setSpannableText(SpannableString(this@StatusTextEditor.statusText!!.text))
                val spans =
                    this@StatusTextEditor.spannableText?.getSpans(0,
                        this@StatusTextEditor.spannableText!!.length, ForegroundColorSpan::class.java)

                for (span in spans!!) {
                    this@StatusTextEditor.spannableText!!.removeSpan(span)
                }
                this@StatusTextEditor.statusText!!.text = this@StatusTextEditor.spannableText
                // Stored so that the next picker opens at this colour, and then applied as the
                // fill colour of the whole text.
                this@StatusTextEditor.setSelectedColor(color)
                this@StatusTextEditor.statusText!!.setTextFillColor(this@StatusTextEditor.selectedColor)
                this@StatusTextEditor.statusText!!.visibility = View.GONE
                this@StatusTextEditor.statusText!!.visibility = View.VISIBLE
            }
        })
        picker.show()
    }

    /**
     * PickerType.TAB reloads the font tab's list. Any other picker type reloads the dialog's list,
     * and nothing happens if the dialog has not been created yet.
     */
    fun onFontDownloaded(pickerType: PhotoEditorNative.PickerType) {
        if (pickerType == PhotoEditorNative.PickerType.TAB) {
            if (this.fontTab != null) {
                this.fontTab!!.getPresenter().loadFonts()
            }
        } else {
            if (this.fontDialog != null) {
                this.fontDialog!!.presenter.loadFonts()
            }
        }
    }

    fun setSelectedColor(selectedColor: Int) {
        this.selectedColor = selectedColor
    }

    fun setSpannableText(spannableText: Spannable?) {
        this.spannableText = spannableText
    }

    /**
     * Result of highlightTool; the caller's when shows or hides the tool's panel from it.
     */
    private enum class ToolAction {
        NONE, REMOVE_BG, CHANGE_BG
    }

    /**
     * getSpans returns every span that overlaps the selection, and each one is removed from the
     * selection only; where it reaches outside the selection it stays. Colour, size and typeface
     * spans are left in place.
     */
    private fun clearStyleSpans(spans: Spannable) {
        // Copies keep the original style value, so a BOLD_ITALIC span stays BOLD_ITALIC outside
        // the selection.
        spans.getSpans(selectionStart, selectionEnd, StyleSpan::class.java).forEach { removeSpanInSelection(spans, it) { StyleSpan(it.style) } }
        spans.getSpans(selectionStart, selectionEnd, StrikethroughSpan::class.java).forEach { removeSpanInSelection(spans, it) { StrikethroughSpan() } }
        spans.getSpans(selectionStart, selectionEnd, UnderlineSpan::class.java).forEach { removeSpanInSelection(spans, it) { UnderlineSpan() } }
    }

    /** Removes the span, then sets a copy over each part of it before and after the selection. */
    private fun removeSpanInSelection(text: Spannable, span: Any, copy: () -> Any) {
        // For a span over 2..10 and a selection of 4..7, the span is removed and copies are set
        // over 2..4 and 7..10. A span over 5..6 lies wholly inside and gets no copies. Copies keep
        // the original flags.
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        val flags = text.getSpanFlags(span)
        text.removeSpan(span)
        if (start < selectionStart) text.setSpan(copy(), start, selectionStart, flags)
        if (end > selectionEnd) text.setSpan(copy(), selectionEnd, end, flags)
    }
}
