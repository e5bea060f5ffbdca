/*
 * Turns a drag across the text into a character range. onTouchEvent records the offset under the
 * finger at down, and each move or up on another offset calls showSelection with the range between
 * them. showSelection swaps a single BackgroundColorSpan, stores the range, shows the popup view
 * at the text's top and tells the panel listener once per selection; hideSelection undoes all of
 * this. A delayed runnable can hide a selection after a set time. An optional GestureDetector sees
 * every touch first, and an optional shader is applied before each draw.
 */
package com.lanmeto.app.statusphotoeditor.ui.widget.selectable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanmeto.app.statusphotoeditor.ui.components.StatusTextEditor;

/**
 * A TextView whose text can be selected by dragging a finger over it: the selection is shown as a
 * background colour span and a popup menu view (the style tools) opens above the text.
 */
public class SelectableTextView extends AppCompatTextView {

    /**
     * A character range, start inclusive and end exclusive, as last set by showSelection;
     * hideSelection leaves it as it was.
     */
    public static class CursorSelection {
        public int start;
        public int end;
    }

    private final CursorSelection cursorSelection = new CursorSelection();
    /**
     * The only span this view adds, held so it can be removed before a new one is set.
     */
    private BackgroundColorSpan selectionSpan;
    private boolean selectionShowing;
    /**
     * Colour for selections made by dragging; other callers of showSelection pass their own.
     */
    private int defaultSelectionColor = 0x6633B5E5;
    private View popupMenuView;
    /**
     * Created lazily from popupMenuView and reset to null whenever that view changes.
     */
    private PopupWindow popupWindow;
    private StatusTextEditor.PanelListener panelListener;
    private GestureDetector detector;
    private Shader customShader;
    /**
     * Text offset where the current drag began, or -1 when no drag is active.
     */
    private int touchStart = -1;

    /**
     * Every show or hide removes it before any new post, so only the latest timer can fire.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideSelection();
        }
    };

    public SelectableTextView(Context context) {
        super(context);
        init();
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Later setText(CharSequence) calls keep this buffer type, so the text always takes spans.
        setText(getText(), BufferType.SPANNABLE);
    }

    public CursorSelection getCursorSelection() {
        return cursorSelection;
    }

    public boolean isSelectionShowing() {
        return selectionShowing;
    }

    public void setDefaultSelectionColor(int color) {
        this.defaultSelectionColor = color;
    }

    public void setPopupMenuView(View view) {
        this.popupMenuView = view;
        // Dropping the window makes the next showPopup wrap the new view.
        this.popupWindow = null;
    }

    public void setPanelListener(StatusTextEditor.PanelListener listener) {
        this.panelListener = listener;
    }

    public void setDetector(GestureDetector detector) {
        this.detector = detector;
    }

    public void setCustomShader(Shader shader) {
        this.customShader = shader;
        // Redraws so that onDraw applies the new shader.
        invalidate();
    }

    /**
     * Highlights length characters from start; a duration of -1 keeps the highlight until
     * hideSelection, another value hides it after that many milliseconds.
     */
    public void showSelection(int color, int start, int length, int duration) {
        removeCallbacks(hideRunnable);
        CharSequence text = getText();
        if (!(text instanceof Spannable)) {
            setText(text, BufferType.SPANNABLE);
            text = getText();
        }
        Spannable spannable = (Spannable) text;
        if (selectionSpan != null) {
            spannable.removeSpan(selectionSpan);
        }
        // Clamped to the text, e.g. length 10 with start 8 and length 5 gives 8 to 10; a negative
        // length gives an empty range at begin.
        int begin = Math.max(0, Math.min(start, spannable.length()));
        int end = Math.max(begin, Math.min(start + length, spannable.length()));
        cursorSelection.start = begin;
        cursorSelection.end = end;
        selectionSpan = new BackgroundColorSpan(color);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the highlight.
        spannable.setSpan(selectionSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        boolean wasShowing = selectionShowing;
        selectionShowing = true;
        showPopup();
        // onShow fires only when a hidden selection becomes shown, so resizing a selection by
        // dragging does not repeat it.
        if (!wasShowing && panelListener != null) {
            panelListener.onShow();
        }
        // Any duration of 0 or more schedules the hide; negative values such as the touch path's
        // -1 keep the selection.
        if (duration >= 0) {
            postDelayed(hideRunnable, duration);
        }
        invalidate();
    }

    public void hideSelection() {
        removeCallbacks(hideRunnable);
        if (selectionSpan != null && getText() instanceof Spannable) {
            ((Spannable) getText()).removeSpan(selectionSpan);
        }
        selectionSpan = null;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (selectionShowing) {
            selectionShowing = false;
            if (panelListener != null) {
                panelListener.onHide();
            }
        }
        invalidate();
    }

    private void showPopup() {
        // Without a window token, as before the view is attached, the popup cannot be shown; the
        // highlight still appears.
        if (popupMenuView == null || getWindowToken() == null) {
            return;
        }
        if (popupWindow == null) {
            // A view can have only one parent, so it is detached from its layout before the popup
            // window takes it.
            if (popupMenuView.getParent() instanceof ViewGroup) {
                ((ViewGroup) popupMenuView.getParent()).removeView(popupMenuView);
            }
            // Not focusable, so the popup does not take focus from the window below.
            popupWindow = new PopupWindow(popupMenuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setOutsideTouchable(false);
        }
        if (!popupWindow.isShowing()) {
            int[] location = new int[2];
            getLocationInWindow(location);
            // Placed at the top centre, with y set to this view's top within its window; once
            // shown, it stays put while the selection changes.
            popupWindow.showAtLocation(this, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (detector != null) {
            // The detector sees every event, but its result does not change what this method
            // returns.
            detector.onTouchEvent(event);
        }
        // The character offset under the finger; a drag from offset 3 to 7, or from 7 to 3,
        // selects 4 characters starting at 3.
        int offset = getOffsetForPosition(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStart = offset;
                // Consuming the down is what brings the following move and up events here.
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A tap that ends on its starting offset selects nothing and leaves any shown
                // selection as it is.
                if (touchStart >= 0 && offset != touchStart) {
                    int from = Math.min(touchStart, offset);
                    showSelection(defaultSelectionColor, from, Math.abs(offset - touchStart), -1);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    touchStart = -1;
                }
                return true;
            default:
                // Cancel and other actions end the drag and fall back to the default handling.
                touchStart = -1;
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (customShader != null) {
            // Set on the text paint just before drawing, so the shader fills the glyphs.
            getPaint().setShader(customShader);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismissed here so the popup does not outlive the view's window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDetachedFromWindow();
    }
}
