/*
 * Holds one text style preset as plain ints with getters and setters and no logic of its own;
 * every field is 0 until set.
 */
package com.lanmeto.app.statusphotoeditor.ui.styles;

/**
 * One preset text style: text colour, stroke width and colour, shadow colour and offset.
 */
public class StyleSettings {
    private int textColor;
    /**
     * Outline width as a plain int; no unit conversion happens here.
     */
    private int strokeWidth;
    private int strokeColor;
    private int shadowColor;
    /**
     * A single offset value; no separate x and y offsets are kept.
     */
    private int shadowOffset;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowOffset() {
        return shadowOffset;
    }

    public void setShadowOffset(int shadowOffset) {
        this.shadowOffset = shadowOffset;
    }
}
